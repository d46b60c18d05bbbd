/*
 * Defines the game record that the other records of a guide attach to. Each MutableResult field is
 * the inverse side of a one-to-many link whose foreign key is the child entity's "game" field.
 * fromJson turns a parsed JSON game into a new GameEntity.
 */
package ca.zennorex.android.rpgrelationguide.models;

import ca.zennorex.android.rpgrelationguide.JsonModels;

import io.requery.Entity;
import io.requery.OneToMany;
import io.requery.query.MutableResult;

@Entity
public abstract class Game extends MainModel{
    String developer;


    /**
     * mappedBy names the "game" field on ElementEntity, which holds the foreign key; every
     * collection below follows the same pattern.
     */
    @OneToMany(mappedBy = "game")
    MutableResult<ElementEntity> elements;
    @OneToMany(mappedBy = "game")
    MutableResult<ElementalStrengthEntity> elementalStrengths;
    @OneToMany(mappedBy = "game")
    MutableResult<ModelListEntity> modelLists;
    @OneToMany(mappedBy = "game")
    MutableResult<ConstraintEntity> constraints;
    @OneToMany(mappedBy = "game")
    MutableResult<GameSectionEntity> gameSections;
    @OneToMany(mappedBy = "game")
    MutableResult<ItemCategoryEntity> categories;
    @OneToMany(mappedBy = "game")
    MutableResult<ItemEntity> items;
    @OneToMany(mappedBy = "game")
    MutableResult<MonsterEntity> monsters;
    @OneToMany(mappedBy = "game")
    MutableResult<QuestEntity> quests;
    @OneToMany(mappedBy = "game")
    MutableResult<CraftingListEntity> craftingLists;
    @OneToMany(mappedBy = "game")
    MutableResult<LocationEntity> locations;
    @OneToMany(mappedBy = "game")
    MutableResult<ItemStatEntity> itemStats;
    @OneToMany(mappedBy = "game")
    MutableResult<MonsterStatEntity> monsterStats;
    @OneToMany(mappedBy = "game")
    MutableResult<QuestStatEntity> questStats;
    @OneToMany(mappedBy = "game")
    MutableResult<GuideSourceEntity> guideSources;



    /**
     * Copies only name and developer. The id stays unassigned and no related records are attached,
     * so children must be linked to the returned game separately.
     */
    public static GameEntity fromJson(JsonModels.Game game){
        GameEntity ret = new GameEntity();
        ret.setName(game.getName());
        ret.setDeveloper(game.getDeveloper());
        return ret;
    }

}
