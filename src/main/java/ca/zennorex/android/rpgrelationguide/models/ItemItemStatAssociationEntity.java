/*
 * Maps one row of the ItemItemStatAssociation table for the requery ORM, linking an item to an
 * item stat with an integer value. The static descriptors give each column its name, type, key and
 * foreign-key rules, and the accessors that read or write the backing field. $TYPE gathers them
 * into the entity type that requery uses to build queries, create instances and reach each
 * instance's proxy. Every getter and setter goes through the per-instance EntityProxy, which reads
 * and writes the fields via those descriptors and keeps a PropertyState for each one.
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
 * The value, item and itemStat fields are inherited from ItemItemStatAssociation; this subclass
 * adds the metadata and proxy that let requery persist them.
 */
public class ItemItemStatAssociationEntity extends ItemItemStatAssociation implements Persistable {

    // Stored in the "statValue" column, exposed as the "value" property
    public static final NumericAttribute<ItemItemStatAssociationEntity, Integer> VALUE = new AttributeBuilder<ItemItemStatAssociationEntity, Integer>("statValue", int.class)
        .setProperty(new IntProperty<ItemItemStatAssociationEntity>() {
            @Override public Integer get(ItemItemStatAssociationEntity entity) { return entity.value; }
            // A null Integer is ignored and the current value stays, because the primitive int
            // field cannot hold null even though the column is marked nullable.
            @Override public void set(ItemItemStatAssociationEntity entity, Integer value) { if (value != null) { entity.value = value; } }
            // The getInt/setInt pair lets the proxy move the value without boxing; the boxed
            // get/set pair serves generic callers.
            @Override public int getInt(ItemItemStatAssociationEntity entity) { return entity.value; }
            @Override public void setInt(ItemItemStatAssociationEntity entity, int value) { entity.value = value; }
        })
        .setPropertyName("value")
        .setPropertyState(new Property<ItemItemStatAssociationEntity, PropertyState>() {
            // The proxy keeps this column's state here, such as whether it was loaded or modified;
            // each persisted attribute has its own state field.
            @Override public PropertyState get(ItemItemStatAssociationEntity entity) { return entity.$value_state; }
            @Override public void set(ItemItemStatAssociationEntity entity, PropertyState value) { entity.$value_state = value; }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildNumeric();

    /**
     * Describes the same "itemStat" column as ITEM_STAT, but as a plain int with no property
     * accessor, so queries can filter by stat id without loading the ItemStatEntity. Its key and
     * foreign-key settings match ITEM_STAT and must be kept in step with it.
     */
    public static final QueryExpression<Integer> ITEM_STAT_ID = new AttributeBuilder<>("itemStat", int.class)
        .setKey(true)
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(ItemStatEntity.class)
        .setReferencedAttribute(new Supplier<Attribute>() { @Override public Attribute get() { return ItemStatEntity.ID; } })
        .setIndexed(true)
        .setIndexNames("")
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .setMappedAttribute(new Supplier<Attribute>() { @Override public Attribute get() { return ItemStatEntity.ITEMS; } })
        .build();

    /**
     * Many association rows can point to one ItemStatEntity, and ItemStatEntity.ITEMS maps the
     * reverse side. Because ITEM is also a key, a row is identified by its item and item stat
     * together. Deleting or updating the referenced stat row cascades in the database, and
     * CascadeAction.SAVE saves the referenced stat along with this entity. The Supplier reads
     * ItemStatEntity.ID only when requery resolves the reference, not while this class's statics
     * are being set up.
     */
    public static final QueryAttribute<ItemItemStatAssociationEntity, ItemStatEntity> ITEM_STAT = new AttributeBuilder<ItemItemStatAssociationEntity, ItemStatEntity>("itemStat", ItemStatEntity.class)
        .setProperty(new Property<ItemItemStatAssociationEntity, ItemStatEntity>() {
            @Override public ItemStatEntity get(ItemItemStatAssociationEntity entity) { return entity.itemStat; }
            @Override public void set(ItemItemStatAssociationEntity entity, ItemStatEntity value) { entity.itemStat = value; }
        })
        .setPropertyName("itemStat")
        .setPropertyState(new Property<ItemItemStatAssociationEntity, PropertyState>() {
            @Override public PropertyState get(ItemItemStatAssociationEntity entity) { return entity.$itemStat_state; }
            @Override public void set(ItemItemStatAssociationEntity entity, PropertyState value) { entity.$itemStat_state = value; }
        })
        .setKey(true)
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(ItemStatEntity.class)
        .setReferencedAttribute(new Supplier<Attribute>() { @Override public Attribute get() { return ItemStatEntity.ID; } })
        .setIndexed(true)
        .setIndexNames("")
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .setCardinality(Cardinality.MANY_TO_ONE)
        .setMappedAttribute(new Supplier<Attribute>() { @Override public Attribute get() { return ItemStatEntity.ITEMS; } })
        .build();

    /**
     * Integer form of the "item" column, used for filtering by item id; its settings mirror ITEM
     * and must change with it.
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
        .setReferencedAttribute(new Supplier<Attribute>() { @Override public Attribute get() { return ItemEntity.ID; } })
        .setIndexed(true)
        .setIndexNames("")
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .setMappedAttribute(new Supplier<Attribute>() { @Override public Attribute get() { return ItemEntity.ITEM_STATS; } })
        .build();

    /**
     * Same shape as ITEM_STAT, but for the owning ItemEntity, whose reverse side is
     * ItemEntity.ITEM_STATS. Together with ITEM_STAT it forms the composite key of a row.
     */
    public static final QueryAttribute<ItemItemStatAssociationEntity, ItemEntity> ITEM = new AttributeBuilder<ItemItemStatAssociationEntity, ItemEntity>("item", ItemEntity.class)
        .setProperty(new Property<ItemItemStatAssociationEntity, ItemEntity>() {
            @Override public ItemEntity get(ItemItemStatAssociationEntity entity) { return entity.item; }
            @Override public void set(ItemItemStatAssociationEntity entity, ItemEntity value) { entity.item = value; }
        })
        .setPropertyName("item")
        .setPropertyState(new Property<ItemItemStatAssociationEntity, PropertyState>() {
            @Override public PropertyState get(ItemItemStatAssociationEntity entity) { return entity.$item_state; }
            @Override public void set(ItemItemStatAssociationEntity entity, PropertyState value) { entity.$item_state = value; }
        })
        .setKey(true)
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(ItemEntity.class)
        .setReferencedAttribute(new Supplier<Attribute>() { @Override public Attribute get() { return ItemEntity.ID; } })
        .setIndexed(true)
        .setIndexNames("")
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .setCardinality(Cardinality.MANY_TO_ONE)
        .setMappedAttribute(new Supplier<Attribute>() { @Override public Attribute get() { return ItemEntity.ITEM_STATS; } })
        .build();

    /**
     * Entity type named "ItemItemStatAssociation". The factory lets requery create empty instances
     * when it reads rows, and the proxy provider returns each instance's own proxy. Only ITEM,
     * VALUE and ITEM_STAT are mapped to fields; the two id expressions are added for queries.
     * $proxy's initializer reads this static, so instances depend on it already being built.
     */
    public static final Type<ItemItemStatAssociationEntity> $TYPE = new TypeBuilder<>(ItemItemStatAssociationEntity.class, "ItemItemStatAssociation")
        .setBaseType(ItemItemStatAssociation.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<ItemItemStatAssociationEntity>() { @Override public ItemItemStatAssociationEntity get() { return new ItemItemStatAssociationEntity(); } })
        .setProxyProvider(new Function<ItemItemStatAssociationEntity, EntityProxy<ItemItemStatAssociationEntity>>() { @Override public EntityProxy<ItemItemStatAssociationEntity> apply(ItemItemStatAssociationEntity entity) { return entity.$proxy; } })
        .addAttribute(ItemItemStatAssociationEntity.ITEM)
        .addAttribute(ItemItemStatAssociationEntity.VALUE)
        .addAttribute(ItemItemStatAssociationEntity.ITEM_STAT)
        .addExpression(ItemItemStatAssociationEntity.ITEM_STAT_ID)
        .addExpression(ItemItemStatAssociationEntity.ITEM_ID)
        .build();

    /**
     * Written and read only through the setPropertyState accessors in the descriptors above.
     */
    private PropertyState $itemStat_state;
    private PropertyState $item_state;
    private PropertyState $value_state;
    /**
     * Transient, so the proxy is left out of Java serialization. A new one is created with each
     * instance and bound to that instance and $TYPE.
     */
    private final transient EntityProxy<ItemItemStatAssociationEntity> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * For example, setValue(5) goes through VALUE's setInt to store 5 in the inherited field, and
     * the proxy records the change in $value_state. getValue then returns 5 through getInt.
     */
    public int getValue() { return $proxy.get(VALUE); }
    public void setValue(int value) { $proxy.set(VALUE, value); }
    public ItemStatEntity getItemStat() { return $proxy.get(ITEM_STAT); }
    public void setItemStat(ItemStatEntity itemStat) { $proxy.set(ITEM_STAT, itemStat); }
    public ItemEntity getItem() { return $proxy.get(ITEM); }
    public void setItem(ItemEntity item) { $proxy.set(ITEM, item); }
    /**
     * Equality and hashCode follow the proxies' comparison rather than object identity, so two
     * instances can be equal without being the same object.
     */
    @Override public boolean equals(Object obj) { return obj instanceof ItemItemStatAssociationEntity && ((ItemItemStatAssociationEntity) obj).$proxy.equals(this.$proxy); }
    @Override public int hashCode() { return $proxy.hashCode(); }
    @Override public String toString() { return $proxy.toString(); }
}
