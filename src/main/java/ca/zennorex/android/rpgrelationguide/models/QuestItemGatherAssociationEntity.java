/*
 * Maps the QuestItemGatherAssociation table, whose rows record how many of an item a quest asks to
 * be gathered. Each of the two foreign keys is described twice. QUEST_ID and ITEM_ID are raw int
 * column expressions for queries. QUEST and ITEM are object-valued attributes that read and write
 * the QuestEntity and ItemEntity fields. The object attributes name QuestEntity.ITEMS_GATHERED and
 * ItemEntity.QUESTS_GATHERED_IN as their mapped attributes, which ties this row to those
 * collections on the other side. Getters and setters go through the per-instance proxy, which also
 * backs equality, hashing and text form.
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

public class QuestItemGatherAssociationEntity extends QuestItemGatherAssociation implements Persistable {
    /**
     * Column-level view of the "quest" foreign key as an int. It has no property accessor, so it
     * can be used in query conditions on the stored id but cannot read or write an entity's field.
     * It shares the name "quest" with QUEST, so both describe the same column.
     */
    public static final QueryExpression<Integer>
    QUEST_ID = new AttributeBuilder<>("quest", int.class)
            .setKey(true)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(QuestEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // Deferred through a Supplier so QuestEntity.ID is read only when the reference is
                // resolved, not while this class initialises.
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
                // Names the QuestEntity collection that this foreign key fills, so
                // quest.ITEMS_GATHERED is made of the rows whose quest column matches that quest.
                @Override
                public Attribute get() {
                    return QuestEntity.ITEMS_GATHERED;
                }
            })
            .build();

    /**
     * Object form of the quest key. Each row points to one QuestEntity while a quest may have many
     * rows, hence MANY_TO_ONE. CascadeAction.SAVE makes saving this association also save the
     * referenced quest. Deleting or renumbering the quest cascades to its rows at the database
     * level.
     */
    public static final QueryAttribute<QuestItemGatherAssociationEntity, QuestEntity>
            QUEST = new AttributeBuilder<QuestItemGatherAssociationEntity, QuestEntity>("quest", QuestEntity.class)
            .setProperty(new Property<QuestItemGatherAssociationEntity, QuestEntity>() {
                @Override
                public QuestEntity get(QuestItemGatherAssociationEntity entity) {
                    return entity.quest;
                }

                @Override
                public void set(QuestItemGatherAssociationEntity entity, QuestEntity quest) {
                    entity.quest = quest;
                }
            })
            .setPropertyName("quest")
            .setPropertyState(new Property<QuestItemGatherAssociationEntity, PropertyState>() {
                // Keeps the quest attribute's PropertyState in $quest_state so the proxy can tell
                // loaded from modified values.
                @Override
                public PropertyState get(QuestItemGatherAssociationEntity entity) {
                    return entity.$quest_state;
                }


                @Override
                public void set(QuestItemGatherAssociationEntity entity, PropertyState propertyState) {
                    entity.$quest_state = propertyState;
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
                @Override
                public Attribute get() {
                    return QuestEntity.ITEMS_GATHERED;
                }
            })
            .build();

    /**
     * Column-level int view of the "item" foreign key, used for queries on the stored item id; it
     * mirrors QUEST_ID and has no property accessor.
     */
    public static final QueryExpression<Integer>
    ITEM_ID = new AttributeBuilder<>("item", int.class)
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
                // Ties the item key to ItemEntity.QUESTS_GATHERED_IN, the item's collection of
                // quests that ask to gather it.
                @Override
                public Attribute get() {
                    return ItemEntity.QUESTS_GATHERED_IN;
                }
            })
            .build();

    /**
     * Object form of the item key, with the same many-to-one, save cascade and delete/update
     * cascade rules as QUEST.
     */
    public static final QueryAttribute<QuestItemGatherAssociationEntity, ItemEntity>
            ITEM = new AttributeBuilder<QuestItemGatherAssociationEntity, ItemEntity>("item", ItemEntity.class)
            .setProperty(new Property<QuestItemGatherAssociationEntity, ItemEntity>() {
                @Override
                public ItemEntity get(QuestItemGatherAssociationEntity entity) {
                    return entity.item;
                }

                @Override
                public void set(QuestItemGatherAssociationEntity entity, ItemEntity item) {
                    entity.item = item;
                }
            })
            .setPropertyName("item")
            .setPropertyState(new Property<QuestItemGatherAssociationEntity, PropertyState>() {
                @Override
                public PropertyState get(QuestItemGatherAssociationEntity entity) {
                    return entity.$item_state;
                }

                @Override
                public void set(QuestItemGatherAssociationEntity entity, PropertyState propertyState) {
                    entity.$item_state = propertyState;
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
                    return ItemEntity.QUESTS_GATHERED_IN;
                }
            })
            .build();

    /**
     * Plain non-key, non-nullable column, inherited from the base class as the quantity to gather.
     * For example, a quest 5 that asks for 3 of item 12 is stored as one row (quest 5, item 12,
     * count 3). Deleting item 12 removes that row through the item key's cascade.
     */
    public static final NumericAttribute<QuestItemGatherAssociationEntity, Integer>
            COUNT = new AttributeBuilder<QuestItemGatherAssociationEntity, Integer>("count", int.class)
            .setProperty(new IntProperty<QuestItemGatherAssociationEntity>() {
                @Override
                public Integer get(QuestItemGatherAssociationEntity entity) {
                    return entity.count;
                }

                @Override
                public void set(QuestItemGatherAssociationEntity entity, Integer count) {
                    entity.count = count;
                }

                @Override
                public int getInt(QuestItemGatherAssociationEntity entity) {
                    return entity.count;
                }

                @Override
                public void setInt(QuestItemGatherAssociationEntity entity, int count) {
                    entity.count = count;
                }
            })
            .setPropertyName("count")
            .setPropertyState(new Property<QuestItemGatherAssociationEntity, PropertyState>() {
                @Override
                public PropertyState get(QuestItemGatherAssociationEntity entity) {
                    return entity.$count_state;
                }

                @Override
                public void set(QuestItemGatherAssociationEntity entity, PropertyState propertyState) {
                    entity.$count_state = propertyState;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .buildNumeric();

    /**
     * Type metadata for QuestItemGatherAssociation. It must be declared after every descriptor it
     * adds, since static fields initialise top to bottom. The entity attributes go in through
     * addAttribute. The two int views go in through addExpression, so they are known to queries
     * but are not fields the proxy reads or writes on an instance.
     */
    public static final Type<QuestItemGatherAssociationEntity> $TYPE =
            new TypeBuilder<>(QuestItemGatherAssociationEntity.class, "QuestItemGatherAssociation")
            .setBaseType(QuestItemGatherAssociation.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<QuestItemGatherAssociationEntity>() {
                @Override
                public QuestItemGatherAssociationEntity get() {
                    return new QuestItemGatherAssociationEntity();
                }
            })
            .setProxyProvider(new Function<QuestItemGatherAssociationEntity, EntityProxy<QuestItemGatherAssociationEntity>>() {
                @Override
                public EntityProxy<QuestItemGatherAssociationEntity> apply(QuestItemGatherAssociationEntity entity) {
                    return entity.$proxy;
                }
            })
            .addAttribute(QuestItemGatherAssociationEntity.ITEM)
            .addAttribute(QuestItemGatherAssociationEntity.COUNT)
            .addAttribute(QuestItemGatherAssociationEntity.QUEST)
            .addExpression(QuestItemGatherAssociationEntity.QUEST_ID)
            .addExpression(QuestItemGatherAssociationEntity.ITEM_ID)
            .build();

    /**
     * Reads and writes the related quest through the proxy using the object attribute, not the
     * QUEST_ID expression, so the proxy sees the change.
     */
    public QuestEntity getQuest() {
        return $proxy.get(QUEST);
    }

    public void setQuest(QuestEntity quest) {
        $proxy.set(QUEST, quest);
    }

    public ItemEntity getItem() {
        return $proxy.get(ITEM);
    }

    public void setItem(ItemEntity item) {
        $proxy.set(ITEM, item);
    }

    /**
     * Unboxes the proxy's Integer; setCount boxes on the way in.
     */
    public int getCount() {
        return $proxy.get(COUNT).intValue();
    }

    public void setCount(int count) {
        $proxy.set(COUNT, Integer.valueOf(count));
    }

    /**
     * Backing slots that only the setPropertyState accessors of ITEM, QUEST and COUNT touch.
     */
    private PropertyState $item_state;
    private PropertyState $quest_state;
    private PropertyState $count_state;
    /**
     * Created from $TYPE, which is initialised before any instance exists. Marked transient so
     * Java serialization skips it.
     */
    private final transient EntityProxy<QuestItemGatherAssociationEntity> $proxy =
            new EntityProxy<>(this, $TYPE);

    /**
     * Equality and hashCode both defer to the proxy, so they agree for use in sets and maps.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof QuestItemGatherAssociationEntity &&
                ((QuestItemGatherAssociationEntity)obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Text form comes from the proxy as well.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
