/*
 * Maps one reward link between a quest and an item, with a count, onto a requery table. Static
 * attribute descriptors define each column: the quest and item foreign keys, which are both marked
 * as key and so form a composite key, and a non-null integer count. $TYPE gathers those
 * descriptors and supplies a factory and a proxy lookup. Every instance builds its own EntityProxy
 * from $TYPE. All getters, setters, equals, hashCode and toString go through that proxy, which
 * reaches the plain inherited fields through the descriptors' property accessors and tracks each
 * column's state in the $..._state fields.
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
 * Requery entity implementation.
 */
public class QuestItemRewardAssociationEntity extends QuestItemRewardAssociation implements Persistable {

    /**
     * Quest side of the link. With ITEM it forms the composite key, so a row is identified by its
     * quest and item pair. The database cascades a delete or id change of the referenced
     * QuestEntity to this row, and CascadeAction.SAVE makes saving this entity also save the
     * attached quest.
     */
    public static final QueryAttribute<QuestItemRewardAssociationEntity, QuestEntity> QUEST =
        new AttributeBuilder<QuestItemRewardAssociationEntity, QuestEntity>("quest", QuestEntity.class)
            .setProperty(new Property<QuestItemRewardAssociationEntity, QuestEntity>() {
                // Raw accessor the proxy uses to reach the field inherited from
                // QuestItemRewardAssociation; getQuest and setQuest call the proxy, not this.
                @Override
                public QuestEntity get(QuestItemRewardAssociationEntity instance) {
                    return instance.quest;
                }
                @Override
                public void set(QuestItemRewardAssociationEntity instance,
                                QuestEntity value) {
                    instance.quest = value;
                }
            })
            .setPropertyName("quest")
            .setPropertyState(new Property<QuestItemRewardAssociationEntity, PropertyState>() {
                // Lets the proxy record whether the quest column is loaded or modified.
                @Override
                public PropertyState get(QuestItemRewardAssociationEntity instance) {
                    return instance.$quest_state;
                }
                @Override
                public void set(QuestItemRewardAssociationEntity instance,
                                PropertyState value) {
                    instance.$quest_state = value;
                }
            })
            .setKey(true)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(QuestEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // Wrapped in a Supplier so QuestEntity.ID is read only when requery asks for it,
                // not while this class's static fields are still being built; QuestEntity points
                // back here through ITEMS_REWARDED.
                @Override
                public Attribute get() {
                    return QuestEntity.ID;
                }
            })
            .setIndexed(true)
            .setIndexNames("")
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                // Names the collection on QuestEntity that holds these rows, so this descriptor is
                // the many-to-one side of that relation.
                @Override
                public Attribute get() {
                    return QuestEntity.ITEMS_REWARDED;
                }
            })
            .build();

    /**
     * A second descriptor for the same "quest" column, typed as int and without property
     * accessors. It is registered as an expression, so queries can filter on the raw foreign key
     * id, for example rows whose quest id is 5, without loading a QuestEntity.
     */
    public static final QueryExpression<Integer> QUEST_ID =
        new AttributeBuilder<>("quest", int.class)
            .setKey(true)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(QuestEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return QuestEntity.ID;
                }
            })
            .setIndexed(true)
            .setIndexNames("")
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return QuestEntity.ITEMS_REWARDED;
                }
            })
            .build();

    /**
     * Item side of the composite key, built like QUEST. It references ItemEntity.ID, takes
     * database cascades from the item, saves the item when this row is saved, and maps back to
     * ItemEntity.QUESTS_REWARDED_IN.
     */
    public static final QueryAttribute<QuestItemRewardAssociationEntity, ItemEntity> ITEM =
        new AttributeBuilder<QuestItemRewardAssociationEntity, ItemEntity>("item", ItemEntity.class)
            .setProperty(new Property<QuestItemRewardAssociationEntity, ItemEntity>() {
                @Override
                public ItemEntity get(QuestItemRewardAssociationEntity instance) {
                    return instance.item;
                }
                @Override
                public void set(QuestItemRewardAssociationEntity instance,
                                ItemEntity value) {
                    instance.item = value;
                }
            })
            .setPropertyName("item")
            .setPropertyState(new Property<QuestItemRewardAssociationEntity, PropertyState>() {
                @Override
                public PropertyState get(QuestItemRewardAssociationEntity instance) {
                    return instance.$item_state;
                }
                @Override
                public void set(QuestItemRewardAssociationEntity instance,
                                PropertyState value) {
                    instance.$item_state = value;
                }
            })
            .setKey(true)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(ItemEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ItemEntity.ID;
                }
            })
            .setIndexed(true)
            .setIndexNames("")
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ItemEntity.QUESTS_REWARDED_IN;
                }
            })
            .build();

    /**
     * Raw int view of the "item" column, registered as an expression like QUEST_ID so item ids can
     * be filtered on directly.
     */
    public static final QueryExpression<Integer> ITEM_ID =
        new AttributeBuilder<>("item", int.class)
            .setKey(true)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(ItemEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ItemEntity.ID;
                }
            })
            .setIndexed(true)
            .setIndexNames("")
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ItemEntity.QUESTS_REWARDED_IN;
                }
            })
            .build();

    /**
     * How many of the item the quest gives. buildNumeric makes it a NumericAttribute for numeric
     * query operators, and because it is not nullable the column must always hold a value.
     */
    public static final NumericAttribute<QuestItemRewardAssociationEntity, Integer> COUNT =
        new AttributeBuilder<QuestItemRewardAssociationEntity, Integer>("count", int.class)
            .setProperty(new IntProperty<QuestItemRewardAssociationEntity>() {
                // The int accessors let the proxy move the value without boxing; the boxed get and
                // set below serve generic callers.
                @Override
                public int getInt(QuestItemRewardAssociationEntity instance) {
                    return instance.count;
                }
                @Override
                public void setInt(QuestItemRewardAssociationEntity instance, int value) {
                    instance.count = value;
                }
                @Override
                public Integer get(QuestItemRewardAssociationEntity instance) {
                    return instance.count;
                }
                @Override
                public void set(QuestItemRewardAssociationEntity instance, Integer value) {
                    instance.count = value;
                }
            })
            .setPropertyName("count")
            .setPropertyState(new Property<QuestItemRewardAssociationEntity, PropertyState>() {
                @Override
                public PropertyState get(QuestItemRewardAssociationEntity instance) {
                    return instance.$count_state;
                }
                @Override
                public void set(QuestItemRewardAssociationEntity instance,
                                PropertyState value) {
                    instance.$count_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .buildNumeric();

    /**
     * Declared after all five descriptors because its builder reads them, and Java initializes
     * static fields in textual order. ITEM, COUNT and QUEST are field-backed attributes, while
     * QUEST_ID and ITEM_ID are added only as expressions.
     */
    public static final Type<QuestItemRewardAssociationEntity> $TYPE =
        new TypeBuilder<>(QuestItemRewardAssociationEntity.class, "QuestItemRewardAssociation")
            .setBaseType(QuestItemRewardAssociation.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<QuestItemRewardAssociationEntity>() {
                // Requery calls this factory to create blank instances, for example when it turns
                // query results into objects.
                @Override
                public QuestItemRewardAssociationEntity get() {
                    return new QuestItemRewardAssociationEntity();
                }
            })
            .setProxyProvider(new Function<QuestItemRewardAssociationEntity, EntityProxy<QuestItemRewardAssociationEntity>>() {
                // Lets requery reach the proxy of any instance without going through the public
                // accessors.
                @Override
                public EntityProxy<QuestItemRewardAssociationEntity> apply(QuestItemRewardAssociationEntity instance) {
                    return instance.$proxy;
                }
            })
            .addAttribute(ITEM)
            .addAttribute(COUNT)
            .addAttribute(QUEST)
            .addExpression(QUEST_ID)
            .addExpression(ITEM_ID)
            .build();

    /**
     * Per-column state slots, read and written only through the setPropertyState accessors above;
     * they stay null until the proxy assigns a state.
     */
    private PropertyState $quest_state;
    private PropertyState $item_state;
    private PropertyState $count_state;
    /**
     * Built per instance from $TYPE, which is ready by then because static fields are set before
     * any constructor runs. transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<QuestItemRewardAssociationEntity> $proxy =
        new EntityProxy<>(this, $TYPE);

    /**
     * Reads through the proxy rather than the field, so the proxy's state handling applies.
     */
    public QuestEntity getQuest() {
        return $proxy.get(QUEST);
    }

    /**
     * Writing through the proxy marks the column as modified, so the next update writes it.
     */
    public void setQuest(QuestEntity value) {
        $proxy.set(QUEST, value);
    }

    public ItemEntity getItem() {
        return $proxy.get(ITEM);
    }

    public void setItem(ItemEntity value) {
        $proxy.set(ITEM, value);
    }

    /**
     * The proxy returns an Integer, which is unboxed to int here.
     */
    public int getCount() {
        return $proxy.get(COUNT);
    }

    public void setCount(int count) {
        $proxy.set(COUNT, count);
    }

    /**
     * Equality is delegated to the two proxies. The instanceof test returns false for null and for
     * any object that is not this entity class.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof QuestItemRewardAssociationEntity &&
            ((QuestItemRewardAssociationEntity) obj).$proxy.equals($proxy);
    }

    /**
     * Uses the same proxy as equals, so equal entities get equal hash codes.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The text form also comes from the proxy.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
