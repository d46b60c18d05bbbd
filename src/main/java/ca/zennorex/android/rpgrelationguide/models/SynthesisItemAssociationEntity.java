/*
 * Defines a requery entity for one join row that links one SynthesisEntity to one ItemEntity and
 * carries an int count, with the synthesis and item references together forming the key. Every
 * getter and setter goes through $proxy, which reads and writes the inherited fields synthesis,
 * item and count via the Property objects in the static attribute definitions. The proxy also
 * tracks each field's load state in the matching $..._state field. The attributes are gathered
 * into $TYPE, which gives requery the factory and proxy lookup it uses to build and manage
 * instances.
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

public class SynthesisItemAssociationEntity extends SynthesisItemAssociation implements Persistable {

    /**
     * Reads through the proxy rather than the field, so requery can record or resolve the state of
     * this reference before handing it back.
     */
    public SynthesisEntity getSynthesis() {
        return $proxy.get(SYNTHESIS);
    }

    /**
     * Marks the synthesis property as modified in the proxy, so the next save includes it.
     */
    public void setSynthesis(SynthesisEntity object) {
        $proxy.set(SYNTHESIS, object);
    }

    public ItemEntity getItem() {
        return $proxy.get(ITEM);
    }

    public void setItem(ItemEntity object) {
        $proxy.set(ITEM, object);
    }

    /**
     * The proxy returns the value as an Integer and it is unboxed here; COUNT is declared
     * non-nullable, so a stored row should always supply a value.
     */
    public int getCount() {
        return $proxy.get(COUNT);
    }

    public void setCount(int count) {
        $proxy.set(COUNT, count);
    }

    /**
     * Per-field load state that the proxy reads and writes through the setPropertyState accessors
     * below; the fields are not touched directly elsewhere in this class.
     */
    private PropertyState $count_state;
    private PropertyState $item_state;
    private PropertyState $synthesis_state;
    /**
     * Built in an instance initializer that reads the static $TYPE; class initialisation finishes
     * before any instance exists, so $TYPE is already set. Marked transient so Java serialization
     * skips it.
     */
    private final transient EntityProxy<SynthesisItemAssociationEntity> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * Gives the same synthesis column typed as a plain int, so queries can filter by the
     * referenced id without loading a SynthesisEntity. It is registered with addExpression, not
     * addAttribute, so it is not a mapped property.
     */
    public static final QueryExpression<Integer> SYNTHESIS_ID = new AttributeBuilder<>("synthesis", int.class)
        .setKey(true)
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(SynthesisEntity.class)
        .setReferencedAttribute(new Supplier<Attribute>() { @Override public Attribute get() { return SynthesisEntity.ID; } })
        .setIndexed(true)
        .setIndexNames("")
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .setMappedAttribute(new Supplier<Attribute>() { @Override public Attribute get() { return SynthesisEntity.CONSUMED_ITEMS; } }).build();

    /**
     * The mapped many-to-one side of the synthesis link; its mapped attribute names
     * SynthesisEntity.CONSUMED_ITEMS as the collection on the other end.
     */
    public static final QueryAttribute<SynthesisItemAssociationEntity, SynthesisEntity> SYNTHESIS = new AttributeBuilder<SynthesisItemAssociationEntity, SynthesisEntity>("synthesis", SynthesisEntity.class)
        .setProperty(new Property<SynthesisItemAssociationEntity, SynthesisEntity>() {
            // These accessors are how the proxy reaches the raw field; requery uses them to fill
            // the value when it loads a row.
            @Override public SynthesisEntity get(SynthesisItemAssociationEntity object) { return object.synthesis; }
            @Override public void set(SynthesisItemAssociationEntity object, SynthesisEntity value) { object.synthesis = value; }
        })
        .setPropertyName("synthesis")
        .setPropertyState(new Property<SynthesisItemAssociationEntity, PropertyState>() {
            @Override public PropertyState get(SynthesisItemAssociationEntity object) { return object.$synthesis_state; }
            @Override public void set(SynthesisItemAssociationEntity object, PropertyState value) { object.$synthesis_state = value; }
        })
        .setKey(true)
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(SynthesisEntity.class)
        .setReferencedAttribute(new Supplier<Attribute>() { @Override public Attribute get() { return SynthesisEntity.ID; } })
        .setIndexed(true)
        .setIndexNames("")
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .setCardinality(Cardinality.MANY_TO_ONE)
        .setMappedAttribute(new Supplier<Attribute>() { @Override public Attribute get() { return SynthesisEntity.CONSUMED_ITEMS; } }).build();

    /**
     * An int-typed twin of ITEM for filtering by item id, declared the same way as SYNTHESIS_ID.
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
        .setMappedAttribute(new Supplier<Attribute>() { @Override public Attribute get() { return ItemEntity.SYNTHESES_USED_IN; } }).build();

    /**
     * The mapped many-to-one side of the item link, paired with ItemEntity.SYNTHESES_USED_IN.
     */
    public static final QueryAttribute<SynthesisItemAssociationEntity, ItemEntity> ITEM = new AttributeBuilder<SynthesisItemAssociationEntity, ItemEntity>("item", ItemEntity.class)
        .setProperty(new Property<SynthesisItemAssociationEntity, ItemEntity>() {
            @Override public ItemEntity get(SynthesisItemAssociationEntity object) { return object.item; }
            @Override public void set(SynthesisItemAssociationEntity object, ItemEntity value) { object.item = value; }
        })
        .setPropertyName("item")
        .setPropertyState(new Property<SynthesisItemAssociationEntity, PropertyState>() {
            @Override public PropertyState get(SynthesisItemAssociationEntity object) { return object.$item_state; }
            @Override public void set(SynthesisItemAssociationEntity object, PropertyState value) { object.$item_state = value; }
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
        .setMappedAttribute(new Supplier<Attribute>() { @Override public Attribute get() { return ItemEntity.SYNTHESES_USED_IN; } }).build();

    /**
     * Built with buildNumeric so queries can use numeric comparisons on the count. This is the
     * only attribute not marked as a key or a foreign key.
     */
    public static final NumericAttribute<SynthesisItemAssociationEntity, Integer> COUNT = new AttributeBuilder<SynthesisItemAssociationEntity, Integer>("count", int.class)
        .setProperty(new IntProperty<SynthesisItemAssociationEntity>() {
            @Override public Integer get(SynthesisItemAssociationEntity object) { return object.count; }
            @Override public void set(SynthesisItemAssociationEntity object, Integer value) { object.count = value; }
            @Override public int getInt(SynthesisItemAssociationEntity object) { return object.count; }
            @Override public void setInt(SynthesisItemAssociationEntity object, int value) { object.count = value; }
        })
        .setPropertyName("count")
        .setPropertyState(new Property<SynthesisItemAssociationEntity, PropertyState>() {
            @Override public PropertyState get(SynthesisItemAssociationEntity object) { return object.$count_state; }
            @Override public void set(SynthesisItemAssociationEntity object, PropertyState value) { object.$count_state = value; }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(false)
        .setUnique(false).buildNumeric();

    /**
     * Declared after ITEM, SYNTHESIS and COUNT because static fields are set in source order;
     * placed earlier, addAttribute would receive nulls. The name "SynthesisItemAssociation" is the
     * type name requery uses.
     */
    public static final Type<SynthesisItemAssociationEntity> $TYPE = new TypeBuilder<>(SynthesisItemAssociationEntity.class, "SynthesisItemAssociation")
        .setBaseType(SynthesisItemAssociation.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<SynthesisItemAssociationEntity>() { @Override public SynthesisItemAssociationEntity get() { return new SynthesisItemAssociationEntity(); } })
        .setProxyProvider(new Function<SynthesisItemAssociationEntity, EntityProxy<SynthesisItemAssociationEntity>>() { @Override public EntityProxy<SynthesisItemAssociationEntity> apply(SynthesisItemAssociationEntity object) { return object.$proxy; } })
        .addAttribute(ITEM)
        .addAttribute(SYNTHESIS)
        .addAttribute(COUNT)
        .addExpression(SYNTHESIS_ID)
        .addExpression(ITEM_ID).build();

    @Override
    public boolean equals(Object o) {
        // Delegates to the proxies, so two instances are equal only when their proxies are equal.
        // A base SynthesisItemAssociation that is not this subclass never compares equal.
        return o instanceof SynthesisItemAssociationEntity && ((SynthesisItemAssociationEntity) o).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        // Uses the proxy's hash to stay consistent with equals above.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
