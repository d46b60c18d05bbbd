/*
 * Maps one row of the MonsterItemAssociation table, linking one monster to one item, onto
 * requery's metadata model. Static attributes describe each column or relation, and each carries
 * accessor objects that read and write the inherited fields directly. $TYPE gathers these
 * attributes with a factory and a proxy provider. Each instance owns an EntityProxy built from
 * $TYPE, and every public getter, setter, equals, hashCode and toString goes through that proxy
 * instead of the fields, so the proxy can track per-property state in the $..._state fields. The
 * static attributes must be initialized before $TYPE, and $TYPE must exist before any instance is
 * constructed.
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
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.query.MutableResult;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class MonsterItemAssociationEntity extends MonsterItemAssociation implements Persistable {
    /**
     * Primary key, marked generated and read-only, so the class offers getId but no setter. The
     * proxy fills the field through the accessors below when a row is stored or loaded.
     */
    public static final NumericAttribute<MonsterItemAssociationEntity, Integer> ID = new AttributeBuilder<MonsterItemAssociationEntity, Integer>("id", int.class)
        .setProperty(new IntProperty<MonsterItemAssociationEntity>() {
                @Override
                public Integer get(MonsterItemAssociationEntity instance) {
                    return instance.id;
                }
                @Override
                public void set(MonsterItemAssociationEntity instance, Integer value) {
                    instance.id = value;
                }
                // getInt and setInt reach the same int field as get and set but skip boxing.
                // Calling set with a null Integer would throw a NullPointerException when it is
                // unboxed into the field.
                @Override
                public int getInt(MonsterItemAssociationEntity instance) {
                    return instance.id;
                }
                @Override
                public void setInt(MonsterItemAssociationEntity instance, int value) {
                    instance.id = value;
                }
            }).setPropertyName("id")
            .setPropertyState(new Property<MonsterItemAssociationEntity, PropertyState>() {
                // The proxy keeps this property's PropertyState in the $id_state field through
                // this pair of methods, not inside the proxy itself.
                @Override
                public PropertyState get(MonsterItemAssociationEntity instance) {
                    return instance.$id_state;
                }
                @Override
                public void set(MonsterItemAssociationEntity instance, PropertyState state) {
                    instance.$id_state = state;
                }
            }).setKey(true)
            .setGenerated(true)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(false).setUnique(false).buildNumeric();

    /**
     * Raw int view of the same "monster" column that MONSTER maps. It has no property accessor and
     * is registered with addExpression, so queries can compare monster ids without loading a
     * MonsterEntity.
     */
    public static final QueryExpression<Integer> MONSTER_ID = new AttributeBuilder<MonsterItemAssociationEntity, Integer>("monster", int.class)
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(MonsterEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // The referenced and mapped attributes are wrapped in Suppliers, so
                // MonsterEntity's static fields are read only when requery asks for them, not
                // while this class is being initialized.
                @Override
                public Attribute get() {
                    return MonsterEntity.ID;
                }
            }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return MonsterEntity.ITEMS;
                }
            }).build();

    /**
     * Many-to-one link to the monster, stored in the "monster" column and nullable, so an
     * association can exist without a monster. Delete and update cascade at the foreign key, so
     * deleting monster row 5 deletes every association whose monster column is 5.
     * CascadeAction.SAVE saves the referenced MonsterEntity together with this association.
     */
    public static final QueryAttribute<MonsterItemAssociationEntity, MonsterEntity> MONSTER = new AttributeBuilder<MonsterItemAssociationEntity, MonsterEntity>("monster", MonsterEntity.class)
        .setProperty(new Property<MonsterItemAssociationEntity, MonsterEntity>() {
                @Override
                public MonsterEntity get(MonsterItemAssociationEntity instance) {
                    return instance.monster;
                }
                @Override
                public void set(MonsterItemAssociationEntity instance, MonsterEntity value) {
                    instance.monster = value;
                }
            }).setPropertyName("monster")
            .setPropertyState(new Property<MonsterItemAssociationEntity, PropertyState>() {
                @Override
                public PropertyState get(MonsterItemAssociationEntity instance) {
                    return instance.$monster_state;
                }
                @Override
                public void set(MonsterItemAssociationEntity instance, PropertyState state) {
                    instance.$monster_state = state;
                }
            }).setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true).setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(MonsterEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return MonsterEntity.ID;
                }
            }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return MonsterEntity.ITEMS;
                }
            }).build();

    /**
     * Item-side counterpart of MONSTER_ID: the raw int of the "item" column, a foreign key to
     * ItemEntity.ID, used only in queries.
     */
    public static final QueryExpression<Integer> ITEM_ID = new AttributeBuilder<MonsterItemAssociationEntity, Integer>("item", int.class)
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(ItemEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ItemEntity.ID;
                }
            }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ItemEntity.MONSTERS;
                }
            }).build();

    /**
     * Many-to-many link to the item, mirroring MONSTER. It is nullable and indexed, cascades
     * deletes and updates from the item row, saves the item along with this association, and is
     * the inverse of ItemEntity.MONSTERS.
     */
    public static final QueryAttribute<MonsterItemAssociationEntity, ItemEntity> ITEM = new AttributeBuilder<MonsterItemAssociationEntity, ItemEntity>("item", ItemEntity.class)
        .setProperty(new Property<MonsterItemAssociationEntity, ItemEntity>() {
                @Override
                public ItemEntity get(MonsterItemAssociationEntity instance) {
                    return instance.item;
                }
                @Override
                public void set(MonsterItemAssociationEntity instance, ItemEntity value) {
                    instance.item = value;
                }
            }).setPropertyName("item")
            .setPropertyState(new Property<MonsterItemAssociationEntity, PropertyState>() {
                @Override
                public PropertyState get(MonsterItemAssociationEntity instance) {
                    return instance.$item_state;
                }
                @Override
                public void set(MonsterItemAssociationEntity instance, PropertyState state) {
                    instance.$item_state = state;
                }
            }).setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true).setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(ItemEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ItemEntity.ID;
                }
            }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ItemEntity.MONSTERS;
                }
            }).build();

    /**
     * Many-to-many set of constraints with no column in this table. It is read-only, its link rows
     * live in the MonsterItemAssociationConstraints junction type named as the referenced class,
     * and ConstraintEntity.MONSTER_ITEM_ASSOCIATIONS is its other side. With CascadeAction.SAVE,
     * saving this association also saves its constraint links.
     */
    public static final Attribute<MonsterItemAssociationEntity, MutableResult<ConstraintEntity>> CONSTRAINTS = new ResultAttributeBuilder<MonsterItemAssociationEntity, MutableResult<ConstraintEntity>, ConstraintEntity>("constraints", MutableResult.class, ConstraintEntity.class)
        .setProperty(new Property<MonsterItemAssociationEntity, MutableResult<ConstraintEntity>>() {
                @Override
                public MutableResult<ConstraintEntity> get(MonsterItemAssociationEntity instance) {
                    return instance.constraints;
                }
                @Override
                public void set(MonsterItemAssociationEntity instance, MutableResult<ConstraintEntity> value) {
                    instance.constraints = value;
                }
            }).setPropertyName("constraints")
            .setPropertyState(new Property<MonsterItemAssociationEntity, PropertyState>() {
                @Override
                public PropertyState get(MonsterItemAssociationEntity instance) {
                    return instance.$constraints_state;
                }
                @Override
                public void set(MonsterItemAssociationEntity instance, PropertyState state) {
                    instance.$constraints_state = state;
                }
            }).setGenerated(false)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_MANY)
            .setReferencedClass(MonsterItemAssociation.MonsterItemAssociationConstraints.class)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ConstraintEntity.MONSTER_ITEM_ASSOCIATIONS;
                }
            }).build();

    /**
     * Entity type for the "MonsterItemAssociation" table. It is declared after every attribute
     * because static fields initialize in textual order; declared earlier, addAttribute would
     * receive null. MONSTER_ID and ITEM_ID go in as expressions, so they can be queried but are
     * not properties the proxy reads or writes. The factory creates empty instances for requery to
     * fill.
     */
    public static final Type<MonsterItemAssociationEntity> $TYPE =
            new TypeBuilder<MonsterItemAssociationEntity>(MonsterItemAssociationEntity.class, "MonsterItemAssociation")
                    .setBaseType(MonsterItemAssociation.class)
                    .setCacheable(true).setImmutable(false)
                    .setReadOnly(false).setStateless(false).setView(false)
                    .setFactory(new Supplier<MonsterItemAssociationEntity>() {
                        @Override
                        public MonsterItemAssociationEntity get() {
                            return new MonsterItemAssociationEntity();
                        }
                    })
                    .setProxyProvider(new Function<MonsterItemAssociationEntity, EntityProxy<MonsterItemAssociationEntity>>() {
                        @Override
                        public EntityProxy<MonsterItemAssociationEntity> apply(MonsterItemAssociationEntity entity) {
                            // Hands requery each instance's own proxy, the same one every accessor
                            // below uses.
                            return entity.$proxy;
                        }
                    })
                    .addAttribute(ITEM)
                    .addAttribute(CONSTRAINTS)
                    .addAttribute(MONSTER)
                    .addAttribute(ID)
                    .addExpression(MONSTER_ID)
                    .addExpression(ITEM_ID)
                    .build();

    /**
     * Built per instance from the static $TYPE. It is transient, so Java serialization skips it.
     */
    private final transient EntityProxy<MonsterItemAssociationEntity> $proxy =
            new EntityProxy<MonsterItemAssociationEntity>(this, $TYPE);

    /**
     * Per-property load and change state, read and written only through the setPropertyState
     * accessors in the attributes above.
     */
    private PropertyState $id_state;
    private PropertyState $monster_state;
    private PropertyState $item_state;
    private PropertyState $constraints_state;

    /**
     * Reads through the proxy so its state tracking applies, then unboxes the Integer. There is no
     * setter because ID is generated and read-only.
     */
    public int getId() {
        return $proxy.get(ID).intValue();
    }

    public MonsterEntity getMonster() {
        return $proxy.get(MONSTER);
    }

    /**
     * Writes through the proxy rather than the field, so the proxy records MONSTER as changed for
     * the next save.
     */
    public void setMonster(MonsterEntity monster) {
        $proxy.set(MONSTER, monster);
    }

    public ItemEntity getItem() {
        return $proxy.get(ITEM);
    }

    public void setItem(ItemEntity item) {
        $proxy.set(ITEM, item);
    }

    /**
     * No setter exists because CONSTRAINTS is read-only, so links change through the returned
     * MutableResult.
     */
    public MutableResult<ConstraintEntity> getConstraints() {
        return $proxy.get(CONSTRAINTS);
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only when the other object is this class and the two proxies are equal, so
        // equality follows the proxy's rules, not a field-by-field comparison here.
        return obj instanceof MonsterItemAssociationEntity &&
                ((MonsterItemAssociationEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Uses the same proxy as equals, so equal entities keep equal hash codes.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
