/*
 * Maps the link between one monster and one location onto a database row for the requery library.
 * The static block builds one descriptor per column or relation and combines them into the $TYPE
 * model. Each instance routes its accessors through an EntityProxy that reads and writes the
 * inherited fields through those descriptors. The monster and location references are many-to-one
 * foreign keys to MonsterEntity and LocationEntity, and the constraints collection is a
 * many-to-many relation through a separate join type. The static block must finish before any
 * instance exists, because every new instance builds its proxy from $TYPE.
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

/**
 * Persistable marks this as an entity that requery's data store accepts. The values live in fields
 * inherited from MonsterLocationAssociation, and this subclass adds the mapping metadata and
 * proxied access to them.
 */
public class MonsterLocationAssociationEntity extends MonsterLocationAssociation implements Persistable {
    /**
     * Numeric descriptor of the primary key, so queries can use comparisons such as ID.eq(3).
     */
    public static final NumericAttribute<MonsterLocationAssociationEntity, Integer> ID;
    /**
     * Integer-typed view of the "monster" foreign-key column with no property behind it, so a
     * query can filter by a monster's id without a MonsterEntity instance.
     */
    public static final QueryExpression<Integer> MONSTER_ID;
    public static final QueryAttribute<MonsterLocationAssociationEntity, MonsterEntity> MONSTER;
    public static final QueryExpression<Integer> LOCATION_ID;
    public static final QueryAttribute<MonsterLocationAssociationEntity, LocationEntity> LOCATION;
    /**
     * Descriptor of the many-to-many constraint collection; the links are kept in rows of a
     * separate join type, not in a column of this table.
     */
    public static final Attribute<MonsterLocationAssociationEntity, MutableResult<ConstraintEntity>> CONSTRAINTS;
    /**
     * Complete model of this entity, assigned last in the static block; requery uses it to find
     * the table, the columns, the factory and each instance's proxy.
     */
    public static final Type<MonsterLocationAssociationEntity> $TYPE;
    /**
     * One state field per proxied attribute, which the proxy reads and writes through the state
     * accessors registered in the static block to record whether that value has been loaded or
     * changed.
     */
    private PropertyState $constraints_state;
    private PropertyState $id_state;
    private PropertyState $location_state;
    private PropertyState $monster_state;
    /**
     * Built from $TYPE at construction, which works because Java finishes class initialization,
     * including the static block, before the first instance is created; transient keeps it out of
     * Java serialization.
     */
    private final transient EntityProxy<MonsterLocationAssociationEntity> $proxy = new EntityProxy<>(this, $TYPE);

    public int getId() {
        // The key is marked generated and read-only below, so its value comes from the database
        // when the row is inserted.
        return this.$proxy.get(ID).intValue();
    }

    public MonsterEntity getMonster() {
        return this.$proxy.get(MONSTER);
    }

    public void setMonster(MonsterEntity value) {
        // Setting through the proxy marks the attribute changed, so the next save writes the new
        // foreign key; with the SAVE cascade an unsaved MonsterEntity is saved together with this
        // row.
        this.$proxy.set(MONSTER, value);
    }

    public LocationEntity getLocation() {
        return this.$proxy.get(LOCATION);
    }

    public void setLocation(LocationEntity value) {
        this.$proxy.set(LOCATION, value);
    }

    public MutableResult<ConstraintEntity> getConstraints() {
        // There is no setter for this collection, so it is changed through the returned
        // MutableResult and written on save through the SAVE cascade.
        return this.$proxy.get(CONSTRAINTS);
    }

    public boolean equals(Object obj) {
        // Both equals and hashCode delegate to the proxy, so the two stay consistent with each
        // other; null and objects of any other type are never equal.
        return (obj instanceof MonsterLocationAssociationEntity) && ((MonsterLocationAssociationEntity) obj).$proxy.equals(this.$proxy);
    }

    public int hashCode() {
        return this.$proxy.hashCode();
    }

    public String toString() {
        return this.$proxy.toString();
    }

