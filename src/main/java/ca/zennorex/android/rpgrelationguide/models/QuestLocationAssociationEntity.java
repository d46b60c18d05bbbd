/*
 * Maps one quest–location link row for requery. Static descriptors describe each column and
 * relation, and $TYPE bundles them with a factory and a proxy provider. Every instance owns an
 * EntityProxy built from $TYPE. The shown getters and setters never touch the fields directly:
 * they go through the proxy, which reads and writes the inherited fields through each descriptor's
 * Property callbacks and keeps per-property state in the $..._state fields. Quest and location are
 * many-to-one foreign keys, constraints are reached through a many-to-many junction, and equality,
 * hashing and text all come from the proxy.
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

public class QuestLocationAssociationEntity extends QuestLocationAssociation implements Persistable {

    /**
     * Primary key, marked generated and read-only, so the database assigns it on insert and no
     * setter exists. The IntProperty getInt/setInt callbacks let the proxy move the inherited int
     * without boxing, while get/set serve boxed access.
     */
    public static final NumericAttribute<QuestLocationAssociationEntity, Integer> ID = new AttributeBuilder<QuestLocationAssociationEntity, Integer>("id", int.class).setProperty(new IntProperty<QuestLocationAssociationEntity>() {
        @Override
        public Integer get(QuestLocationAssociationEntity questLocationAssociationEntity) {
            return questLocationAssociationEntity.id;
        }

        @Override
        public void set(QuestLocationAssociationEntity entity, Integer integer) {
            entity.id = integer;
        }

        @Override
        public int getInt(QuestLocationAssociationEntity questLocationAssociationEntity) {
            return questLocationAssociationEntity.id;
        }

        @Override
        public void setInt(QuestLocationAssociationEntity entity, int i) {
            entity.id = i;
        }
    }).setPropertyName("id").setPropertyState(new Property<QuestLocationAssociationEntity, PropertyState>() {
        @Override
        public PropertyState get(QuestLocationAssociationEntity questLocationAssociationEntity) {
            return questLocationAssociationEntity.$id_state;
        }

        @Override
        public void set(QuestLocationAssociationEntity entity, PropertyState propertyState) {
            entity.$id_state = propertyState;
        }
    }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false).buildNumeric();

    /**
     * Bare "quest" foreign-key column with no property accessor, registered through addExpression
     * rather than addAttribute so queries can compare the stored quest id. QUEST below uses the
     * same column name and carries the object reference. Referenced and mapped attributes come
     * through Suppliers, so QuestEntity's static fields are read only when asked for, not while
     * these static fields are still being initialised.
     */
    public static final QueryExpression<Integer> QUEST_ID = new AttributeBuilder<QuestLocationAssociationEntity, Integer>("quest", int.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(QuestEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return QuestEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return QuestEntity.LOCATIONS;
        }
    }).build();
    /**
     * Many-to-one link to the quest, the inverse of QuestEntity.LOCATIONS. Referential CASCADE
     * lets the database delete or re-key this row when the quest row is deleted or changes id.
     * CascadeAction.SAVE makes saving this entity also save the attached quest. It is nullable, so
     * a row may have no quest set.
     */
    public static final QueryAttribute<QuestLocationAssociationEntity, QuestEntity> QUEST = new AttributeBuilder<QuestLocationAssociationEntity, QuestEntity>("quest", QuestEntity.class).setProperty(new Property<QuestLocationAssociationEntity, QuestEntity>() {
        @Override
        public QuestEntity get(QuestLocationAssociationEntity questLocationAssociationEntity) {
            return questLocationAssociationEntity.quest;
        }

        @Override
        public void set(QuestLocationAssociationEntity entity, QuestEntity questEntity) {
            entity.quest = questEntity;
        }
    }).setPropertyName("quest").setPropertyState(new Property<QuestLocationAssociationEntity, PropertyState>() {
        @Override
        public PropertyState get(QuestLocationAssociationEntity questLocationAssociationEntity) {
            return questLocationAssociationEntity.$quest_state;
        }

        @Override
        public void set(QuestLocationAssociationEntity entity, PropertyState propertyState) {
            entity.$quest_state = propertyState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(QuestEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return QuestEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return QuestEntity.LOCATIONS;
        }
    }).build();

    /**
     * Same pattern as QUEST_ID for the "location" column: the bare location id for queries, beside
     * LOCATION, which holds the object.
     */
    public static final QueryExpression<Integer> LOCATION_ID = new AttributeBuilder<QuestLocationAssociationEntity, Integer>("location", int.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(LocationEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return LocationEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return LocationEntity.QUESTS;
        }
    }).build();
    /**
     * Many-to-one link to a location, the inverse of LocationEntity.QUESTS. It has the same
     * delete, update and save cascades as QUEST.
     */
    public static final QueryAttribute<QuestLocationAssociationEntity, LocationEntity> LOCATION = new AttributeBuilder<QuestLocationAssociationEntity, LocationEntity>("location", LocationEntity.class).setProperty(new Property<QuestLocationAssociationEntity, LocationEntity>() {
        @Override
        public LocationEntity get(QuestLocationAssociationEntity questLocationAssociationEntity) {
            return questLocationAssociationEntity.location;
        }

        @Override
        public void set(QuestLocationAssociationEntity entity, LocationEntity locationEntity) {
            entity.location = locationEntity;
        }
    }).setPropertyName("location").setPropertyState(new Property<QuestLocationAssociationEntity, PropertyState>() {
        @Override
        public PropertyState get(QuestLocationAssociationEntity questLocationAssociationEntity) {
            return questLocationAssociationEntity.$location_state;
        }

        @Override
        public void set(QuestLocationAssociationEntity entity, PropertyState propertyState) {
            entity.$location_state = propertyState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(LocationEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return LocationEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return LocationEntity.QUESTS;
        }
    }).build();
    /**
     * Many-to-many constraints joined through QuestLocationAssociationConstraints, with
     * ConstraintEntity.QUEST_LOCATION_ASSOCIATIONS as the other side. It is read-only and has no
     * setter, so membership is edited through the MutableResult that getConstraints returns rather
     * than by replacing it. SAVE cascades to its elements.
     */
    public static final Attribute<QuestLocationAssociationEntity, MutableResult<ConstraintEntity>> CONSTRAINTS = new ResultAttributeBuilder<QuestLocationAssociationEntity, MutableResult<ConstraintEntity>, ConstraintEntity>("constraints", MutableResult.class, ConstraintEntity.class).setProperty(new Property<QuestLocationAssociationEntity, MutableResult<ConstraintEntity>>() {
        @Override
        public MutableResult<ConstraintEntity> get(QuestLocationAssociationEntity questLocationAssociationEntity) {
            return questLocationAssociationEntity.constraints;
        }

        @Override
        public void set(QuestLocationAssociationEntity entity, MutableResult<ConstraintEntity> constraintEntityMutableResult) {
            entity.constraints = constraintEntityMutableResult;
        }
    }).setPropertyName("constraints").setPropertyState(new Property<QuestLocationAssociationEntity, PropertyState>() {
        @Override
        public PropertyState get(QuestLocationAssociationEntity questLocationAssociationEntity) {
            return questLocationAssociationEntity.$constraints_state;
        }

        @Override
        public void set(QuestLocationAssociationEntity entity, PropertyState propertyState) {
            entity.$constraints_state = propertyState;
        }
    }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_MANY).setReferencedClass(QuestLocationAssociation.QuestLocationAssociationConstraints.class).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return ConstraintEntity.QUEST_LOCATION_ASSOCIATIONS;
        }
    }).build();
    /**
     * Entity type stored under the name "QuestLocationAssociation", with QuestLocationAssociation
     * as its base type. The factory supplies empty instances when rows are loaded, and the proxy
     * provider returns each instance's own $proxy. A descriptor not added to this attribute and
     * expression list is not part of the type.
     */
    public static final Type<QuestLocationAssociationEntity> $TYPE = new TypeBuilder<QuestLocationAssociationEntity>(QuestLocationAssociationEntity.class, "QuestLocationAssociation").setBaseType(QuestLocationAssociation.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<QuestLocationAssociationEntity>() {
        @Override
        public QuestLocationAssociationEntity get() {
            return new QuestLocationAssociationEntity();
        }
    }).setProxyProvider(new Function<QuestLocationAssociationEntity, EntityProxy<QuestLocationAssociationEntity>>() {
        @Override
        public EntityProxy<QuestLocationAssociationEntity> apply(QuestLocationAssociationEntity questLocationAssociationEntity) {
            return questLocationAssociationEntity.$proxy;
        }
    }).addAttribute(LOCATION).addAttribute(CONSTRAINTS).addAttribute(ID).addAttribute(QUEST).addExpression(QUEST_ID).addExpression(LOCATION_ID).build();
    /**
     * Created per instance from $TYPE, which static initialisation has already set before any
     * constructor runs. It is transient, so it is not serialised with the object.
     */
    private final transient EntityProxy<QuestLocationAssociationEntity> $proxy = new EntityProxy<QuestLocationAssociationEntity>(this, $TYPE);
    /**
     * Per-property state that the proxy reads and writes through the setPropertyState callbacks.
     * QUEST_ID and LOCATION_ID have no accessor, so they have no state field.
     */
    private PropertyState $constraints_state;
    private PropertyState $id_state;
    private PropertyState $location_state;
    private PropertyState $quest_state;

    /**
     * Unboxes the Integer that the proxy returns for ID.
     */
    public int getId() {
        return $proxy.get(ID).intValue();
    }

    public QuestEntity getQuest() {
        return $proxy.get(QUEST);
    }

    /**
     * Goes through the proxy rather than assigning quest, so the proxy can record the change in
     * $quest_state.
     */
    public void setQuest(QuestEntity value) {
        $proxy.set(QUEST, value);
    }

    public LocationEntity getLocation() {
        return $proxy.get(LOCATION);
    }

    public void setLocation(LocationEntity value) {
        $proxy.set(LOCATION, value);
    }

    /**
     * No matching setter exists because CONSTRAINTS is read-only.
     */
    public MutableResult<ConstraintEntity> getConstraints() {
        return $proxy.get(CONSTRAINTS);
    }

    /**
     * Equal only to another instance of this class whose proxy is equal. hashCode also comes from
     * the proxy, so the two stay consistent.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof QuestLocationAssociationEntity && ((QuestLocationAssociationEntity) obj).$proxy.equals($proxy);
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
