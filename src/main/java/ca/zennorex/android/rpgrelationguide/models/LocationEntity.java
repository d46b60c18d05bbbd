/*
 * Maps a location to its database row for requery: static attributes describe the game foreign
 * key, the generated id, the indexed name, three one-to-many association collections and a
 * many-to-many list of model lists. Each attribute's Property reads and writes a field inherited
 * from Location or its superclasses, and a second Property reads and writes the matching
 * PropertyState field declared here. $TYPE registers all of them, and every public accessor goes
 * through the per-instance $proxy so requery sees each read and write. Equality, hashing and
 * toString come from the proxy too.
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

/** Entity class for the {@link Location} Entity model. */
public class LocationEntity extends Location implements Persistable {

    /**
     * Monster associations whose location points at this row, mapped by
     * MonsterLocationAssociationEntity.LOCATION. The raw MutableResult class is cast because a
     * parameterized class literal cannot be written, hence the unchecked suppression. Marked
     * read-only, so it has no setter and associations change through the association entities;
     * SAVE cascade means saving a location also saves the association rows held in this
     * collection.
     */
    @SuppressWarnings("unchecked")
    public static final Attribute<LocationEntity, MutableResult<MonsterLocationAssociationEntity>> MONSTERS =
            new ResultAttributeBuilder<LocationEntity,
                    MutableResult<MonsterLocationAssociationEntity>,
                    MonsterLocationAssociationEntity>("monsters",
                    (Class) MutableResult.class, MonsterLocationAssociationEntity.class)
                    .setProperty(
                            new Property<LocationEntity, MutableResult<MonsterLocationAssociationEntity>>() {
                                @Override
                                public MutableResult<MonsterLocationAssociationEntity> get(
                                        LocationEntity entity) {
                                    return entity.monsters;
                                }

                                @Override
                                public void set(LocationEntity entity,
                                        MutableResult<MonsterLocationAssociationEntity> value) {
                                    entity.monsters = value;
                                }
                            })
                    .setPropertyName("monsters")
                    .setPropertyState(new Property<LocationEntity, PropertyState>() {
                        // Tracks whether monsters has been loaded or changed, apart from its
                        // value; the proxy reads and writes this slot alongside the field.
                        @Override
                        public PropertyState get(LocationEntity entity) {
                            return entity.$monsters_state;
                        }

                        @Override
                        public void set(LocationEntity entity, PropertyState value) {
                            entity.$monsters_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(true)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setCascadeAction(CascadeAction.SAVE)
                    .setCardinality(Cardinality.ONE_TO_MANY)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return MonsterLocationAssociationEntity.LOCATION;
                        }
                    })
                    .build();