    static {
        // The first argument is the column name. Integer.TYPE is the primitive int class, which
        // matches the IntProperty below, whose getInt and setInt read and write without boxing.
        AttributeBuilder<MonsterLocationAssociationEntity, Integer> id = new AttributeBuilder<>("id", Integer.TYPE);
        id.setProperty(new IntProperty<MonsterLocationAssociationEntity>() {
            public Integer get(MonsterLocationAssociationEntity instance) {
                return instance.id;
            }

            public void set(MonsterLocationAssociationEntity instance, Integer value) {
                instance.id = value;
            }

            public int getInt(MonsterLocationAssociationEntity instance) {
                return instance.id;
            }

            public void setInt(MonsterLocationAssociationEntity instance, int value) {
                instance.id = value;
            }
        });
        id.setPropertyName("id");
        // Connects the proxy to $id_state; each attribute below registers its own state field the
        // same way.
        id.setPropertyState(new Property<MonsterLocationAssociationEntity, PropertyState>() {
            public PropertyState get(MonsterLocationAssociationEntity instance) {
                return instance.$id_state;
            }

            public void set(MonsterLocationAssociationEntity instance, PropertyState value) {
                instance.$id_state = value;
            }
        });
        // Primary key filled in by the database on insert; read-only, so requery never writes it
        // in an update, and not lazy, so it loads with the row.
        id.setKey(true);
        id.setGenerated(true);
        id.setReadOnly(true);
        id.setLazy(false);
        id.setNullable(false);
        id.setUnique(false);
        ID = id.buildNumeric();
        // Entity form of the monster foreign key, backed by the inherited monster field.
        AttributeBuilder<MonsterLocationAssociationEntity, MonsterEntity> monster = new AttributeBuilder<>("monster", MonsterEntity.class);
        monster.setProperty(new Property<MonsterLocationAssociationEntity, MonsterEntity>() {
            public MonsterEntity get(MonsterLocationAssociationEntity instance) {
                return instance.monster;
            }

            public void set(MonsterLocationAssociationEntity instance, MonsterEntity value) {
                instance.monster = value;
            }
        });
        monster.setPropertyName("monster");
        monster.setPropertyState(new Property<MonsterLocationAssociationEntity, PropertyState>() {
            public PropertyState get(MonsterLocationAssociationEntity instance) {
                return instance.$monster_state;
            }

            public void set(MonsterLocationAssociationEntity instance, PropertyState value) {
                instance.$monster_state = value;
            }
        });
        monster.setGenerated(false);
        monster.setReadOnly(false);
        monster.setLazy(false);
        monster.setNullable(true);
        monster.setUnique(false);
        monster.setForeignKey(true);
        monster.setReferencedClass(MonsterEntity.class);
        // The Supplier postpones reading MonsterEntity.ID until requery asks for it, so building
        // this attribute does not depend on MonsterEntity's static fields having already been set.
        monster.setReferencedAttribute(new Supplier<Attribute>() {
            public Attribute get() {
                return MonsterEntity.ID;
            }
        });
        monster.setIndexed(true);
        monster.setIndexNames(new String[]{""});
        // The CASCADE referential actions mean that deleting or rekeying the referenced monster
        // deletes or rekeys this link row in the database.
        monster.setDeleteAction(ReferentialAction.CASCADE);
        monster.setUpdateAction(ReferentialAction.CASCADE);
        monster.setCascadeAction(CascadeAction.SAVE);
        // Many link rows point at one monster; MonsterEntity.LOCATIONS is the collection on the
        // other side that this relation feeds.
        monster.setCardinality(Cardinality.MANY_TO_ONE);
        monster.setMappedAttribute(new Supplier<Attribute>() {
            public Attribute get() {
                return MonsterEntity.LOCATIONS;
            }
        });
        // Second descriptor for the same "monster" column, typed as the raw integer key and
        // without property or state accessors; it repeats the foreign-key settings so that both
        // descriptors describe the column identically.
        AttributeBuilder<MonsterLocationAssociationEntity, Integer> monsterId = new AttributeBuilder<>("monster", Integer.TYPE);
        monsterId.setGenerated(false);
        monsterId.setReadOnly(false);
        monsterId.setLazy(false);
        monsterId.setNullable(true);
        monsterId.setUnique(false);
        monsterId.setForeignKey(true);
        monsterId.setReferencedClass(MonsterEntity.class);
        monsterId.setReferencedAttribute(new Supplier<Attribute>() {
            public Attribute get() {
                return MonsterEntity.ID;
            }
        });
        monsterId.setIndexed(true);
        monsterId.setIndexNames(new String[]{""});
        monsterId.setDeleteAction(ReferentialAction.CASCADE);
        monsterId.setUpdateAction(ReferentialAction.CASCADE);
        monsterId.setCascadeAction(CascadeAction.SAVE);
        monsterId.setMappedAttribute(new Supplier<Attribute>() {
            public Attribute get() {
                return MonsterEntity.LOCATIONS;
            }
        });
        // Both built descriptors name the column "monster". Only MONSTER becomes a mapped
        // attribute of the type; MONSTER_ID is registered as a query expression.
        MONSTER_ID = monsterId.build();
        MONSTER = monster.build();
        // Configured like monster, but it points at LocationEntity.ID and uses
        // LocationEntity.MONSTERS as the other side.
        AttributeBuilder<MonsterLocationAssociationEntity, LocationEntity> location = new AttributeBuilder<>("location", LocationEntity.class);
        location.setProperty(new Property<MonsterLocationAssociationEntity, LocationEntity>() {
            public LocationEntity get(MonsterLocationAssociationEntity instance) {
                return instance.location;
            }

            public void set(MonsterLocationAssociationEntity instance, LocationEntity value) {
                instance.location = value;
            }
        });
        location.setPropertyName("location");
        location.setPropertyState(new Property<MonsterLocationAssociationEntity, PropertyState>() {
            public PropertyState get(MonsterLocationAssociationEntity instance) {
                return instance.$location_state;
            }

            public void set(MonsterLocationAssociationEntity instance, PropertyState value) {
                instance.$location_state = value;
            }
        });
        location.setGenerated(false);
        location.setReadOnly(false);
        location.setLazy(false);
        location.setNullable(true);
        location.setUnique(false);
        location.setForeignKey(true);
        location.setReferencedClass(LocationEntity.class);
        location.setReferencedAttribute(new Supplier<Attribute>() {
            public Attribute get() {
                return LocationEntity.ID;
            }
        });
        location.setIndexed(true);
        location.setIndexNames(new String[]{""});
        location.setDeleteAction(ReferentialAction.CASCADE);
        location.setUpdateAction(ReferentialAction.CASCADE);
        location.setCascadeAction(CascadeAction.SAVE);
        location.setCardinality(Cardinality.MANY_TO_ONE);
        location.setMappedAttribute(new Supplier<Attribute>() {
            public Attribute get() {
                return LocationEntity.MONSTERS;
            }
        });
        // Integer-typed query view of the "location" column, mirroring monsterId.
        AttributeBuilder<MonsterLocationAssociationEntity, Integer> locationId = new AttributeBuilder<>("location", Integer.TYPE);
        locationId.setGenerated(false);
        locationId.setReadOnly(false);
        locationId.setLazy(false);
        locationId.setNullable(true);
        locationId.setUnique(false);
        locationId.setForeignKey(true);
        locationId.setReferencedClass(LocationEntity.class);
        locationId.setReferencedAttribute(new Supplier<Attribute>() {
            public Attribute get() {
                return LocationEntity.ID;
            }
        });
        locationId.setIndexed(true);
        locationId.setIndexNames(new String[]{""});
        locationId.setDeleteAction(ReferentialAction.CASCADE);
        locationId.setUpdateAction(ReferentialAction.CASCADE);
        locationId.setCascadeAction(CascadeAction.SAVE);
        locationId.setMappedAttribute(new Supplier<Attribute>() {
            public Attribute get() {
                return LocationEntity.MONSTERS;
            }
        });
        LOCATION_ID = locationId.build();
        LOCATION = location.build();
        // ResultAttributeBuilder records both the container type MutableResult and its element
        // type ConstraintEntity, which a single class argument cannot express for a generic
        // collection.
        AttributeBuilder<MonsterLocationAssociationEntity, MutableResult<ConstraintEntity>> constraints = new ResultAttributeBuilder<>("constraints", MutableResult.class, ConstraintEntity.class);
        constraints.setProperty(new Property<MonsterLocationAssociationEntity, MutableResult<ConstraintEntity>>() {
            public MutableResult<ConstraintEntity> get(MonsterLocationAssociationEntity instance) {
                return instance.constraints;
            }

            public void set(MonsterLocationAssociationEntity instance, MutableResult<ConstraintEntity> value) {
                instance.constraints = value;
            }
        });
        constraints.setPropertyName("constraints");
        constraints.setPropertyState(new Property<MonsterLocationAssociationEntity, PropertyState>() {
            public PropertyState get(MonsterLocationAssociationEntity instance) {
                return instance.$constraints_state;
            }

            public void set(MonsterLocationAssociationEntity instance, PropertyState value) {
                instance.$constraints_state = value;
            }
        });
        constraints.setGenerated(false);
        // Read-only with no foreign key of its own, because this table stores no constraint
        // column.
        constraints.setReadOnly(true);
        constraints.setLazy(false);
        constraints.setNullable(true);
        constraints.setUnique(false);
        constraints.setCascadeAction(CascadeAction.SAVE);
        constraints.setCardinality(Cardinality.MANY_TO_MANY);
        // The referenced class is the join type whose rows pair this association with constraints;
        // ConstraintEntity.MONSTER_LOCATION_ASSOCIATIONS is the matching collection on the other
        // side.
        constraints.setReferencedClass(MonsterLocationAssociation.MonsterLocationAssociationConstraints.class);
        constraints.setMappedAttribute(new Supplier<Attribute>() {
            public Attribute get() {
                return ConstraintEntity.MONSTER_LOCATION_ASSOCIATIONS;
            }
        });
        CONSTRAINTS = constraints.build();
        // The second argument is the table name, which drops the Entity suffix of the class name.
        TypeBuilder<MonsterLocationAssociationEntity> builder = new TypeBuilder<>(MonsterLocationAssociationEntity.class, "MonsterLocationAssociation");
        builder.setBaseType(MonsterLocationAssociation.class);
        // Cacheable lets requery keep loaded instances in its entity cache; the type is mutable
        // and not read-only, so rows can be inserted, updated and deleted.
        builder.setCacheable(true);
        builder.setImmutable(false);
        builder.setReadOnly(false);
        builder.setStateless(false);
        builder.setView(false);
        // requery calls this factory to create an instance for each row it reads.
        builder.setFactory(new Supplier<MonsterLocationAssociationEntity>() {
            public MonsterLocationAssociationEntity get() {
                return new MonsterLocationAssociationEntity();
            }
        });
        // Gives requery access to the private $proxy of any instance.
        builder.setProxyProvider(new Function<MonsterLocationAssociationEntity, EntityProxy<MonsterLocationAssociationEntity>>() {
            public EntityProxy<MonsterLocationAssociationEntity> apply(MonsterLocationAssociationEntity entity) {
                return entity.$proxy;
            }
        });
        // Only the four property-backed descriptors are attributes; the two id views have no
        // backing property and are added as expressions.
        builder.addAttribute(LOCATION);
        builder.addAttribute(CONSTRAINTS);
        builder.addAttribute(MONSTER);
        builder.addAttribute(ID);
        builder.addExpression(MONSTER_ID);
        builder.addExpression(LOCATION_ID);
        // Assigned last because it collects every descriptor above, and the $proxy initializer
        // needs it before any instance can be created.
        $TYPE = builder.build();
    }
}
