/*
 * Declares a monster that is persisted through requery, with its links to model lists, elemental
 * affinities, items, locations, stats and quests. The links are owned by the fields named in
 * mappedBy on the other entities. fromJson builds a MonsterEntity that carries only the name from
 * the JSON.
 */
package ca.zennorex.android.rpgrelationguide.models;

import ca.zennorex.android.rpgrelationguide.JsonModels;

import io.requery.Entity;
import io.requery.ManyToMany;
import io.requery.OneToMany;
import io.requery.query.MutableResult;

@Entity
public abstract class Monster extends DisplayableMainSubModel {
    @ManyToMany(mappedBy = "monsters") MutableResult<ModelListEntity> modelLists;
    @OneToMany(mappedBy = "monster") MutableResult<ElementalAffinityEntity> elementalAffinities;
    @OneToMany(mappedBy = "monster") MutableResult<MonsterItemAssociationEntity> items;
    @OneToMany(mappedBy = "monster") MutableResult<MonsterLocationAssociationEntity> locations;
    @OneToMany(mappedBy = "monster") MutableResult<MonsterMonsterStatAssociationEntity> monsterStats;
    @OneToMany(mappedBy = "monster") MutableResult<QuestMonsterAssociationEntity> questsHuntedIn;

    /**
     * Copies only the name; every relation collection is left for requery to fill.
     */
    public static MonsterEntity fromJson(JsonModels.Monster json) {
        MonsterEntity monster = new MonsterEntity();
        monster.setName(json.getName());

        return monster;
    }

    @Override
    public MainSubModel.ModelType getModelType() { return MainSubModel.ModelType.MONSTER; }
}
