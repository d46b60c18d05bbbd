/*
 * Gathers the app's persistent entity types into a single requery EntityModel named "default" and
 * exposes it as the static constant DEFAULT. The model is put together by passing each generated
 * entity class's static $TYPE descriptor to an EntityModelBuilder, then calling build() once at
 * the end. The builder chain registers 46 entity types: core game records such as items, monsters,
 * quests and locations, their stat, category and constraint records, and the association entities
 * that link them. Any code that opens a requery data store, or otherwise needs the schema
 * description, can reference Models.DEFAULT instead of assembling the model itself.
 */
package ca.zennorex.android.rpgrelationguide;

import ca.zennorex.android.rpgrelationguide.models.ConstraintEntity;
import ca.zennorex.android.rpgrelationguide.models.CraftingListEntity;
import ca.zennorex.android.rpgrelationguide.models.DataSourceEntity;
import ca.zennorex.android.rpgrelationguide.models.ElementEntity;
import ca.zennorex.android.rpgrelationguide.models.ElementalAffinityEntity;
import ca.zennorex.android.rpgrelationguide.models.ElementalStrengthEntity;
import ca.zennorex.android.rpgrelationguide.models.GameEntity;
import ca.zennorex.android.rpgrelationguide.models.GameSectionEntity;
import ca.zennorex.android.rpgrelationguide.models.GuideSourceEntity;
import ca.zennorex.android.rpgrelationguide.models.ItemCategoriesEntity;
import ca.zennorex.android.rpgrelationguide.models.ItemCategoryEntity;
import ca.zennorex.android.rpgrelationguide.models.ItemCraftingListAssociationEntity;
import ca.zennorex.android.rpgrelationguide.models.ItemEntity;
import ca.zennorex.android.rpgrelationguide.models.ItemItemStatAssociationEntity;
import ca.zennorex.android.rpgrelationguide.models.ItemLocationAssociationConstraintsEntity;
import ca.zennorex.android.rpgrelationguide.models.ItemLocationAssociationEntity;
import ca.zennorex.android.rpgrelationguide.models.ItemRequiredCraftingListAssociationEntity;
import ca.zennorex.android.rpgrelationguide.models.ItemStatEntity;
import ca.zennorex.android.rpgrelationguide.models.LocationEntity;
import ca.zennorex.android.rpgrelationguide.models.ModelListCategoriesEntity;
import ca.zennorex.android.rpgrelationguide.models.ModelListEntity;
import ca.zennorex.android.rpgrelationguide.models.ModelListGameSectionsEntity;
import ca.zennorex.android.rpgrelationguide.models.ModelListItemsEntity;
import ca.zennorex.android.rpgrelationguide.models.ModelListLocationsEntity;
import ca.zennorex.android.rpgrelationguide.models.ModelListMonstersEntity;
import ca.zennorex.android.rpgrelationguide.models.ModelListQuestsEntity;
import ca.zennorex.android.rpgrelationguide.models.MonsterEntity;
import ca.zennorex.android.rpgrelationguide.models.MonsterItemAssociationConstraintsEntity;
import ca.zennorex.android.rpgrelationguide.models.MonsterItemAssociationEntity;
import ca.zennorex.android.rpgrelationguide.models.MonsterLocationAssociationConstraintsEntity;
import ca.zennorex.android.rpgrelationguide.models.MonsterLocationAssociationEntity;
import ca.zennorex.android.rpgrelationguide.models.MonsterMonsterStatAssociationEntity;
import ca.zennorex.android.rpgrelationguide.models.MonsterStatEntity;
import ca.zennorex.android.rpgrelationguide.models.QuestConstraintsEntity;
import ca.zennorex.android.rpgrelationguide.models.QuestEntity;
import ca.zennorex.android.rpgrelationguide.models.QuestGameSectionsEntity;
import ca.zennorex.android.rpgrelationguide.models.QuestItemGatherAssociationEntity;
import ca.zennorex.android.rpgrelationguide.models.QuestItemRewardAssociationEntity;
import ca.zennorex.android.rpgrelationguide.models.QuestLocationAssociationConstraintsEntity;
import ca.zennorex.android.rpgrelationguide.models.QuestLocationAssociationEntity;
import ca.zennorex.android.rpgrelationguide.models.QuestMonsterAssociationEntity;
import ca.zennorex.android.rpgrelationguide.models.QuestQuestStatAssociationEntity;
import ca.zennorex.android.rpgrelationguide.models.QuestStatEntity;
import ca.zennorex.android.rpgrelationguide.models.SynthesisCategoryAssociationEntity;
import ca.zennorex.android.rpgrelationguide.models.SynthesisEntity;
import ca.zennorex.android.rpgrelationguide.models.SynthesisItemAssociationEntity;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;

