/*
 * Persists one monster's value for one stat as a row whose primary key is the pair of monster and
 * stat, so each pair can appear only once. The static block builds a descriptor for the value
 * column, one for each relation, and an integer-typed query expression over each relation's
 * column, then assembles them into $TYPE. Each instance reads and writes the inherited fields
 * through an EntityProxy created from that type. Because the proxy needs $TYPE, no instance can
 * exist until the static block has run.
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
 * Adds only mapping metadata and proxied access; the monster, monsterStat and value fields are
 * inherited from MonsterMonsterStatAssociation.
 */
public class MonsterMonsterStatAssociationEntity extends MonsterMonsterStatAssociation implements Persistable {
    /**
     * Numeric, so queries can compare stat values directly, for example VALUE.gt(10).
     */
    public static final NumericAttribute<MonsterMonsterStatAssociationEntity, Integer> VALUE;
    /**
     * Integer-typed query views of the two key columns, usable without entity instances; they have
     * no backing property.
     */
    public static final QueryExpression<Integer> MONSTER_STAT_ID;
    public static final QueryAttribute<MonsterMonsterStatAssociationEntity, MonsterStatEntity> MONSTER_STAT;
    public static final QueryExpression<Integer> MONSTER_ID;
    public static final QueryAttribute<MonsterMonsterStatAssociationEntity, MonsterEntity> MONSTER;
    public static final Type<MonsterMonsterStatAssociationEntity> $TYPE;
    /**
     * State fields that the proxy uses to record, for each attribute, whether its value has been
     * loaded or changed.
     */
    private PropertyState $monsterStat_state;
    private PropertyState $monster_state;
    private PropertyState $value_state;
    /**
     * Built from $TYPE, which Java class initialization has already set by the time any
     * constructor runs.
     */
    private final transient EntityProxy<MonsterMonsterStatAssociationEntity> $proxy = new EntityProxy<>(this, $TYPE);

    public int getValue() {
        // The backing field is a primitive int, so on a new instance that has not been set it
        // holds 0.
        return this.$proxy.get(VALUE).intValue();
    }

    public void setValue(int value) {
        // Boxes the argument because the proxy's set takes the attribute's Integer type.
        this.$proxy.set(VALUE, Integer.valueOf(value));
    }

    public MonsterStatEntity getMonsterStat() {
        return this.$proxy.get(MONSTER_STAT);
    }

    public void setMonsterStat(MonsterStatEntity value) {
        // monsterStat and monster together form the primary key, so changing either reference
        // changes which key this row has.
        this.$proxy.set(MONSTER_STAT, value);
    }

    public MonsterEntity getMonster() {
        return this.$proxy.get(MONSTER);
    }

    public void setMonster(MonsterEntity value) {
        this.$proxy.set(MONSTER, value);
    }

    /**
     * Both equals and hashCode delegate to the proxy, so they agree with each other; null and
     * other types are never equal.
     */
    public boolean equals(Object obj) {
        return (obj instanceof MonsterMonsterStatAssociationEntity) && ((MonsterMonsterStatAssociationEntity) obj).$proxy.equals(this.$proxy);
    }

    public int hashCode() {
        return this.$proxy.hashCode();
    }

    public String toString() {
        return this.$proxy.toString();
    }

