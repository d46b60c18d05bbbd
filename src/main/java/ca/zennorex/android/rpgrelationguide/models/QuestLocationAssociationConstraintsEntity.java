/*
 * Maps one row of the junction table that links quest-location associations to constraints onto
 * requery. Both of its int columns, questLocationAssociationId and constraintId, are key and
 * foreign key at once. A row is therefore identified by the pair and points at
 * QuestLocationAssociationEntity.ID and ConstraintEntity.ID. $TYPE gathers both descriptors with a
 * factory and a proxy lookup. Each instance's EntityProxy, built from $TYPE, handles every getter,
 * setter, equals, hashCode and toString. The constraints many-to-many on QuestLocationAssociation
 * joins through this table.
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
 * Requery entity implementation.
 */
public class QuestLocationAssociationConstraintsEntity extends QuestLocationAssociation.QuestLocationAssociationConstraints implements Persistable {
    /**
     * Association side of the pair: not nullable, part of the composite key and indexed. The
     * database deletes this row when the referenced association row is deleted and follows any
     * change to its id. It holds only the int id, not an entity reference, and declares no save
     * cascade.
     */
    public static final NumericAttribute<QuestLocationAssociationConstraintsEntity, Integer> QUEST_LOCATION_ASSOCIATION_ID =
            new AttributeBuilder<QuestLocationAssociationConstraintsEntity, Integer>("questLocationAssociationId", int.class)
                    .setProperty(new IntProperty<QuestLocationAssociationConstraintsEntity>() {
                        // Unboxed accessors the proxy uses to move the raw value; the boxed get
                        // and set below do the same for generic callers.
                        @Override
                        public int getInt(QuestLocationAssociationConstraintsEntity instance) {
                            return instance.questLocationAssociationId;
                        }
                        @Override
                        public void setInt(QuestLocationAssociationConstraintsEntity instance, int value) {
                            instance.questLocationAssociationId = value;
                        }
                        @Override
                        public Integer get(QuestLocationAssociationConstraintsEntity instance) {
                            return instance.questLocationAssociationId;
                        }
                        @Override
                        public void set(QuestLocationAssociationConstraintsEntity instance,
                                        Integer value) {
                            instance.questLocationAssociationId = value;
                        }
                    })
                    .setPropertyName("questLocationAssociationId")
                    .setPropertyState(new Property<QuestLocationAssociationConstraintsEntity, PropertyState>() {
                        // Gives the proxy a place to record whether this column has been loaded or
                        // changed.
                        @Override
                        public PropertyState get(QuestLocationAssociationConstraintsEntity instance) {
                            return instance.$questLocationAssociationId_state;
                        }
                        @Override
                        public void set(QuestLocationAssociationConstraintsEntity instance,
                                        PropertyState value) {
                            instance.$questLocationAssociationId_state = value;
                        }
                    })
                    .setKey(true)
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .setForeignKey(true)
                    .setReferencedClass(QuestLocationAssociationEntity.class)
                    .setReferencedAttribute(new Supplier<Attribute>() {
                        // Wrapped in a Supplier so QuestLocationAssociationEntity.ID is read only
                        // when requery needs it, not during this class's static initialization.
                        @Override
                        public Attribute get() {
                            return QuestLocationAssociationEntity.ID;
                        }
                    })
                    .setIndexed(true)
                    .setIndexNames("")
                    .setDeleteAction(ReferentialAction.CASCADE)
                    .setUpdateAction(ReferentialAction.CASCADE)
                    .buildNumeric();

