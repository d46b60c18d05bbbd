/*
 * Maps one row of the QuestGameSections join table, which links a quest to a game section. Each
 * row is identified by the pair of quest id and game section id, and both are foreign keys. Two
 * static attribute descriptors tell the persistence layer how to read and write the inherited
 * questId and gameSectionId fields and where to keep their load state. $TYPE collects those
 * descriptors with a factory and a proxy lookup. Every public getter, setter, equals, hashCode and
 * toString goes through the per-instance EntityProxy, so reads and writes are tracked rather than
 * touching the fields directly.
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

public class QuestGameSectionsEntity extends Quest.QuestGameSections implements Persistable {
    /**
     * Descriptor for the quest half of the composite key. It points at QuestEntity.ID and is
     * indexed. With CASCADE on delete and update, removing quest 3 removes every row whose questId
     * is 3, and renumbering quest 3 to 4 rewrites those rows to 4. Because it is part of the key
     * and not nullable, every stored row must carry a quest id.
     */
    public static final NumericAttribute<QuestGameSectionsEntity, Integer>
    QUEST_ID = new AttributeBuilder<QuestGameSectionsEntity, Integer>("questId", int.class)
            .setProperty(new IntProperty<QuestGameSectionsEntity>() {
                @Override
                public Integer get(QuestGameSectionsEntity entity) {
                    return entity.questId;
                }

                @Override
                public void set(QuestGameSectionsEntity entity, Integer questId) {
                    entity.questId = questId;
                }

                // The int-typed pair lets the proxy move the value without boxing; the Integer
                // pair above is the boxed path, and both touch the same field.
                @Override
                public int getInt(QuestGameSectionsEntity entity) {
                    return entity.questId;
                }

                @Override
                public void setInt(QuestGameSectionsEntity entity, int questId) {
                    entity.questId = questId;
                }
            })
            .setPropertyName("questId")
            .setPropertyState(new Property<QuestGameSectionsEntity, PropertyState>() {
                // Stores the per-attribute PropertyState in a field of the entity, so the proxy
                // can tell whether questId is loaded or modified without keeping a separate map.
                @Override
                public PropertyState get(QuestGameSectionsEntity entity) {
                    return entity.$questId_state;
                }

                @Override
                public void set(QuestGameSectionsEntity entity, PropertyState propertyState) {
                    entity.$questId_state = propertyState;
                }
            })
            .setKey(true)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(QuestEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // The Supplier delays reading QuestEntity.ID until the referenced attribute is
                // first asked for, so building this descriptor does not force QuestEntity's
                // statics to be ready first.
                @Override
                public Attribute get() {
                    return QuestEntity.ID;
                }
            })
            .setIndexed(true)
            .setIndexNames("")
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .buildNumeric();

    /**
     * Descriptor for the game-section half of the key, built the same way as QUEST_ID but pointing
     * at GameSectionEntity.ID. Deleting or renumbering a game section cascades to its rows.
     */
    public static final NumericAttribute<QuestGameSectionsEntity, Integer>
    GAME_SECTION_ID = new AttributeBuilder<QuestGameSectionsEntity, Integer>("gameSectionId", int.class)
            .setProperty(new IntProperty<QuestGameSectionsEntity>() {
                @Override
                public Integer get(QuestGameSectionsEntity entity) {
                    return entity.gameSectionId;
                }

                @Override
                public void set(QuestGameSectionsEntity entity, Integer gameSectionId) {
                    entity.gameSectionId = gameSectionId;
                }

                @Override
                public int getInt(QuestGameSectionsEntity entity) {
                    return entity.gameSectionId;
                }

                @Override
                public void setInt(QuestGameSectionsEntity entity, int gameSectionId) {
                    entity.gameSectionId = gameSectionId;
                }
            })
            .setPropertyName("gameSectionId")
            .setPropertyState(new Property<QuestGameSectionsEntity, PropertyState>() {
                @Override
                public PropertyState get(QuestGameSectionsEntity entity) {
                    return entity.$gameSectionId_state;
                }

                @Override
                public void set(QuestGameSectionsEntity entity, PropertyState propertyState) {
                    entity.$gameSectionId_state = propertyState;
                }
            })
            .setKey(true)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(GameSectionEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return GameSectionEntity.ID;
                }
            })
            .setIndexed(true)
            .setIndexNames("")
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .buildNumeric();

    /**
     * Type metadata under the name QuestGameSections. It must stay below QUEST_ID and
     * GAME_SECTION_ID, because static fields initialise in textual order and addAttribute would
     * otherwise receive null. The factory makes blank instances for the persistence layer to fill,
     * and the proxy provider hands back each instance's own proxy.
     */
    public static final Type<QuestGameSectionsEntity> $TYPE =
            new TypeBuilder<>(QuestGameSectionsEntity.class, "QuestGameSections")
            .setBaseType(Quest.QuestGameSections.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<QuestGameSectionsEntity>() {
                @Override
                public QuestGameSectionsEntity get() {
                    return new QuestGameSectionsEntity();
                }
            })
            .setProxyProvider(new Function<QuestGameSectionsEntity, EntityProxy<QuestGameSectionsEntity>>() {
                @Override
                public EntityProxy<QuestGameSectionsEntity> apply(QuestGameSectionsEntity entity) {
                    return entity.$proxy;
                }
            })
            .addAttribute(QuestGameSectionsEntity.QUEST_ID)
            .addAttribute(QuestGameSectionsEntity.GAME_SECTION_ID)
            .build();

    /**
     * Reads through the proxy, not the field, so the value goes through the proxy's attribute
     * state handling; the Integer result is unboxed here.
     */
    public int getQuestId() {
        return $proxy.get(QUEST_ID).intValue();
    }

    public void setQuestId(int questId) {
        $proxy.set(QUEST_ID, Integer.valueOf(questId));
    }

    public int getGameSectionId() {
        return $proxy.get(GAME_SECTION_ID).intValue();
    }

    public void setGameSectionId(int gameSectionId) {
        $proxy.set(GAME_SECTION_ID, Integer.valueOf(gameSectionId));
    }

    /**
     * Backing slots for the PropertyState accessors in QUEST_ID and GAME_SECTION_ID; only those
     * accessors read or write them.
     */
    private PropertyState $questId_state;
    private PropertyState $gameSectionId_state;
    /**
     * Built from $TYPE, which is already initialised when any instance exists because static
     * initialisation runs first. Being transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<QuestGameSectionsEntity> $proxy =
            new EntityProxy<>(this, $TYPE);
    /**
     * Equality is delegated to the proxies, and hashCode uses the same proxy, so the two stay
     * consistent for hashed collections.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof QuestGameSectionsEntity &&
                ((QuestGameSectionsEntity)obj).$proxy.equals(this.$proxy);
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
