/*
 * Describes the Item model to the requery persistence library: each static attribute tells requery
 * how to read, write and map one column or relation of an ItemEntity, and $TYPE gathers them into
 * the entity's type metadata. The public getters and setters do not touch fields directly; they
 * pass through the per-instance EntityProxy, which uses each attribute's Property to reach the
 * field inherited from Item and its PropertyState accessor to reach the matching $..._state field.
 * Eleven attributes are read-only collections of related entities, nine one-to-many and two
 * many-to-many, each resolved through the attribute that points back at this item on the other
 * side. The game foreign key and name are the writable properties, id is a generated key, and
 * equality, hashing and text form all defer to the proxy.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.ResultAttributeBuilder;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.query.MutableResult;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Entity class for Item.
 */
public class ItemEntity extends Item implements Persistable {

    /**
     * One-to-many link from an item to its ItemLocationAssociationEntity rows. It is read-only
     * here, so the relation is owned by the association's ITEM attribute named in
     * setMappedAttribute. Cascade SAVE means saving the item also saves the associations held in
     * this result, and setLazy(false) marks it for eager loading. The pattern below (raw field
     * accessor, state accessor, flags, mapped attribute) repeats for every collection attribute in
     * this class.
     */
    public static final Attribute<ItemEntity, MutableResult<ItemLocationAssociationEntity>> LOCATIONS = new ResultAttributeBuilder<ItemEntity, MutableResult<ItemLocationAssociationEntity>, ItemLocationAssociationEntity>("locations", MutableResult.class, ItemLocationAssociationEntity.class)
            .setProperty(new Property<ItemEntity, MutableResult<ItemLocationAssociationEntity>>() {
                // Raw accessor used by the proxy. It reads and writes the inherited field
                // directly, without any state tracking, so application code should go through
                // getLocations instead.
                @Override
                public MutableResult<ItemLocationAssociationEntity> get(ItemEntity instance) {
                    return instance.locations;
                }

                @Override
                public void set(ItemEntity instance, MutableResult<ItemLocationAssociationEntity> value) {
                    instance.locations = value;
                }
            })
            .setPropertyName("locations")
            .setPropertyState(new Property<ItemEntity, PropertyState>() {
                // Lets the proxy read and record whether locations has been loaded or modified,
                // using the $locations_state field declared further down.
                @Override
                public PropertyState get(ItemEntity instance) {
                    return instance.$locations_state;
                }

                @Override
                public void set(ItemEntity instance, PropertyState state) {
                    instance.$locations_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                // A Supplier is used rather than a direct reference so that the other class's
                // static ITEM field is read only when requery asks for it. This lets the two
                // classes' static fields refer to each other regardless of which class is
                // initialized first.
                @Override
                public Attribute get() {
                    return ItemLocationAssociationEntity.ITEM;
                }
            })
            .build();

    /**
     * Read-only one-to-many set of MonsterItemAssociationEntity rows, owned by
     * MonsterItemAssociationEntity.ITEM. Saving the item cascades a save to these rows. The
     * accessors below work the same way as those of LOCATIONS.
     */
    public static final Attribute<ItemEntity, MutableResult<MonsterItemAssociationEntity>> MONSTERS = new ResultAttributeBuilder<ItemEntity, MutableResult<MonsterItemAssociationEntity>, MonsterItemAssociationEntity>("monsters", MutableResult.class, MonsterItemAssociationEntity.class)
            .setProperty(new Property<ItemEntity, MutableResult<MonsterItemAssociationEntity>>() {
                @Override
                public MutableResult<MonsterItemAssociationEntity> get(ItemEntity instance) {
                    return instance.monsters;
                }

                @Override
                public void set(ItemEntity instance, MutableResult<MonsterItemAssociationEntity> value) {
                    instance.monsters = value;
                }
            })
            .setPropertyName("monsters")
            .setPropertyState(new Property<ItemEntity, PropertyState>() {
                // State holder for monsters. It is kept separate from the value so that an
                // unloaded collection can be told apart from an empty one.
                @Override
                public PropertyState get(ItemEntity instance) {
                    return instance.$monsters_state;
                }

                @Override
                public void set(ItemEntity instance, PropertyState state) {
                    instance.$monsters_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                // Points back to the association's ITEM attribute, which holds the foreign key
                // that this collection is queried by.
                @Override
                public Attribute get() {
                    return MonsterItemAssociationEntity.ITEM;
                }
            })
            .build();

    /**
     * One-to-many list of SynthesisEntity records whose ITEM attribute refers to this item. This
     * is unlike SYNTHESES_USED_IN, which goes through the SynthesisItemAssociationEntity link
     * type. It is read-only here and saved by cascade.
     */
    public static final Attribute<ItemEntity, MutableResult<SynthesisEntity>> SYNTHESIZED_BY = new ResultAttributeBuilder<ItemEntity, MutableResult<SynthesisEntity>, SynthesisEntity>("synthesizedBy", MutableResult.class, SynthesisEntity.class)
            .setProperty(new Property<ItemEntity, MutableResult<SynthesisEntity>>() {
                @Override
                public MutableResult<SynthesisEntity> get(ItemEntity instance) {
                    return instance.synthesizedBy;
                }

                @Override
                public void set(ItemEntity instance, MutableResult<SynthesisEntity> value) {
                    instance.synthesizedBy = value;
                }
            })
            .setPropertyName("synthesizedBy")
            .setPropertyState(new Property<ItemEntity, PropertyState>() {
                @Override
                public PropertyState get(ItemEntity instance) {
                    return instance.$synthesizedBy_state;
                }

                @Override
                public void set(ItemEntity instance, PropertyState state) {
                    instance.$synthesizedBy_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    // The SynthesisEntity side owns the key, so any change in which item a
                    // synthesis belongs to must be made on that entity.
                    return SynthesisEntity.ITEM;
                }
            })
            .build();

    /**
     * Read-only one-to-many collection of SynthesisItemAssociationEntity rows, mapped by their
     * ITEM attribute. Keep this separate from SYNTHESIZED_BY, because the two are resolved through
     * different entity types.
     */
    public static final Attribute<ItemEntity, MutableResult<SynthesisItemAssociationEntity>> SYNTHESES_USED_IN = new ResultAttributeBuilder<ItemEntity, MutableResult<SynthesisItemAssociationEntity>, SynthesisItemAssociationEntity>("synthesesUsedIn", MutableResult.class, SynthesisItemAssociationEntity.class)
            .setProperty(new Property<ItemEntity, MutableResult<SynthesisItemAssociationEntity>>() {
                @Override
                public MutableResult<SynthesisItemAssociationEntity> get(ItemEntity instance) {
                    return instance.synthesesUsedIn;
                }

                @Override
                public void set(ItemEntity instance, MutableResult<SynthesisItemAssociationEntity> value) {
                    instance.synthesesUsedIn = value;
                }
            })
            .setPropertyName("synthesesUsedIn")
            .setPropertyState(new Property<ItemEntity, PropertyState>() {
                @Override
                public PropertyState get(ItemEntity instance) {
                    return instance.$synthesesUsedIn_state;
                }

                @Override
                public void set(ItemEntity instance, PropertyState state) {
                    instance.$synthesesUsedIn_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return SynthesisItemAssociationEntity.ITEM;
                }
            })
            .build();

    /**
     * Read-only one-to-many collection of QuestItemGatherAssociationEntity rows referencing this
     * item through their ITEM attribute.
     */
    public static final Attribute<ItemEntity, MutableResult<QuestItemGatherAssociationEntity>> QUESTS_GATHERED_IN = new ResultAttributeBuilder<ItemEntity, MutableResult<QuestItemGatherAssociationEntity>, QuestItemGatherAssociationEntity>("questsGatheredIn", MutableResult.class, QuestItemGatherAssociationEntity.class)
            .setProperty(new Property<ItemEntity, MutableResult<QuestItemGatherAssociationEntity>>() {
                @Override
                public MutableResult<QuestItemGatherAssociationEntity> get(ItemEntity instance) {
                    return instance.questsGatheredIn;
                }

                @Override
                public void set(ItemEntity instance, MutableResult<QuestItemGatherAssociationEntity> value) {
                    instance.questsGatheredIn = value;
                }
            })
            .setPropertyName("questsGatheredIn")
            .setPropertyState(new Property<ItemEntity, PropertyState>() {
                @Override
                public PropertyState get(ItemEntity instance) {
                    return instance.$questsGatheredIn_state;
                }

                @Override
                public void set(ItemEntity instance, PropertyState state) {
                    instance.$questsGatheredIn_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return QuestItemGatherAssociationEntity.ITEM;
                }
            })
            .build();

    /**
     * Read-only one-to-many collection of QuestItemRewardAssociationEntity rows. It mirrors
     * QUESTS_GATHERED_IN but goes through a separate association type, so the two sets are stored
     * and queried independently.
     */
    public static final Attribute<ItemEntity, MutableResult<QuestItemRewardAssociationEntity>> QUESTS_REWARDED_IN = new ResultAttributeBuilder<ItemEntity, MutableResult<QuestItemRewardAssociationEntity>, QuestItemRewardAssociationEntity>("questsRewardedIn", MutableResult.class, QuestItemRewardAssociationEntity.class)
            .setProperty(new Property<ItemEntity, MutableResult<QuestItemRewardAssociationEntity>>() {
                @Override
                public MutableResult<QuestItemRewardAssociationEntity> get(ItemEntity instance) {
                    return instance.questsRewardedIn;
                }

                @Override
                public void set(ItemEntity instance, MutableResult<QuestItemRewardAssociationEntity> value) {
                    instance.questsRewardedIn = value;
                }
            })
            .setPropertyName("questsRewardedIn")
            .setPropertyState(new Property<ItemEntity, PropertyState>() {
                @Override
                public PropertyState get(ItemEntity instance) {
                    return instance.$questsRewardedIn_state;
                }

                @Override
                public void set(ItemEntity instance, PropertyState state) {
                    instance.$questsRewardedIn_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return QuestItemRewardAssociationEntity.ITEM;
                }
            })
            .build();

    /**
     * Read-only one-to-many collection of ItemItemStatAssociationEntity rows, mapped by
     * ItemItemStatAssociationEntity.ITEM, with save cascading from the item.
     */
    public static final Attribute<ItemEntity, MutableResult<ItemItemStatAssociationEntity>> ITEM_STATS = new ResultAttributeBuilder<ItemEntity, MutableResult<ItemItemStatAssociationEntity>, ItemItemStatAssociationEntity>("itemStats", MutableResult.class, ItemItemStatAssociationEntity.class)
            .setProperty(new Property<ItemEntity, MutableResult<ItemItemStatAssociationEntity>>() {
                @Override
                public MutableResult<ItemItemStatAssociationEntity> get(ItemEntity instance) {
                    return instance.itemStats;
                }

                @Override
                public void set(ItemEntity instance, MutableResult<ItemItemStatAssociationEntity> value) {
                    instance.itemStats = value;
                }
            })
            .setPropertyName("itemStats")
            .setPropertyState(new Property<ItemEntity, PropertyState>() {
                @Override
                public PropertyState get(ItemEntity instance) {
                    return instance.$itemStats_state;
                }

                @Override
                public void set(ItemEntity instance, PropertyState state) {
                    instance.$itemStats_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ItemItemStatAssociationEntity.ITEM;
                }
            })
            .build();

    /**
     * Read-only one-to-many collection of ItemCraftingListAssociationEntity rows whose ITEM
     * attribute refers to this item.
     */
    public static final Attribute<ItemEntity, MutableResult<ItemCraftingListAssociationEntity>> CRAFTING_LISTS = new ResultAttributeBuilder<ItemEntity, MutableResult<ItemCraftingListAssociationEntity>, ItemCraftingListAssociationEntity>("craftingLists", MutableResult.class, ItemCraftingListAssociationEntity.class)
            .setProperty(new Property<ItemEntity, MutableResult<ItemCraftingListAssociationEntity>>() {
                @Override
                public MutableResult<ItemCraftingListAssociationEntity> get(ItemEntity instance) {
                    return instance.craftingLists;
                }

                @Override
                public void set(ItemEntity instance, MutableResult<ItemCraftingListAssociationEntity> value) {
                    instance.craftingLists = value;
                }
            })
            .setPropertyName("craftingLists")
            .setPropertyState(new Property<ItemEntity, PropertyState>() {
                @Override
                public PropertyState get(ItemEntity instance) {
                    return instance.$craftingLists_state;
                }

                @Override
                public void set(ItemEntity instance, PropertyState state) {
                    instance.$craftingLists_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ItemCraftingListAssociationEntity.ITEM;
                }
            })
            .build();

    /**
     * Read-only one-to-many collection of ItemRequiredCraftingListAssociationEntity rows. It is
     * distinct from CRAFTING_LISTS because it goes through its own association type and that
     * type's ITEM attribute.
     */
    public static final Attribute<ItemEntity, MutableResult<ItemRequiredCraftingListAssociationEntity>> CRAFTING_LISTS_REQUIRED_IN = new ResultAttributeBuilder<ItemEntity, MutableResult<ItemRequiredCraftingListAssociationEntity>, ItemRequiredCraftingListAssociationEntity>("craftingListsRequiredIn", MutableResult.class, ItemRequiredCraftingListAssociationEntity.class)
            .setProperty(new Property<ItemEntity, MutableResult<ItemRequiredCraftingListAssociationEntity>>() {
                @Override
                public MutableResult<ItemRequiredCraftingListAssociationEntity> get(ItemEntity instance) {
                    return instance.craftingListsRequiredIn;
                }

                @Override
                public void set(ItemEntity instance, MutableResult<ItemRequiredCraftingListAssociationEntity> value) {
                    instance.craftingListsRequiredIn = value;
                }
            })
            .setPropertyName("craftingListsRequiredIn")
            .setPropertyState(new Property<ItemEntity, PropertyState>() {
                @Override
                public PropertyState get(ItemEntity instance) {
                    return instance.$craftingListsRequiredIn_state;
                }

                @Override
                public void set(ItemEntity instance, PropertyState state) {
                    instance.$craftingListsRequiredIn_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ItemRequiredCraftingListAssociationEntity.ITEM;
                }
            })
            .build();

    /**
     * Many-to-many link to ItemCategoryEntity. Unlike the one-to-many attributes, it names a
     * junction class, Item.ItemCategories, through setReferencedClass, and its inverse is
     * ItemCategoryEntity.ITEMS. Rows in that junction connect items and categories, so the same
     * category can appear for many items.
     */
    public static final Attribute<ItemEntity, MutableResult<ItemCategoryEntity>> CATEGORIES = new ResultAttributeBuilder<ItemEntity, MutableResult<ItemCategoryEntity>, ItemCategoryEntity>("categories", MutableResult.class, ItemCategoryEntity.class)
            .setProperty(new Property<ItemEntity, MutableResult<ItemCategoryEntity>>() {
                @Override
                public MutableResult<ItemCategoryEntity> get(ItemEntity instance) {
                    return instance.categories;
                }

                @Override
                public void set(ItemEntity instance, MutableResult<ItemCategoryEntity> value) {
                    instance.categories = value;
                }
            })
            .setPropertyName("categories")
            .setPropertyState(new Property<ItemEntity, PropertyState>() {
                @Override
                public PropertyState get(ItemEntity instance) {
                    return instance.$categories_state;
                }

                @Override
                public void set(ItemEntity instance, PropertyState state) {
                    instance.$categories_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_MANY)
            .setReferencedClass(Item.ItemCategories.class)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    // Inverse side on the category. Both ends must name each other for requery to
                    // pair them through the junction class.
                    return ItemCategoryEntity.ITEMS;
                }
            })
            .build();

    /**
     * Many-to-many link to ModelListEntity through the ModelList.ModelListItems junction class,
     * paired with ModelListEntity.ITEMS. getModelLists overrides a base-class method, so callers
     * typed as Item receive this same collection.
     */
    public static final Attribute<ItemEntity, MutableResult<ModelListEntity>> MODEL_LISTS = new ResultAttributeBuilder<ItemEntity, MutableResult<ModelListEntity>, ModelListEntity>("modelLists", MutableResult.class, ModelListEntity.class)
            .setProperty(new Property<ItemEntity, MutableResult<ModelListEntity>>() {
                @Override
                public MutableResult<ModelListEntity> get(ItemEntity instance) {
                    return instance.modelLists;
                }

                @Override
                public void set(ItemEntity instance, MutableResult<ModelListEntity> value) {
                    instance.modelLists = value;
                }
            })
            .setPropertyName("modelLists")
            .setPropertyState(new Property<ItemEntity, PropertyState>() {
                @Override
                public PropertyState get(ItemEntity instance) {
                    return instance.$modelLists_state;
                }

                @Override
                public void set(ItemEntity instance, PropertyState state) {
                    instance.$modelLists_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_MANY)
            .setReferencedClass(ModelList.ModelListItems.class)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ModelListEntity.ITEMS;
                }
            })
            .build();

