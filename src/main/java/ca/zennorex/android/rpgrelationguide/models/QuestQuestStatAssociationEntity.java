/*
 * Maps one row of the QuestQuestStatAssociation table, which links a quest to a quest stat and
 * carries an integer value for that pair. Each static attribute describes one column or relation
 * to the store. It pairs a Property that reads and writes the instance field with a second
 * Property that keeps that field's PropertyState. $TYPE gathers the attributes and tells the store
 * how to build an instance and reach its proxy. Every getter and setter goes through $proxy, and
 * the quest and quest stat references together form the key.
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
 * Equality, hashing and the text form all come from $proxy rather than from the fields inherited
 * from QuestQuestStatAssociation.
 */
public class QuestQuestStatAssociationEntity extends QuestQuestStatAssociation implements Persistable {

    /**
     * Integer column stored under the name statValue but exposed as the property value;
     * IntProperty adds getInt and setInt so the proxy can move the primitive without boxing.
     */
    public static final NumericAttribute<QuestQuestStatAssociationEntity, Integer> VALUE = new AttributeBuilder<QuestQuestStatAssociationEntity, Integer>("statValue", int.class)
        .setProperty(new IntProperty<QuestQuestStatAssociationEntity>() {

            @Override
            public Integer get(QuestQuestStatAssociationEntity instance) {
                return instance.value;
            }

            @Override
            public void set(QuestQuestStatAssociationEntity instance, Integer value) {
                // A null passed through the boxed setter is skipped, so a stored value of 5 stays
                // 5 instead of being overwritten; the primitive setInt path below has no such
                // check.
                if (value != null)
                    instance.value = value;
            }

            @Override
            public int getInt(QuestQuestStatAssociationEntity instance) {
                return instance.value;
            }

            @Override
            public void setInt(QuestQuestStatAssociationEntity instance, int value) {
                instance.value = value;
            }
        }).setPropertyName("value")
        .setPropertyState(new Property<QuestQuestStatAssociationEntity, PropertyState>() {

            @Override
            public PropertyState get(QuestQuestStatAssociationEntity instance) {
                // The proxy's state for the value field is kept here, apart from the value itself,
                // with one such state field per attribute.
                return instance.$value_state;
            }

            @Override
            public void set(QuestQuestStatAssociationEntity instance, PropertyState value) {
                instance.$value_state = value;
            }
        }).setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildNumeric();

