/*
 * Maps the GameSection model onto requery. Static attributes describe the name, the generated id,
 * the foreign key to the owning game and two many-to-many links, to quests and to model lists.
 * Each attribute pairs a field Property with a PropertyState Property. $TYPE collects the
 * attributes, and every instance owns an EntityProxy built from $TYPE. All public accessors go
 * through that proxy, so requery can supply values and record changes instead of the fields being
 * read or written directly.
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
 * Persistable lets a requery data store insert, update and query instances of this class.
 */
public class GameSectionEntity extends GameSection implements Persistable {
    /**
     * Inverse side of a many-to-many link. The join rows are described by Quest.QuestGameSections
     * and owned by QuestEntity.GAME_SECTIONS, so this side is read-only and has no setter.
     * CascadeAction.SAVE still saves the quests in the result together with the section.
     */
    public static final Attribute<GameSectionEntity, MutableResult<QuestEntity>> QUESTS = new ResultAttributeBuilder<GameSectionEntity, MutableResult<QuestEntity>, QuestEntity>("quests",
            MutableResult.class, QuestEntity.class)
            .setProperty(new Property<GameSectionEntity, MutableResult<QuestEntity>>() {
        @Override
        public MutableResult<QuestEntity> get(GameSectionEntity entity) {
            return entity.quests;
        }

        @Override
        public void set(GameSectionEntity entity, MutableResult<QuestEntity> quests) {
            entity.quests = quests;
        }
    }).setPropertyName("quests").setPropertyState(new Property<GameSectionEntity, PropertyState>() {
        @Override
        public PropertyState get(GameSectionEntity entity) {
            return entity.$quests_state;
        }

        @Override
        public void set(GameSectionEntity entity, PropertyState state) {
            entity.$quests_state = state;
        }
    }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false)
            .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_MANY)
            .setReferencedClass(Quest.QuestGameSections.class).setMappedAttribute(new Supplier<Attribute>() {
        // Supplied lazily, so QuestEntity's static field is read only when requery asks for it,
        // not while the two classes may still be initializing.
        @Override
        public Attribute get() {
            return QuestEntity.GAME_SECTIONS;
        }
    }).build();
    /**
     * Same arrangement as QUESTS, but the links pass through ModelList.ModelListGameSections and
     * are owned by ModelListEntity.GAME_SECTIONS.
     */
    public static final Attribute<GameSectionEntity, MutableResult<ModelListEntity>> MODEL_LISTS = new ResultAttributeBuilder<GameSectionEntity, MutableResult<ModelListEntity>, ModelListEntity>("modelLists",
            MutableResult.class, ModelListEntity.class)
            .setProperty(new Property<GameSectionEntity, MutableResult<ModelListEntity>>() {
        @Override
        public MutableResult<ModelListEntity> get(GameSectionEntity entity) {
            return entity.modelLists;
        }

        @Override
        public void set(GameSectionEntity entity, MutableResult<ModelListEntity> modelLists) {
            entity.modelLists = modelLists;
        }
    }).setPropertyName("modelLists").setPropertyState(new Property<GameSectionEntity, PropertyState>() {
        @Override
        public PropertyState get(GameSectionEntity entity) {
            return entity.$modelLists_state;
        }

        @Override
        public void set(GameSectionEntity entity, PropertyState state) {
            entity.$modelLists_state = state;
        }
    }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false)
            .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_MANY)
            .setReferencedClass(ModelList.ModelListGameSections.class).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return ModelListEntity.GAME_SECTIONS;
        }
    }).build();
    /**
     * Describes the "game" column again as a plain int and adds it with addExpression. Queries can
     * then compare game ids without building a GameEntity.
     */
    public static final QueryExpression<Integer> GAME_ID = new AttributeBuilder<>("game", int.class).setGenerated(false)
            .setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(GameEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return GameEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return GameEntity.GAME_SECTIONS;
        }
    }).build();
    /**
     * Many-to-one link to the owning game through a foreign key to GameEntity.ID. CASCADE on
     * delete and update means deleting a game row deletes its sections, and changing its id
     * updates theirs.
     */
    public static final QueryAttribute<GameSectionEntity, GameEntity> GAME = new AttributeBuilder<GameSectionEntity, GameEntity>("game",
            GameEntity.class).setProperty(new Property<GameSectionEntity, GameEntity>() {
        @Override
        public GameEntity get(GameSectionEntity entity) {
            return entity.game;
        }

        @Override
        public void set(GameSectionEntity entity, GameEntity game) {
            entity.game = game;
        }
    }).setPropertyName("game").setPropertyState(new Property<GameSectionEntity, PropertyState>() {
        @Override
        public PropertyState get(GameSectionEntity entity) {
            return entity.$game_state;
        }

        @Override
        public void set(GameSectionEntity entity, PropertyState state) {
            entity.$game_state = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(GameEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return GameEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return GameEntity.GAME_SECTIONS;
        }
    }).build();
    /**
     * Primary key, generated by the database on insert and read-only, so no setter exists.
     * IntProperty lets requery read and write it as an int without boxing.
     */
    public static final NumericAttribute<GameSectionEntity, Integer> ID = new AttributeBuilder<GameSectionEntity, Integer>("id", int.class)
            .setProperty(new IntProperty<GameSectionEntity>() {
        @Override
        public Integer get(GameSectionEntity entity) {
            return entity.id;
        }

        @Override
        public void set(GameSectionEntity entity, Integer integer) {
            entity.id = integer;
        }

        @Override
        public int getInt(GameSectionEntity entity) {
            return entity.id;
        }

        @Override
        public void setInt(GameSectionEntity entity, int id) {
            entity.id = id;
        }
    }).setPropertyName("id").setPropertyState(new Property<GameSectionEntity, PropertyState>() {
        @Override
        public PropertyState get(GameSectionEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(GameSectionEntity entity, PropertyState state) {
            entity.$id_state = state;
        }
    }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false)
            .buildNumeric();
    /**
     * Nullable, indexed and not unique, so sections in one game may share a name.
     */
    public static final StringAttribute<GameSectionEntity, String> NAME = new AttributeBuilder<GameSectionEntity, String>("name", String.class)
            .setProperty(new Property<GameSectionEntity, String>() {
        @Override
        public String get(GameSectionEntity entity) {
            return entity.name;
        }

        @Override
        public void set(GameSectionEntity entity, String name) {
            entity.name = name;
        }
    }).setPropertyName("name").setPropertyState(new Property<GameSectionEntity, PropertyState>() {
        @Override
        public PropertyState get(GameSectionEntity entity) {
            return entity.$name_state;
        }

        @Override
        public void set(GameSectionEntity entity, PropertyState state) {
            entity.$name_state = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true)
            .setIndexNames("").buildString();
    /**
     * Declared after the attributes it adds, because static fields initialize in textual order and
     * an earlier position would pass nulls. The factory supplies blank instances for rows being
     * read. The proxy provider gives requery each instance's proxy.
     */
    public static final Type<GameSectionEntity> $TYPE = new TypeBuilder<>(GameSectionEntity.class, "GameSection")
            .setBaseType(GameSection.class).setCacheable(true).setImmutable(false).setReadOnly(false)
            .setStateless(false).setView(false).setFactory(new Supplier<GameSectionEntity>() {
        @Override
        public GameSectionEntity get() {
            return new GameSectionEntity();
        }
    }).setProxyProvider(new Function<GameSectionEntity, EntityProxy<GameSectionEntity>>() {
        @Override
        public EntityProxy<GameSectionEntity> apply(GameSectionEntity entity) {
            return entity.$proxy;
        }
    }).addAttribute(GameSectionEntity.GAME).addAttribute(GameSectionEntity.MODEL_LISTS)
            .addAttribute(GameSectionEntity.QUESTS).addAttribute(GameSectionEntity.ID)
            .addAttribute(GameSectionEntity.NAME).addExpression(GameSectionEntity.GAME_ID).build();
    /**
     * Per-field state, changed only through the setPropertyState callbacks above.
     */
    private PropertyState $game_state;
    private PropertyState $id_state;
    private PropertyState $modelLists_state;
    private PropertyState $name_state;
    private PropertyState $quests_state;
    /**
     * Transient, so Java serialization skips it. It can use $TYPE because static initialization
     * completes before any instance is built.
     */
    private final transient EntityProxy<GameSectionEntity> $proxy = new EntityProxy<>(this, GameSectionEntity.$TYPE);

    public MutableResult<QuestEntity> getQuests() {
        return $proxy.get(QUESTS);
    }

    @Override
    public MutableResult<ModelListEntity> getModelLists() {
        return $proxy.get(MODEL_LISTS);
    }

    @Override
    public GameEntity getGame() {
        return $proxy.get(GAME);
    }

    /**
     * Goes through the proxy so the change is recorded in $game_state and the foreign key is
     * written on the next update.
     */
    public void setGame(GameEntity entity) {
        $proxy.set(GAME, entity);
    }

    @Override
    public int getId() {
        // intValue unboxes the Integer that the ID property reads from the id field.
        return $proxy.get(ID).intValue();
    }

    @Override
    public String getName() {
        return $proxy.get(NAME);
    }

    public void setName(String s) {
        $proxy.set(NAME, s);
    }

    /**
     * Equality is delegated to the proxies rather than object identity. hashCode below uses the
     * same proxy so the two agree.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GameSectionEntity && ((GameSectionEntity) o).$proxy.equals($proxy);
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