/**
 * Generated static class to allow models to be statically referenced
 */
@SuppressWarnings("unused")
public class Models {

    /**
     * The constructor is private so that no instances can be made. The class exists only to hold
     * the shared DEFAULT model, which callers reach through the class itself.
     */
    private Models() {

    }

    /**
     * The builder chain runs exactly once, in the static initializer, the first time the Models
     * class is initialized. Each addType call takes that entity class's $TYPE descriptor, and
     * build() turns the full set into the model. Only types registered here belong to the
     * "default" model, so a new entity class needs its own addType line before build(), or the
     * model will not describe it. The chain happens to list the types alphabetically, which makes
     * it easy to see whether an entity is already present. Because every line reads a $TYPE field,
     * initializing Models also loads each listed entity class.
     */
    public static final EntityModel DEFAULT = new EntityModelBuilder("default")
        .addType(ConstraintEntity.$TYPE)
        .addType(CraftingListEntity.$TYPE)
        .addType(DataSourceEntity.$TYPE)
        .addType(ElementEntity.$TYPE)
        .addType(ElementalAffinityEntity.$TYPE)
        .addType(ElementalStrengthEntity.$TYPE)
        .addType(GameEntity.$TYPE)
        .addType(GameSectionEntity.$TYPE)
        .addType(GuideSourceEntity.$TYPE)
        .addType(ItemCategoriesEntity.$TYPE)
        .addType(ItemCategoryEntity.$TYPE)
        .addType(ItemCraftingListAssociationEntity.$TYPE)
        .addType(ItemEntity.$TYPE)
        .addType(ItemItemStatAssociationEntity.$TYPE)
        .addType(ItemLocationAssociationConstraintsEntity.$TYPE)
        .addType(ItemLocationAssociationEntity.$TYPE)
        .addType(ItemRequiredCraftingListAssociationEntity.$TYPE)
        .addType(ItemStatEntity.$TYPE)
        .addType(LocationEntity.$TYPE)
        .addType(ModelListCategoriesEntity.$TYPE)
        .addType(ModelListEntity.$TYPE)
        .addType(ModelListGameSectionsEntity.$TYPE)
        .addType(ModelListItemsEntity.$TYPE)
        .addType(ModelListLocationsEntity.$TYPE)
        .addType(ModelListMonstersEntity.$TYPE)
        .addType(ModelListQuestsEntity.$TYPE)
        .addType(MonsterEntity.$TYPE)
        .addType(MonsterItemAssociationConstraintsEntity.$TYPE)
        .addType(MonsterItemAssociationEntity.$TYPE)
        .addType(MonsterLocationAssociationConstraintsEntity.$TYPE)
        .addType(MonsterLocationAssociationEntity.$TYPE)
        .addType(MonsterMonsterStatAssociationEntity.$TYPE)
        .addType(MonsterStatEntity.$TYPE)
        .addType(QuestConstraintsEntity.$TYPE)
        .addType(QuestEntity.$TYPE)
        .addType(QuestGameSectionsEntity.$TYPE)
        .addType(QuestItemGatherAssociationEntity.$TYPE)
        .addType(QuestItemRewardAssociationEntity.$TYPE)
        .addType(QuestLocationAssociationConstraintsEntity.$TYPE)
        .addType(QuestLocationAssociationEntity.$TYPE)
        .addType(QuestMonsterAssociationEntity.$TYPE)
        .addType(QuestQuestStatAssociationEntity.$TYPE)
        .addType(QuestStatEntity.$TYPE)
        .addType(SynthesisCategoryAssociationEntity.$TYPE)
        .addType(SynthesisEntity.$TYPE)
        .addType(SynthesisItemAssociationEntity.$TYPE)
        .build();
}
