/*
 * Maps the quest–monster link row for requery with a composite key. The quest and monster
 * references are both marked as keys and there is no generated id, so a quest/monster pair
 * identifies one row; an int count sits beside them. Static descriptors give the proxy callbacks
 * onto the inherited fields and the $..._state fields, and $TYPE gathers them with a factory. Each
 * accessor routes through the instance's EntityProxy, and equals, hashCode and toString delegate
 * to it as well.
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

public class QuestMonsterAssociationEntity extends QuestMonsterAssociation implements Persistable {

    /**
     * Bare "quest" foreign-key column for queries. Unlike the location link, it is also flagged as
     * a key, because the quest id is half of this row's identity.
     */
    public static final QueryExpression<Integer> QUEST_ID = new AttributeBuilder<QuestMonsterAssociationEntity, Integer>("quest", int.class).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(QuestEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return QuestEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return QuestEntity.MONSTERS_HUNTED;
        }
    }).build();
    /**
     * Many-to-one quest reference, the inverse of QuestEntity.MONSTERS_HUNTED, and one of the two
     * keys. Deleting or re-keying the quest row cascades in the database, and saving this entity
     * also saves the quest.
     */
    public static final QueryAttribute<QuestMonsterAssociationEntity, QuestEntity> QUEST = new AttributeBuilder<QuestMonsterAssociationEntity, QuestEntity>("quest", QuestEntity.class).setProperty(new Property<QuestMonsterAssociationEntity, QuestEntity>() {
        @Override
        public QuestEntity get(QuestMonsterAssociationEntity questMonsterAssociationEntity) {
            return questMonsterAssociationEntity.quest;
        }

        @Override
        public void set(QuestMonsterAssociationEntity entity, QuestEntity questEntity) {
            entity.quest = questEntity;
        }
    }).setPropertyName("quest").setPropertyState(new Property<QuestMonsterAssociationEntity, PropertyState>() {
        @Override
        public PropertyState get(QuestMonsterAssociationEntity questMonsterAssociationEntity) {
            return questMonsterAssociationEntity.$quest_state;
        }

        @Override
        public void set(QuestMonsterAssociationEntity entity, PropertyState propertyState) {
            entity.$quest_state = propertyState;
        }
    }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(QuestEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return QuestEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return QuestEntity.MONSTERS_HUNTED;
        }
    }).build();

    /**
     * Bare "monster" foreign-key column, the other half of the key, registered as an expression so
     * queries can filter on the monster id.
     */
    public static final QueryExpression<Integer> MONSTER_ID = new AttributeBuilder<QuestMonsterAssociationEntity, Integer>("monster", int.class).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(MonsterEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return MonsterEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return MonsterEntity.QUESTS_HUNTED_IN;
        }
    }).build();
    /**
     * Many-to-one monster reference, the inverse of MonsterEntity.QUESTS_HUNTED_IN, with the same
     * key and cascade settings as QUEST.
     */
    public static final QueryAttribute<QuestMonsterAssociationEntity, MonsterEntity> MONSTER = new AttributeBuilder<QuestMonsterAssociationEntity, MonsterEntity>("monster", MonsterEntity.class).setProperty(new Property<QuestMonsterAssociationEntity, MonsterEntity>() {
        @Override
        public MonsterEntity get(QuestMonsterAssociationEntity questMonsterAssociationEntity) {
            return questMonsterAssociationEntity.monster;
        }

        @Override
        public void set(QuestMonsterAssociationEntity entity, MonsterEntity monsterEntity) {
            entity.monster = monsterEntity;
        }
    }).setPropertyName("monster").setPropertyState(new Property<QuestMonsterAssociationEntity, PropertyState>() {
        @Override
        public PropertyState get(QuestMonsterAssociationEntity questMonsterAssociationEntity) {
            return questMonsterAssociationEntity.$monster_state;
        }

        @Override
        public void set(QuestMonsterAssociationEntity entity, PropertyState propertyState) {
            entity.$monster_state = propertyState;
        }
    }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(MonsterEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return MonsterEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return MonsterEntity.QUESTS_HUNTED_IN;
        }
    }).build();

    /**
     * Non-nullable int column "count"; the IntProperty callbacks let the proxy move it without
     * boxing. It is neither a key nor generated, and it is the only attribute here that is not a
     * reference.
     */
    public static final NumericAttribute<QuestMonsterAssociationEntity, Integer> COUNT = new AttributeBuilder<QuestMonsterAssociationEntity, Integer>("count", int.class).setProperty(new IntProperty<QuestMonsterAssociationEntity>() {
        @Override
        public Integer get(QuestMonsterAssociationEntity questMonsterAssociationEntity) {
            return questMonsterAssociationEntity.count;
        }

        @Override
        public void set(QuestMonsterAssociationEntity entity, Integer integer) {
            entity.count = integer;
        }

        @Override
        public int getInt(QuestMonsterAssociationEntity questMonsterAssociationEntity) {
            return questMonsterAssociationEntity.count;
        }

        @Override
        public void setInt(QuestMonsterAssociationEntity entity, int i) {
            entity.count = i;
        }
    }).setPropertyName("count").setPropertyState(new Property<QuestMonsterAssociationEntity, PropertyState>() {
        @Override
        public PropertyState get(QuestMonsterAssociationEntity questMonsterAssociationEntity) {
            return questMonsterAssociationEntity.$count_state;
        }

        @Override
        public void set(QuestMonsterAssociationEntity entity, PropertyState propertyState) {
            entity.$count_state = propertyState;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
    /**
     * Entity type under the name "QuestMonsterAssociation". Its attribute list has no id, so
     * identity rests on the two key attributes, QUEST and MONSTER. The factory supplies empty
     * instances for loading.
     */
    public static final Type<QuestMonsterAssociationEntity> $TYPE = new TypeBuilder<QuestMonsterAssociationEntity>(QuestMonsterAssociationEntity.class, "QuestMonsterAssociation").setBaseType(QuestMonsterAssociation.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<QuestMonsterAssociationEntity>() {
        @Override
        public QuestMonsterAssociationEntity get() {
            return new QuestMonsterAssociationEntity();
        }
    }).setProxyProvider(new Function<QuestMonsterAssociationEntity, EntityProxy<QuestMonsterAssociationEntity>>() {
        @Override
        public EntityProxy<QuestMonsterAssociationEntity> apply(QuestMonsterAssociationEntity questMonsterAssociationEntity) {
            return questMonsterAssociationEntity.$proxy;
        }
    }).addAttribute(MONSTER).addAttribute(COUNT).addAttribute(QUEST).addExpression(QUEST_ID).addExpression(MONSTER_ID).build();
    /**
     * Per-instance proxy built from $TYPE, which static initialisation sets before any constructor
     * runs.
     */
    private final transient EntityProxy<QuestMonsterAssociationEntity> $proxy = new EntityProxy<QuestMonsterAssociationEntity>(this, $TYPE);
    /**
     * State for count, monster and quest, kept by the proxy through the setPropertyState
     * callbacks.
     */
    private PropertyState $count_state;
    private PropertyState $monster_state;
    private PropertyState $quest_state;

    public QuestEntity getQuest() {
        return $proxy.get(QUEST);
    }

    /**
     * Quest is part of the key, so changing it changes which pair this row stands for. The proxy
     * records the change in $quest_state.
     */
    public void setQuest(QuestEntity value) {
        $proxy.set(QUEST, value);
    }


    public MonsterEntity getMonster() {
        return $proxy.get(MONSTER);
    }

    /**
     * Monster is the other key, so changing it likewise changes which pair this row stands for.
     */
    public void setMonster(MonsterEntity value) {
        $proxy.set(MONSTER, value);
    }


    /**
     * Unboxes the proxy's Integer. For example, after setCount(3) this reads 3 back through COUNT.
     */
    public int getCount() {
        return $proxy.get(COUNT).intValue();
    }

    /**
     * Boxes with Integer.valueOf before handing the value to the proxy. For example, 3 becomes
     * Integer 3, which the COUNT property stores into count.
     */
    public void setCount(int value) {
        $proxy.set(COUNT, Integer.valueOf(value));
    }


    /**
     * Equality and hashing both come from the proxy, so they stay consistent, and an object of
     * another class is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof QuestMonsterAssociationEntity && ((QuestMonsterAssociationEntity) obj).$proxy.equals($proxy);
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
