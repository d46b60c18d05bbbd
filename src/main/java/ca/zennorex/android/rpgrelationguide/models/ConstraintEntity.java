/*
 * Binds the constraint model to requery at runtime. Each static attribute describes one column or
 * relation and pairs a field accessor with an accessor for a matching state field. $TYPE gathers
 * these into the table description for "constraints", and every instance owns an EntityProxy built
 * from $TYPE. Public getters and setters never touch fields directly. They go through that proxy,
 * which uses each attribute's Property to read or write the field and its state Property to track
 * loading and changes. Static initialization runs in textual order, so the attributes exist before
 * $TYPE and $TYPE before any proxy.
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
 * Concrete entity used at runtime. The package-private fields declared in Constraint and its
 * superclasses are read and written here by the anonymous Property classes, which works because
 * all share this package.
 */
public class ConstraintEntity extends Constraint implements Persistable {
    /**
     * Inverse side of the many-to-many with monster-location associations, declared read-only so
     * this entity's own writes do not include it. The join is described by
     * MonsterLocationAssociationEntity.CONSTRAINTS through the link class given as the referenced
     * class, and saving a constraint cascades saves to the entities in this collection.
     */
    public static final Attribute<ConstraintEntity, MutableResult<MonsterLocationAssociationEntity>> MONSTER_LOCATION_ASSOCIATIONS = new ResultAttributeBuilder<ConstraintEntity, MutableResult<MonsterLocationAssociationEntity>, MonsterLocationAssociationEntity>("monsterLocationAssociations", MutableResult.class, MonsterLocationAssociationEntity.class).setProperty(new Property<ConstraintEntity, MutableResult<MonsterLocationAssociationEntity>>() {
                // Reads and writes the field directly and bypasses the proxy; the proxy calls
                // these accessors itself when it loads or returns a value.
                @Override
                public MutableResult<MonsterLocationAssociationEntity> get(ConstraintEntity object) {
                    return object.monsterLocationAssociations;
                }
                @Override
                public void set(ConstraintEntity object, MutableResult<MonsterLocationAssociationEntity> value) {
                    object.monsterLocationAssociations = value;
                }
            }).setPropertyName("monsterLocationAssociations").setPropertyState(new Property<ConstraintEntity, PropertyState>() {
                // Accessors for the PropertyState requery keeps for this attribute, such as
                // whether it is loaded or modified. Each attribute has its own state field
                // declared near the end of the class.
                @Override
                public PropertyState get(ConstraintEntity object) {
                    return object.$monsterLocationAssociations_state;
                }
                @Override
                public void set(ConstraintEntity object, PropertyState value) {
                    object.$monsterLocationAssociations_state = value;
                }
            }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_MANY)
            .setReferencedClass(MonsterLocationAssociation.MonsterLocationAssociationConstraints.class).setMappedAttribute(new Supplier<Attribute>() {
                // Resolved through a Supplier, so the two entity classes can refer to each other's
                // static attributes without one having to be initialized first.
                @Override
                public Attribute get() {
                    return MonsterLocationAssociationEntity.CONSTRAINTS;
                }
            }).build();
    /**
     * Same structure as the monster-location attribute, for monster-item associations joined
     * through MonsterItemAssociationEntity.CONSTRAINTS.
     */
    public static final Attribute<ConstraintEntity, MutableResult<MonsterItemAssociationEntity>> MONSTER_ITEM_ASSOCIATIONS = new ResultAttributeBuilder<ConstraintEntity, MutableResult<MonsterItemAssociationEntity>, MonsterItemAssociationEntity>("monsterItemAssociations", MutableResult.class, MonsterItemAssociationEntity.class).setProperty(new Property<ConstraintEntity, MutableResult<MonsterItemAssociationEntity>>() {
                @Override
                public MutableResult<MonsterItemAssociationEntity> get(ConstraintEntity object) {
                    return object.monsterItemAssociations;
                }
                @Override
                public void set(ConstraintEntity object, MutableResult<MonsterItemAssociationEntity> value) {
                    object.monsterItemAssociations = value;
                }
            }).setPropertyName("monsterItemAssociations").setPropertyState(new Property<ConstraintEntity, PropertyState>() {
                @Override
                public PropertyState get(ConstraintEntity object) {
                    return object.$monsterItemAssociations_state;
                }
                @Override
                public void set(ConstraintEntity object, PropertyState value) {
                    object.$monsterItemAssociations_state = value;
                }
            }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_MANY)
            .setReferencedClass(MonsterItemAssociation.MonsterItemAssociationConstraints.class).setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return MonsterItemAssociationEntity.CONSTRAINTS;
                }
            }).build();
    /**
     * Same structure for item-location associations, with
     * ItemLocationAssociationEntity.CONSTRAINTS as the other side of the join.
     */
    public static final Attribute<ConstraintEntity, MutableResult<ItemLocationAssociationEntity>> ITEM_LOCATION_ASSOCIATIONS = new ResultAttributeBuilder<ConstraintEntity, MutableResult<ItemLocationAssociationEntity>, ItemLocationAssociationEntity>("itemLocationAssociations", MutableResult.class, ItemLocationAssociationEntity.class).setProperty(new Property<ConstraintEntity, MutableResult<ItemLocationAssociationEntity>>() {
                @Override
                public MutableResult<ItemLocationAssociationEntity> get(ConstraintEntity object) {
                    return object.itemLocationAssociations;
                }
                @Override
                public void set(ConstraintEntity object, MutableResult<ItemLocationAssociationEntity> value) {
                    object.itemLocationAssociations = value;
                }
            }).setPropertyName("itemLocationAssociations").setPropertyState(new Property<ConstraintEntity, PropertyState>() {
                @Override
                public PropertyState get(ConstraintEntity object) {
                    return object.$itemLocationAssociations_state;
                }
                @Override
                public void set(ConstraintEntity object, PropertyState value) {
                    object.$itemLocationAssociations_state = value;
                }
            }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_MANY)
            .setReferencedClass(ItemLocationAssociation.ItemLocationAssociationConstraints.class).setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ItemLocationAssociationEntity.CONSTRAINTS;
                }
            }).build();
    /**
     * Same structure for quest-location associations, with
     * QuestLocationAssociationEntity.CONSTRAINTS as the other side of the join.
     */
    public static final Attribute<ConstraintEntity, MutableResult<QuestLocationAssociationEntity>> QUEST_LOCATION_ASSOCIATIONS = new ResultAttributeBuilder<ConstraintEntity, MutableResult<QuestLocationAssociationEntity>, QuestLocationAssociationEntity>("questLocationAssociations", MutableResult.class, QuestLocationAssociationEntity.class).setProperty(new Property<ConstraintEntity, MutableResult<QuestLocationAssociationEntity>>() {
                @Override
                public MutableResult<QuestLocationAssociationEntity> get(ConstraintEntity object) {
                    return object.questLocationAssociations;
                }
                @Override
                public void set(ConstraintEntity object, MutableResult<QuestLocationAssociationEntity> value) {
                    object.questLocationAssociations = value;
                }
            }).setPropertyName("questLocationAssociations").setPropertyState(new Property<ConstraintEntity, PropertyState>() {
                @Override
                public PropertyState get(ConstraintEntity object) {
                    return object.$questLocationAssociations_state;
                }
                @Override
                public void set(ConstraintEntity object, PropertyState value) {
                    object.$questLocationAssociations_state = value;
                }
            }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_MANY)
            .setReferencedClass(QuestLocationAssociation.QuestLocationAssociationConstraints.class).setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return QuestLocationAssociationEntity.CONSTRAINTS;
                }
            }).build();
    /**
     * Quests linked to this constraint. The link class is Quest.QuestConstraints and the other
     * side is QuestEntity.NOTES, which matches mappedBy = "notes" in Constraint.
     */
    public static final Attribute<ConstraintEntity, MutableResult<QuestEntity>> QUESTS = new ResultAttributeBuilder<ConstraintEntity, MutableResult<QuestEntity>, QuestEntity>("quests", MutableResult.class, QuestEntity.class).setProperty(new Property<ConstraintEntity, MutableResult<QuestEntity>>() {
                @Override
                public MutableResult<QuestEntity> get(ConstraintEntity object) {
                    return object.quests;
                }
                @Override
                public void set(ConstraintEntity object, MutableResult<QuestEntity> value) {
                    object.quests = value;
                }
            }).setPropertyName("quests").setPropertyState(new Property<ConstraintEntity, PropertyState>() {
                @Override
                public PropertyState get(ConstraintEntity object) {
                    return object.$quests_state;
                }
                @Override
                public void set(ConstraintEntity object, PropertyState value) {
                    object.$quests_state = value;
                }
            }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_MANY)
            .setReferencedClass(Quest.QuestConstraints.class).setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return QuestEntity.NOTES;
                }
            }).build();
    /**
     * Exposes the game foreign-key column as a plain int for queries, registered with
     * addExpression rather than addAttribute. Queries can then filter by game id without loading a
     * GameEntity, and no Property or state field is kept on the instance for it.
     */
    public static final QueryExpression<Integer> GAME_ID = new AttributeBuilder<>("game", int.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true)
            .setUnique(false).setForeignKey(true).setReferencedClass(GameEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return GameEntity.ID;
                }
            }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return GameEntity.CONSTRAINTS;
                }
            }).build();
    /**
     * Many-to-one reference to the owning game, stored in an indexed game column as a foreign key
     * to GameEntity.ID. Deleting the game row or changing its id cascades to constraint rows in
     * the database, and saving a constraint also saves the referenced game.
     */
    public static final QueryAttribute<ConstraintEntity, GameEntity> GAME = new AttributeBuilder<ConstraintEntity, GameEntity>("game", GameEntity.class).setProperty(new Property<ConstraintEntity, GameEntity>() {
                @Override
                public GameEntity get(ConstraintEntity object) {
                    return object.game;
                }
                @Override
                public void set(ConstraintEntity object, GameEntity value) {
                    object.game = value;
                }
            }).setPropertyName("game").setPropertyState(new Property<ConstraintEntity, PropertyState>() {
                @Override
                public PropertyState get(ConstraintEntity object) {
                    return object.$game_state;
                }
                @Override
                public void set(ConstraintEntity object, PropertyState value) {
                    object.$game_state = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(GameEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return GameEntity.ID;
                }
            }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return GameEntity.CONSTRAINTS;
                }
            }).build();
    /**
     * Primary key, declared generated and read-only. No setter exists, and requery fills the value
     * in after insert. IntProperty adds getInt and setInt so the value can move as a primitive
     * without boxing.
     */
    public static final NumericAttribute<ConstraintEntity, Integer> ID = new AttributeBuilder<ConstraintEntity, Integer>("id", int.class).setProperty(new IntProperty<ConstraintEntity>() {
                @Override
                public Integer get(ConstraintEntity object) {
                    return object.id;
                }
                @Override
                public void set(ConstraintEntity object, Integer value) {
                    object.id = value;
                }
                // Primitive accessor used in place of get, avoiding an Integer allocation for the
                // key.
                @Override
                public int getInt(ConstraintEntity object) {
                    return object.id;
                }
                // Primitive counterpart of set, used when requery writes back the generated key.
                @Override
                public void setInt(ConstraintEntity object, int value) {
                    object.id = value;
                }
            }).setPropertyName("id").setPropertyState(new Property<ConstraintEntity, PropertyState>() {
                @Override
                public PropertyState get(ConstraintEntity object) {
                    return object.$id_state;
                }
                @Override
                public void set(ConstraintEntity object, PropertyState value) {
                    object.$id_state = value;
                }
            }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
    /**
     * Name column: nullable, indexed for lookups by name and not unique, so several constraints
     * may share a name.
     */
    public static final StringAttribute<ConstraintEntity, String> NAME = new AttributeBuilder<ConstraintEntity, String>("name", String.class).setProperty(new Property<ConstraintEntity, String>() {
                @Override
                public String get(ConstraintEntity object) {
                    return object.name;
                }
                @Override
                public void set(ConstraintEntity object, String value) {
                    object.name = value;
                }
            }).setPropertyName("name").setPropertyState(new Property<ConstraintEntity, PropertyState>() {
                @Override
                public PropertyState get(ConstraintEntity object) {
                    return object.$name_state;
                }
                @Override
                public void set(ConstraintEntity object, PropertyState value) {
                    object.$name_state = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true).setIndexNames("").buildString();
    /**
     * Free-text description column, nullable and without an index.
     */
    public static final StringAttribute<ConstraintEntity, String> DESCRIPTION = new AttributeBuilder<ConstraintEntity, String>("description", String.class).setProperty(new Property<ConstraintEntity, String>() {
                @Override
                public String get(ConstraintEntity object) {
                    return object.description;
                }
                @Override
                public void set(ConstraintEntity object, String value) {
                    object.description = value;
                }
            }).setPropertyName("description").setPropertyState(new Property<ConstraintEntity, PropertyState>() {
                @Override
                public PropertyState get(ConstraintEntity object) {
                    return object.$description_state;
                }
                @Override
                public void set(ConstraintEntity object, PropertyState value) {
                    object.$description_state = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Table metadata for "constraints". It records Constraint as the base type and lets instances
     * be cached by the entity store. It registers all nine attributes plus the GAME_ID expression.
     */
    public static final Type<ConstraintEntity> $TYPE = new TypeBuilder<>(ConstraintEntity.class, "constraints").setBaseType(Constraint.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<ConstraintEntity>() {
                // Factory requery calls to create an empty instance before filling it from a row.
                @Override
                public ConstraintEntity get() {
                    return new ConstraintEntity();
                }
            }).setProxyProvider(new Function<ConstraintEntity, EntityProxy<ConstraintEntity>>() {
                // Lets requery reach the proxy of any instance it holds.
                @Override
                public EntityProxy<ConstraintEntity> apply(ConstraintEntity entity) {
                    return entity.$proxy;
                }
            }).addAttribute(MONSTER_LOCATION_ASSOCIATIONS).addAttribute(GAME).addAttribute(ITEM_LOCATION_ASSOCIATIONS).addAttribute(DESCRIPTION).addAttribute(QUESTS).addAttribute(QUEST_LOCATION_ASSOCIATIONS).addAttribute(ID).addAttribute(MONSTER_ITEM_ASSOCIATIONS).addAttribute(NAME).addExpression(GAME_ID).build();
    /**
     * Reads through the proxy rather than the field, so requery can supply the collection from the
     * store and track its state.
     */
    public MutableResult<QuestEntity> getQuests() {
        return $proxy.get(QUESTS);
    }
    public MutableResult<MonsterLocationAssociationEntity> getMonsterLocationAssociations() {
        return $proxy.get(MONSTER_LOCATION_ASSOCIATIONS);
    }
    public MutableResult<MonsterItemAssociationEntity> getMonsterItemAssociations() {
        return $proxy.get(MONSTER_ITEM_ASSOCIATIONS);
    }
    public MutableResult<ItemLocationAssociationEntity> getItemLocationAssociations() {
        return $proxy.get(ITEM_LOCATION_ASSOCIATIONS);
    }
    public MutableResult<QuestLocationAssociationEntity> getQuestLocationAssociations() {
        return $proxy.get(QUEST_LOCATION_ASSOCIATIONS);
    }
    /**
     * Overrides the superclass getter, so code holding the base type also reads through the proxy.
     */
    @Override
    public GameEntity getGame() {
        return $proxy.get(GAME);
    }
    /**
     * Setting through the proxy updates the field and records the attribute as changed, so the
     * next update writes the game column.
     */
    public void setGame(GameEntity value) {
        $proxy.set(GAME, value);
    }
    /**
     * Unboxes the Integer returned by the proxy. The key is declared non-nullable, so it is
     * expected to hold a value once the row exists.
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
     * Like setGame, this goes through the proxy so the change is tracked for the next update.
     */
    public void setName(String value) {
        $proxy.set(NAME, value);
    }
    public String getDescription() {
        return $proxy.get(DESCRIPTION);
    }
    /**
     * Tracked through the proxy in the same way as setName.
     */
    public void setDescription(String value) {
        $proxy.set(DESCRIPTION, value);
    }
    /**
     * Per-instance proxy built from $TYPE and marked transient, so Java serialization skips it. It
     * is created during construction, so getters and setters work as soon as the constructor
     * returns.
     */
    private final transient EntityProxy<ConstraintEntity> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * Each state field is read and written only through the state Property objects above. GAME_ID
     * has none because it is an expression, not a stored property.
     */
    private PropertyState $monsterLocationAssociations_state;
    private PropertyState $game_state;
    private PropertyState $id_state;
    private PropertyState $monsterItemAssociations_state;
    private PropertyState $itemLocationAssociations_state;
    private PropertyState $description_state;
    private PropertyState $quests_state;
    private PropertyState $questLocationAssociations_state;
    private PropertyState $name_state;
    /**
     * Equality is delegated to the proxies, so two instances match only when their proxies compare
     * equal. A null or a different type fails the instanceof test and gives false.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ConstraintEntity && ((ConstraintEntity) obj).$proxy.equals($proxy);
    }
    /**
     * Hash comes from the same proxy, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }
    /**
     * String form comes from the proxy rather than from the fields.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
