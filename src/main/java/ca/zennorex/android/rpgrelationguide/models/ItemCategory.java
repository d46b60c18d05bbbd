/*
 * Category entity reached from items through the many-to-many "categories" relation, and also
 * linked to model lists and to synthesis associations. fromJson creates an unsaved
 * ItemCategoryEntity holding only the name from the JSON data.
 */
package ca.zennorex.android.rpgrelationguide.models;

import ca.zennorex.android.rpgrelationguide.JsonModels;

import io.requery.Entity;
import io.requery.ManyToMany;
import io.requery.OneToMany;
import io.requery.query.MutableResult;

/**
 * Represents categories that items belong to.
 */
@Entity
public abstract class ItemCategory extends DisplayableMainSubModel {
    @ManyToMany(mappedBy = "categories")
    MutableResult<ItemEntity> items;

    @ManyToMany(mappedBy = "categories")
    MutableResult<ModelListEntity> modelLists;

    /**
     * Each synthesis association points back through its "category" field.
     */
    @OneToMany(mappedBy = "category")
    MutableResult<SynthesisCategoryAssociationEntity> synthesesUsedIn;

    @Override
    public ModelType getModelType() {
        return ModelType.ITEMCATEGORY;
    }

    public static ItemCategoryEntity fromJson(JsonModels.ItemCategory category) {
        ItemCategoryEntity itemCategoryEntity = new ItemCategoryEntity();
        itemCategoryEntity.setName(category.getName());
        return itemCategoryEntity;
    }
}
