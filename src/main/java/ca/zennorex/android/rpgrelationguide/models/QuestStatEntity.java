/*
 * Maps a quest stat row: a named stat with an optional sort priority, owned by a game and linked
 * to quests through QuestQuestStatAssociationEntity rows. Each static attribute pairs a Property
 * for the value field with one for its PropertyState. $TYPE collects these attributes so the store
 * can build instances and reach each instance's $proxy. Getters and setters go through the proxy
 * rather than the inherited fields. This is how the setName and setSortPriority calls in
 * QuestStat.fromJson, and the getSortPriority and getName calls in the QuestStat comparator, reach
 * the stored values.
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
import io.requery.meta.StringAttribute;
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
 * Holds no values of its own beyond per-attribute PropertyState fields and the proxy; the values
 * live in inherited fields.
 */
public class QuestStatEntity extends QuestStat implements Persistable {

    /**
     * One-to-many collection of association rows whose QUEST_STAT points at this stat. It is
     * read-only, so the store fills it from the inverse side rather than writing it as a column of
     * this table.
     */
    public static final Attribute<QuestStatEntity, MutableResult<QuestQuestStatAssociationEntity>> QUESTS = new ResultAttributeBuilder<QuestStatEntity, MutableResult<QuestQuestStatAssociationEntity>, QuestQuestStatAssociationEntity>("quests", MutableResult.class, QuestQuestStatAssociationEntity.class)
        .setProperty(new Property<QuestStatEntity, MutableResult<QuestQuestStatAssociationEntity>>() {

            @Override
            public MutableResult<QuestQuestStatAssociationEntity> get(QuestStatEntity instance) {
                return instance.quests;
            }

            @Override
            public void set(QuestStatEntity instance, MutableResult<QuestQuestStatAssociationEntity> value) {
                instance.quests = value;
            }
        }).setPropertyName("quests")
        .setPropertyState(new Property<QuestStatEntity, PropertyState>() {

            @Override
            public PropertyState get(QuestStatEntity instance) {
                return instance.$quests_state;
            }

            @Override
            public void set(QuestStatEntity instance, PropertyState value) {
                instance.$quests_state = value;
            }
        }).setGenerated(false)
        .setReadOnly(true)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setCascadeAction(CascadeAction.SAVE)
        .setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            // Resolved lazily through the Supplier because QuestQuestStatAssociationEntity's
            // static fields in turn point back at this class.
            @Override public Attribute get() {
                return QuestQuestStatAssociationEntity.QUEST_STAT;
            }
        }).build();

    /**
     * Raw game column for queries, a foreign key to GameEntity.ID; unlike the association's
     * columns it is not part of the key.
     */
    public static final QueryExpression<Integer> GAME_ID = new AttributeBuilder<QuestStatEntity, Integer>("game", int.class)
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(GameEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() {
                return GameEntity.ID;
            }
        }).setIndexed(true)
        .setIndexNames("")
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() {
                return GameEntity.QUEST_STATS;
            }
        }).build();

    /**
     * Many-to-one owner of the stat. Deleting or re-keying a game cascades to its stats through
     * the foreign key, saving a stat also saves its game, and GameEntity.QUEST_STATS is the
     * inverse collection.
     */
    public static final QueryAttribute<QuestStatEntity, GameEntity> GAME = new AttributeBuilder<QuestStatEntity, GameEntity>("game", GameEntity.class)
        .setProperty(new Property<QuestStatEntity, GameEntity>() {

            @Override
            public GameEntity get(QuestStatEntity instance) {
                return instance.game;
            }

            @Override
            public void set(QuestStatEntity instance, GameEntity value) {
                instance.game = value;
            }
        }).setPropertyName("game")
        .setPropertyState(new Property<QuestStatEntity, PropertyState>() {

            @Override
            public PropertyState get(QuestStatEntity instance) {
                return instance.$game_state;
            }

            @Override
            public void set(QuestStatEntity instance, PropertyState value) {
                instance.$game_state = value;
            }
        }).setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(GameEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() {
                return GameEntity.ID;
            }
        }).setIndexed(true)
        .setIndexNames("")
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() {
                return GameEntity.QUEST_STATS;
            }
        }).build();

    /**
     * Primary key assigned by the store: generated, read-only and not nullable. For that reason
     * the class offers getId but no setId.
     */
    public static final NumericAttribute<QuestStatEntity, Integer> ID = new AttributeBuilder<QuestStatEntity, Integer>("id", int.class)
        .setProperty(new IntProperty<QuestStatEntity>() {

            @Override
            public Integer get(QuestStatEntity instance) {
                return instance.id;
            }

            @Override
            public void set(QuestStatEntity instance, Integer value) {
                instance.id = value;
            }

            @Override
            public int getInt(QuestStatEntity instance) {
                return instance.id;
            }

            @Override
            public void setInt(QuestStatEntity instance, int value) {
                instance.id = value;
            }
        }).setPropertyName("id")
        .setPropertyState(new Property<QuestStatEntity, PropertyState>() {

            @Override
            public PropertyState get(QuestStatEntity instance) {
                return instance.$id_state;
            }

            @Override
            public void set(QuestStatEntity instance, PropertyState value) {
                instance.$id_state = value;
            }
        }).setKey(true).setGenerated(true)
        .setReadOnly(true)
        .setLazy(false)
        .setNullable(false)
        .setUnique(false)
        .buildNumeric();

    /**
     * Nullable, indexed string column; when two stats have no priority, a null name sorts ahead of
     * any non-null name in QuestStat.comparator.
     */
    public static final StringAttribute<QuestStatEntity, String> NAME = new AttributeBuilder<QuestStatEntity, String>("name", String.class)
        .setProperty(new Property<QuestStatEntity, String>() {

            @Override
            public String get(QuestStatEntity instance) {
                return instance.name;
            }

            @Override
            public void set(QuestStatEntity instance, String value) {
                instance.name = value;
            }
        }).setPropertyName("name")
        .setPropertyState(new Property<QuestStatEntity, PropertyState>() {

            @Override
            public PropertyState get(QuestStatEntity instance) {
                return instance.$name_state;
            }

            @Override
            public void set(QuestStatEntity instance, PropertyState value) {
                instance.$name_state = value;
            }
        }).setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setIndexed(true)
        .setIndexNames("")
        .buildString();

    /**
     * Unlike ID, this uses a plain Property over Integer.class, so null passes through and means
     * no priority. For example, a stat with priority 0 sorts before any stat whose priority is
     * null, whatever their names.
     */
    public static final NumericAttribute<QuestStatEntity, Integer> SORT_PRIORITY = new AttributeBuilder<QuestStatEntity, Integer>("sortPriority", Integer.class)
        .setProperty(new Property<QuestStatEntity, Integer>() {

            @Override
            public Integer get(QuestStatEntity instance) {
                return instance.sortPriority;
            }

            @Override
            public void set(QuestStatEntity instance, Integer value) {
                instance.sortPriority = value;
            }
        }).setPropertyName("sortPriority")
        .setPropertyState(new Property<QuestStatEntity, PropertyState>() {

            @Override
            public PropertyState get(QuestStatEntity instance) {
                return instance.$sortPriority_state;
            }

            @Override
            public void set(QuestStatEntity instance, PropertyState value) {
                instance.$sortPriority_state = value;
            }
        }).setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildNumeric();

    /**
     * As with the association type, $TYPE must follow every attribute it adds, since static fields
     * initialise top to bottom. GAME_ID is added as an expression so queries can filter on the raw
     * game column.
     */
    public static final Type<QuestStatEntity> $TYPE = new TypeBuilder<QuestStatEntity>(QuestStatEntity.class, "QuestStat").setBaseType(QuestStat.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<QuestStatEntity>() {
        @Override
        public QuestStatEntity get() {
            return new QuestStatEntity();
        }
    }).setProxyProvider(new Function<QuestStatEntity, EntityProxy<QuestStatEntity>>() {
        @Override
        public EntityProxy<QuestStatEntity> apply(QuestStatEntity entity) {
            return entity.$proxy;
        }
    }).addAttribute(GAME).addAttribute(QUESTS).addAttribute(ID).addAttribute(SORT_PRIORITY)
            .addAttribute(NAME).addExpression(GAME_ID).build();

    private PropertyState $game_state;

    private PropertyState $id_state;

    private PropertyState $name_state;

    private PropertyState $quests_state;

    private PropertyState $sortPriority_state;

    /**
     * Built per instance from the static $TYPE; every accessor below reads or writes through it.
     */
    private final transient EntityProxy<QuestStatEntity> $proxy = new EntityProxy<QuestStatEntity>(this, $TYPE);

    /**
     * There is no setter: the collection is read-only and comes from the association rows that
     * point at this stat.
     */
    public MutableResult<QuestQuestStatAssociationEntity> getQuests() {
        return $proxy.get(QUESTS);
    }

    /**
     * Overrides a supertype accessor so that code written against the supertype receives the
     * stored game through the proxy.
     */
    @Override
    public GameEntity getGame() {
        return $proxy.get(GAME);
    }

    public void setGame(GameEntity value) {
        $proxy.set(GAME, value);
    }

    /**
     * Returns the store-assigned key through the proxy.
     */
    @Override
    public int getId() {
        return $proxy.get(ID);
    }

    @Override
    public String getName() {
        return $proxy.get(NAME);
    }

    /**
     * Called by QuestStat.fromJson. When neither compared stat has a priority, a new name also
     * changes this stat's place under the comparator.
     */
    public void setName(String value) {
        $proxy.set(NAME, value);
    }

    /**
     * Null means no priority, and QuestStat.comparator then places this stat after every stat that
     * has one.
     */
    @Override
    public Integer getSortPriority() {
        return $proxy.get(SORT_PRIORITY);
    }

    /**
     * Accepts null to clear the priority, which returns the stat to name-based ordering.
     */
    public void setSortPriority(Integer value) {
        $proxy.set(SORT_PRIORITY, value);
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to another QuestStatEntity whose proxy compares equal.
        return obj instanceof QuestStatEntity && ((QuestStatEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Hashes the same proxy that equals compares, keeping the two consistent.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
