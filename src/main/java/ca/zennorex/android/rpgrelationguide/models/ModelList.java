/*
 * Persisted named list tied to one game that groups game sections, item categories, items,
 * locations, monsters and quests through six many-to-many links. Each link is stored in its own
 * junction entity whose rows pair one list id with one related record id. Each link is mapped by a
 * field named modelLists on the related entity.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Entity;
import io.requery.ForeignKey;
import io.requery.Index;
import io.requery.JunctionTable;
import io.requery.Key;
import io.requery.ManyToMany;
import io.requery.ManyToOne;
import io.requery.query.MutableResult;

@Entity
public abstract class ModelList extends MainModel {

    /**
     * Indexed many-to-one reference, so finding every list of one game can use the index on this
     * column.
     */
    @Index
    @ManyToOne
    GameEntity game;



    @JunctionTable(type = ModelListGameSections.class)
    @ManyToMany(mappedBy = "modelLists")
    MutableResult<GameSectionEntity> gameSections;
    /**
     * Both columns are marked as keys, so together they form the row's composite key and a given
     * section can be linked to a given list only once.
     */
    @Entity
    public abstract static class ModelListGameSections {
        @Key
        @ForeignKey(referencedColumn = "id", references = GameSection.class)
        @Index
        int gameSectionId;
        @Key
        @ForeignKey(referencedColumn = "id", references = ModelList.class)
        @Index
        int modelListId;
    }



    @JunctionTable(type = ModelListCategories.class)
    @ManyToMany(mappedBy = "modelLists")
    MutableResult<ItemCategoryEntity> categories;
    /**
     * Same pattern as the section junction, though here the list id is declared first; both ids
     * are still keys and foreign keys to their own tables.
     */
    @Entity
    public abstract static class ModelListCategories {

        @Key
        @ForeignKey(referencedColumn = "id", references = ModelList.class)
        @Index
        int modelListId;

        @Key
        @ForeignKey(referencedColumn = "id", references = ItemCategory.class)
        @Index
        int categoryId;
    }



    @JunctionTable(type = ModelListItems.class)
    @ManyToMany(mappedBy = "modelLists")
    MutableResult<ItemEntity> items;
    @Entity
    public abstract static class ModelListItems {

        @Key
        @ForeignKey(referencedColumn = "id", references = ModelList.class)
        @Index
        int modelListId;

        @Key
        @ForeignKey(referencedColumn = "id", references = Item.class)
        @Index
        int itemId;
    }



    @JunctionTable(type = ModelListLocations.class)
    @ManyToMany(mappedBy = "modelLists")
    MutableResult<LocationEntity> locations;
    @Entity
    public abstract static class ModelListLocations {

        @Key
        @ForeignKey(referencedColumn = "id", references = Location.class)
        @Index
        int locationId;

        @Key
        @ForeignKey(referencedColumn = "id", references = ModelList.class)
        @Index
        int modelListId;
    }



    @JunctionTable(type = ModelListMonsters.class)
    @ManyToMany(mappedBy = "modelLists")
    MutableResult<MonsterEntity> monsters;
    @Entity
    public abstract static class ModelListMonsters {

        @Key
        @ForeignKey(referencedColumn = "id", references = ModelList.class)
        @Index
        int modelListId;

        @Key
        @ForeignKey(referencedColumn = "id", references = Monster.class)
        @Index
        int monsterId;
    }



    /**
     * Quests in the list, read through the junction entity below, whose pair of key columns lets
     * one quest appear in many lists and one list hold many quests.
     */
    @JunctionTable(type = ModelListQuests.class)
    @ManyToMany(mappedBy = "modelLists")
    MutableResult<QuestEntity> quests;
    @Entity
    public abstract static class ModelListQuests {

        @Key
        @ForeignKey(referencedColumn = "id", references = ModelList.class)
        @Index
        int modelListId;

        @Key
        @ForeignKey(referencedColumn = "id", references = Quest.class)
        @Index
        int questId;
    }

}
