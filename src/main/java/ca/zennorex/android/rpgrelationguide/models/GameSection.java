/*
 * Game section model linked many-to-many to model lists and quests, whose "gameSections" fields
 * own those links. fromJson builds an entity from a parsed JSON section but copies only its name.
 */
package ca.zennorex.android.rpgrelationguide.models;

import ca.zennorex.android.rpgrelationguide.JsonModels;

import io.requery.Entity;
import io.requery.ManyToMany;
import io.requery.query.MutableResult;

@Entity
public abstract class GameSection extends DisplayableMainSubModel {
    @ManyToMany(mappedBy = "gameSections")
    MutableResult<ModelListEntity> modelLists;
    @ManyToMany(mappedBy = "gameSections")
    MutableResult<QuestEntity> quests;

    public static GameSectionEntity fromJson(JsonModels.GameSection gameSection){
        GameSectionEntity ret = new GameSectionEntity();
        ret.setName(gameSection.getName());

        return ret;
    }


    @Override
    public ModelType getModelType() {
        return ModelType.GAME_SECTION;
    }

}
