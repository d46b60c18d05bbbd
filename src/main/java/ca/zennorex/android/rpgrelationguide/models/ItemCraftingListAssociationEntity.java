/*
 * Persists the link between a crafting list and an item, with a count, as a row keyed by both
 * foreign keys together. Each reference has two attributes on the same column: a QueryExpression
 * for filtering by raw id, and a QueryAttribute that holds the loaded entity. All of them feed
 * $TYPE, and every accessor goes through the per-instance proxy so requery tracks which properties
 * are loaded or changed. Deleting or renumbering either the crafting list or the item cascades to
 * these rows in the database.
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

/**
 * Both references are key attributes, so a second row for the same crafting list and item pair
 * would clash with the composite key.
 */
public class ItemCraftingListAssociationEntity extends ItemCraftingListAssociation implements Persistable {

    /**
     * Raw crafting-list id, one half of the composite key. It is registered as an expression so
     * queries can match on it without loading the CraftingListEntity.
     */
    public static final QueryExpression<Integer> CRAFTING_LIST_ID = new AttributeBuilder<ItemCraftingListAssociationEntity, Integer>("craftingList", int.class)
    .setKey(true)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(CraftingListEntity.class)
    .setReferencedAttribute(new Supplier<io.requery.meta.Attribute>(){
        @Override
        public io.requery.meta.Attribute get() {
            return CraftingListEntity.ID;
        }
    })
    .setIndexed(true)
    .setIndexNames("")
    .setDeleteAction(ReferentialAction.CASCADE)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setMappedAttribute(new Supplier<Attribute>(){
        @Override
        public Attribute get() {
            return CraftingListEntity.ITEMS;
        }
    })
    .build();

