/*
 * Abstract element model that carries the affinity collection, a JSON factory copying only the
 * name, and the ELEMENT model type.
 */
package ca.zennorex.android.rpgrelationguide.models;

import ca.zennorex.android.rpgrelationguide.JsonModels;

import io.requery.Entity;
import io.requery.OneToMany;
import io.requery.query.MutableResult;

@Entity(name = "ElementEntity")
public abstract class ElementType extends MainSubModel {
    @OneToMany(mappedBy = "elementType")
    MutableResult<ElementalAffinityEntity> elementalAffinities;

    /**
     * The id is left for the store to generate, and game stays null until setGame is called.
     */
    public static ElementEntity fromJson(JsonModels.Element element) {
        ElementEntity elementEntity = new ElementEntity();
        elementEntity.setName(element.getName());
        return elementEntity;
    }

    @Override
    public ModelType getModelType() {
        return ModelType.ELEMENT;
    }
}
