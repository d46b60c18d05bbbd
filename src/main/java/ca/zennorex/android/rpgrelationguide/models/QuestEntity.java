/*
 * Maps the Quest model onto requery persistence metadata and routes every read and write of its
 * fields through an entity proxy. Each static attribute pairs a Property that reads or writes a
 * backing field directly with a second Property for that field's PropertyState, plus flags for
 * keys, nullability, cascades and how relations are mapped. $TYPE collects these attributes under
 * the name "Quest", together with a factory for blank instances and a hook that returns each
 * instance's proxy. Each instance builds its own EntityProxy from $TYPE, and the public getters,
 * setters, equals, hashCode and toString all go through it. Static fields initialise in textual
 * order, so $TYPE is built after the attributes it adds and before any instance creates its proxy.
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

public class QuestEntity extends Quest implements Persistable {
    /**
     * One-to-many link from a quest to its monster association rows. It is read-only because the
     * rows hold the foreign key; mapping to QuestMonsterAssociationEntity.QUEST names that owning
     * side. CascadeAction.SAVE means saving a quest also saves these rows. The mapped attribute is
     * wrapped in a Supplier so it is read only when asked for, not while this class is still
     * initialising, because the two entity classes refer to each other's static fields.
     */
    public static final Attribute<QuestEntity, MutableResult<QuestMonsterAssociationEntity>> MONSTERS_HUNTED = new ResultAttributeBuilder<QuestEntity, MutableResult<QuestMonsterAssociationEntity>, QuestMonsterAssociationEntity>("monstersHunted", MutableResult.class, QuestMonsterAssociationEntity.class)
        .setProperty(new Property<QuestEntity,MutableResult<QuestMonsterAssociationEntity>>() {
            @Override
            public MutableResult<QuestMonsterAssociationEntity> get(QuestEntity target) {
                // Reads the raw field with no proxy bookkeeping; the proxy calls this accessor
                // itself, and other callers should use the public getter instead.
                return target.monstersHunted;
            }

            @Override
            public void set(QuestEntity target, MutableResult<QuestMonsterAssociationEntity> value) {
                target.monstersHunted = value;
            }
        })
        .setPropertyName("monstersHunted")
        .setPropertyState(new Property<QuestEntity,PropertyState>() {
            @Override
            public PropertyState get(QuestEntity target) {
                // Holds the per-instance PropertyState for this attribute, which the proxy uses to
                // tell whether the value is loaded or changed.
                return target.$monstersHunted_state;
            }

            @Override
            public void set(QuestEntity target, PropertyState value) {
                target.$monstersHunted_state = value;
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
                return QuestMonsterAssociationEntity.QUEST;
            }
        })
        .build();

    /**
     * Same one-to-many shape as MONSTERS_HUNTED, here for item-gathering association rows owned by
     * QuestItemGatherAssociationEntity.QUEST; saving the quest cascades a save to them.
     */
    public static final Attribute<QuestEntity, MutableResult<QuestItemGatherAssociationEntity>> ITEMS_GATHERED = new ResultAttributeBuilder<QuestEntity, MutableResult<QuestItemGatherAssociationEntity>, QuestItemGatherAssociationEntity>("itemsGathered", MutableResult.class, QuestItemGatherAssociationEntity.class)
        .setProperty(new Property<QuestEntity,MutableResult<QuestItemGatherAssociationEntity>>() {
            @Override
            public MutableResult<QuestItemGatherAssociationEntity> get(QuestEntity target) {
                return target.itemsGathered;
            }

            @Override
            public void set(QuestEntity target, MutableResult<QuestItemGatherAssociationEntity> value) {
                target.itemsGathered = value;
            }
        })
        .setPropertyName("itemsGathered")
        .setPropertyState(new Property<QuestEntity,PropertyState>() {
            @Override
            public PropertyState get(QuestEntity target) {
                return target.$itemsGathered_state;
            }

            @Override
            public void set(QuestEntity target, PropertyState value) {
                target.$itemsGathered_state = value;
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
                return QuestItemGatherAssociationEntity.QUEST;
            }
        })
        .build();

    /**
     * One-to-many link to reward association rows, mapped back through
     * QuestItemRewardAssociationEntity.QUEST and saved together with the quest.
     */
    public static final Attribute<QuestEntity, MutableResult<QuestItemRewardAssociationEntity>> ITEMS_REWARDED = new ResultAttributeBuilder<QuestEntity, MutableResult<QuestItemRewardAssociationEntity>, QuestItemRewardAssociationEntity>("itemsRewarded", MutableResult.class, QuestItemRewardAssociationEntity.class)
        .setProperty(new Property<QuestEntity,MutableResult<QuestItemRewardAssociationEntity>>() {
            @Override
            public MutableResult<QuestItemRewardAssociationEntity> get(QuestEntity target) {
                return target.itemsRewarded;
            }

            @Override
            public void set(QuestEntity target, MutableResult<QuestItemRewardAssociationEntity> value) {
                target.itemsRewarded = value;
            }
        })
        .setPropertyName("itemsRewarded")
        .setPropertyState(new Property<QuestEntity,PropertyState>() {
            @Override
            public PropertyState get(QuestEntity target) {
                return target.$itemsRewarded_state;
            }

            @Override
            public void set(QuestEntity target, PropertyState value) {
                target.$itemsRewarded_state = value;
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
                return QuestItemRewardAssociationEntity.QUEST;
            }
        })
        .build();

    /**
     * One-to-many link to location association rows, owned by
     * QuestLocationAssociationEntity.QUEST; not lazy, and saved with the quest.
     */
    public static final Attribute<QuestEntity, MutableResult<QuestLocationAssociationEntity>> LOCATIONS = new ResultAttributeBuilder<QuestEntity, MutableResult<QuestLocationAssociationEntity>, QuestLocationAssociationEntity>("locations", MutableResult.class, QuestLocationAssociationEntity.class)
        .setProperty(new Property<QuestEntity,MutableResult<QuestLocationAssociationEntity>>() {
            @Override
            public MutableResult<QuestLocationAssociationEntity> get(QuestEntity target) {
                return target.locations;
            }

            @Override
            public void set(QuestEntity target, MutableResult<QuestLocationAssociationEntity> value) {
                target.locations = value;
            }
        })
        .setPropertyName("locations")
        .setPropertyState(new Property<QuestEntity,PropertyState>() {
            @Override
            public PropertyState get(QuestEntity target) {
                return target.$locations_state;
            }

            @Override
            public void set(QuestEntity target, PropertyState value) {
                target.$locations_state = value;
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
                return QuestLocationAssociationEntity.QUEST;
            }
        })
        .build();

    /**
     * One-to-many link to quest-stat association rows, owned by
     * QuestQuestStatAssociationEntity.QUEST; it follows the same cascade and read-only rules as
     * the other association collections.
     */
    public static final Attribute<QuestEntity, MutableResult<QuestQuestStatAssociationEntity>> QUEST_STATS = new ResultAttributeBuilder<QuestEntity, MutableResult<QuestQuestStatAssociationEntity>, QuestQuestStatAssociationEntity>("questStats", MutableResult.class, QuestQuestStatAssociationEntity.class)
        .setProperty(new Property<QuestEntity,MutableResult<QuestQuestStatAssociationEntity>>() {
            @Override
            public MutableResult<QuestQuestStatAssociationEntity> get(QuestEntity target) {
                return target.questStats;
            }

            @Override
            public void set(QuestEntity target, MutableResult<QuestQuestStatAssociationEntity> value) {
                target.questStats = value;
            }
        })
        .setPropertyName("questStats")
        .setPropertyState(new Property<QuestEntity,PropertyState>() {
            @Override
            public PropertyState get(QuestEntity target) {
                return target.$questStats_state;
            }

            @Override
            public void set(QuestEntity target, PropertyState value) {
                target.$questStats_state = value;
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
                return QuestQuestStatAssociationEntity.QUEST;
            }
        })
        .build();

    /**
     * Many-to-many link to ConstraintEntity. The referenced class Quest.QuestConstraints supplies
     * the join type that holds the pairs, and ConstraintEntity.QUESTS is the opposite side of the
     * same relation. Save cascades to the linked constraints.
     */
    public static final Attribute<QuestEntity, MutableResult<ConstraintEntity>> NOTES = new ResultAttributeBuilder<QuestEntity, MutableResult<ConstraintEntity>, ConstraintEntity>("notes", MutableResult.class, ConstraintEntity.class)
        .setProperty(new Property<QuestEntity,MutableResult<ConstraintEntity>>() {
            @Override
            public MutableResult<ConstraintEntity> get(QuestEntity target) {
                return target.notes;
            }

            @Override
            public void set(QuestEntity target, MutableResult<ConstraintEntity> value) {
                target.notes = value;
            }
        })
        .setPropertyName("notes")
        .setPropertyState(new Property<QuestEntity,PropertyState>() {
            @Override
            public PropertyState get(QuestEntity target) {
                return target.$notes_state;
            }

            @Override
            public void set(QuestEntity target, PropertyState value) {
                target.$notes_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(true)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setCascadeAction(CascadeAction.SAVE)
        .setCardinality(Cardinality.MANY_TO_MANY)
        .setReferencedClass(Quest.QuestConstraints.class)
        .setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return ConstraintEntity.QUESTS;
            }
        })
        .build();

    /**
     * Many-to-many link to GameSectionEntity, joined through Quest.QuestGameSections and paired
     * with GameSectionEntity.QUESTS on the other side.
     */
    public static final Attribute<QuestEntity, MutableResult<GameSectionEntity>> GAME_SECTIONS = new ResultAttributeBuilder<QuestEntity, MutableResult<GameSectionEntity>, GameSectionEntity>("gameSections", MutableResult.class, GameSectionEntity.class)
        .setProperty(new Property<QuestEntity,MutableResult<GameSectionEntity>>() {
            @Override
            public MutableResult<GameSectionEntity> get(QuestEntity target) {
                return target.gameSections;
            }

            @Override
            public void set(QuestEntity target, MutableResult<GameSectionEntity> value) {
                target.gameSections = value;
            }
        })
        .setPropertyName("gameSections")
        .setPropertyState(new Property<QuestEntity,PropertyState>() {
            @Override
            public PropertyState get(QuestEntity target) {
                return target.$gameSections_state;
            }

            @Override
            public void set(QuestEntity target, PropertyState value) {
                target.$gameSections_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(true)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setCascadeAction(CascadeAction.SAVE)
        .setCardinality(Cardinality.MANY_TO_MANY)
        .setReferencedClass(Quest.QuestGameSections.class)
        .setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return GameSectionEntity.QUESTS;
            }
        })
        .build();

    /**
     * Many-to-many link to ModelListEntity, joined through ModelList.ModelListQuests, which is
     * declared on the other model rather than on Quest, and paired with ModelListEntity.QUESTS.
     */
    public static final Attribute<QuestEntity, MutableResult<ModelListEntity>> MODEL_LISTS = new ResultAttributeBuilder<QuestEntity, MutableResult<ModelListEntity>, ModelListEntity>("modelLists", MutableResult.class, ModelListEntity.class)
        .setProperty(new Property<QuestEntity,MutableResult<ModelListEntity>>() {
            @Override
            public MutableResult<ModelListEntity> get(QuestEntity target) {
                return target.modelLists;
            }

            @Override
            public void set(QuestEntity target, MutableResult<ModelListEntity> value) {
                target.modelLists = value;
            }
        })
        .setPropertyName("modelLists")
        .setPropertyState(new Property<QuestEntity,PropertyState>() {
            @Override
            public PropertyState get(QuestEntity target) {
                return target.$modelLists_state;
            }

            @Override
            public void set(QuestEntity target, PropertyState value) {
                target.$modelLists_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(true)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setCascadeAction(CascadeAction.SAVE)
        .setCardinality(Cardinality.MANY_TO_MANY)
        .setReferencedClass(ModelList.ModelListQuests.class)
        .setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return ModelListEntity.QUESTS;
            }
        })
        .build();

    /**
     * Exposes the same "game" column as a plain int expression, so queries can filter on the
     * stored game key without going through GameEntity. It has no Property because no field backs
     * it, so $TYPE registers it with addExpression rather than addAttribute.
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
                return GameEntity.QUESTS;
            }
        })
        .build();

    /**
     * Many-to-one foreign key to GameEntity.ID, stored in the indexed "game" column. The CASCADE
     * delete and update actions tie each quest row to its game row, so deleting or re-keying a
     * game carries through to its quests. The relation is paired with GameEntity.QUESTS.
     */
    public static final QueryAttribute<QuestEntity, GameEntity> GAME = new AttributeBuilder<QuestEntity, GameEntity>("game", GameEntity.class)
        .setProperty(new Property<QuestEntity,GameEntity>() {
            @Override
            public GameEntity get(QuestEntity target) {
                // Returns the field as stored, which may be null because the attribute is
                // nullable.
                return target.game;
                }

            @Override
            public void set(QuestEntity target, GameEntity value) {
                target.game = value;
            }
        })
        .setPropertyName("game")
        .setPropertyState(new Property<QuestEntity,PropertyState>() {
            @Override
            public PropertyState get(QuestEntity target) {
                return target.$game_state;
            }

            @Override
            public void set(QuestEntity target, PropertyState value) {
                target.$game_state = value;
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
            @Override
            public Attribute get() {
                // Supplied lazily for the same reason as the mapped attributes: GameEntity.ID may
                // not be initialised yet while this class loads.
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
                return GameEntity.QUESTS;
            }
        })
        .build();

    /**
     * Primary key. It is generated, so the store assigns it on insert, and read-only, so the
     * entity never sets it itself. buildNumeric yields a NumericAttribute that supports numeric
     * comparisons in queries.
     */
    public static final NumericAttribute<QuestEntity, Integer> ID = new AttributeBuilder<QuestEntity, Integer>("id", int.class)
        .setProperty(new IntProperty<QuestEntity>() {
            @Override
            public Integer get(QuestEntity target) {
                return target.id;
            }

            @Override
            public void set(QuestEntity target, Integer value) {
                target.id = value;
            }

            // The int-specific accessors let the proxy read and write the key without boxing; the
            // boxed get and set above do the same work through Integer.
            @Override
            public int getInt(QuestEntity target) {
                return target.id;
            }

            @Override
            public void setInt(QuestEntity target, int value) {
                target.id = value;
            }
        })
        .setPropertyName("id")
        .setPropertyState(new Property<QuestEntity,PropertyState>() {
            @Override
            public PropertyState get(QuestEntity target) {
                return target.$id_state;
            }

            @Override
            public void set(QuestEntity target, PropertyState value) {
                target.$id_state = value;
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
     * Indexed, nullable and not unique, so two quests may share a name and a quest may have none.
     * buildString yields a StringAttribute that supports string operations in queries.
     */
    public static final StringAttribute<QuestEntity, String> NAME = new AttributeBuilder<QuestEntity, String>("name", String.class)
        .setProperty(new Property<QuestEntity,String>() {
            @Override
            public String get(QuestEntity target) {
                return target.name;
            }

            @Override
            public void set(QuestEntity target, String value) {
                target.name = value;
            }
        })
        .setPropertyName("name")
        .setPropertyState(new Property<QuestEntity,PropertyState>() {
            @Override
            public PropertyState get(QuestEntity target) {
                return target.$name_state;
            }

            @Override
            public void set(QuestEntity target, PropertyState value) {
                target.$name_state = value;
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
     * Registers the entity under the name "Quest" with Quest as its base type. It is cacheable and
     * mutable, it keeps per-property state, and it is a table rather than a view.
     */
    public static final Type<QuestEntity> $TYPE = new TypeBuilder<>(QuestEntity.class, "Quest")
        .setBaseType(Quest.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<QuestEntity>() {
            @Override
            public QuestEntity get() {
                // Produces an empty instance, which the store can fill in when it loads a row.
                return new QuestEntity();
            }
        })
        .setProxyProvider(new Function<QuestEntity, EntityProxy<QuestEntity>>() {
            @Override
            public EntityProxy<QuestEntity> apply(QuestEntity entity) {
                // Returns the proxy that the instance created for itself, so store code and the
                // entity's own methods share one proxy and one set of property states.
                return entity.$proxy;
            }
        })
        .addAttribute(QUEST_STATS)
        .addAttribute(NOTES)
        .addAttribute(LOCATIONS)
            .addAttribute(GAME)
            .addAttribute(ITEMS_REWARDED)
        .addAttribute(MODEL_LISTS)
        .addAttribute(GAME_SECTIONS)
        .addAttribute(ITEMS_GATHERED)
        .addAttribute(ID)
        .addAttribute(MONSTERS_HUNTED)
        .addAttribute(NAME)
        .addExpression(GAME_ID)
        .build();

    /**
     * One state slot per mapped attribute, read and written only through the PropertyState
     * accessors above; GAME_ID has none because it is not a property.
     */
    private PropertyState $gameSections_state;
    private PropertyState $game_state;
    private PropertyState $id_state;
    private PropertyState $itemsGathered_state;
    private PropertyState $itemsRewarded_state;
    private PropertyState $locations_state;
    private PropertyState $modelLists_state;
    private PropertyState $monstersHunted_state;
    private PropertyState $name_state;
    private PropertyState $notes_state;
    private PropertyState $questStats_state;
    /**
     * Created once per instance from $TYPE, which is already built by the time any instance
     * exists. It is transient, so Java serialization leaves it out.
     */
    private final transient EntityProxy<QuestEntity> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * Goes through the proxy rather than the field so that the proxy's state tracking, and any
     * loading it does, applies to the returned collection.
     */
    public MutableResult<QuestMonsterAssociationEntity> getMonstersHunted() {
        return $proxy.get(MONSTERS_HUNTED);
    }

    public MutableResult<QuestItemGatherAssociationEntity> getItemsGathered() {
        return $proxy.get(ITEMS_GATHERED);
    }

    public MutableResult<QuestItemRewardAssociationEntity> getItemsRewarded() {
        return $proxy.get(ITEMS_REWARDED);
    }

    public MutableResult<QuestLocationAssociationEntity> getLocations() {
        return $proxy.get(LOCATIONS);
    }

    public MutableResult<QuestQuestStatAssociationEntity> getQuestStats() {
        return $proxy.get(QUEST_STATS);
    }

    public MutableResult<ConstraintEntity> getNotes() {
        return $proxy.get(NOTES);
    }

    public MutableResult<GameSectionEntity> getGameSections() {
        return $proxy.get(GAME_SECTIONS);
    }

    /**
     * Overrides the Quest accessor so callers of the base type also read through the proxy.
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
     * Writing through the proxy, rather than assigning the field, lets the proxy record that the
     * game changed so a later save includes it.
     */
    public void setGame(GameEntity game) {
        $proxy.set(GAME, game);
    }

    /**
     * The proxy returns an Integer, which is unboxed to int here; the key attribute is declared
     * non-nullable.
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
     * Like setGame, this records the change in the proxy so the new name is written on the next
     * save.
     */
    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    /**
     * Two instances are equal only when both are QuestEntity and their proxies compare equal; a
     * null argument fails the instanceof test and gives false.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof QuestEntity && ((QuestEntity) obj).$proxy.equals($proxy);
    }

    /**
     * Hashes the proxy, so the result stays consistent with equals, which also compares proxies.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Delegates to the proxy, so the text comes from the proxy's own formatting of the entity.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
