/*
 * Describes the Game model to requery so the store can persist it. Each static attribute pairs a
 * column or relationship with accessors that read and write the inherited Game fields directly,
 * plus a second accessor for a private PropertyState slot that records that attribute's status.
 * $TYPE gathers all eighteen attributes, supplies a factory for blank instances and hands out each
 * instance's EntityProxy. The public getters and setters go through that per-instance proxy
 * instead of the raw fields. The fifteen collection attributes are one-to-many links whose foreign
 * key lives on the child entity's GAME attribute, and saving a game cascades the save into each of
 * them.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.NumericAttribute;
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
 * Subclass of Game that adds only persistence plumbing. The Game fields it touches are inherited,
 * and they are reached here either by the attribute accessors below or, from outside code, through
 * the proxy-backed getters and setters.
 */
public class GameEntity extends Game implements Persistable {

    /**
     * $TYPE is static, so it is fully built before this per-instance initializer can run. The
     * proxy binds this object to that type, and every getter, setter, equals, hashCode and
     * toString below delegates to it. Being transient and final, it belongs to this instance alone
     * and is skipped by Java serialization.
     */
    private transient final EntityProxy<GameEntity> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * Guide sources owned by this game. This builder chain is the template for every collection
     * attribute that follows. It has a Property that reads and writes the raw inherited field and
     * a second Property for the matching PropertyState slot. It is read-only, so the entity
     * exposes no setter, and nullable and one-to-many. It maps back through the child's GAME
     * attribute, and saves cascade to the children.
     */
    public static final Attribute<GameEntity, MutableResult<GuideSourceEntity>> GUIDE_SOURCES =
            new ResultAttributeBuilder<GameEntity, MutableResult<GuideSourceEntity>, GuideSourceEntity>("guideSources", MutableResult.class, GuideSourceEntity.class)
            .setProperty(new Property<GameEntity, MutableResult<GuideSourceEntity>>() {
                // Raw field access used by the metadata layer. Unlike getGuideSources it skips the
                // proxy, so it returns whatever the field currently holds with no regard to its
                // state.
                @Override
                public MutableResult<GuideSourceEntity> get(GameEntity game) {
                    return game.guideSources;
                }

                @Override
                public void set(GameEntity game, MutableResult<GuideSourceEntity> value) {
                    // Writes the field directly and leaves $guideSources_state unchanged, so any
                    // change of status has to go through the separate state property below.
                    game.guideSources = value;
                }
            }).setPropertyName("guideSources").setPropertyState(new Property<GameEntity, PropertyState>() {
                @Override
                public PropertyState get(GameEntity game) {
                    // Exposes the status slot for this one attribute. Each attribute owns exactly
                    // one such slot among the private fields declared after $TYPE.
                    return game.$guideSources_state;
                }

                @Override
                public void set(GameEntity value, PropertyState state) {
                    value.$guideSources_state = state;
                }
            }).setGenerated(false).setReadOnly(true).setUnique(false).setLazy(false).setNullable(true).setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                // Wrapped in a Supplier so GuideSourceEntity.GAME is read only when the mapping is
                // asked for. It is not read while this class's static initializer is still
                // running, so the child class's static fields need not be ready at that moment.
                @Override
                public Attribute get() {
                    return GuideSourceEntity.GAME;
                }
            })
            .setCascadeAction(CascadeAction.SAVE).build();
    /**
     * Monsters belonging to this game, built exactly like GUIDE_SOURCES. The link column sits on
     * MonsterEntity and is found through MonsterEntity.GAME.
     */
    public static final Attribute<GameEntity, MutableResult<MonsterEntity>> MONSTERS =
            new ResultAttributeBuilder<GameEntity, MutableResult<MonsterEntity>, MonsterEntity>("monsters", MutableResult.class, MonsterEntity.class)
            .setProperty(new Property<GameEntity, MutableResult<MonsterEntity>>() {
                @Override
                public MutableResult<MonsterEntity> get(GameEntity game) {
                    return game.monsters;
                }

                @Override
                public void set(GameEntity game, MutableResult<MonsterEntity> value) {
                    // Replaces the whole result reference in the inherited monsters field; the
                    // entity itself never calls this, because the attribute is read-only and
                    // getMonsters has no setter twin.
                    game.monsters = value;
                }
            }).setPropertyName("monsters").setPropertyState(new Property<GameEntity, PropertyState>() {
                @Override
                public PropertyState get(GameEntity game) {
                    return game.$monsters_state;
                }

                @Override
                public void set(GameEntity value, PropertyState state) {
                    value.$monsters_state = state;
                }
            }).setGenerated(false).setReadOnly(true).setUnique(false).setLazy(false).setNullable(true).setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    // Deferred reference to the owning side of the link; the same Supplier pattern
                    // is repeated for every collection so no child class must finish static
                    // initialization before this one.
                    return MonsterEntity.GAME;
                }
            })
            .setCascadeAction(CascadeAction.SAVE).build();
    /**
     * Locations of this game. CascadeAction.SAVE is the only cascade given, so saving the game
     * also saves the LocationEntity rows in this result, while no delete action is declared for
     * it.
     */
    public static final Attribute<GameEntity, MutableResult<LocationEntity>> LOCATIONS =
            new ResultAttributeBuilder<GameEntity, MutableResult<LocationEntity>, LocationEntity>("locations", MutableResult.class, LocationEntity.class)
                    .setProperty(new Property<GameEntity, MutableResult<LocationEntity>>() {
                        @Override
                        public MutableResult<LocationEntity> get(GameEntity game) {
                            return game.locations;
                        }

                        @Override
                        public void set(GameEntity game, MutableResult<LocationEntity> value) {
                            game.locations = value;
                        }
                    }).setPropertyName("locations").setPropertyState(new Property<GameEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GameEntity game) {
                            // State slot for locations. Like every state accessor here, it reads
                            // the field without side effects; only the paired set method below
                            // changes it.
                            return game.$locations_state;
                        }

                        @Override
                        public void set(GameEntity value, PropertyState state) {
                            value.$locations_state = state;
                        }
                    }).setGenerated(false).setReadOnly(true).setUnique(false).setLazy(false).setNullable(true).setCardinality(Cardinality.ONE_TO_MANY)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return LocationEntity.GAME;
                        }
                    })
                    .setCascadeAction(CascadeAction.SAVE).build();
    /**
     * Items of this game, mapped through ItemEntity.GAME. Because setReadOnly(true) is used, there
     * is no setItems, so callers work with the MutableResult that getItems returns rather than
     * assigning a new one.
     */
    public static final Attribute<GameEntity, MutableResult<ItemEntity>> ITEMS =
            new ResultAttributeBuilder<GameEntity, MutableResult<ItemEntity>, ItemEntity>("items", MutableResult.class, ItemEntity.class)
                    .setProperty(new Property<GameEntity, MutableResult<ItemEntity>>() {
                        @Override
                        public MutableResult<ItemEntity> get(GameEntity game) {
                            return game.items;
                        }

                        @Override
                        public void set(GameEntity game, MutableResult<ItemEntity> value) {
                            game.items = value;
                        }
                    }).setPropertyName("items").setPropertyState(new Property<GameEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GameEntity game) {
                            return game.$items_state;
                        }

                        @Override
                        public void set(GameEntity value, PropertyState state) {
                            value.$items_state = state;
                        }
                    }).setGenerated(false).setReadOnly(true).setUnique(false).setLazy(false).setNullable(true).setCardinality(Cardinality.ONE_TO_MANY)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            // ItemEntity.GAME is the attribute on the child that holds the
                            // reference back to this game.
                            return ItemEntity.GAME;
                        }
                    })
                    .setCascadeAction(CascadeAction.SAVE).build();
    /**
     * Item categories of this game. The attribute and property are both named categories while the
     * child type is ItemCategoryEntity. These name strings are what the metadata reports; they are
     * separate from the field the accessors touch by code.
     */
    public static final Attribute<GameEntity, MutableResult<ItemCategoryEntity>> CATEGORIES =
            new ResultAttributeBuilder<GameEntity, MutableResult<ItemCategoryEntity>, ItemCategoryEntity>("categories", MutableResult.class, ItemCategoryEntity.class)
                    .setProperty(new Property<GameEntity, MutableResult<ItemCategoryEntity>>() {
                        @Override
                        public MutableResult<ItemCategoryEntity> get(GameEntity game) {
                            return game.categories;
                        }

                        @Override
                        public void set(GameEntity game, MutableResult<ItemCategoryEntity> value) {
                            game.categories = value;
                        }
                    }).setPropertyName("categories").setPropertyState(new Property<GameEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GameEntity game) {
                            return game.$categories_state;
                        }

                        @Override
                        public void set(GameEntity value, PropertyState state) {
                            value.$categories_state = state;
                        }
                    }).setGenerated(false).setReadOnly(true).setUnique(false).setLazy(false).setNullable(true).setCardinality(Cardinality.ONE_TO_MANY)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            // Resolved lazily like the other mapped attributes; the category side
                            // stores the game link.
                            return ItemCategoryEntity.GAME;
                        }
                    })
                    .setCascadeAction(CascadeAction.SAVE).build();
    /**
     * Constraints of this game, mapped through ConstraintEntity.GAME. Its flags match every other
     * collection here, nullable and not marked lazy. In this class only ID is declared
     * non-nullable.
     */
    public static final Attribute<GameEntity, MutableResult<ConstraintEntity>> CONSTRAINTS =
            new ResultAttributeBuilder<GameEntity, MutableResult<ConstraintEntity>, ConstraintEntity>("constraints", MutableResult.class, ConstraintEntity.class)
                    .setProperty(new Property<GameEntity, MutableResult<ConstraintEntity>>() {
                        @Override
                        public MutableResult<ConstraintEntity> get(GameEntity game) {
                            return game.constraints;
                        }

                        @Override
                        public void set(GameEntity game, MutableResult<ConstraintEntity> value) {
                            game.constraints = value;
                        }
                    }).setPropertyName("constraints").setPropertyState(new Property<GameEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GameEntity game) {
                            return game.$constraints_state;
                        }

                        @Override
                        public void set(GameEntity value, PropertyState state) {
                            // Each state setter only stores the given status; it neither reads nor
                            // changes the matching value field.
                            value.$constraints_state = state;
                        }
                    }).setGenerated(false).setReadOnly(true).setUnique(false).setLazy(false).setNullable(true).setCardinality(Cardinality.ONE_TO_MANY)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return ConstraintEntity.GAME;
                        }
                    })
                    .setCascadeAction(CascadeAction.SAVE).build();
    /**
     * Quests of this game, one-to-many through QuestEntity.GAME, with saves cascading to the
     * quests in this result.
     */
    public static final Attribute<GameEntity, MutableResult<QuestEntity>> QUESTS =
            new ResultAttributeBuilder<GameEntity, MutableResult<QuestEntity>, QuestEntity>("quests", MutableResult.class, QuestEntity.class)
                    .setProperty(new Property<GameEntity, MutableResult<QuestEntity>>() {
                        @Override
                        public MutableResult<QuestEntity> get(GameEntity game) {
                            return game.quests;
                        }

                        @Override
                        public void set(GameEntity game, MutableResult<QuestEntity> value) {
                            game.quests = value;
                        }
                    }).setPropertyName("quests").setPropertyState(new Property<GameEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GameEntity game) {
                            return game.$quests_state;
                        }

                        @Override
                        public void set(GameEntity value, PropertyState state) {
                            value.$quests_state = state;
                        }
                    }).setGenerated(false).setReadOnly(true).setUnique(false).setLazy(false).setNullable(true).setCardinality(Cardinality.ONE_TO_MANY)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            // Points at the child's GAME attribute so the relationship is defined
                            // once, on the side that holds the key.
                            return QuestEntity.GAME;
                        }
                    })
                    .setCascadeAction(CascadeAction.SAVE).build();
    /**
     * Game sections of this game, following the same pattern. The property name gameSections must
     * match the string used in the state accessor's partner field name $gameSections_state only by
     * convention; the code links them through the Property objects, not by name.
     */
    public static final Attribute<GameEntity, MutableResult<GameSectionEntity>> GAME_SECTIONS =
            new ResultAttributeBuilder<GameEntity, MutableResult<GameSectionEntity>, GameSectionEntity>("gameSections", MutableResult.class, GameSectionEntity.class)
                    .setProperty(new Property<GameEntity, MutableResult<GameSectionEntity>>() {
                        @Override
                        public MutableResult<GameSectionEntity> get(GameEntity game) {
                            return game.gameSections;
                        }

                        @Override
                        public void set(GameEntity game, MutableResult<GameSectionEntity> value) {
                            game.gameSections = value;
                        }
                    }).setPropertyName("gameSections").setPropertyState(new Property<GameEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GameEntity game) {
                            return game.$gameSections_state;
                        }

                        @Override
                        public void set(GameEntity value, PropertyState state) {
                            value.$gameSections_state = state;
                        }
                    }).setGenerated(false).setReadOnly(true).setUnique(false).setLazy(false).setNullable(true).setCardinality(Cardinality.ONE_TO_MANY)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return GameSectionEntity.GAME;
                        }
                    })
                    .setCascadeAction(CascadeAction.SAVE).build();
    /**
     * Elements defined for this game, mapped through ElementEntity.GAME.
     */
    public static final Attribute<GameEntity, MutableResult<ElementEntity>> ELEMENTS =
            new ResultAttributeBuilder<GameEntity, MutableResult<ElementEntity>, ElementEntity>("elements", MutableResult.class, ElementEntity.class)
                    .setProperty(new Property<GameEntity, MutableResult<ElementEntity>>() {
                        @Override
                        public MutableResult<ElementEntity> get(GameEntity game) {
                            return game.elements;
                        }

                        @Override
                        public void set(GameEntity game, MutableResult<ElementEntity> value) {
                            game.elements = value;
                        }
                    }).setPropertyName("elements").setPropertyState(new Property<GameEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GameEntity game) {
                            return game.$elements_state;
                        }

                        @Override
                        public void set(GameEntity value, PropertyState state) {
                            value.$elements_state = state;
                        }
                    }).setGenerated(false).setReadOnly(true).setUnique(false).setLazy(false).setNullable(true).setCardinality(Cardinality.ONE_TO_MANY)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return ElementEntity.GAME;
                        }
                    })
                    .setCascadeAction(CascadeAction.SAVE).build();
    /**
     * Elemental strengths of this game, mapped through ElementalStrengthEntity.GAME. Like every
     * collection here, it is registered with $TYPE below, which is what makes the store see it at
     * all.
     */
    public static final Attribute<GameEntity, MutableResult<ElementalStrengthEntity>> ELEMENTAL_STRENGTHS =
            new ResultAttributeBuilder<GameEntity, MutableResult<ElementalStrengthEntity>, ElementalStrengthEntity>("elementalStrengths", MutableResult.class, ElementalStrengthEntity.class)
                    .setProperty(new Property<GameEntity, MutableResult<ElementalStrengthEntity>>() {
                        @Override
                        public MutableResult<ElementalStrengthEntity> get(GameEntity game) {
                            return game.elementalStrengths;
                        }

                        @Override
                        public void set(GameEntity game, MutableResult<ElementalStrengthEntity> value) {
                            game.elementalStrengths = value;
                        }
                    }).setPropertyName("elementalStrengths").setPropertyState(new Property<GameEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GameEntity game) {
                            return game.$elementalStrengths_state;
                        }

                        @Override
                        public void set(GameEntity value, PropertyState state) {
                            value.$elementalStrengths_state = state;
                        }
                    }).setGenerated(false).setReadOnly(true).setUnique(false).setLazy(false).setNullable(true).setCardinality(Cardinality.ONE_TO_MANY)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return ElementalStrengthEntity.GAME;
                        }
                    })
                    .setCascadeAction(CascadeAction.SAVE).build();
    /**
     * Monster stats of this game, mapped through MonsterStatEntity.GAME, separate from the
     * MONSTERS collection above.
     */
    public static final Attribute<GameEntity, MutableResult<MonsterStatEntity>> MONSTER_STATS =
            new ResultAttributeBuilder<GameEntity, MutableResult<MonsterStatEntity>, MonsterStatEntity>("monsterStats", MutableResult.class, MonsterStatEntity.class)
                    .setProperty(new Property<GameEntity, MutableResult<MonsterStatEntity>>() {
                        @Override
                        public MutableResult<MonsterStatEntity> get(GameEntity game) {
                            return game.monsterStats;
                        }

                        @Override
                        public void set(GameEntity game, MutableResult<MonsterStatEntity> value) {
                            game.monsterStats = value;
                        }
                    }).setPropertyName("monsterStats").setPropertyState(new Property<GameEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GameEntity game) {
                            return game.$monsterStats_state;
                        }

                        @Override
                        public void set(GameEntity value, PropertyState state) {
                            value.$monsterStats_state = state;
                        }
                    }).setGenerated(false).setReadOnly(true).setUnique(false).setLazy(false).setNullable(true).setCardinality(Cardinality.ONE_TO_MANY)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return MonsterStatEntity.GAME;
                        }
                    })
                    .setCascadeAction(CascadeAction.SAVE).build();
    /**
     * Item stats of this game, mapped through ItemStatEntity.GAME.
     */
    public static final Attribute<GameEntity, MutableResult<ItemStatEntity>> ITEM_STATS =
            new ResultAttributeBuilder<GameEntity, MutableResult<ItemStatEntity>, ItemStatEntity>("itemStats", MutableResult.class, ItemStatEntity.class)
                    .setProperty(new Property<GameEntity, MutableResult<ItemStatEntity>>() {
                        @Override
                        public MutableResult<ItemStatEntity> get(GameEntity game) {
                            return game.itemStats;
                        }

                        @Override
                        public void set(GameEntity game, MutableResult<ItemStatEntity> value) {
                            game.itemStats = value;
                        }
                    }).setPropertyName("itemStats").setPropertyState(new Property<GameEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GameEntity game) {
                            return game.$itemStats_state;
                        }

                        @Override
                        public void set(GameEntity value, PropertyState state) {
                            value.$itemStats_state = state;
                        }
                    }).setGenerated(false).setReadOnly(true).setUnique(false).setLazy(false).setNullable(true).setCardinality(Cardinality.ONE_TO_MANY)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return ItemStatEntity.GAME;
                        }
                    })
                    .setCascadeAction(CascadeAction.SAVE).build();
    /**
     * Quest stats of this game, mapped through QuestStatEntity.GAME.
     */
    public static final Attribute<GameEntity, MutableResult<QuestStatEntity>> QUEST_STATS =
            new ResultAttributeBuilder<GameEntity, MutableResult<QuestStatEntity>, QuestStatEntity>("questStats", MutableResult.class, QuestStatEntity.class)
                    .setProperty(new Property<GameEntity, MutableResult<QuestStatEntity>>() {
                        @Override
                        public MutableResult<QuestStatEntity> get(GameEntity game) {
                            return game.questStats;
                        }

                        @Override
                        public void set(GameEntity game, MutableResult<QuestStatEntity> value) {
                            game.questStats = value;
                        }
                    }).setPropertyName("questStats").setPropertyState(new Property<GameEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GameEntity game) {
                            return game.$questStats_state;
                        }

                        @Override
                        public void set(GameEntity value, PropertyState state) {
                            value.$questStats_state = state;
                        }
                    }).setGenerated(false).setReadOnly(true).setUnique(false).setLazy(false).setNullable(true).setCardinality(Cardinality.ONE_TO_MANY)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return QuestStatEntity.GAME;
                        }
                    })
                    .setCascadeAction(CascadeAction.SAVE).build();
    /**
     * Model lists of this game, mapped through ModelListEntity.GAME.
     */
    public static final Attribute<GameEntity, MutableResult<ModelListEntity>> MODEL_LISTS =
            new ResultAttributeBuilder<GameEntity, MutableResult<ModelListEntity>, ModelListEntity>("modelLists", MutableResult.class, ModelListEntity.class)
                    .setProperty(new Property<GameEntity, MutableResult<ModelListEntity>>() {
                        @Override
                        public MutableResult<ModelListEntity> get(GameEntity game) {
                            return game.modelLists;
                        }

                        @Override
                        public void set(GameEntity game, MutableResult<ModelListEntity> value) {
                            game.modelLists = value;
                        }
                    }).setPropertyName("modelLists").setPropertyState(new Property<GameEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GameEntity game) {
                            return game.$modelLists_state;
                        }

                        @Override
                        public void set(GameEntity value, PropertyState state) {
                            value.$modelLists_state = state;
                        }
                    }).setGenerated(false).setReadOnly(true).setUnique(false).setLazy(false).setNullable(true).setCardinality(Cardinality.ONE_TO_MANY)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return ModelListEntity.GAME;
                        }
                    })
                    .setCascadeAction(CascadeAction.SAVE).build();
    /**
     * Crafting lists of this game, the last collection attribute. It is mapped through
     * CraftingListEntity.GAME with the same read-only, cascade-save settings as the rest.
     */
    public static final Attribute<GameEntity, MutableResult<CraftingListEntity>> CRAFTING_LISTS =
            new ResultAttributeBuilder<GameEntity, MutableResult<CraftingListEntity>, CraftingListEntity>("craftingLists", MutableResult.class, CraftingListEntity.class)
                    .setProperty(new Property<GameEntity, MutableResult<CraftingListEntity>>() {
                        @Override
                        public MutableResult<CraftingListEntity> get(GameEntity game) {
                            return game.craftingLists;
                        }

                        @Override
                        public void set(GameEntity game, MutableResult<CraftingListEntity> value) {
                            game.craftingLists = value;
                        }
                    }).setPropertyName("craftingLists").setPropertyState(new Property<GameEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GameEntity game) {
                            return game.$craftingLists_state;
                        }

                        @Override
                        public void set(GameEntity value, PropertyState state) {
                            value.$craftingLists_state = state;
                        }
                    }).setGenerated(false).setReadOnly(true).setUnique(false).setLazy(false).setNullable(true).setCardinality(Cardinality.ONE_TO_MANY)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return CraftingListEntity.GAME;
                        }
                    })
                    .setCascadeAction(CascadeAction.SAVE).build();
    /**
     * Primary key. setKey and setGenerated mark the value as assigned by the store, and read-only
     * means no setId is offered here. IntProperty adds getInt and setInt so the value can move
     * without boxing, alongside the boxed get and set that Property requires.
     */
    public static final NumericAttribute<GameEntity,Integer> ID =
            new AttributeBuilder<GameEntity, Integer>("id", int.class)
                    .setProperty(new IntProperty<GameEntity>() {
                        @Override
                        public Integer get(GameEntity game) {
                            return game.id;
                        }

                        @Override
                        public void set(GameEntity game, Integer value) {
                            game.id = value;
                        }

                        @Override
                        public int getInt(GameEntity game) {
                            // Primitive path that returns the same field as the boxed get above,
                            // so both views of the key always agree.
                            return game.id;
                        }

                        @Override
                        public void setInt(GameEntity game, int value) {
                            game.id = value;
                        }
                    }).setPropertyName("id").setPropertyState(new Property<GameEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GameEntity game) {
                            // Status slot for the key. It is kept apart from the value so the
                            // proxy can tell a generated id from one not yet assigned.
                            return game.$id_state;
                        }

                        @Override
                        public void set(GameEntity value, PropertyState state) {
                            value.$id_state = state;
                        }
                    }).setKey(true).setGenerated(true).setReadOnly(true).setUnique(false).setLazy(false).setNullable(false)
                    .buildNumeric();
    /**
     * Game name, writable and nullable. It is marked indexed, the only attribute in this class
     * with an index, so the generated schema includes one on this column.
     */
    public static final StringAttribute<GameEntity,String> NAME =
            new AttributeBuilder<GameEntity, String>("name", String.class)
                    .setProperty(new Property<GameEntity, String>() {
                        @Override
                        public String get(GameEntity game) {
                            return game.name;
                        }

                        @Override
                        public void set(GameEntity game, String value) {
                            // Direct field write used by the metadata layer; outside code should
                            // use setName so the proxy sees the change.
                            game.name = value;
                        }
                    }).setPropertyName("name").setPropertyState(new Property<GameEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GameEntity game) {
                            return game.$name_state;
                        }

                        @Override
                        public void set(GameEntity value, PropertyState state) {
                            value.$name_state = state;
                        }
                    }).setGenerated(false).setReadOnly(false).setUnique(false).setLazy(false).setNullable(true).setIndexed(true).setIndexNames("")
                    .buildString();
    /**
     * Developer name, configured like NAME but without an index. Both are writable and have
     * setters further down.
     */
    public static final StringAttribute<GameEntity,String> DEVELOPER =
            new AttributeBuilder<GameEntity, String>("developer", String.class)
                    .setProperty(new Property<GameEntity, String>() {
                        @Override
                        public String get(GameEntity game) {
                            return game.developer;
                        }

                        @Override
                        public void set(GameEntity game, String value) {
                            game.developer = value;
                        }
                    }).setPropertyName("developer").setPropertyState(new Property<GameEntity, PropertyState>() {
                        @Override
                        public PropertyState get(GameEntity game) {
                            return game.$developer_state;
                        }

                        @Override
                        public void set(GameEntity value, PropertyState state) {
                            value.$developer_state = state;
                        }
                    }).setGenerated(false).setReadOnly(false).setUnique(false).setLazy(false).setNullable(true)
                    .buildString();
    /**
     * Entity type registered under the name "Game" with Game as its base type. Cacheable allows
     * the store to reuse instances by key. It is not immutable, read-only or stateless, so
     * instances keep per-property state and can be changed. Every attribute declared above must
     * appear in the addAttribute list, or the store will not know about it.
     */
    public static final Type<GameEntity> $TYPE =
            new TypeBuilder<>(GameEntity.class, "Game").setBaseType(Game.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
                    .setFactory(new Supplier<GameEntity>() {
                        @Override
                        public GameEntity get() {
                            // Plain no-argument construction for when the store needs a fresh
                            // instance; the new object starts with whatever defaults Game gives
                            // its fields.
                            return new GameEntity();
                        }
                    }).setProxyProvider(new Function<GameEntity, EntityProxy<GameEntity>>() {
                        @Override
                        public EntityProxy<GameEntity> apply(GameEntity game) {
                            // Returns the instance's existing proxy rather than making a new one.
                            // Library code and the entity's own getters therefore share a single
                            // state record per object.
                            return game.$proxy;
                        }
                    })
                    .addAttribute(GUIDE_SOURCES)
                    .addAttribute(MONSTERS)
                    .addAttribute(LOCATIONS)
                    .addAttribute(DEVELOPER)
                    .addAttribute(MODEL_LISTS)
                    .addAttribute(MONSTER_STATS)
                    .addAttribute(GAME_SECTIONS)
                    .addAttribute(ITEMS)
                    .addAttribute(CATEGORIES)
                    .addAttribute(ELEMENTAL_STRENGTHS)
                    .addAttribute(NAME)
                    .addAttribute(CRAFTING_LISTS)
                    .addAttribute(ELEMENTS)
                    .addAttribute(QUEST_STATS)
                    .addAttribute(QUESTS)
                    .addAttribute(ITEM_STATS)
                    .addAttribute(CONSTRAINTS)
                    .addAttribute(ID)
                    .build();

    /**
     * One PropertyState slot per attribute, eighteen in all, each reached only through the state
     * Property of its attribute. None is initialised here, so each starts null until the proxy
     * sets it.
     */
    private PropertyState $categories_state;
    private PropertyState $constraints_state;
    private PropertyState $craftingLists_state;
    private PropertyState $developer_state;
    private PropertyState $elementalStrengths_state;
    private PropertyState $elements_state;
    private PropertyState $gameSections_state;
    private PropertyState $guideSources_state;
    private PropertyState $id_state;
    private PropertyState $itemStats_state;
    private PropertyState $items_state;
    private PropertyState $locations_state;
    private PropertyState $modelLists_state;
    private PropertyState $monsterStats_state;
    private PropertyState $monsters_state;
    private PropertyState $name_state;
    private PropertyState $questStats_state;
    private PropertyState $quests_state;

    /**
     * Reads through the proxy rather than the field. The proxy, not the raw field, decides what
     * comes back, using this attribute's state slot. The same holds for each collection getter
     * below.
     */
    public MutableResult<GuideSourceEntity> getGuideSources() {
        return $proxy.get(GUIDE_SOURCES);
    }

    public MutableResult<MonsterEntity> getMonsters() {
        return $proxy.get(MONSTERS);
    }

    public MutableResult<LocationEntity> getLocations() {
        return $proxy.get(LOCATIONS);
    }

    public MutableResult<ItemEntity> getItems() {
        return $proxy.get(ITEMS);
    }

    public MutableResult<ItemCategoryEntity> getCategories() {
        return $proxy.get(CATEGORIES);
    }

    public MutableResult<ConstraintEntity> getConstraints() {
        return $proxy.get(CONSTRAINTS);
    }

    public MutableResult<QuestEntity> getQuests() {
        return $proxy.get(QUESTS);
    }

    public MutableResult<GameSectionEntity> getGameSections() {
        return $proxy.get(GAME_SECTIONS);
    }

    /**
     * The proxy's get uses the ELEMENTS attribute to find both the field accessor and the state
     * slot, so this method needs no knowledge of either.
     */
    public MutableResult<ElementEntity> getElements() {
        return $proxy.get(ELEMENTS);
    }

    public MutableResult<ElementalStrengthEntity> getElementalStrengths() {
        return $proxy.get(ELEMENTAL_STRENGTHS);
    }

    public MutableResult<MonsterStatEntity> getMonsterStats() {
        return $proxy.get(MONSTER_STATS);
    }

    public MutableResult<ItemStatEntity> getItemStats() {
        return $proxy.get(ITEM_STATS);
    }

    public MutableResult<QuestStatEntity> getQuestStats() {
        return $proxy.get(QUEST_STATS);
    }

    public MutableResult<ModelListEntity> getModelLists() {
        return $proxy.get(MODEL_LISTS);
    }

    /**
     * Last collection getter; as with the others there is no setter, matching the read-only flag
     * on CRAFTING_LISTS.
     */
    public MutableResult<CraftingListEntity> getCraftingLists() {
        return $proxy.get(CRAFTING_LISTS);
    }

    /**
     * Overrides Game's getter so the key is read through the proxy. intValue unboxes the Integer
     * the proxy returns, so a null there would throw rather than give 0.
     */
    @Override
    public int getId() {
        return $proxy.get(ID).intValue();
    }

    /**
     * Overrides Game's getter so that reading the name also goes through the proxy and its state
     * for NAME.
     */
    @Override
    public String getName() {
        return $proxy.get(NAME);
    }

    /**
     * Writes through the proxy, so the NAME state slot is involved in the change. Assigning Game's
     * field directly would bypass the proxy entirely.
     */
    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    public String getDeveloper() {
        return $proxy.get(DEVELOPER);
    }

    /**
     * Same route as setName. A null developer is accepted because the attribute is nullable.
     */
    public void setDeveloper(String developer) {
        $proxy.set(DEVELOPER, developer);
    }

    /**
     * Two GameEntity objects are equal when their proxies are equal. Anything that is not a
     * GameEntity, including a plain Game or null, is unequal because instanceof fails.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GameEntity && ((GameEntity) o).$proxy.equals($proxy);
    }

    /**
     * Delegates to the same proxy as equals, so equal entities hash alike and stay usable as keys
     * in hash-based collections.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Text comes from the proxy, so it reflects what the proxy knows about this entity, not a
     * hand-built format.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
