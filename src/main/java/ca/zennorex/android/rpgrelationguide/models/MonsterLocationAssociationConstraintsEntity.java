/*
 * Junction row linking one Constraint to one MonsterLocationAssociation, described as requery
 * metadata over the two int fields it inherits from MonsterLocationAssociationConstraints. Each of
 * the two attributes is both part of a composite key and a cascading foreign key, and $TYPE
 * registers both on a type named "MonsterLocationAssociationConstraints". Each instance holds an
 * EntityProxy built from $TYPE. Its getters, setters, equals, hashCode and toString all route
 * through that proxy, which keeps per-column state in the $..._state fields.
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
 * The int fields read and written below are the ones declared in the nested abstract junction
 * class this extends.
 */
public class MonsterLocationAssociationConstraintsEntity extends MonsterLocationAssociation.MonsterLocationAssociationConstraints implements Persistable {
    /**
     * One half of the composite key. It is not generated and not nullable, so callers set it
     * before the row is saved. With delete and update cascade, removing association 7 removes
     * every junction row whose monsterLocationAssociationId is 7; the constraint rows themselves
     * are not touched.
     */
    public static final NumericAttribute<MonsterLocationAssociationConstraintsEntity, Integer> MONSTER_LOCATION_ASSOCIATION_ID = new AttributeBuilder<MonsterLocationAssociationConstraintsEntity, Integer>("monsterLocationAssociationId", int.class)
        .setProperty(new IntProperty<MonsterLocationAssociationConstraintsEntity>() {
                // get and set box through Integer. Passing null to set would throw a
                // NullPointerException when it is unboxed into the int field.
                @Override
                public Integer get(MonsterLocationAssociationConstraintsEntity instance) {
                    return instance.monsterLocationAssociationId;
                }
                @Override
                public void set(MonsterLocationAssociationConstraintsEntity instance, Integer value) {
                    instance.monsterLocationAssociationId = value;
                }
                // Primitive path to the same field, letting the proxy avoid boxing.
                @Override
                public int getInt(MonsterLocationAssociationConstraintsEntity instance) {
                    return instance.monsterLocationAssociationId;
                }
                @Override
                public void setInt(MonsterLocationAssociationConstraintsEntity instance, int value) {
                    instance.monsterLocationAssociationId = value;
                }
            }).setPropertyName("monsterLocationAssociationId")
            .setPropertyState(new Property<MonsterLocationAssociationConstraintsEntity, PropertyState>() {
                // The proxy stores this column's PropertyState in
                // $monsterLocationAssociationId_state through this pair, not inside itself.
                @Override
                public PropertyState get(MonsterLocationAssociationConstraintsEntity instance) {
                    return instance.$monsterLocationAssociationId_state;
                }
                @Override
                public void set(MonsterLocationAssociationConstraintsEntity instance, PropertyState state) {
                    instance.$monsterLocationAssociationId_state = state;
                }
            }).setKey(true)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false).setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(MonsterLocationAssociationEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // The Supplier defers reading MonsterLocationAssociationEntity.ID until requery
                // resolves the reference, so initializing this class does not depend on that
                // class's static fields.
                @Override
                public Attribute get() {
                    return MonsterLocationAssociationEntity.ID;
                }
            }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .buildNumeric();

    /**
     * The other half of the key, referencing ConstraintEntity.ID. The pair identifies a row:
     * (constraint 3, association 7) and (constraint 3, association 8) are separate links, but a
     * second (3, 7) repeats the key. Deleting constraint 3 cascades to both of those rows.
     */
    public static final NumericAttribute<MonsterLocationAssociationConstraintsEntity, Integer> CONSTRAINT_ID = new AttributeBuilder<MonsterLocationAssociationConstraintsEntity, Integer>("constraintId", int.class)
        .setProperty(new IntProperty<MonsterLocationAssociationConstraintsEntity>() {
                @Override
                public Integer get(MonsterLocationAssociationConstraintsEntity instance) {
                    return instance.constraintId;
                }
                @Override
                public void set(MonsterLocationAssociationConstraintsEntity instance, Integer value) {
                    instance.constraintId = value;
                }
                @Override
                public int getInt(MonsterLocationAssociationConstraintsEntity instance) {
                    return instance.constraintId;
                }
                @Override
                public void setInt(MonsterLocationAssociationConstraintsEntity instance, int value) {
                    instance.constraintId = value;
                }
            }).setPropertyName("constraintId")
            .setPropertyState(new Property<MonsterLocationAssociationConstraintsEntity, PropertyState>() {
                @Override
                public PropertyState get(MonsterLocationAssociationConstraintsEntity instance) {
                    return instance.$constraintId_state;
                }
                @Override
                public void set(MonsterLocationAssociationConstraintsEntity instance, PropertyState state) {
                    instance.$constraintId_state = state;
                }
            }).setKey(true)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false).setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(ConstraintEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ConstraintEntity.ID;
                }
            }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .buildNumeric();

    /**
     * Entity type over both key columns. It is declared after them because static fields
     * initialize in textual order. It has no generated id, so a row's identity comes entirely from
     * the two columns.
     */
    public static final Type<MonsterLocationAssociationConstraintsEntity> $TYPE =
            new TypeBuilder<MonsterLocationAssociationConstraintsEntity>(MonsterLocationAssociationConstraintsEntity.class, "MonsterLocationAssociationConstraints")
                    .setBaseType(MonsterLocationAssociation.MonsterLocationAssociationConstraints.class)
                    .setCacheable(true).setImmutable(false)
                    .setReadOnly(false).setStateless(false).setView(false)
                    .setFactory(new Supplier<MonsterLocationAssociationConstraintsEntity>() {
                        @Override
                        public MonsterLocationAssociationConstraintsEntity get() {
                            return new MonsterLocationAssociationConstraintsEntity();
                        }
                    })
                    .setProxyProvider(new Function<MonsterLocationAssociationConstraintsEntity, EntityProxy<MonsterLocationAssociationConstraintsEntity>>() {
                        @Override
                        public EntityProxy<MonsterLocationAssociationConstraintsEntity> apply(MonsterLocationAssociationConstraintsEntity entity) {
                            // Returns the instance's own proxy, the same one the getters and
                            // setters use.
                            return entity.$proxy;
                        }
                    })
                    .addAttribute(CONSTRAINT_ID)
                    .addAttribute(MONSTER_LOCATION_ASSOCIATION_ID)
                    .build();

    /**
     * Built per instance from $TYPE and skipped by Java serialization because it is transient.
     */
    private final transient EntityProxy<MonsterLocationAssociationConstraintsEntity> $proxy =
            new EntityProxy<MonsterLocationAssociationConstraintsEntity>(this, $TYPE);

    /**
     * Per-column state, reached only through the setPropertyState accessors above.
     */
    private PropertyState $monsterLocationAssociationId_state;
    private PropertyState $constraintId_state;

    /**
     * Reads through the proxy, then unboxes the Integer.
     */
    public int getMonsterLocationAssociationId() {
        return $proxy.get(MONSTER_LOCATION_ASSOCIATION_ID).intValue();
    }

    public void setMonsterLocationAssociationId(int monsterLocationAssociationId) {
        // Boxes with Integer.valueOf and stores through the proxy, so the column is recorded as
        // changed for the next save.
        $proxy.set(MONSTER_LOCATION_ASSOCIATION_ID, Integer.valueOf(monsterLocationAssociationId));
    }

    public int getConstraintId() {
        return $proxy.get(CONSTRAINT_ID).intValue();
    }

    public void setConstraintId(int constraintId) {
        // Same path as setMonsterLocationAssociationId, applied to the constraint half of the key.
        $proxy.set(CONSTRAINT_ID, Integer.valueOf(constraintId));
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to another instance of this class whose proxy is equal, so two links with the
        // same key pair can compare by the proxy's rules.
        return obj instanceof MonsterLocationAssociationConstraintsEntity &&
                ((MonsterLocationAssociationConstraintsEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Delegates to the same proxy as equals, keeping hash codes consistent with equality.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text comes from the proxy, not from the two fields directly.
        return $proxy.toString();
    }
}
