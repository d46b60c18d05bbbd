/*
 * Describes the link row that joins one MonsterItemAssociation to one Constraint, the junction
 * type named in MonsterItemAssociation's @JunctionTable. Two int attributes, each a foreign key
 * and both part of the key, are built with value and state accessors and gathered into $TYPE. Each
 * instance's EntityProxy, made from $TYPE, backs the getters and setters. Neither id is generated,
 * so both must be set before a row is saved.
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
     * The two int fields these properties read and write, monsterItemAssociationId and
     * constraintId, are declared in the annotated MonsterItemAssociationConstraints base.
     */
    public class MonsterItemAssociationConstraintsEntity extends MonsterItemAssociation.MonsterItemAssociationConstraints implements Persistable {


        /**
         * Points at MonsterItemAssociationEntity.ID. Together with CONSTRAINT_ID it forms a
         * composite key, so a pair such as association 7 with constraint 2 can be stored only
         * once. With delete and update set to CASCADE, removing or renumbering an association
         * drops or rewrites its link rows.
         */
        public static final NumericAttribute<MonsterItemAssociationConstraintsEntity, Integer> MONSTER_ITEM_ASSOCIATION_ID = new AttributeBuilder<MonsterItemAssociationConstraintsEntity, Integer>("monsterItemAssociationId", int.class)
                .setProperty(new IntProperty<MonsterItemAssociationConstraintsEntity>() {

                    @Override
                    public Integer get(MonsterItemAssociationConstraintsEntity monsterItemAssociationConstraints) {
                        return monsterItemAssociationConstraints.monsterItemAssociationId;
                    }

                    @Override
                    public void set(MonsterItemAssociationConstraintsEntity monsterItemAssociationConstraints, Integer monsterItemAssociationId) {
                        monsterItemAssociationConstraints.monsterItemAssociationId = monsterItemAssociationId;
                    }

                    // The primitive accessors let the proxy read and write the id without boxing,
                    // alongside the Integer get and set.
                    @Override
                    public int getInt(MonsterItemAssociationConstraintsEntity monsterItemAssociationConstraints) {
                        return monsterItemAssociationConstraints.monsterItemAssociationId;
                    }

                    @Override
                    public void setInt(MonsterItemAssociationConstraintsEntity monsterItemAssociationConstraints, int monsterItemAssociationId) {
                        monsterItemAssociationConstraints.monsterItemAssociationId = monsterItemAssociationId;
                    }
                })
                .setPropertyName("monsterItemAssociationId")
                .setPropertyState(new Property<MonsterItemAssociationConstraintsEntity, PropertyState>() {

                    // Stores whether this id is loaded or modified in
                    // $monsterItemAssociationId_state, for the proxy's use.
                    @Override
                    public PropertyState get(MonsterItemAssociationConstraintsEntity monsterItemAssociationConstraints) {
                        return monsterItemAssociationConstraints.$monsterItemAssociationId_state;
                    }

                    @Override
                    public void set(MonsterItemAssociationConstraintsEntity monsterItemAssociationConstraints, PropertyState value) {
                        monsterItemAssociationConstraints.$monsterItemAssociationId_state = value;
                    }
                })
                .setKey(true)
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(false)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(MonsterItemAssociationEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>() {

                    // The referenced key is read only when asked for. That avoids reading
                    // MonsterItemAssociationEntity.ID while either class is still initializing.
                    @Override
                    public Attribute get() {
                        return MonsterItemAssociationEntity.ID;
                    }
                })
                .setIndexed(true)
                .setIndexNames("")
                .setDeleteAction(ReferentialAction.CASCADE)
                .setUpdateAction(ReferentialAction.CASCADE)
                .buildNumeric();

        /**
         * The other half of the composite key, pointing at ConstraintEntity.ID. Because of the
         * CASCADE delete, removing a constraint removes every link row that names it.
         */
        public static final NumericAttribute<MonsterItemAssociationConstraintsEntity, Integer> CONSTRAINT_ID = new AttributeBuilder<MonsterItemAssociationConstraintsEntity, Integer>("constraintId", int.class)
                .setProperty(new IntProperty<MonsterItemAssociationConstraintsEntity>() {

                    @Override
                    public Integer get(MonsterItemAssociationConstraintsEntity monsterItemAssociationConstraints) {
                        return monsterItemAssociationConstraints.constraintId;
                    }

                    @Override
                    public void set(MonsterItemAssociationConstraintsEntity monsterItemAssociationConstraints, Integer constraintId) {
                        monsterItemAssociationConstraints.constraintId = constraintId;
                    }

                    @Override
                    public int getInt(MonsterItemAssociationConstraintsEntity monsterItemAssociationConstraints) {
                        return monsterItemAssociationConstraints.constraintId;
                    }

                    @Override
                    public void setInt(MonsterItemAssociationConstraintsEntity monsterItemAssociationConstraints, int constraintId) {
                        monsterItemAssociationConstraints.constraintId = constraintId;
                    }
                })
                .setPropertyName("constraintId")
                .setPropertyState(new Property<MonsterItemAssociationConstraintsEntity, PropertyState>() {

                    @Override
                    public PropertyState get(MonsterItemAssociationConstraintsEntity monsterItemAssociationConstraints) {
                        return monsterItemAssociationConstraints.$constraintId_state;
                    }

                    @Override
                    public void set(MonsterItemAssociationConstraintsEntity monsterItemAssociationConstraints, PropertyState value) {
                        monsterItemAssociationConstraints.$constraintId_state = value;
                    }
                })
                .setKey(true)
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(false)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(ConstraintEntity.class)
                .setReferencedAttribute(new Supplier<Attribute>() {

                    @Override
                    public Attribute get() {
                        return ConstraintEntity.ID;
                    }
                })
                .setIndexed(true)
                .setIndexNames("")
                .setDeleteAction(ReferentialAction.CASCADE)
                .setUpdateAction(ReferentialAction.CASCADE)
                .buildNumeric();

        /**
         * Registers the link entity under the name "MonsterItemAssociationConstraints", with the
         * annotated base as its base type. Both attributes are declared above, so they are built
         * before being added here.
         */
        public static final Type<MonsterItemAssociationConstraintsEntity> $TYPE = new TypeBuilder<MonsterItemAssociationConstraintsEntity>(MonsterItemAssociationConstraintsEntity.class, "MonsterItemAssociationConstraints")
                .setBaseType(MonsterItemAssociation.MonsterItemAssociationConstraints.class)
                .setCacheable(true)
                .setImmutable(false)
                .setReadOnly(false)
                .setStateless(false)
                .setView(false)
                .setFactory(new Supplier<MonsterItemAssociationConstraintsEntity>() {

                    @Override
                    public MonsterItemAssociationConstraintsEntity get() {
                        // requery calls this factory to make an empty link object when it reads a
                        // row.
                        return new MonsterItemAssociationConstraintsEntity();
                    }
                })
                .setProxyProvider(new Function<MonsterItemAssociationConstraintsEntity, EntityProxy<MonsterItemAssociationConstraintsEntity>>() {

                    @Override
                    public EntityProxy<MonsterItemAssociationConstraintsEntity> apply(MonsterItemAssociationConstraintsEntity entity) {
                        // Returns the instance's own proxy, which requery uses for all attribute
                        // access and state tracking.
                        return entity.$proxy;
                    }
                })
                .addAttribute(CONSTRAINT_ID)
                .addAttribute(MONSTER_ITEM_ASSOCIATION_ID)
                .build();

        /**
         * Made per instance from the already-built $TYPE. transient keeps it out of Java
         * serialization.
         */
        private final transient EntityProxy<MonsterItemAssociationConstraintsEntity> $proxy = new EntityProxy<MonsterItemAssociationConstraintsEntity>(this, $TYPE);
        /**
         * One state slot for each key column. They are reached only through the state Properties
         * above.
         */
        private PropertyState $monsterItemAssociationId_state;
        private PropertyState $constraintId_state;

        public int getMonsterItemAssociationId() {
            // The proxy hands back an Integer, and intValue() converts it to the int this getter
            // returns.
            return $proxy.get(MONSTER_ITEM_ASSOCIATION_ID).intValue();
        }

        public void setMonsterItemAssociationId(int monsterItemAssociationId) {
            // Integer.valueOf boxes the argument for the proxy, which records the new value and
            // marks it changed.
            $proxy.set(MONSTER_ITEM_ASSOCIATION_ID, Integer.valueOf(monsterItemAssociationId));
        }

        public int getConstraintId() {
            // Reads the constraint id through the proxy, unboxed to int.
            return $proxy.get(CONSTRAINT_ID).intValue();
        }

        public void setConstraintId(int constraintId) {
            // Like the other setter, the write goes through the proxy so the change is tracked.
            $proxy.set(CONSTRAINT_ID, Integer.valueOf(constraintId));
        }

        @Override
        public boolean equals(Object obj) {
            // Equality is proxy equality. instanceof rules out null and other types.
            return obj instanceof MonsterItemAssociationConstraintsEntity && ((MonsterItemAssociationConstraintsEntity) obj).$proxy.equals($proxy);
        }

        @Override
        public int hashCode() {
            // Delegates to the proxy, matching equals.
            return $proxy.hashCode();
        }

        @Override
        public String toString() {
            // Delegates to the proxy's text form of the row.
            return $proxy.toString();
        }
    }
