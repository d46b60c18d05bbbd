/*
 * Abstract requery superclass for models that belong to a single game, giving them an indexed
 * many-to-one game link and a natural ordering.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Index;
import io.requery.ManyToOne;
import io.requery.Superclass;

@Superclass
public abstract class MainSubModel extends MainModel implements Comparable<MainSubModel> {

    public enum ModelType {
        GUIDE_SOURCE,
        CONSTRAINT,
        ITEM,
        ITEMCATEGORY,
        LOCATION,
        MONSTER,
        QUEST,
        GAME_SECTION,
        ELEMENT,
        ELEMENTAL_STRENGTH,
        MONSTER_STAT,
        ITEM_STAT,
        QUEST_STAT
    }


    public abstract ModelType getModelType();


    @Index
    @ManyToOne
    GameEntity game;

    public abstract GameEntity getGame();

    @Override
    public int compareTo(MainSubModel another) {
        // Enum compareTo follows declaration order, so a QUEST sorts before a GAME_SECTION
        // whatever their names; names only break ties within one type.
        int typeComparison = getModelType().compareTo(another.getModelType());
        if (typeComparison != 0) return typeComparison;
        return getName().compareTo(another.getName());
    }
}
