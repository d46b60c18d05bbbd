/*
 * Declares the location model: requery relations to model lists, monsters, items and quests, its
 * model type, and a factory that turns a JSON location into an unsaved LocationEntity.
 */
package ca.zennorex.android.rpgrelationguide.models;

import ca.zennorex.android.rpgrelationguide.JsonModels;

import io.requery.Entity;
import io.requery.ManyToMany;
import io.requery.OneToMany;
import io.requery.query.MutableResult;

/** A Location entity database model, creatable from its JSON model. */
@Entity
public abstract class Location extends DisplayableMainSubModel {

    /**
     * Inverse side of the many-to-many owned by ModelList's locations field.
     */
    @ManyToMany(mappedBy = "locations")
    MutableResult<ModelListEntity> modelLists;

    @OneToMany(mappedBy = "location")
    MutableResult<MonsterLocationAssociationEntity> monsters;

    @OneToMany(mappedBy = "location")
    MutableResult<ItemLocationAssociationEntity> items;

    @OneToMany(mappedBy = "location")
    MutableResult<QuestLocationAssociationEntity> quests;

    @Override
    public ModelType getModelType() {
        return ModelType.LOCATION;
    }

    /** Converts a {@link JsonModels.Location} to a {@link LocationEntity}. */
    public static LocationEntity fromJson(JsonModels.Location location) {
        // Copies only the name, so id is left for the database to generate and the game must be
        // set by the caller.
        LocationEntity entity = new LocationEntity();
        entity.setName(location.getName());
        return entity;
    }
}