    /**
     * Item associations for this location, built like MONSTERS but mapped by
     * ItemLocationAssociationEntity.LOCATION, with the same read-only and SAVE-cascade settings.
     */
    @SuppressWarnings("unchecked")
    public static final Attribute<LocationEntity, MutableResult<ItemLocationAssociationEntity>> ITEMS =
            new ResultAttributeBuilder<LocationEntity, MutableResult<ItemLocationAssociationEntity>,
                    ItemLocationAssociationEntity>("items",
                    (Class) MutableResult.class, ItemLocationAssociationEntity.class)
                    .setProperty(
                            new Property<LocationEntity, MutableResult<ItemLocationAssociationEntity>>() {
                                @Override
                                public MutableResult<ItemLocationAssociationEntity> get(
                                        LocationEntity entity) {
                                    return entity.items;
                                }

                                @Override
                                public void set(LocationEntity entity,
                                        MutableResult<ItemLocationAssociationEntity> value) {
                                    entity.items = value;
                                }
                            })
                    .setPropertyName("items")
                    .setPropertyState(new Property<LocationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(LocationEntity entity) {
                            return entity.$items_state;
                        }

                        @Override
                        public void set(LocationEntity entity, PropertyState value) {
                            entity.$items_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(true)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setCascadeAction(CascadeAction.SAVE)
                    .setCardinality(Cardinality.ONE_TO_MANY)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return ItemLocationAssociationEntity.LOCATION;
                        }
                    })
                    .build();

    /**
     * Quest associations, mapped by QuestLocationAssociationEntity.LOCATION, with the same
     * read-only and SAVE-cascade settings as the other two collections.
     */
    @SuppressWarnings("unchecked")
    public static final Attribute<LocationEntity, MutableResult<QuestLocationAssociationEntity>> QUESTS =
            new ResultAttributeBuilder<LocationEntity, MutableResult<QuestLocationAssociationEntity>,
                    QuestLocationAssociationEntity>("quests",
                    (Class) MutableResult.class, QuestLocationAssociationEntity.class)
                    .setProperty(
                            new Property<LocationEntity, MutableResult<QuestLocationAssociationEntity>>() {
                                @Override
                                public MutableResult<QuestLocationAssociationEntity> get(
                                        LocationEntity entity) {
                                    return entity.quests;
                                }

                                @Override
                                public void set(LocationEntity entity,
                                        MutableResult<QuestLocationAssociationEntity> value) {
                                    entity.quests = value;
                                }
                            })
                    .setPropertyName("quests")
                    .setPropertyState(new Property<LocationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(LocationEntity entity) {
                            return entity.$quests_state;
                        }

                        @Override
                        public void set(LocationEntity entity, PropertyState value) {
                            entity.$quests_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(true)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setCascadeAction(CascadeAction.SAVE)
                    .setCardinality(Cardinality.ONE_TO_MANY)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return QuestLocationAssociationEntity.LOCATION;
                        }
                    })
                    .build();

    /**
     * Many-to-many with ModelListEntity: the referenced class ModelList.ModelListLocations is the
     * join type that holds the pairs, and ModelListEntity.LOCATIONS is the side declared in
     * ModelList. Read-only here, so links are made from the model list side, while SAVE still
     * cascades to lists held in this collection.
     */
    @SuppressWarnings("unchecked")
    public static final Attribute<LocationEntity, MutableResult<ModelListEntity>> MODEL_LISTS =
            new ResultAttributeBuilder<LocationEntity, MutableResult<ModelListEntity>,
                    ModelListEntity>("modelLists",
                    (Class) MutableResult.class, ModelListEntity.class)
                    .setProperty(new Property<LocationEntity, MutableResult<ModelListEntity>>() {
                        @Override
                        public MutableResult<ModelListEntity> get(
                                LocationEntity entity) {
                            return entity.modelLists;
                        }

                        @Override
                        public void set(LocationEntity entity,
                                MutableResult<ModelListEntity> value) {
                            entity.modelLists = value;
                        }
                    })
                    .setPropertyName("modelLists")
                    .setPropertyState(new Property<LocationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(LocationEntity entity) {
                            return entity.$modelLists_state;
                        }

                        @Override
                        public void set(LocationEntity entity, PropertyState value) {
                            entity.$modelLists_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(true)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setCascadeAction(CascadeAction.SAVE)
                    .setCardinality(Cardinality.MANY_TO_MANY)
                    .setReferencedClass(ModelList.ModelListLocations.class)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return ModelListEntity.LOCATIONS;
                        }
                    })
                    .build();

    /**
     * Raw integer view of the same game column that GAME maps, with no Property and no state slot,
     * so no field backs it. Registered through addExpression, it lets a query match locations by
     * game key, such as GAME_ID.eq(2), without loading the GameEntity.
     */
    public static final QueryExpression<Integer> GAME_ID =
            new AttributeBuilder<LocationEntity, Integer>("game", int.class)
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setForeignKey(true)
                    .setReferencedClass(GameEntity.class)
                    .setReferencedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return GameEntity.ID;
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
                            return GameEntity.LOCATIONS;
                        }
                    })
                    .build();

    /**
     * Many-to-one owner: a nullable, indexed foreign key column named game referencing
     * GameEntity.ID. Deleting or rekeying a game row cascades to its location rows in the
     * database, and saving a location also saves the game it holds. GameEntity.LOCATIONS is the
     * collection on the other side.
     */
    public static final QueryAttribute<LocationEntity, GameEntity> GAME =
            new AttributeBuilder<LocationEntity, GameEntity>("game", GameEntity.class)
                    .setProperty(new Property<LocationEntity, GameEntity>() {
                        @Override
                        public GameEntity get(LocationEntity entity) {
                            return entity.game;
                        }

                        @Override
                        public void set(LocationEntity entity, GameEntity value) {
                            entity.game = value;
                        }
                    })
                    .setPropertyName("game")
                    .setPropertyState(new Property<LocationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(LocationEntity entity) {
                            return entity.$game_state;
                        }

                        @Override
                        public void set(LocationEntity entity, PropertyState value) {
                            entity.$game_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setForeignKey(true)
                    .setReferencedClass(GameEntity.class)
                    .setReferencedAttribute(new Supplier<Attribute>() {
                        // Both targets come through Suppliers so GameEntity's static fields are
                        // read only when requery asks, not while this class initializes.
                        @Override
                        public Attribute get() {
                            return GameEntity.ID;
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
                            return GameEntity.LOCATIONS;
                        }
                    })
                    .build();

    /**
     * Generated, read-only primary key backed by an int field; getInt and setInt let requery move
     * it without boxing, while get and set serve the boxed path.
     */
    public static final NumericAttribute<LocationEntity, Integer> ID =
            new AttributeBuilder<LocationEntity, Integer>("id", int.class)
                    .setProperty(new IntProperty<LocationEntity>() {
                        @Override
                        public Integer get(LocationEntity entity) {
                            return entity.id;
                        }

                        @Override
                        public void set(LocationEntity entity, Integer value) {
                            entity.id = value;
                        }

                        @Override
                        public int getInt(LocationEntity entity) {
                            return entity.id;
                        }

                        @Override
                        public void setInt(LocationEntity entity, int value) {
                            entity.id = value;
                        }
                    })
                    .setPropertyName("id")
                    .setPropertyState(new Property<LocationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(LocationEntity entity) {
                            return entity.$id_state;
                        }

                        @Override
                        public void set(LocationEntity entity, PropertyState value) {
                            entity.$id_state = value;
                        }
                    })
                    .setKey(true)
                    .setGenerated(true)
                    .setReadOnly(true)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Nullable and indexed; buildString returns a StringAttribute so queries on name get the
     * string-specific conditions.
     */
    public static final StringAttribute<LocationEntity, String> NAME =
            new AttributeBuilder<LocationEntity, String>("name", String.class)
                    .setProperty(new Property<LocationEntity, String>() {
                        @Override
                        public String get(LocationEntity entity) {
                            return entity.name;
                        }

                        @Override
                        public void set(LocationEntity entity, String value) {
                            entity.name = value;
                        }
                    })
                    .setPropertyName("name")
                    .setPropertyState(new Property<LocationEntity, PropertyState>() {
                        @Override
                        public PropertyState get(LocationEntity entity) {
                            return entity.$name_state;
                        }

                        @Override
                        public void set(LocationEntity entity, PropertyState value) {
                            entity.$name_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setIndexed(true)
                    .setIndexNames("")
                    .buildString();

    /**
     * Must stay below every attribute it adds: static fields initialize top to bottom, so an
     * earlier $TYPE would register nulls. The factory gives requery blank instances to fill, the
     * proxy provider returns an instance's own $proxy, and cacheable lets loaded locations be kept
     * in requery's entity cache.
     */
    public static final Type<LocationEntity> $TYPE =
            new TypeBuilder<LocationEntity>(LocationEntity.class, "Location")
                    .setBaseType(Location.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setView(false)
                    .setFactory(new Supplier<LocationEntity>() {
                        @Override
                        public LocationEntity get() {
                            return new LocationEntity();
                        }
                    })
                    .setProxyProvider(
                            new Function<LocationEntity, EntityProxy<LocationEntity>>() {
                                @Override
                                public EntityProxy<LocationEntity> apply(LocationEntity entity) {
                                    return entity.$proxy;
                                }
                            })
                    .addAttribute(MONSTERS)
                    .addAttribute(GAME)
                    .addAttribute(MODEL_LISTS)
                    .addAttribute(QUESTS)
                    .addAttribute(ITEMS)
                    .addAttribute(ID)
                    .addAttribute(NAME)
                    .addExpression(GAME_ID)
                    .build();

    /**
     * Built per instance from $TYPE, which exists by then because static initialization finishes
     * before any constructor runs; transient excludes it from Java serialization.
     */
    private final transient EntityProxy<LocationEntity> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * One PropertyState per attribute with a Property, seven in all; GAME_ID needs none.
     */
    private PropertyState $game_state;
    private PropertyState $id_state;
    private PropertyState $items_state;
    private PropertyState $modelLists_state;
    private PropertyState $monsters_state;
    private PropertyState $name_state;
    private PropertyState $quests_state;

    /**
     * The three collection getters read through the proxy and have no setters, matching their
     * read-only attributes.
     */
    public MutableResult<MonsterLocationAssociationEntity> getMonsters() {
        return $proxy.get(MONSTERS);
    }

    public MutableResult<ItemLocationAssociationEntity> getItems() {
        return $proxy.get(ITEMS);
    }

    public MutableResult<QuestLocationAssociationEntity> getQuests() {
        return $proxy.get(QUESTS);
    }

    /**
     * Overrides a getter declared in a supertype, so code holding a Location also gets the proxied
     * collection.
     */
    @Override
    public MutableResult<ModelListEntity> getModelLists() {
        return $proxy.get(MODEL_LISTS);
    }

    @Override
    public GameEntity getGame() {
        return $proxy.get(GAME);
    }

    /**
     * Setting goes through the proxy so the change is recorded in $game_state; writing the field
     * directly would bypass that record.
     */
    public void setGame(GameEntity value) {
        $proxy.set(GAME, value);
    }

    /**
     * Unboxes the Integer the proxy returns; the attribute is not nullable and its field is an
     * int.
     */
    @Override
    public int getId() {
        return $proxy.get(ID);
    }

    @Override
    public String getName() {
        return $proxy.get(NAME);
    }

    public void setName(String value) {
        $proxy.set(NAME, value);
    }

    /**
     * Only another LocationEntity can be equal; the test is then left to the two proxies, and
     * hashCode uses the proxy as well so equal entities hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof LocationEntity && ((LocationEntity) obj).$proxy.equals($proxy);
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
