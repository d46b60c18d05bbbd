/*
 * Backs the abstract association with a concrete requery entity in which every getter and setter
 * goes through an EntityProxy instead of touching the inherited fields directly. The proxy reaches
 * those fields, and their PropertyState slots, through the static attribute objects below. Those
 * attributes and the expressions for the two raw foreign-key columns are registered in $TYPE.
 * $TYPE also supplies the factory and the proxy lookup that requery uses when it builds instances
 * from rows.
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
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class ItemRequiredCraftingListAssociationEntity extends ItemRequiredCraftingListAssociation implements Persistable {

    /**
     * One proxy per instance, tied to the $TYPE metadata and marked transient so Java
     * serialization leaves it out; all reads, writes and equals/hashCode/toString go through it.
     */
    private final transient EntityProxy<ItemRequiredCraftingListAssociationEntity> $proxy =
            new EntityProxy<>(this, ItemRequiredCraftingListAssociationEntity.$TYPE);

    /**
     * Per-field load and modify state, read and written only by the proxy through each attribute's
     * setPropertyState accessor.
     */
    private PropertyState $craftingList_state;

    private PropertyState $item_state;

    private PropertyState $count_state;

    /**
     * Reads through the proxy rather than the field, so requery can supply or track the value
     * according to the stored PropertyState.
     */
    public CraftingListEntity getCraftingList() {
        return $proxy.get(CRAFTING_LIST);
    }

    /**
     * Writes through the proxy so requery tracks the change for the next save; assigning the field
     * directly would bypass that tracking.
     */
    public void setCraftingList(CraftingListEntity craftingList) {
        $proxy.set(CRAFTING_LIST, craftingList);
    }

    public ItemEntity getItem() {
        return $proxy.get(ITEM);
    }

    public void setItem(ItemEntity item) {
        $proxy.set(ITEM, item);
    }

    /**
     * The proxy returns a boxed Integer that is unboxed here; the backing field is a primitive
     * int, so an unset count reads as 0 rather than null.
     */
    public int getCount() {
        return $proxy.get(COUNT);
    }

    public void setCount(int count) {
        $proxy.set(COUNT, count);
    }

    /**
     * Equality and hashing both delegate to the proxy, which keeps them consistent with each
     * other; an object of any other class is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ItemRequiredCraftingListAssociationEntity && ((ItemRequiredCraftingListAssociationEntity) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }

    /**
     * Crafting-list side of the association. This attribute and ITEM are both flagged as keys, so
     * a row is identified by the pair of referenced ids, for example crafting list 3 with item 7.
     * Deleting or updating the referenced crafting list cascades to these rows in the database.
     * Saving an association also saves its crafting list through CascadeAction.SAVE.
     * REQUIRED_ITEMS on CraftingListEntity is named as the inverse collection.
     */
    public static final QueryAttribute<ItemRequiredCraftingListAssociationEntity, CraftingListEntity> CRAFTING_LIST = new AttributeBuilder<ItemRequiredCraftingListAssociationEntity, CraftingListEntity>("craftingList", CraftingListEntity.class)
        .setProperty(new Property<ItemRequiredCraftingListAssociationEntity, CraftingListEntity>() {
            // Raw field access for the proxy; calling these skips the PropertyState bookkeeping
            // that the public getters and setters go through.
            @Override
            public CraftingListEntity get(ItemRequiredCraftingListAssociationEntity itemRequiredCraftingListAssociation) {
                return itemRequiredCraftingListAssociation.craftingList;
            }

            @Override
            public void set(ItemRequiredCraftingListAssociationEntity itemRequiredCraftingListAssociation, CraftingListEntity value) {
                itemRequiredCraftingListAssociation.craftingList = value;
            }
        })
        .setPropertyName("craftingList")
        .setPropertyState(new Property<ItemRequiredCraftingListAssociationEntity, PropertyState>() {
            // Reads and writes the $craftingList_state slot, so the proxy keeps its per-field
            // state on the entity itself.
            @Override
            public PropertyState get(ItemRequiredCraftingListAssociationEntity itemRequiredCraftingListAssociation) {
                return itemRequiredCraftingListAssociation.$craftingList_state;
            }

            @Override
            public void set(ItemRequiredCraftingListAssociationEntity itemRequiredCraftingListAssociation, PropertyState value) {
                itemRequiredCraftingListAssociation.$craftingList_state = value;
            }
        })
        .setKey(true)
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(CraftingListEntity.class)
        .setReferencedAttribute(new Supplier<Attribute>() {
            // Resolved lazily through a Supplier, so CraftingListEntity.ID is not read while this
            // class is still initializing its statics.
            @Override
            public Attribute get() {
                return CraftingListEntity.ID;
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
                return CraftingListEntity.REQUIRED_ITEMS;
            }
        }).build();

    /**
     * Same column as CRAFTING_LIST, but typed as its raw int id and with no property accessor. It
     * is registered as an expression rather than an attribute, so queries can refer to the stored
     * id without going through the CraftingListEntity reference.
     */
    public static final QueryExpression<Integer> CRAFTING_LIST_ID = new AttributeBuilder<>("craftingList", int.class)
        .setKey(true)
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(CraftingListEntity.class)
        .setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return CraftingListEntity.ID;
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
                return CraftingListEntity.REQUIRED_ITEMS;
            }
        }).build();

    /**
     * How many of the item the crafting list needs. The column is not nullable and not part of the
     * key, so each crafting-list and item pair holds exactly one count. buildNumeric yields a
     * NumericAttribute, so numeric query operators apply to this column.
     */
    public static final NumericAttribute<ItemRequiredCraftingListAssociationEntity, Integer> COUNT = new AttributeBuilder<ItemRequiredCraftingListAssociationEntity, Integer>("count", int.class)
            .setProperty(new IntProperty<ItemRequiredCraftingListAssociationEntity>() {
                @Override
                public Integer get(ItemRequiredCraftingListAssociationEntity entity) {
                    return entity.count;
                }

                @Override
                public void set(ItemRequiredCraftingListAssociationEntity entity, Integer value) {
                    entity.count = value;
                }

                // Primitive accessors let the proxy read and write the int without boxing,
                // alongside the boxed get and set above.
                @Override
                public int getInt(ItemRequiredCraftingListAssociationEntity model) {
                    return model.count;
                }

                @Override
                public void setInt(ItemRequiredCraftingListAssociationEntity entity, int value) {
                    entity.count = value;
                }
            })
            .setPropertyName("count")
            .setPropertyState(new Property<ItemRequiredCraftingListAssociationEntity, PropertyState>() {
                @Override
                public PropertyState get(ItemRequiredCraftingListAssociationEntity entity) {
                    return entity.$count_state;
                }

                @Override
                public void set(ItemRequiredCraftingListAssociationEntity entity, PropertyState value) {
                    entity.$count_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .buildNumeric();

    /**
     * Item side of the composite key, configured like CRAFTING_LIST. Deletes and updates cascade
     * from the referenced ItemEntity, saves cascade to the item, and
     * ItemEntity.CRAFTING_LISTS_REQUIRED_IN is named as the inverse collection.
     */
    public static final QueryAttribute<ItemRequiredCraftingListAssociationEntity, ItemEntity> ITEM = new AttributeBuilder<ItemRequiredCraftingListAssociationEntity, ItemEntity>("item", ItemEntity.class)
        .setProperty(new Property<ItemRequiredCraftingListAssociationEntity, ItemEntity>() {
            @Override
            public ItemEntity get(ItemRequiredCraftingListAssociationEntity itemRequiredCraftingListAssociation) {
                return itemRequiredCraftingListAssociation.item;
            }

            @Override
            public void set(ItemRequiredCraftingListAssociationEntity itemRequiredCraftingListAssociation, ItemEntity value) {
                itemRequiredCraftingListAssociation.item = value;
            }
        })
        .setPropertyName("item")
        .setPropertyState(new Property<ItemRequiredCraftingListAssociationEntity, PropertyState>() {
            @Override
            public PropertyState get(ItemRequiredCraftingListAssociationEntity itemRequiredCraftingListAssociation) {
                return itemRequiredCraftingListAssociation.$item_state;
            }

            @Override
            public void set(ItemRequiredCraftingListAssociationEntity itemRequiredCraftingListAssociation, PropertyState value) {
                itemRequiredCraftingListAssociation.$item_state = value;
            }
        })
        .setKey(true)
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(ItemEntity.class)
        .setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return ItemEntity.ID;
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
                return ItemEntity.CRAFTING_LISTS_REQUIRED_IN;
            }
        }).build();

    /**
     * Raw int view of the item column, the counterpart of CRAFTING_LIST_ID.
     */
    public static final QueryExpression<Integer> ITEM_ID = new AttributeBuilder<>("item", int.class)
        .setKey(true)
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(ItemEntity.class)
        .setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return ItemEntity.ID;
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
                return ItemEntity.CRAFTING_LISTS_REQUIRED_IN;
            }
        }).build();

    /**
     * Metadata requery uses for this entity: the name ItemRequiredCraftingListAssociation, the
     * abstract class as its base type, instances allowed in the entity cache, and the three
     * attributes plus two id expressions declared above.
     */
    public static final Type<ItemRequiredCraftingListAssociationEntity> $TYPE = new TypeBuilder<ItemRequiredCraftingListAssociationEntity>(ItemRequiredCraftingListAssociationEntity.class, "ItemRequiredCraftingListAssociation")
        .setBaseType(ItemRequiredCraftingListAssociation.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<ItemRequiredCraftingListAssociationEntity>() {
            // Factory requery calls when it needs a fresh instance, such as when turning a result
            // row into an entity.
            @Override
            public ItemRequiredCraftingListAssociationEntity get() {
                return new ItemRequiredCraftingListAssociationEntity();
            }
        }).setProxyProvider(new Function<ItemRequiredCraftingListAssociationEntity, EntityProxy<ItemRequiredCraftingListAssociationEntity>>() {
            // Hands back the instance's own proxy, so requery works on the same proxy that the
            // getters and setters use.
            @Override
            public EntityProxy<ItemRequiredCraftingListAssociationEntity> apply(ItemRequiredCraftingListAssociationEntity entity) {
                return entity.$proxy;
            }
        })
        .addAttribute(ITEM)
        .addAttribute(CRAFTING_LIST)
        .addAttribute(COUNT)
        .addExpression(CRAFTING_LIST_ID)
        .addExpression(ITEM_ID)
        .build();

}
