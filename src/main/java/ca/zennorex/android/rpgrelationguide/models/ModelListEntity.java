/*
 * Maps a model list row for requery: each instance keeps its values in inherited fields and reads
 * and writes them only through an EntityProxy. The proxy reaches each field via the Property
 * accessor of the matching static attribute and keeps that attribute's PropertyState in a
 * $..._state field. The attributes describe a nullable many-to-one game link, six many-to-many
 * collections through join types, a generated int key and an indexed name. $TYPE gathers them with
 * the factory and proxy lookup requery uses to build instances from rows. Static fields initialize
 * top to bottom, so each attribute must be declared above $TYPE.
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

public class ModelListEntity extends ModelList implements Persistable {

    /**
     * Reads through the proxy, which fetches the game field via GAME's Property and consults
     * $game_state. GAME is nullable, so this returns null when no game is linked.
     */
    public GameEntity getGame() {
        return ($proxy.get(GAME));
    }

    /**
     * Sets through the proxy rather than the field so the proxy marks GAME as modified and the
     * next update writes the foreign key. Because GAME cascades SAVE, saving this list also saves
     * the assigned game.
     */
    public void setGame( GameEntity game ) {
        $proxy.set(GAME, game);
    }

    /**
     * The returned MutableResult is the many-to-many view joined through ModelListGameSections.
     * GAME_SECTIONS is read-only and has no setter here, so links change by adding to or removing
     * from this result and then saving the list.
     */
    public MutableResult<GameSectionEntity> getGameSections() {
        return ($proxy.get(GAME_SECTIONS));
    }

    /**
     * Same pattern as getGameSections, joined through ModelListItems.
     */
    public MutableResult<ItemEntity> getItems() {
        return ($proxy.get(ITEMS));
    }

    /**
     * Same pattern as getGameSections, joined through ModelListCategories.
     */
    public MutableResult<ItemCategoryEntity> getCategories() {
        return ($proxy.get(CATEGORIES));
    }

    /**
     * Same pattern as getGameSections, joined through ModelListLocations.
     */
    public MutableResult<LocationEntity> getLocations() {
        return ($proxy.get(LOCATIONS));
    }

    /**
     * Same pattern as getGameSections, joined through ModelListMonsters.
     */
    public MutableResult<MonsterEntity> getMonsters() {
        return ($proxy.get(MONSTERS));
    }

    /**
     * Same pattern as getGameSections, joined through ModelListQuests.
     */
    public MutableResult<QuestEntity> getQuests() {
        return ($proxy.get(QUESTS));
    }

    /** The primary key for the entity. */
    @Override
    public int getId() {
        // ID is marked generated and read-only, so the value is assigned by the database on insert
        // and there is no setter.
        return $proxy.get(ID);
    }

    @Override
    public String getName() {
        // NAME is nullable and indexed but not unique, so several lists may share one name, and
        // null comes back when none was set.
        return $proxy.get(NAME);
    }

    /**
     * Goes through the proxy so NAME is recorded as modified and written on the next update.
     */
    public void setName( String name ) {
        $proxy.set( NAME, name );
    }

    /**
     * Equality and hashing both defer to the proxy, so a change to one must be matched in the
     * other to keep the equals/hashCode contract. The instanceof check makes null or any other
     * type compare unequal.
     */
    @Override
    public boolean equals(Object o) { return o instanceof ModelListEntity && ((ModelListEntity)o).$proxy.equals(this.$proxy); }

    @Override
    public int hashCode() { return $proxy.hashCode(); }

    @Override
    public String toString() { return $proxy.toString(); }

    /**
     * One PropertyState per attribute, each read and written only through the setPropertyState
     * accessor of its attribute below. The proxy uses them to tell, per attribute, whether the
     * value has been loaded or modified.
     */
    private PropertyState $game_state;
    private PropertyState $gameSections_state;
    private PropertyState $items_state;
    private PropertyState $categories_state;
    private PropertyState $locations_state;
    private PropertyState $monsters_state;
    private PropertyState $quests_state;
    private PropertyState $id_state;
    private PropertyState $name_state;


    /**
     * This refers to $TYPE, declared further down, but static fields are initialized at class load
     * before any instance exists, so $TYPE is already built here. transient keeps the proxy out of
     * Java serialization.
     */
    private final transient EntityProxy<ModelListEntity> $proxy =  new EntityProxy<ModelListEntity>(this, $TYPE);
    /**
     * Query-only expression on the same game column as GAME, typed as the raw int key so
     * conditions can compare the foreign key without loading a GameEntity. It is registered
     * through addExpression, not addAttribute. Delete and update CASCADE mean that deleting or
     * rekeying the referenced game row deletes this row or updates its key in the database.
     */
    public static final QueryExpression<Integer> GAME_ID = new AttributeBuilder<>("game", int.class)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(GameEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // Supplied lazily so GameEntity's static field is read only when requery asks for
                // it, not during this class's static initialization, where entity classes that
                // reference each other could still see each other's fields as null.
                @Override
                public Attribute get() {
                    return GameEntity.ID;
                }
            })
            .setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
                // Names the attribute on GameEntity that forms the other side of this relation.
                @Override
                public Attribute get() {
                    return GameEntity.MODEL_LISTS;
                }
            }).build();

    /**
     * The mapped game relation on the "game" column, shared with GAME_ID. It is many-to-one and
     * nullable, so a list may have no game. It is indexed, and cascade SAVE makes saving this
     * entity also save the linked GameEntity.
     */
    public static final QueryAttribute<ModelListEntity, GameEntity> GAME
            = new AttributeBuilder<ModelListEntity, GameEntity>("game", GameEntity.class).setProperty(new Property<ModelListEntity, GameEntity>() {
        // These accessors touch the raw field and are called by the proxy; other code should use
        // getGame and setGame so state tracking stays accurate.
        @Override
        public GameEntity get(ModelListEntity entity) {
            return entity.game;
        }
        @Override
        public void set(ModelListEntity entity, GameEntity value) {
            entity.game = value;
        }
    })
            .setPropertyName("game")
            .setPropertyState(new Property<ModelListEntity, PropertyState>() {
                // Lets the proxy keep this attribute's load and change state in $game_state.
                @Override
                public PropertyState get(ModelListEntity entity) {
                    return entity.$game_state;
                }
                @Override
                public void set(ModelListEntity entity, PropertyState value) {
                    entity.$game_state = value;
                }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(GameEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return GameEntity.ID;
        }
    })
            .setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return GameEntity.MODEL_LISTS;
                }
            }).setCardinality(Cardinality.MANY_TO_ONE).build();

    /**
     * Many-to-many collection resolved through the ModelListGameSections join type given as the
     * referenced class, with GameSectionEntity.MODEL_LISTS as the opposite side. Read-only means
     * it is not written as a column of this table; the links live in join rows. Cascade SAVE
     * carries a save of this list on to the related entities.
     */
    public static final Attribute<ModelListEntity, MutableResult<GameSectionEntity>> GAME_SECTIONS
            = new ResultAttributeBuilder<ModelListEntity, MutableResult<GameSectionEntity>, GameSectionEntity>("gameSections", MutableResult.class, GameSectionEntity.class)
                        .setProperty(new Property<ModelListEntity, MutableResult<GameSectionEntity>>() {
                            @Override
                            public MutableResult<GameSectionEntity> get(ModelListEntity entity) {
                                return entity.gameSections;
                            }
                            @Override
                            public void set(ModelListEntity entity, MutableResult<GameSectionEntity> gameSectionEntityMutableResult) {
                                entity.gameSections = gameSectionEntityMutableResult;
                            }
                        })
                .setPropertyName("gameSections")
                .setPropertyState(new Property<ModelListEntity, PropertyState>() {
                    @Override
                    public PropertyState get(ModelListEntity entity) {
                        return entity.$gameSections_state;
                    }
                    @Override
                    public void set(ModelListEntity entity, PropertyState value) {
                        entity.$gameSections_state = value;
                    }
                })
                .setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false)
                .setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
                    // Lazy for the same reason as the supplier in GAME_ID.
                    @Override
                    public Attribute get() {
                        return GameSectionEntity.MODEL_LISTS;
                    }
                }).setCardinality(Cardinality.MANY_TO_MANY)
                .setReferencedClass(ModelListGameSections.class).build();

    /**
     * Same shape as GAME_SECTIONS, joined through ModelListItems, with ItemEntity.MODEL_LISTS as
     * the opposite side.
     */
    public static final Attribute<ModelListEntity, MutableResult<ItemEntity>> ITEMS
            = new ResultAttributeBuilder<ModelListEntity, MutableResult<ItemEntity>, ItemEntity>("items", MutableResult.class, ItemEntity.class)
            .setProperty(new Property<ModelListEntity, MutableResult<ItemEntity>>() {
                @Override
                public MutableResult<ItemEntity> get(ModelListEntity entity) {
                    return entity.items;
                }
                @Override
                public void set(ModelListEntity entity, MutableResult<ItemEntity> ItemEntityMutableResult) {
                    entity.items = ItemEntityMutableResult;
                }
            })
            .setPropertyName("items")
            .setPropertyState(new Property<ModelListEntity, PropertyState>() {
                @Override
                public PropertyState get(ModelListEntity entity) {
                    return entity.$items_state;
                }
                @Override
                public void set(ModelListEntity entity, PropertyState value) {
                    entity.$items_state = value;
                }
            })
            .setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false)
            .setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ItemEntity.MODEL_LISTS;
                }
            }).setCardinality(Cardinality.MANY_TO_MANY)
            .setReferencedClass(ModelListItems.class).build();

    /**
     * Same shape as GAME_SECTIONS, joined through ModelListCategories, with
     * ItemCategoryEntity.MODEL_LISTS as the opposite side.
     */
    public static final Attribute<ModelListEntity, MutableResult<ItemCategoryEntity>> CATEGORIES
            = new ResultAttributeBuilder<ModelListEntity, MutableResult<ItemCategoryEntity>, ItemCategoryEntity>("categories", MutableResult.class, ItemCategoryEntity.class)
            .setProperty(new Property<ModelListEntity, MutableResult<ItemCategoryEntity>>() {
                @Override
                public MutableResult<ItemCategoryEntity> get(ModelListEntity entity) {
                    return entity.categories;
                }
                @Override
                public void set(ModelListEntity entity, MutableResult<ItemCategoryEntity> itemCategoryEntityMutableResult) {
                    entity.categories = itemCategoryEntityMutableResult;
                }
            })
            .setPropertyName("categories")
            .setPropertyState(new Property<ModelListEntity, PropertyState>() {
                @Override
                public PropertyState get(ModelListEntity entity) {
                    return entity.$categories_state;
                }
                @Override
                public void set(ModelListEntity entity, PropertyState value) {
                    entity.$categories_state = value;
                }
            })
            .setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false)
            .setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ItemCategoryEntity.MODEL_LISTS;
                }
            }).setCardinality(Cardinality.MANY_TO_MANY)
            .setReferencedClass(ModelListCategories.class).build();

    /**
     * Same shape as GAME_SECTIONS, joined through ModelListLocations, with
     * LocationEntity.MODEL_LISTS as the opposite side.
     */
    public static final Attribute<ModelListEntity, MutableResult<LocationEntity>> LOCATIONS
            = new ResultAttributeBuilder<ModelListEntity, MutableResult<LocationEntity>, LocationEntity>("locations", MutableResult.class, LocationEntity.class)
            .setProperty(new Property<ModelListEntity, MutableResult<LocationEntity>>() {
                @Override
                public MutableResult<LocationEntity> get(ModelListEntity entity) {
                    return entity.locations;
                }
                @Override
                public void set(ModelListEntity entity, MutableResult<LocationEntity> locationEntityMutableResult) {
                    entity.locations = locationEntityMutableResult;
                }
            })
            .setPropertyName("locations")
            .setPropertyState(new Property<ModelListEntity, PropertyState>() {
                @Override
                public PropertyState get(ModelListEntity entity) {
                    return entity.$locations_state;
                }
                @Override
                public void set(ModelListEntity entity, PropertyState value) {
                    entity.$locations_state = value;
                }
            })
            .setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false)
            .setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return LocationEntity.MODEL_LISTS;
                }
            }).setCardinality(Cardinality.MANY_TO_MANY)
            .setReferencedClass(ModelListLocations.class).build();

    /**
     * Same shape as GAME_SECTIONS, joined through ModelListMonsters, with
     * MonsterEntity.MODEL_LISTS as the opposite side.
     */
    public static final Attribute<ModelListEntity, MutableResult<MonsterEntity>> MONSTERS
            = new ResultAttributeBuilder<ModelListEntity, MutableResult<MonsterEntity>, MonsterEntity>("monsters", MutableResult.class, MonsterEntity.class)
            .setProperty(new Property<ModelListEntity, MutableResult<MonsterEntity>>() {
                @Override
                public MutableResult<MonsterEntity> get(ModelListEntity entity){ return entity.monsters; }

                @Override
                public void set(ModelListEntity entity, MutableResult<MonsterEntity> monsterEntityMutableResult) {
                    entity.monsters = monsterEntityMutableResult;
                }
            })
            .setPropertyName("monsters")
            .setPropertyState(new Property<ModelListEntity, PropertyState>() {
                @Override
                public PropertyState get(ModelListEntity entity) {
                    return entity.$monsters_state;
                }
                @Override
                public void set(ModelListEntity entity, PropertyState value) {
                    entity.$monsters_state = value;
                }
            })
            .setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false)
            .setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return MonsterEntity.MODEL_LISTS;
                }
            }).setCardinality(Cardinality.MANY_TO_MANY).setReferencedClass(ModelListMonsters.class).build();

    /**
     * Same shape as GAME_SECTIONS, joined through ModelListQuests, with QuestEntity.MODEL_LISTS as
     * the opposite side.
     */
    public static final Attribute<ModelListEntity, MutableResult<QuestEntity>> QUESTS
            = new ResultAttributeBuilder<ModelListEntity, MutableResult<QuestEntity>, QuestEntity>("quests", MutableResult.class, QuestEntity.class)
            .setProperty(new Property<ModelListEntity, MutableResult<QuestEntity>>() {
                @Override
                public MutableResult<QuestEntity> get(ModelListEntity entity) {
                    return entity.quests;
                }
                @Override
                public void set(ModelListEntity entity, MutableResult<QuestEntity> questEntityMutableResult) {
                    entity.quests = questEntityMutableResult;
                }
            })
            .setPropertyName("quests")
            .setPropertyState(new Property<ModelListEntity, PropertyState>() {
                @Override
                public PropertyState get(ModelListEntity entity) {
                    return entity.$quests_state;
                }
                @Override
                public void set(ModelListEntity entity, PropertyState value) {
                    entity.$quests_state = value;
                }
            })
            .setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false)
            .setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return QuestEntity.MODEL_LISTS;
                }
            }).setCardinality(Cardinality.MANY_TO_MANY)
            .setReferencedClass(ModelListQuests.class).build();

    /**
     * Primary key: not nullable, generated by the database and read-only. It is the column
     * GAME_SECTIONS and the other join types point back to. buildNumeric yields a
     * NumericAttribute, which allows numeric comparisons in queries.
     */
    public static final NumericAttribute<ModelListEntity, Integer> ID =
            new AttributeBuilder<ModelListEntity, Integer>("id", int.class).setProperty(new IntProperty<ModelListEntity>() {
                @Override
                public Integer get(ModelListEntity entity) { return entity.id; }
                @Override
                public void set(ModelListEntity entity, Integer value) { entity.id = value; }

                // Besides the boxed get and set, IntProperty adds these primitive accessors so the
                // proxy can move the key as an int without boxing.
                @Override
                public int getInt(ModelListEntity entity) {
                    return entity.id;
                }
                @Override
                public void setInt(ModelListEntity entity, int value) {
                    entity.id = value;
                }
            })
                    .setPropertyName("id")
                    .setPropertyState(new Property<ModelListEntity, PropertyState>() {
                @Override
                public PropertyState get(ModelListEntity entity) { return entity.$id_state; }

                @Override
                public void set(ModelListEntity entity, PropertyState value) {
                    entity.$id_state = value;
                }
            }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false)
                    .buildNumeric();

    /**
     * Nullable, non-unique string column with an index. buildString yields a StringAttribute,
     * which offers string-specific query conditions on the name.
     */
    public static final StringAttribute<ModelListEntity, String> NAME =
            new AttributeBuilder<ModelListEntity, String>("name", String.class).setProperty(new Property<ModelListEntity, String>() {
        @Override
        public String get(ModelListEntity entity) {
            return entity.name;
        }
        @Override
        public void set(ModelListEntity entity, String value) {
            entity.name = value;
        }
    })
                    .setPropertyName("name")
                    .setPropertyState(new Property<ModelListEntity, PropertyState>() {
                @Override
                public PropertyState get(ModelListEntity entity) { return entity.$name_state; }

                @Override
                public void set(ModelListEntity entity, PropertyState value) {
                    entity.$name_state = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true)
                    .setIndexNames("")
                    .buildString();
    /**
     * Entity type registered under the name "ModelList" with ModelList as its base type. Cacheable
     * lets loaded instances be kept in requery's entity cache. All nine attributes and the GAME_ID
     * expression must already be built when this runs, which holds only because they are declared
     * above.
     */
    public static final Type<ModelListEntity> $TYPE = new TypeBuilder<>(ModelListEntity.class, "ModelList").setBaseType(ModelList.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setView(false)
                    .setFactory(new Supplier<ModelListEntity>() {
                // Creates a blank instance that requery then fills from a row through the proxy.
                @Override public ModelListEntity get(){ return new ModelListEntity(); }
            })
                    .setProxyProvider(new Function<ModelListEntity, EntityProxy<ModelListEntity>>() {
                @Override
                public EntityProxy<ModelListEntity> apply(ModelListEntity entity) {
                    // Returns the instance's existing proxy, so requery sees the same state the
                    // getters and setters use.
                    return entity.$proxy;
                }
            })
                    .addAttribute(ModelListEntity.MONSTERS)
                    .addAttribute(ModelListEntity.LOCATIONS)
                    .addAttribute(ModelListEntity.GAME)
                    .addAttribute(ModelListEntity.QUESTS)
                    .addAttribute(ModelListEntity.GAME_SECTIONS)
                    .addAttribute(ModelListEntity.ITEMS)
                    .addAttribute(ModelListEntity.ID)
                    .addAttribute(ModelListEntity.CATEGORIES)
                    .addAttribute(ModelListEntity.NAME)
                    .addExpression(ModelListEntity.GAME_ID)
                    .build();
}