    /**
     * Bare integer column questStat for use in queries; it shares its column name with QUEST_STAT,
     * which holds the loaded QuestStatEntity, and both are marked as key and as foreign key to
     * QuestStatEntity.ID.
     */
    public static final QueryExpression<Integer> QUEST_STAT_ID = new AttributeBuilder<QuestQuestStatAssociationEntity, Integer>("questStat", int.class)
        .setKey(true).setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(QuestStatEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            // The referenced attribute is supplied lazily because QuestStatEntity's static fields
            // refer back to this class, so neither class needs the other's static fields ready
            // while its own are being initialised.
            @Override public Attribute get() {
                return QuestStatEntity.ID;
            }
        }).setIndexed(true)
        .setIndexNames("")
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() {
                // QuestStatEntity.QUESTS is the inverse one-to-many side, so this row shows up in
                // that stat's quests result.
                return QuestStatEntity.QUESTS;
            }
        }).build();

    /**
     * Many-to-one link to the stat. Deleting or re-keying the referenced quest stat row cascades
     * to this row through the foreign key, and saving this entity also saves the referenced
     * QuestStatEntity.
     */
    public static final QueryAttribute<QuestQuestStatAssociationEntity, QuestStatEntity> QUEST_STAT = new AttributeBuilder<QuestQuestStatAssociationEntity, QuestStatEntity>("questStat", QuestStatEntity.class)
        .setProperty(new Property<QuestQuestStatAssociationEntity, QuestStatEntity>() {

            @Override
            public QuestStatEntity get(QuestQuestStatAssociationEntity instance) {
                return instance.questStat;
            }

            @Override
            public void set(QuestQuestStatAssociationEntity instance, QuestStatEntity value) {
                instance.questStat = value;
            }
        }).setPropertyName("questStat")
        .setPropertyState(new Property<QuestQuestStatAssociationEntity, PropertyState>() {

            @Override
            public PropertyState get(QuestQuestStatAssociationEntity instance) {
                return instance.$questStat_state;
            }

            @Override
            public void set(QuestQuestStatAssociationEntity instance, PropertyState value) {
                instance.$questStat_state = value;
            }
        }).setKey(true)
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(QuestStatEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() {
                return QuestStatEntity.ID;
            }
        }).setIndexed(true)
        .setIndexNames("")
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() {
                return QuestStatEntity.QUESTS;
            }
        }).build();

    /**
     * Same pattern as QUEST_STAT_ID for the quest side: the raw quest column, keyed and
     * referencing QuestEntity.ID, with QuestEntity.QUEST_STATS as the inverse collection.
     */
    public static final QueryExpression<Integer> QUEST_ID = new AttributeBuilder<QuestQuestStatAssociationEntity, Integer>("quest", int.class)
        .setKey(true).setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(QuestEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() {
                return QuestEntity.ID;
            }
        }).setIndexed(true)
        .setIndexNames("")
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() {
                return QuestEntity.QUEST_STATS;
            }
        }).build();

    /**
     * Together with QUEST_STAT this forms the composite key, so there is one row per quest and
     * stat pair. Deleting either the quest or the stat removes the row through the cascading
     * foreign key.
     */
    public static final QueryAttribute<QuestQuestStatAssociationEntity, QuestEntity> QUEST = new AttributeBuilder<QuestQuestStatAssociationEntity, QuestEntity>("quest", QuestEntity.class)
        .setProperty(new Property<QuestQuestStatAssociationEntity, QuestEntity>() {

            @Override
            public QuestEntity get(QuestQuestStatAssociationEntity instance) {
                return instance.quest;
            }

            @Override
            public void set(QuestQuestStatAssociationEntity instance, QuestEntity value) {
                instance.quest = value;
            }
        }).setPropertyName("quest")
        .setPropertyState(new Property<QuestQuestStatAssociationEntity, PropertyState>() {

            @Override
            public PropertyState get(QuestQuestStatAssociationEntity instance) {
                return instance.$quest_state;
            }

            @Override
            public void set(QuestQuestStatAssociationEntity instance, PropertyState value) {
                instance.$quest_state = value;
            }
        }).setKey(true)
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(QuestEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() {
                return QuestEntity.ID;
            }
        }).setIndexed(true)
        .setIndexNames("")
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() {
                return QuestEntity.QUEST_STATS;
            }
        }).build();

    /**
     * $TYPE must stay below the attributes it adds, because static fields initialise in textual
     * order and moving it up would hand addAttribute null references. The factory creates empty
     * instances for rows read from the store. The proxy provider lets the store reach each
     * instance's $proxy, and the two ID expressions expose the raw key columns.
     */
    public static final Type<QuestQuestStatAssociationEntity> $TYPE = new TypeBuilder<QuestQuestStatAssociationEntity>(QuestQuestStatAssociationEntity.class, "QuestQuestStatAssociation").setBaseType(QuestQuestStatAssociation.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<QuestQuestStatAssociationEntity>() {
        @Override
        public QuestQuestStatAssociationEntity get() {
            return new QuestQuestStatAssociationEntity();
        }
    }).setProxyProvider(new Function<QuestQuestStatAssociationEntity, EntityProxy<QuestQuestStatAssociationEntity>>() {
        @Override
        public EntityProxy<QuestQuestStatAssociationEntity> apply(QuestQuestStatAssociationEntity entity) {
            return entity.$proxy;
        }
    }).addAttribute(QUEST_STAT).addAttribute(VALUE).addAttribute(QUEST).addExpression(QUEST_ID)
            .addExpression(QUEST_STAT_ID).build();

    private PropertyState $questStat_state;

    private PropertyState $quest_state;

    private PropertyState $value_state;

    /**
     * Built per instance from the static $TYPE, which is already initialised by the time any
     * instance exists; transient keeps it out of Java serialisation.
     */
    private final transient EntityProxy<QuestQuestStatAssociationEntity> $proxy = new EntityProxy<QuestQuestStatAssociationEntity>(this, $TYPE);

    /**
     * Reads through the proxy, which uses VALUE's property to fetch the field; the boxed result is
     * unboxed to int.
     */
    public int getValue() {
        return $proxy.get(VALUE);
    }

    public void setValue(int value) {
        // Goes through the proxy rather than writing the field directly, so the proxy can update
        // the attribute's state in $value_state.
        $proxy.set(VALUE, value);
    }

    public QuestStatEntity getQuestStat() {
        return $proxy.get(QUEST_STAT);
    }

    public void setQuestStat(QuestStatEntity value) {
        $proxy.set(QUEST_STAT, value);
    }

    public QuestEntity getQuest() {
        return $proxy.get(QUEST);
    }

    public void setQuest(QuestEntity value) {
        $proxy.set(QUEST, value);
    }

    @Override
    public boolean equals(Object obj) {
        // Two instances are equal only when both are this class and their proxies compare equal; a
        // subclass or unrelated object is never equal.
        return obj instanceof QuestQuestStatAssociationEntity && ((QuestQuestStatAssociationEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Hashes the same proxy that equals compares, so equal instances share a hash code.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