    /**
     * Query-only expression for the raw int foreign key column named game. It has no Property, so
     * it cannot read or write an instance, but it lets queries filter or sort by game id without
     * loading the GameEntity. It carries the same foreign key, index and cascade settings as GAME
     * so that both describe one column consistently. It is registered with addExpression rather
     * than addAttribute.
     */
    public static final QueryExpression<Integer> GAME_ID = new AttributeBuilder<>("game", int.class)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(GameEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return GameEntity.ID;
                }
            })
            .setIndexed(true)
            .setIndexNames("")
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return GameEntity.ITEMS;
                }
            })
            .build();

    /**
     * Writable many-to-one reference to the owning GameEntity, stored in the game column and
     * pointing at GameEntity.ID. With delete and update set to CASCADE, deleting a game or
     * changing its id carries through to its items at the database level. SAVE cascade means
     * saving an item with an unsaved game also saves that game. GameEntity.ITEMS is the collection
     * on the other side.
     */
    public static final QueryAttribute<ItemEntity, GameEntity> GAME = new AttributeBuilder<ItemEntity, GameEntity>("game", GameEntity.class)
            .setProperty(new Property<ItemEntity, GameEntity>() {
                @Override
                public GameEntity get(ItemEntity instance) {
                    return instance.game;
                }

                @Override
                public void set(ItemEntity instance, GameEntity value) {
                    // Direct field write used by the proxy when it loads or sets the game. It
                    // skips $game_state, so outside code must use setGame.
                    instance.game = value;
                }
            })
            .setPropertyName("game")
            .setPropertyState(new Property<ItemEntity, PropertyState>() {
                @Override
                public PropertyState get(ItemEntity instance) {
                    return instance.$game_state;
                }

                @Override
                public void set(ItemEntity instance, PropertyState state) {
                    instance.$game_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(GameEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return GameEntity.ID;
                }
            })
            .setIndexed(true)
            .setIndexNames("")
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return GameEntity.ITEMS;
                }
            })
            .build();

    /**
     * Primary key. setGenerated(true) and setReadOnly(true) mean the database assigns the value on
     * insert and the entity has no setter for it.
     */
    public static final NumericAttribute<ItemEntity, Integer> ID = new AttributeBuilder<ItemEntity, Integer>("id", int.class)
            .setProperty(new IntProperty<ItemEntity>() {
                @Override
                public Integer get(ItemEntity instance) {
                    return instance.id;
                }

                @Override
                public void set(ItemEntity instance, Integer value) {
                    instance.id = value;
                }

                // Primitive path. It returns the inherited int field as-is, so an unsaved item
                // reports whatever value that field currently holds.
                @Override
                public int getInt(ItemEntity instance) {
                    return instance.id;
                }

                @Override
                public void setInt(ItemEntity instance, int value) {
                    instance.id = value;
                }
            })
            .setPropertyName("id")
            .setPropertyState(new Property<ItemEntity, PropertyState>() {
                @Override
                public PropertyState get(ItemEntity instance) {
                    return instance.$id_state;
                }

                @Override
                public void set(ItemEntity instance, PropertyState state) {
                    instance.$id_state = state;
                }
            })
            .setKey(true)
            .setGenerated(true)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .buildNumeric();

    /**
     * Nullable, non-unique name column with an index, so lookups by name can use the index but two
     * items may share a name. buildString yields a StringAttribute, which offers string-specific
     * query operators.
     */
    public static final StringAttribute<ItemEntity, String> NAME = new AttributeBuilder<ItemEntity, String>("name", String.class)
            .setProperty(new Property<ItemEntity, String>() {
                @Override
                public String get(ItemEntity instance) {
                    return instance.name;
                }

                @Override
                public void set(ItemEntity instance, String value) {
                    instance.name = value;
                }
            })
            .setPropertyName("name")
            .setPropertyState(new Property<ItemEntity, PropertyState>() {
                @Override
                public PropertyState get(ItemEntity instance) {
                    return instance.$name_state;
                }

                @Override
                public void set(ItemEntity instance, PropertyState state) {
                    instance.$name_state = state;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setIndexed(true)
            .setIndexNames("")
            .buildString();

    /**
     * Entity metadata that requery uses to create, proxy and map ItemEntity. It must be declared
     * after every attribute it adds, because Java runs static initializers in source order, and an
     * earlier declaration would register null attributes. The addAttribute order differs from
     * declaration order, so nothing here depends on that ordering. GAME_ID is added as an
     * expression because it has no instance accessor.
     */
    public static final Type<ItemEntity> $TYPE = new TypeBuilder<>(ItemEntity.class, "Item")
            .setBaseType(Item.class)
            .setFactory(new Supplier<ItemEntity>() {
                // Factory used when requery builds entities from query results. It depends on the
                // no-argument constructor, which also creates the instance's proxy.
                @Override
                public ItemEntity get() {
                    return new ItemEntity();
                }
            })
            .setProxyProvider(new Function<ItemEntity, EntityProxy<ItemEntity>>() {
                // Gives requery the proxy for an instance, so library code reaches the same proxy
                // that the getters and setters use.
                @Override
                public EntityProxy<ItemEntity> apply(ItemEntity instance) {
                    return instance.$proxy;
                }
            })
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .addAttribute(MONSTERS)
            .addAttribute(LOCATIONS)
            .addAttribute(MODEL_LISTS)
            .addAttribute(QUESTS_GATHERED_IN)
            .addAttribute(QUESTS_REWARDED_IN)
            .addAttribute(CATEGORIES)
            .addAttribute(CRAFTING_LISTS_REQUIRED_IN)
            .addAttribute(NAME)
            .addAttribute(CRAFTING_LISTS)
            .addAttribute(GAME)
            .addAttribute(SYNTHESES_USED_IN)
            .addAttribute(ITEM_STATS)
            .addAttribute(ID)
            .addAttribute(SYNTHESIZED_BY)
            .addExpression(GAME_ID)
            .build();

    /**
     * Per-instance proxy bound to this object and to $TYPE. $TYPE is static and already
     * initialized before any instance exists. The field is transient so Java serialization skips
     * it, and final so an instance never swaps proxies.
     */
    private final transient EntityProxy<ItemEntity> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * The state fields start as null and are read and written only through the attributes'
     * setPropertyState accessors. There is one per attribute in $TYPE, and the expression GAME_ID
     * has none.
     */
    private PropertyState $monsters_state;
    private PropertyState $locations_state;
    private PropertyState $modelLists_state;
    private PropertyState $questsGatheredIn_state;
    private PropertyState $questsRewardedIn_state;
    private PropertyState $categories_state;
    private PropertyState $craftingListsRequiredIn_state;
    private PropertyState $name_state;
    private PropertyState $craftingLists_state;
    private PropertyState $game_state;
    private PropertyState $synthesesUsedIn_state;
    private PropertyState $itemStats_state;
    private PropertyState $id_state;
    private PropertyState $synthesizedBy_state;

    /**
     * Gets the value of the locations property.
     *
     * @return List of ItemLocationAssociationEntity
     */
    public MutableResult<ItemLocationAssociationEntity> getLocations() {
        // Delegates to the proxy, which uses LOCATIONS' Property and state accessor to return the
        // collection. Elements added to this MutableResult are saved along with the item because
        // of cascade SAVE.
        return $proxy.get(LOCATIONS);
    }

    /**
     * Gets the value of the monsters property.
     *
     * @return List of MonsterItemAssociationEntity
     */
    public MutableResult<MonsterItemAssociationEntity> getMonsters() {
        // Goes through the proxy with MONSTERS, so the value and its $monsters_state are handled
        // together.
        return $proxy.get(MONSTERS);
    }

    /**
     * Gets the value of the synthesizedBy property.
     *
     * @return List of SynthesisEntity
     */
    public MutableResult<SynthesisEntity> getSynthesizedBy() {
        // Returns the SynthesisEntity records whose ITEM refers to this item, as resolved by the
        // proxy through SYNTHESIZED_BY.
        return $proxy.get(SYNTHESIZED_BY);
    }

    /**
     * Gets the value of the synthesesUsedIn property.
     *
     * @return List of SynthesisItemAssociationEntity
     */
    public MutableResult<SynthesisItemAssociationEntity> getSynthesesUsedIn() {
        // Returned through the proxy via SYNTHESES_USED_IN; there is no setter because the
        // attribute is read-only.
        return $proxy.get(SYNTHESES_USED_IN);
    }

    /**
     * Gets the value of the questsGatheredIn property.
     *
     * @return List of QuestItemGatherAssociationEntity
     */
    public MutableResult<QuestItemGatherAssociationEntity> getQuestsGatheredIn() {
        // Read through the proxy with QUESTS_GATHERED_IN.
        return $proxy.get(QUESTS_GATHERED_IN);
    }

    /**
     * Gets the value of the questsRewardedIn property.
     *
     * @return List of QuestItemRewardAssociationEntity
     */
    public MutableResult<QuestItemRewardAssociationEntity> getQuestsRewardedIn() {
        // Read through the proxy with QUESTS_REWARDED_IN.
        return $proxy.get(QUESTS_REWARDED_IN);
    }

    /**
     * Gets the value of the itemStats property.
     *
     * @return List of ItemItemStatAssociationEntity
     */
    public MutableResult<ItemItemStatAssociationEntity> getItemStats() {
        // Read through the proxy with ITEM_STATS.
        return $proxy.get(ITEM_STATS);
    }

    /**
     * Gets the value of the craftingLists property.
     *
     * @return List of ItemCraftingListAssociationEntity
     */
    public MutableResult<ItemCraftingListAssociationEntity> getCraftingLists() {
        // Read through the proxy with CRAFTING_LISTS.
        return $proxy.get(CRAFTING_LISTS);
    }

    /**
     * Gets the value of the craftingListsRequiredIn property.
     *
     * @return List of ItemRequiredCraftingListAssociationEntity
     */
    public MutableResult<ItemRequiredCraftingListAssociationEntity> getCraftingListsRequiredIn() {
        // Read through the proxy with CRAFTING_LISTS_REQUIRED_IN.
        return $proxy.get(CRAFTING_LISTS_REQUIRED_IN);
    }

    /**
     * Gets the value of the categories property.
     *
     * @return List of ItemCategoryEntity
     */
    public MutableResult<ItemCategoryEntity> getCategories() {
        // Returns categories resolved through the ItemCategories junction. Both sides are
        // many-to-many, so one category may also appear in other items' results.
        return $proxy.get(CATEGORIES);
    }

    /**
     * Gets the value of the modelLists property.
     *
     * @return List of ModelListEntity
     */
    @Override
    public MutableResult<ModelListEntity> getModelLists() {
        // Proxy-backed override, so code that only knows the Item type still gets the tracked
        // collection.
        return $proxy.get(MODEL_LISTS);
    }

    /**
     * Gets the value of the game property.
     *
     * @return The game
     */
    @Override
    public GameEntity getGame() {
        // Returns the referenced GameEntity, or null, because the attribute allows null.
        return $proxy.get(GAME);
    }

    /**
     * Sets the game the item belongs to.
     *
     * @param game The game of the item
     */
    public void setGame(GameEntity game) {
        // Writes through the proxy instead of assigning the field, so the proxy can record the
        // change in $game_state for the next save.
        $proxy.set(GAME, game);
    }

    /**
     * Gets the value of the id property.
     *
     * @return The id
     */
    @Override
    public int getId() {
        // The proxy returns an Integer from ID, which is unboxed to the primitive int that the
        // base method requires.
        return $proxy.get(ID);
    }

    /**
     * Gets the value of the name property.
     *
     * @return The name of the item
     */
    @Override
    public String getName() {
        // Proxy read of the name. It may be null because NAME is nullable.
        return $proxy.get(NAME);
    }

    /**
     * Sets the name of the item.
     *
     * @param name The name of the item
     */
    public void setName(String name) {
        // Sets the name through the proxy so the change is tracked in $name_state and written out
        // on save.
        $proxy.set(NAME, name);
    }

    /**
     * Equality is decided by the proxies, so any object that is not an ItemEntity, including null,
     * is never equal. Two ItemEntity objects are equal exactly when their proxies say so.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ItemEntity && ((ItemEntity)obj).$proxy.equals($proxy);
    }

    /**
     * Delegates to the proxy's hash, keeping it consistent with equals, which also compares
     * proxies.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Text form comes from the proxy.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
