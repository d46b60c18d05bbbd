/*
 * Abstract strength model whose affinity collection is mapped by the elementalStrength property,
 * with a JSON factory and the ELEMENTAL_STRENGTH model type.
 */
package ca.zennorex.android.rpgrelationguide.models;

import ca.zennorex.android.rpgrelationguide.JsonModels;

import io.requery.Entity;
import io.requery.OneToMany;
import io.requery.query.MutableResult;

@Entity
public abstract class ElementalStrength extends MainSubModel {
    @OneToMany(mappedBy = "elementalStrength")
    MutableResult<ElementalAffinityEntity> elementalAffinities;

    /**
     * Copies only the name into a new, unsaved entity. No affinities are attached.
     */
    public static ElementalStrengthEntity fromJson(JsonModels.ElementalStrength elementalStrength) {
        ElementalStrengthEntity elementalStrengthEntity = new ElementalStrengthEntity();
        elementalStrengthEntity.setName(elementalStrength.getName());
        return elementalStrengthEntity;
    }

    @Override
    public ModelType getModelType() {
        return ModelType.ELEMENTAL_STRENGTH;
    }
}