    static {
        // The column is named statValue, following the @Column on the base field, while the
        // property name set below stays "value".
        AttributeBuilder<MonsterMonsterStatAssociationEntity, Integer> value = new AttributeBuilder<>("statValue", Integer.TYPE);
        value.setProperty(new IntProperty<MonsterMonsterStatAssociationEntity>() {
            public Integer get(MonsterMonsterStatAssociationEntity instance) {
                return instance.value;
            }

            public void set(MonsterMonsterStatAssociationEntity instance, Integer value) {
                // A primitive int cannot hold null, so a null Integer leaves the field unchanged;
                // for example, setting null after 7 keeps 7.
                if (value != null) {
                    instance.value = value.intValue();
                }
            }

            public int getInt(MonsterMonsterStatAssociationEntity instance) {
                return instance.value;
            }

            // Unboxed path, taken when the caller already has a primitive int.
            public void setInt(MonsterMonsterStatAssociationEntity instance, int value) {
                instance.value = value;
            }
        });
        value.setPropertyName("value");
        value.setPropertyState(new Property<MonsterMonsterStatAssociationEntity, PropertyState>() {
            public PropertyState get(MonsterMonsterStatAssociationEntity instance) {
                return instance.$value_state;
            }

            public void set(MonsterMonsterStatAssociationEntity instance, PropertyState value) {
                instance.$value_state = value;
            }
        });
        // Marked nullable, but a null coming through the boxed setter never reaches the int field.
        value.setGenerated(false);
        value.setReadOnly(false);
        value.setLazy(false);
        value.setNullable(true);
        value.setUnique(false);
        VALUE = value.buildNumeric();
        // Integer-typed view of the monsterStat column; it is marked as a key and a foreign key
        // like the entity form, so both describe the same column.
        AttributeBuilder<MonsterMonsterStatAssociationEntity, Integer> monsterStatId = new AttributeBuilder<>("monsterStat", Integer.TYPE);
        monsterStatId.setKey(true);
        monsterStatId.setGenerated(false);
        monsterStatId.setReadOnly(false);
        monsterStatId.setLazy(false);
        monsterStatId.setNullable(true);
        monsterStatId.setUnique(false);
        monsterStatId.setForeignKey(true);
        monsterStatId.setReferencedClass(MonsterStatEntity.class);
        // The Supplier defers reading MonsterStatEntity.ID until requery asks for it, so this
        // static block does not need that class's static fields to be set already.
        monsterStatId.setReferencedAttribute(new Supplier<Attribute>() {
            public Attribute get() {
                return MonsterStatEntity.ID;
            }
        });
        monsterStatId.setIndexed(true);
        monsterStatId.setIndexNames(new String[]{""});
        // With the CASCADE referential actions, deleting or rekeying a stat deletes or rekeys its
        // link rows in the database; the same settings repeat on every descriptor of the two
        // columns.
        monsterStatId.setDeleteAction(ReferentialAction.CASCADE);
        monsterStatId.setUpdateAction(ReferentialAction.CASCADE);
        monsterStatId.setCascadeAction(CascadeAction.SAVE);
        monsterStatId.setMappedAttribute(new Supplier<Attribute>() {
            public Attribute get() {
                return MonsterStatEntity.MONSTERS;
            }
        });
        MONSTER_STAT_ID = monsterStatId.build();
        // Entity form of the stat reference, backed by the inherited monsterStat field.
        AttributeBuilder<MonsterMonsterStatAssociationEntity, MonsterStatEntity> monsterStat = new AttributeBuilder<>("monsterStat", MonsterStatEntity.class);
        monsterStat.setProperty(new Property<MonsterMonsterStatAssociationEntity, MonsterStatEntity>() {
            public MonsterStatEntity get(MonsterMonsterStatAssociationEntity instance) {
                return instance.monsterStat;
            }

            public void set(MonsterMonsterStatAssociationEntity instance, MonsterStatEntity value) {
                instance.monsterStat = value;
            }
        });
        monsterStat.setPropertyName("monsterStat");
        monsterStat.setPropertyState(new Property<MonsterMonsterStatAssociationEntity, PropertyState>() {
            public PropertyState get(MonsterMonsterStatAssociationEntity instance) {
                return instance.$monsterStat_state;
            }

            public void set(MonsterMonsterStatAssociationEntity instance, PropertyState value) {
                instance.$monsterStat_state = value;
            }
        });
        // One half of the composite primary key; monster is the other half.
        monsterStat.setKey(true);
        monsterStat.setGenerated(false);
        monsterStat.setReadOnly(false);
        monsterStat.setLazy(false);
        monsterStat.setNullable(true);
        monsterStat.setUnique(false);
        monsterStat.setForeignKey(true);
        monsterStat.setReferencedClass(MonsterStatEntity.class);
        monsterStat.setReferencedAttribute(new Supplier<Attribute>() {
            public Attribute get() {
                return MonsterStatEntity.ID;
            }
        });
        monsterStat.setIndexed(true);
        monsterStat.setIndexNames(new String[]{""});
        monsterStat.setDeleteAction(ReferentialAction.CASCADE);
        monsterStat.setUpdateAction(ReferentialAction.CASCADE);
        monsterStat.setCascadeAction(CascadeAction.SAVE);
        // Many link rows point at one stat; MonsterStatEntity.MONSTERS is the collection on the
        // stat side.
        monsterStat.setCardinality(Cardinality.MANY_TO_ONE);
        monsterStat.setMappedAttribute(new Supplier<Attribute>() {
            public Attribute get() {
                return MonsterStatEntity.MONSTERS;
            }
        });
        MONSTER_STAT = monsterStat.build();
        // Integer-typed view of the monster column, also marked as a key.
        AttributeBuilder<MonsterMonsterStatAssociationEntity, Integer> monsterId = new AttributeBuilder<>("monster", Integer.TYPE);
        monsterId.setKey(true);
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
        // The other side is MonsterEntity.MONSTER_STATS, not the LOCATIONS collection that
        // location links use.
        monsterId.setMappedAttribute(new Supplier<Attribute>() {
            public Attribute get() {
                return MonsterEntity.MONSTER_STATS;
            }
        });
        MONSTER_ID = monsterId.build();
        AttributeBuilder<MonsterMonsterStatAssociationEntity, MonsterEntity> monster = new AttributeBuilder<>("monster", MonsterEntity.class);
        monster.setProperty(new Property<MonsterMonsterStatAssociationEntity, MonsterEntity>() {
            public MonsterEntity get(MonsterMonsterStatAssociationEntity instance) {
                return instance.monster;
            }

            public void set(MonsterMonsterStatAssociationEntity instance, MonsterEntity value) {
                instance.monster = value;
            }
        });
        monster.setPropertyName("monster");
        monster.setPropertyState(new Property<MonsterMonsterStatAssociationEntity, PropertyState>() {
            public PropertyState get(MonsterMonsterStatAssociationEntity instance) {
                return instance.$monster_state;
            }

            public void set(MonsterMonsterStatAssociationEntity instance, PropertyState value) {
                instance.$monster_state = value;
            }
        });
        monster.setKey(true);
        monster.setGenerated(false);
        monster.setReadOnly(false);
        monster.setLazy(false);
        monster.setNullable(true);
        monster.setUnique(false);
        monster.setForeignKey(true);
        monster.setReferencedClass(MonsterEntity.class);
        monster.setReferencedAttribute(new Supplier<Attribute>() {
            public Attribute get() {
                return MonsterEntity.ID;
            }
        });
        monster.setIndexed(true);
        monster.setIndexNames(new String[]{""});
        monster.setDeleteAction(ReferentialAction.CASCADE);
        monster.setUpdateAction(ReferentialAction.CASCADE);
        monster.setCascadeAction(CascadeAction.SAVE);
        monster.setCardinality(Cardinality.MANY_TO_ONE);
        monster.setMappedAttribute(new Supplier<Attribute>() {
            public Attribute get() {
                return MonsterEntity.MONSTER_STATS;
            }
        });
        MONSTER = monster.build();
        // The table name drops the Entity suffix of the class name.
        TypeBuilder<MonsterMonsterStatAssociationEntity> builder = new TypeBuilder<>(MonsterMonsterStatAssociationEntity.class, "MonsterMonsterStatAssociation");
        builder.setBaseType(MonsterMonsterStatAssociation.class);
        // Cacheable lets loaded rows sit in requery's entity cache; the type is mutable, so rows
        // can be inserted, updated and deleted.
        builder.setCacheable(true);
        builder.setImmutable(false);
        builder.setReadOnly(false);
        builder.setStateless(false);
        builder.setView(false);
        // requery calls this factory to create an instance for each row it reads.
        builder.setFactory(new Supplier<MonsterMonsterStatAssociationEntity>() {
            public MonsterMonsterStatAssociationEntity get() {
                return new MonsterMonsterStatAssociationEntity();
            }
        });
        builder.setProxyProvider(new Function<MonsterMonsterStatAssociationEntity, EntityProxy<MonsterMonsterStatAssociationEntity>>() {
            // Gives requery access to each instance's private $proxy.
            public EntityProxy<MonsterMonsterStatAssociationEntity> apply(MonsterMonsterStatAssociationEntity entity) {
                return entity.$proxy;
            }
        });
        // Only the three property-backed descriptors are attributes; the two id views join the
        // type as expressions.
        builder.addAttribute(MONSTER);
        builder.addAttribute(VALUE);
        builder.addAttribute(MONSTER_STAT);
        builder.addExpression(MONSTER_ID);
        builder.addExpression(MONSTER_STAT_ID);
        // Assigned last because it gathers every descriptor built above.
        $TYPE = builder.build();
    }
}
