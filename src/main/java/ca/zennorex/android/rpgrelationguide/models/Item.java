/*
 * Abstract item entity whose one-to-many relations go through association entities that each point
 * back through an "item" field, plus many-to-many links to model lists and categories. fromJson
 * builds a new ItemEntity from JSON data, copying only the name.
 */
package ca.zennorex.android.rpgrelationguide.models;

import ca.zennorex.android.rpgrelationguide.JsonModels;

import io.requery.Entity;
import io.requery.ForeignKey;
import io.requery.Index;
import io.requery.JunctionTable;
import io.requery.Key;
import io.requery.ManyToMany;
import io.requery.OneToMany;
import io.requery.query.MutableResult;

@Entity
public abstract class Item extends DisplayableMainSubModel {
    @OneToMany(mappedBy = "item")
    MutableResult<ItemItemStatAssociationEntity> itemStats;

    @OneToMany(mappedBy = "item")
    MutableResult<MonsterItemAssociationEntity> monsters;

    @OneToMany(mappedBy = "item")
    MutableResult<ItemLocationAssociationEntity> locations;

    @ManyToMany(mappedBy = "items")
    MutableResult<ModelListEntity> modelLists;

    /**
     * Category links are stored as rows of the nested ItemCategories junction entity rather than a
     * default join table.
     */
    @JunctionTable(type = ItemCategories.class)
    @ManyToMany(mappedBy = "items")
    MutableResult<ItemCategoryEntity> categories;

    @OneToMany(mappedBy = "item")
    MutableResult<SynthesisItemAssociationEntity> synthesesUsedIn;

    @OneToMany(mappedBy = "item")
    MutableResult<QuestItemRewardAssociationEntity> questsRewardedIn;

    @OneToMany(mappedBy = "item")
    MutableResult<QuestItemGatherAssociationEntity> questsGatheredIn;

    @OneToMany(mappedBy = "item")
    MutableResult<ItemRequiredCraftingListAssociationEntity> craftingListsRequiredIn;

    @OneToMany(mappedBy = "item")
    MutableResult<ItemCraftingListAssociationEntity> craftingLists;

    @OneToMany(mappedBy = "item")
    MutableResult<SynthesisEntity> synthesizedBy;

    @Override
    public ModelType getModelType() {
        return ModelType.ITEM;
    }

    /**
     * Only the name is copied. Relations and other fields stay unset, and nothing is saved here.
     */
    public static ItemEntity fromJson(JsonModels.Item item) {
        ItemEntity itemEntity = new ItemEntity();
        itemEntity.setName(item.getName());
        return itemEntity;
    }

    /**
     * Junction row whose two key columns together form its key, so a given item–category pair
     * identifies a single row. Each column is indexed and references the id of its side.
     */
    @Entity
    public abstract static class ItemCategories {
        @Key
        @Index
        @ForeignKey(referencedColumn = "id", references = Item.class)
        int itemId;

        @Key
        @Index
        @ForeignKey(referencedColumn = "id", references = ItemCategory.class)
        int categoryId;
    }
}