    /**
     * Constraint side of the pair, built the same way: not nullable, keyed, indexed, and
     * referencing ConstraintEntity.ID with database cascades on delete and update. With
     * QUEST_LOCATION_ASSOCIATION_ID it forms the composite key, so linking association 3 to
     * constraint 7 a second time would repeat the key (3, 7).
     */
    public static final NumericAttribute<QuestLocationAssociationConstraintsEntity, Integer> CONSTRAINT_ID =
            new AttributeBuilder<QuestLocationAssociationConstraintsEntity, Integer>("constraintId", int.class)
                    .setProperty(new IntProperty<QuestLocationAssociationConstraintsEntity>() {
                        // The int pair avoids boxing; the Integer pair below serves generic
                        // callers.
                        @Override
                        public int getInt(QuestLocationAssociationConstraintsEntity instance) {
                            return instance.constraintId;
                        }
                        @Override
                        public void setInt(QuestLocationAssociationConstraintsEntity instance, int value) {
                            instance.constraintId = value;
                        }
                        @Override
                        public Integer get(QuestLocationAssociationConstraintsEntity instance) {
                            return instance.constraintId;
                        }
                        @Override
                        public void set(QuestLocationAssociationConstraintsEntity instance, Integer value) {
                            instance.constraintId = value;
                        }
                    })
                    .setPropertyName("constraintId")
                    .setPropertyState(new Property<QuestLocationAssociationConstraintsEntity, PropertyState>() {
                        // State slot accessor for the constraint column, used the same way as the
                        // one above.
                        @Override
                        public PropertyState get(QuestLocationAssociationConstraintsEntity instance) {
                            return instance.$constraintId_state;
                        }
                        @Override
                        public void set(QuestLocationAssociationConstraintsEntity instance,
                                        PropertyState value) {
                            instance.$constraintId_state = value;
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
                        // Deferred in the same way as the association reference, so
                        // ConstraintEntity.ID is read only when requested.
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
     * Must come after both descriptors because it reads them, and static fields initialize in
     * textual order. Both columns are added as attributes and none as expressions, because they
     * are already plain ints.
     */
    public static final Type<QuestLocationAssociationConstraintsEntity> $TYPE =
            new TypeBuilder<>(QuestLocationAssociationConstraintsEntity.class, "QuestLocationAssociationConstraints")
                    .setBaseType(QuestLocationAssociation.QuestLocationAssociationConstraints.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setView(false)
                    .setFactory(new Supplier<QuestLocationAssociationConstraintsEntity>() {
                        // Factory requery calls to create empty rows, for example when reading
                        // join results.
                        @Override
                        public QuestLocationAssociationConstraintsEntity get() {
                            return new QuestLocationAssociationConstraintsEntity();
                        }
                    })
                    .setProxyProvider(new Function<QuestLocationAssociationConstraintsEntity, EntityProxy<QuestLocationAssociationConstraintsEntity>>() {
                        // Lets requery reach each instance's proxy without going through the
                        // public accessors.
                        @Override
                        public EntityProxy<QuestLocationAssociationConstraintsEntity> apply(QuestLocationAssociationConstraintsEntity instance) {
                            return instance.$proxy;
                        }
                    })
                    .addAttribute(CONSTRAINT_ID)
                    .addAttribute(QUEST_LOCATION_ASSOCIATION_ID)
                    .build();

    /**
     * State slots written only through the setPropertyState accessors; they stay null until the
     * proxy first sets them.
     */
    private PropertyState $constraintId_state;
    private PropertyState $questLocationAssociationId_state;

    /**
     * Built per instance from $TYPE, which is already initialized because static fields are set
     * before any constructor runs. transient leaves it out of Java serialization.
     */
    private final transient EntityProxy<QuestLocationAssociationConstraintsEntity> $proxy =
            new EntityProxy<>(this, $TYPE);

    /**
     * Reads through the proxy, which returns an Integer that is unboxed here.
     */
    public int getQuestLocationAssociationId() {
        return $proxy.get(QUEST_LOCATION_ASSOCIATION_ID);
    }

    /**
     * Writes through the proxy, so the column is marked modified for the next update.
     */
    public void setQuestLocationAssociationId(int value) {
        $proxy.set(QUEST_LOCATION_ASSOCIATION_ID, value);
    }

    /**
     * Reads the constraint id through the proxy, the same way as the association id.
     */
    public int getConstraintId() {
        return $proxy.get(CONSTRAINT_ID);
    }

    /**
     * The value is boxed and stored through the proxy, which marks the column as modified.
     */
    public void setConstraintId(int value) {
        $proxy.set(CONSTRAINT_ID, value);
    }

    /**
     * Delegates to the proxies. Null or any object of another class fails the instanceof test and
     * gives false.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof QuestLocationAssociationConstraintsEntity &&
                ((QuestLocationAssociationConstraintsEntity) obj).$proxy.equals($proxy);
    }

    /**
     * Hashes through the same proxy as equals, so equal rows hash alike.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The text form comes from the proxy as well.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
