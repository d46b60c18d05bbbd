/*
 * Maps, for the requery ORM, the junction table that links an item-location association to a
 * constraint. Each row is keyed by the pair of ids. Two integer key descriptors name the columns
 * and make each one a foreign key with cascading delete and update; they also read or write the
 * inherited int fields. $TYPE combines them into the entity type that requery uses to create rows
 * and reach each instance's proxy. Getters and setters go through the per-instance EntityProxy,
 * which applies the descriptors and tracks each column's PropertyState.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * The constraintId and itemLocationAssociationId fields that hold the stored values are inherited
 * from the nested ItemLocationAssociationConstraints class.
 */
public class ItemLocationAssociationConstraintsEntity extends ItemLocationAssociation.ItemLocationAssociationConstraints implements Persistable {
    
    /**
     * Column "itemLocationAssociationId" references ItemLocationAssociationEntity.ID. It is NOT
     * NULL and forms the two-column key together with CONSTRAINT_ID. Deleting or updating an
     * association row cascades in the database to its junction rows. The row holds plain ids
     * rather than entity references, so no cardinality, mapped attribute or save cascade is set.
     */
    public static final NumericAttribute<ItemLocationAssociationConstraintsEntity, Integer> ITEM_LOCATION_ASSOCIATION_ID = new AttributeBuilder<ItemLocationAssociationConstraintsEntity, Integer>("itemLocationAssociationId", int.class)
        .setProperty(new IntProperty<ItemLocationAssociationConstraintsEntity>() {
            // The boxed get/set pair serves generic callers, while getInt/setInt lets the proxy
            // move the value without boxing.
            @Override public Integer get(ItemLocationAssociationConstraintsEntity entity) { return entity.itemLocationAssociationId; } 
            @Override public void set(ItemLocationAssociationConstraintsEntity entity, Integer value) { entity.itemLocationAssociationId = value; } 
            @Override public int getInt(ItemLocationAssociationConstraintsEntity entity) { return entity.itemLocationAssociationId; } 
            @Override public void setInt(ItemLocationAssociationConstraintsEntity entity, int value) { entity.itemLocationAssociationId = value; } 
        })
        .setPropertyName("itemLocationAssociationId")
        .setPropertyState(new Property<ItemLocationAssociationConstraintsEntity, PropertyState>() {
            // Holds this column's loaded or modified state as tracked by the proxy.
            @Override public PropertyState get(ItemLocationAssociationConstraintsEntity entity) { return entity.$itemLocationAssociationId_state; }
            @Override public void set(ItemLocationAssociationConstraintsEntity entity, PropertyState value) { entity.$itemLocationAssociationId_state = value; }
        })
        .setKey(true)
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(false)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(ItemLocationAssociationEntity.class)
        .setReferencedAttribute(new Supplier<Attribute>() { @Override public Attribute get() { return ItemLocationAssociationEntity.ID; } })
        .setIndexed(true)
        .setIndexNames("")
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE).buildNumeric();

    /**
     * Column "constraintId" is a key and a foreign key to ConstraintEntity.ID. Deleting or
     * updating a referenced constraint row cascades in the database to its junction rows. The
     * Supplier reads ConstraintEntity.ID only when requery resolves the reference.
     */
    public static final NumericAttribute<ItemLocationAssociationConstraintsEntity, Integer> CONSTRAINT_ID = new AttributeBuilder<ItemLocationAssociationConstraintsEntity, Integer>("constraintId", int.class)
        .setProperty(new IntProperty<ItemLocationAssociationConstraintsEntity>() {
            @Override public Integer get(ItemLocationAssociationConstraintsEntity entity) { return entity.constraintId; } 
            @Override public void set(ItemLocationAssociationConstraintsEntity entity, Integer value) { entity.constraintId = value; } 
            @Override public int getInt(ItemLocationAssociationConstraintsEntity entity) { return entity.constraintId; } 
            @Override public void setInt(ItemLocationAssociationConstraintsEntity entity, int value) { entity.constraintId = value; } 
        })
        .setPropertyName("constraintId")
        .setPropertyState(new Property<ItemLocationAssociationConstraintsEntity, PropertyState>() {
            @Override public PropertyState get(ItemLocationAssociationConstraintsEntity entity) { return entity.$constraintId_state; }
            @Override public void set(ItemLocationAssociationConstraintsEntity entity, PropertyState value) { entity.$constraintId_state = value; }
        })
        .setKey(true)
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(false)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(ConstraintEntity.class)
        .setReferencedAttribute(new Supplier<Attribute>() { @Override public Attribute get() { return ConstraintEntity.ID; } })
        .setIndexed(true)
        .setIndexNames("")
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE).buildNumeric();

    /**
     * Registers both key columns as attributes of the type named
     * "ItemLocationAssociationConstraints". The factory lets requery build empty instances when it
     * reads rows. $proxy's initializer reads this static, so it must exist before any instance is
     * constructed.
     */
    public static final Type<ItemLocationAssociationConstraintsEntity> $TYPE = new TypeBuilder<>(ItemLocationAssociationConstraintsEntity.class, "ItemLocationAssociationConstraints")
        .setBaseType(ItemLocationAssociation.ItemLocationAssociationConstraints.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<ItemLocationAssociationConstraintsEntity>() { @Override public ItemLocationAssociationConstraintsEntity get() { return new ItemLocationAssociationConstraintsEntity(); } })
        .setProxyProvider(new Function<ItemLocationAssociationConstraintsEntity, EntityProxy<ItemLocationAssociationConstraintsEntity>>() { @Override public EntityProxy<ItemLocationAssociationConstraintsEntity> apply(ItemLocationAssociationConstraintsEntity entity) { return entity.$proxy; } })
        .addAttribute(ItemLocationAssociationConstraintsEntity.ITEM_LOCATION_ASSOCIATION_ID)
        .addAttribute(ItemLocationAssociationConstraintsEntity.CONSTRAINT_ID)
        .build();

    /**
     * One state field per column, reached only through the setPropertyState accessors above.
     */
    private PropertyState $constraintId_state;
    private PropertyState $itemLocationAssociationId_state;
    /**
     * Transient per-instance proxy bound to $TYPE; all the accessors below go through it.
     */
    private final transient EntityProxy<ItemLocationAssociationConstraintsEntity> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * For example, setItemLocationAssociationId(7) goes through the descriptor's setInt to write 7
     * into the inherited field, and the change is recorded in $itemLocationAssociationId_state so
     * a later save sees it.
     */
    public int getItemLocationAssociationId() { return $proxy.get(ITEM_LOCATION_ASSOCIATION_ID); }
    public void setItemLocationAssociationId(int itemLocationAssociationId) { $proxy.set(ITEM_LOCATION_ASSOCIATION_ID, itemLocationAssociationId); }
    public int getConstraintId() { return $proxy.get(CONSTRAINT_ID); }
    public void setConstraintId(int constraintId) { $proxy.set(CONSTRAINT_ID, constraintId); }
    /**
     * Equality and hashCode come from the proxies rather than object identity.
     */
    @Override public boolean equals(Object obj) { return obj instanceof ItemLocationAssociationConstraintsEntity && ((ItemLocationAssociationConstraintsEntity) obj).$proxy.equals(this.$proxy); }
    @Override public int hashCode() { return $proxy.hashCode(); }
    @Override public String toString() { return $proxy.toString(); }
}