    /**
     * Entity-valued side of the same craftingList column. Its inverse is CraftingListEntity.ITEMS,
     * so this row appears in that list's items. Saving the association also saves the referenced
     * crafting list (CascadeAction.SAVE).
     */
    public static final QueryAttribute<ItemCraftingListAssociationEntity, CraftingListEntity> CRAFTING_LIST = new AttributeBuilder<ItemCraftingListAssociationEntity, CraftingListEntity>("craftingList", CraftingListEntity.class)
    .setProperty(new Property<ItemCraftingListAssociationEntity, CraftingListEntity>() {
        @Override
        public CraftingListEntity get(ItemCraftingListAssociationEntity target) {
            return target.craftingList;
        }
    
        @Override
        public void set(ItemCraftingListAssociationEntity target, CraftingListEntity value) {
            target.craftingList = value;
        }
    })
    .setPropertyName("craftingList")
    .setPropertyState(new Property<ItemCraftingListAssociationEntity, PropertyState>() {
        // The state accessor records whether the reference is loaded or modified, one slot per
        // attribute.
        @Override
        public PropertyState get(ItemCraftingListAssociationEntity target) {
            return target.$craftingList_state;
        }
    
        @Override
        public void set(ItemCraftingListAssociationEntity target, PropertyState value) {
            target.$craftingList_state = value;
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
    .setReferencedAttribute(new Supplier<io.requery.meta.Attribute>(){
        @Override
        public io.requery.meta.Attribute get() {
            return CraftingListEntity.ID;
        }
    })
    .setIndexed(true)
    .setIndexNames("")
    .setDeleteAction(ReferentialAction.CASCADE)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_ONE)
    .setMappedAttribute(new Supplier<Attribute>(){
        // The Supplier defers reading CraftingListEntity's static field until requery needs it,
        // rather than during this class's initialization.
        @Override
        public Attribute get() {
            return CraftingListEntity.ITEMS;
        }
    })
    .build();

    /**
     * Raw item id, the other half of the composite key. Like CRAFTING_LIST_ID, it is for query
     * conditions only.
     */
    public static final QueryExpression<Integer> ITEM_ID = new AttributeBuilder<ItemCraftingListAssociationEntity, Integer>("item", int.class)
    .setKey(true)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(ItemEntity.class)
    .setReferencedAttribute(new Supplier<io.requery.meta.Attribute>(){
        @Override
        public io.requery.meta.Attribute get() {
            return ItemEntity.ID;
        }
    })
    .setIndexed(true)
    .setIndexNames("")
    .setDeleteAction(ReferentialAction.CASCADE)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setMappedAttribute(new Supplier<Attribute>(){
        @Override
        public Attribute get() {
            return ItemEntity.CRAFTING_LISTS;
        }
    })
    .build();

    /**
     * Entity-valued side of the item column, mirrored by ItemEntity.CRAFTING_LISTS. Deleting an
     * item removes its rows here through the cascading foreign key.
     */
    public static final QueryAttribute<ItemCraftingListAssociationEntity, ItemEntity> ITEM = new AttributeBuilder<ItemCraftingListAssociationEntity, ItemEntity>("item", ItemEntity.class)
    .setProperty(new Property<ItemCraftingListAssociationEntity, ItemEntity>() {
        @Override
        public ItemEntity get(ItemCraftingListAssociationEntity target) {
            return target.item;
        }
    
        @Override
        public void set(ItemCraftingListAssociationEntity target, ItemEntity value) {
            target.item = value;
        }
    })
    .setPropertyName("item")
    .setPropertyState(new Property<ItemCraftingListAssociationEntity, PropertyState>() {
        @Override
        public PropertyState get(ItemCraftingListAssociationEntity target) {
            return target.$item_state;
        }
    
        @Override
        public void set(ItemCraftingListAssociationEntity target, PropertyState value) {
            target.$item_state = value;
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
    .setReferencedAttribute(new Supplier<io.requery.meta.Attribute>(){
        @Override
        public io.requery.meta.Attribute get() {
            return ItemEntity.ID;
        }
    })
    .setIndexed(true)
    .setIndexNames("")
    .setDeleteAction(ReferentialAction.CASCADE)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_ONE)
    .setMappedAttribute(new Supplier<Attribute>(){
        @Override
        public Attribute get() {
            return ItemEntity.CRAFTING_LISTS;
        }
    })
    .build();

    /**
     * Non-null quantity of the item in the list, accessed through IntProperty so the proxy can
     * read and write it as a primitive int.
     */
    public static final NumericAttribute<ItemCraftingListAssociationEntity, Integer> COUNT = new AttributeBuilder<ItemCraftingListAssociationEntity, Integer>("count", int.class)
    .setProperty(new IntProperty<ItemCraftingListAssociationEntity>() {
        @Override
        public Integer get(ItemCraftingListAssociationEntity target) {
            return target.count;
        }
    
        @Override
        public void set(ItemCraftingListAssociationEntity target, Integer value) {
            target.count = value;
        }
    
        @Override
        public int getInt(ItemCraftingListAssociationEntity target) {
            return target.count;
        }
    
        @Override
        public void setInt(ItemCraftingListAssociationEntity target, int value) {
            target.count = value;
        }
    })
    .setPropertyName("count")
    .setPropertyState(new Property<ItemCraftingListAssociationEntity, PropertyState>() {
        @Override
        public PropertyState get(ItemCraftingListAssociationEntity target) {
            return target.$count_state;
        }
    
        @Override
        public void set(ItemCraftingListAssociationEntity target, PropertyState value) {
            target.$count_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .buildNumeric();

    /**
     * Must stay below the attribute constants, because static fields initialize in order and
     * addAttribute would otherwise get null. The factory supplies blank instances for requery to
     * populate.
     */
    public static final Type<ItemCraftingListAssociationEntity> $TYPE =
    new TypeBuilder<ItemCraftingListAssociationEntity>(ItemCraftingListAssociationEntity.class, "ItemCraftingListAssociation")
    .setBaseType(ItemCraftingListAssociation.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<ItemCraftingListAssociationEntity>() {
        @Override
        public ItemCraftingListAssociationEntity get() {
            return new ItemCraftingListAssociationEntity();
        }})
    .setProxyProvider(new Function<ItemCraftingListAssociationEntity, EntityProxy<ItemCraftingListAssociationEntity>>() {
        @Override
        public EntityProxy<ItemCraftingListAssociationEntity> apply(ItemCraftingListAssociationEntity entity) {
            return entity.$proxy;
        }
    })
    .addAttribute(ITEM)
    .addAttribute(CRAFTING_LIST)
    .addAttribute(COUNT)
    .addExpression(CRAFTING_LIST_ID)
    .addExpression(ITEM_ID)
    .build();

    /**
     * One state slot per attribute. The two expressions have none, because they carry no property.
     */
    private PropertyState $count_state;
    private PropertyState $craftingList_state;
    private PropertyState $item_state;
    /**
     * The per-instance proxy bound to $TYPE. It is transient, so serialization skips it.
     */
    private final transient EntityProxy<ItemCraftingListAssociationEntity> $proxy =
        new EntityProxy<ItemCraftingListAssociationEntity>(this, $TYPE);

    public CraftingListEntity getCraftingList() {
        return $proxy.get(CRAFTING_LIST);
    }

    /**
     * craftingList is part of the key, so changing it on a saved row changes which key that row is
     * stored under.
     */
    public void setCraftingList(CraftingListEntity craftingList) {
        $proxy.set(CRAFTING_LIST, craftingList);
    }

    public ItemEntity getItem() {
        return $proxy.get(ITEM);
    }

    /**
     * The same key rule applies as for setCraftingList, since item is the other key column.
     */
    public void setItem(ItemEntity item) {
        $proxy.set(ITEM, item);
    }

    /**
     * The proxy's Integer is unboxed here; COUNT is declared non-null.
     */
    public int getCount() {
        return $proxy.get(COUNT);
    }

    /**
     * The int is boxed for the proxy, which marks count as modified for the next update.
     */
    public void setCount(int count) {
        $proxy.set(COUNT, count);
    }

    /**
     * Equal only to another ItemCraftingListAssociationEntity whose proxy equals this one's.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ItemCraftingListAssociationEntity && ((ItemCraftingListAssociationEntity)obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
