/*
 * Describes the Monster table to requery and holds one monster's row values. Each static attribute
 * pairs a Property, which reads and writes a field on an instance, with a second Property for that
 * field's PropertyState, and carries the column or relation settings. $TYPE gathers all of them
 * with a factory and a proxy provider. Every instance owns an EntityProxy built from $TYPE, and
 * the public getters and setters go through that proxy instead of the fields, so requery can track
 * what was loaded or changed. The attributes must exist before $TYPE is built, and $TYPE before
 * any instance is made.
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
 * The row values sit in fields this class does not declare, so they are inherited. Only the proxy
 * and the per-attribute state fields are added here.
 */
public class MonsterEntity extends Monster implements Persistable {

  /**
   * One-to-many link to the monster's location associations. The foreign key lives on the other
   * side, in the column behind MonsterLocationAssociationEntity.MONSTER, so this side is read-only
   * and is filled from that column. CascadeAction.SAVE makes saving a monster also save the
   * association entities held in this result.
   */
  public static final Attribute<MonsterEntity, MutableResult<MonsterLocationAssociationEntity>> LOCATIONS = new ResultAttributeBuilder<MonsterEntity, MutableResult<MonsterLocationAssociationEntity>, MonsterLocationAssociationEntity>("locations", MutableResult.class, MonsterLocationAssociationEntity.class)
      .setProperty(new Property<MonsterEntity, MutableResult<MonsterLocationAssociationEntity>>() {

    @Override
    public MutableResult<MonsterLocationAssociationEntity> get(MonsterEntity monster) {
      return monster.locations;
    }

    @Override
    public void set(MonsterEntity monster, MutableResult<MonsterLocationAssociationEntity> locations) {
      monster.locations = locations;
    }
  })
      .setPropertyName("locations")
      .setPropertyState(new Property<MonsterEntity, PropertyState>() {

    // The state Property gives the proxy a way to read and record whether locations is loaded or
    // modified, using the $locations_state field.
    @Override
    public PropertyState get(MonsterEntity monster) {
      return monster.$locations_state;
    }

    @Override
    public void set(MonsterEntity monster, PropertyState value) {
      monster.$locations_state = value;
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

    // The other entity's static attribute is read only when get() runs, not while this class is
    // initializing. A direct reference between two entity classes that point at each other could
    // read that field before it is assigned and get null.
    @Override
    public Attribute get() {
      return MonsterLocationAssociationEntity.MONSTER;
    }
  })
      .build();

  /**
   * Same pattern as LOCATIONS, over MonsterItemAssociationEntity rows whose MONSTER attribute
   * holds this monster's key. It is read-only and nullable, and saves cascade to the association
   * rows.
   */
  public static final Attribute<MonsterEntity, MutableResult<MonsterItemAssociationEntity>> ITEMS = new ResultAttributeBuilder<MonsterEntity, MutableResult<MonsterItemAssociationEntity>, MonsterItemAssociationEntity>("items", MutableResult.class, MonsterItemAssociationEntity.class)
      .setProperty(new Property<MonsterEntity, MutableResult<MonsterItemAssociationEntity>>() {

    @Override
    public MutableResult<MonsterItemAssociationEntity> get(MonsterEntity monster) {
      return monster.items;
    }

    @Override
    public void set(MonsterEntity monster, MutableResult<MonsterItemAssociationEntity> items) {
      monster.items = items;
    }
  })
      .setPropertyName("items")
      .setPropertyState(new Property<MonsterEntity, PropertyState>() {

    @Override
    public PropertyState get(MonsterEntity monster) {
      return monster.$items_state;
    }

    @Override
    public void set(MonsterEntity monster, PropertyState value) {
      monster.$items_state = value;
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
      return MonsterItemAssociationEntity.MONSTER;
    }
  })
      .build();

  /**
   * One-to-many list of quest links, keyed by QuestMonsterAssociationEntity.MONSTER on the other
   * side. It cascades saves like the lists above.
   */
  public static final Attribute<MonsterEntity, MutableResult<QuestMonsterAssociationEntity>> QUESTS_HUNTED_IN = new ResultAttributeBuilder<MonsterEntity, MutableResult<QuestMonsterAssociationEntity>, QuestMonsterAssociationEntity>("questsHuntedIn", MutableResult.class, QuestMonsterAssociationEntity.class)
      .setProperty(new Property<MonsterEntity, MutableResult<QuestMonsterAssociationEntity>>() {

    @Override
    public MutableResult<QuestMonsterAssociationEntity> get(MonsterEntity monster) {
      return monster.questsHuntedIn;
    }

    @Override
    public void set(MonsterEntity monster, MutableResult<QuestMonsterAssociationEntity> questsHuntedIn) {
      monster.questsHuntedIn = questsHuntedIn;
    }
  })
      .setPropertyName("questsHuntedIn")
      .setPropertyState(new Property<MonsterEntity, PropertyState>() {

    @Override
    public PropertyState get(MonsterEntity monster) {
      return monster.$questsHuntedIn_state;
    }

    @Override
    public void set(MonsterEntity monster, PropertyState value) {
      monster.$questsHuntedIn_state = value;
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
      return QuestMonsterAssociationEntity.MONSTER;
    }
  })
      .build();

  /**
   * One-to-many list of elemental affinities, mapped by ElementalAffinityEntity.MONSTER. It is
   * read-only here, and saves cascade.
   */
  public static final Attribute<MonsterEntity, MutableResult<ElementalAffinityEntity>> ELEMENTAL_AFFINITIES = new ResultAttributeBuilder<MonsterEntity, MutableResult<ElementalAffinityEntity>, ElementalAffinityEntity>("elementalAffinities", MutableResult.class, ElementalAffinityEntity.class)
      .setProperty(new Property<MonsterEntity, MutableResult<ElementalAffinityEntity>>() {

    @Override
    public MutableResult<ElementalAffinityEntity> get(MonsterEntity monster) {
      return monster.elementalAffinities;
    }

    @Override
    public void set(MonsterEntity monster, MutableResult<ElementalAffinityEntity> elementalAffinities) {
      monster.elementalAffinities = elementalAffinities;
    }
  })
      .setPropertyName("elementalAffinities")
      .setPropertyState(new Property<MonsterEntity, PropertyState>() {

    @Override
    public PropertyState get(MonsterEntity monster) {
      return monster.$elementalAffinities_state;
    }

    @Override
    public void set(MonsterEntity monster, PropertyState value) {
      monster.$elementalAffinities_state = value;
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
      return ElementalAffinityEntity.MONSTER;
    }
  })
      .build();

  /**
   * One-to-many list of stat links, mapped by MonsterMonsterStatAssociationEntity.MONSTER, with
   * the same read-only and SAVE-cascade settings as the other lists.
   */
  public static final Attribute<MonsterEntity, MutableResult<MonsterMonsterStatAssociationEntity>> MONSTER_STATS = new ResultAttributeBuilder<MonsterEntity, MutableResult<MonsterMonsterStatAssociationEntity>, MonsterMonsterStatAssociationEntity>("monsterStats", MutableResult.class, MonsterMonsterStatAssociationEntity.class)
      .setProperty(new Property<MonsterEntity, MutableResult<MonsterMonsterStatAssociationEntity>>() {

    @Override
    public MutableResult<MonsterMonsterStatAssociationEntity> get(MonsterEntity monster) {
      return monster.monsterStats;
    }

    @Override
    public void set(MonsterEntity monster, MutableResult<MonsterMonsterStatAssociationEntity> monsterStats) {
      monster.monsterStats = monsterStats;
    }
  })
      .setPropertyName("monsterStats")
      .setPropertyState(new Property<MonsterEntity, PropertyState>() {

    @Override
    public PropertyState get(MonsterEntity monster) {
      return monster.$monsterStats_state;
    }

    @Override
    public void set(MonsterEntity monster, PropertyState value) {
      monster.$monsterStats_state = value;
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
      return MonsterMonsterStatAssociationEntity.MONSTER;
    }
  })
      .build();

  /**
   * Unlike the one-to-many lists, this is many-to-many. ModelList.ModelListMonsters is set as the
   * referenced class for the link, and ModelListEntity.MONSTERS is the inverse side.
   */
  public static final Attribute<MonsterEntity, MutableResult<ModelListEntity>> MODEL_LISTS = new ResultAttributeBuilder<MonsterEntity, MutableResult<ModelListEntity>, ModelListEntity>("modelLists", MutableResult.class, ModelListEntity.class)
      .setProperty(new Property<MonsterEntity, MutableResult<ModelListEntity>>() {

    @Override
    public MutableResult<ModelListEntity> get(MonsterEntity monster) {
      return monster.modelLists;
    }

    @Override
    public void set(MonsterEntity monster, MutableResult<ModelListEntity> modelLists) {
      monster.modelLists = modelLists;
    }
  })
      .setPropertyName("modelLists")
      .setPropertyState(new Property<MonsterEntity, PropertyState>() {

    @Override
    public PropertyState get(MonsterEntity monster) {
      return monster.$modelLists_state;
    }

    @Override
    public void set(MonsterEntity monster, PropertyState value) {
      monster.$modelLists_state = value;
    }
  })
      .setGenerated(false)
      .setReadOnly(true)
      .setLazy(false)
      .setNullable(true)
      .setUnique(false)
      .setCascadeAction(CascadeAction.SAVE)
      .setCardinality(Cardinality.MANY_TO_MANY)
      .setReferencedClass(ModelList.ModelListMonsters.class)
      .setMappedAttribute(new Supplier<Attribute>() {

    @Override
    public Attribute get() {
      return ModelListEntity.MONSTERS;
    }
  })
      .build();

  /**
   * Integer view of the same "game" column that GAME uses, but with no Property, so it never reads
   * a field of an instance. It lets a query filter on the stored game id number, for example 3,
   * without loading a GameEntity. It is registered through addExpression rather than addAttribute.
   */
  public static final QueryExpression<Integer> GAME_ID = new AttributeBuilder<MonsterEntity, Integer>("game", int.class)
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
      return GameEntity.MONSTERS;
    }
  })
      .build();

  /**
   * Many-to-one reference to the owning game, stored in an indexed, nullable "game" column that
   * points at GameEntity.ID. With delete and update set to CASCADE, removing a game row also
   * removes its monsters, and renumbering a game rewrites this column. GameEntity.MONSTERS is the
   * inverse list.
   */
  public static final QueryAttribute<MonsterEntity, GameEntity> GAME = new AttributeBuilder<MonsterEntity, GameEntity>("game", GameEntity.class)
      .setProperty(new Property<MonsterEntity, GameEntity>() {

    @Override
    public GameEntity get(MonsterEntity monster) {
      return monster.game;
    }

    @Override
    public void set(MonsterEntity monster, GameEntity game) {
      monster.game = game;
    }
  })
      .setPropertyName("game")
      .setPropertyState(new Property<MonsterEntity, PropertyState>() {

    @Override
    public PropertyState get(MonsterEntity monster) {
      return monster.$game_state;
    }

    @Override
    public void set(MonsterEntity monster, PropertyState value) {
      monster.$game_state = value;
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
      return GameEntity.MONSTERS;
    }
  })
      .build();

  /**
   * Primary key. It is marked generated and read-only, so the database assigns it on insert and
   * the class exposes no setter. It is also not nullable.
   */
  public static final NumericAttribute<MonsterEntity, Integer> ID = new AttributeBuilder<MonsterEntity, Integer>("id", int.class)
      .setProperty(new IntProperty<MonsterEntity>() {

    @Override
    public Integer get(MonsterEntity monster) {
      return monster.id;
    }

    @Override
    public void set(MonsterEntity monster, Integer id) {
      monster.id = id;
    }

    // getInt and setInt let the proxy move the key as a primitive int without boxing. get and set
    // cover callers that work with Integer.
    @Override
    public int getInt(MonsterEntity monster) {
      return monster.id;
    }

    @Override
    public void setInt(MonsterEntity monster, int id) {
      monster.id = id;
    }
  })
      .setPropertyName("id")
      .setPropertyState(new Property<MonsterEntity, PropertyState>() {

    @Override
    public PropertyState get(MonsterEntity monster) {
      return monster.$id_state;
    }

    @Override
    public void set(MonsterEntity monster, PropertyState value) {
      monster.$id_state = value;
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
   * Indexed, nullable text column. buildString yields a StringAttribute, which adds text
   * operations for queries.
   */
  public static final StringAttribute<MonsterEntity, String> NAME = new AttributeBuilder<MonsterEntity, String>("name", String.class)
      .setProperty(new Property<MonsterEntity, String>() {

    @Override
    public String get(MonsterEntity monster) {
      return monster.name;
    }

    @Override
    public void set(MonsterEntity monster, String name) {
      monster.name = name;
    }
  })
      .setPropertyName("name")
      .setPropertyState(new Property<MonsterEntity, PropertyState>() {

    @Override
    public PropertyState get(MonsterEntity monster) {
      return monster.$name_state;
    }

    @Override
    public void set(MonsterEntity monster, PropertyState value) {
      monster.$name_state = value;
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
   * Registers the entity under the name "Monster", with Monster as its base type. Static fields
   * initialize in the order written, so every attribute above is already built when it is added
   * here; moving this declaration above them would pass null. GAME_ID goes in through
   * addExpression because it has no property to read.
   */
  public static final Type<MonsterEntity> $TYPE = new TypeBuilder<MonsterEntity>(MonsterEntity.class, "Monster")
      .setBaseType(Monster.class)
      .setCacheable(true)
      .setImmutable(false)
      .setReadOnly(false)
      .setStateless(false)
      .setView(false)
      .setFactory(new Supplier<MonsterEntity>() {

    @Override
    public MonsterEntity get() {
      // requery calls this factory for a blank instance when it turns a row into an object. It
      // relies on the no-argument constructor.
      return new MonsterEntity();
    }
  })
      .setProxyProvider(new Function<MonsterEntity, EntityProxy<MonsterEntity>>() {

    @Override
    public EntityProxy<MonsterEntity> apply(MonsterEntity entity) {
      // Hands requery the instance's own proxy, the one place where its attribute states are
      // tracked.
      return entity.$proxy;
    }
  })
      .addAttribute(LOCATIONS)
      .addAttribute(GAME)
      .addAttribute(ELEMENTAL_AFFINITIES)
      .addAttribute(QUESTS_HUNTED_IN)
      .addAttribute(MODEL_LISTS)
      .addAttribute(MONSTER_STATS)
      .addAttribute(ITEMS)
      .addAttribute(ID)
      .addAttribute(NAME)
      .addExpression(GAME_ID)
      .build();

  /**
   * Built once per instance from $TYPE, which is already set, because static initialization
   * finishes before any constructor runs. transient keeps the proxy out of Java serialization.
   */
  private final transient EntityProxy<MonsterEntity> $proxy = new EntityProxy<MonsterEntity>(this, $TYPE);
  /**
   * One PropertyState per attribute. Each is touched only through the matching state Property
   * above, which lets the proxy know whether that value is loaded or changed.
   */
  private PropertyState $locations_state;
  private PropertyState $items_state;
  private PropertyState $questsHuntedIn_state;
  private PropertyState $elementalAffinities_state;
  private PropertyState $monsterStats_state;
  private PropertyState $modelLists_state;
  private PropertyState $game_state;
  private PropertyState $id_state;
  private PropertyState $name_state;

    /**
     * The collection getters have no setters to match, because these attributes are read-only and
     * the lists are filled from the foreign keys on the other side.
     */
    public MutableResult<MonsterLocationAssociationEntity> getLocations() {
        return $proxy.get(LOCATIONS);
    }

    public MutableResult<MonsterItemAssociationEntity> getItems() {
        return $proxy.get(ITEMS);
    }

    public MutableResult<QuestMonsterAssociationEntity> getQuestsHuntedIn() {
        return $proxy.get(QUESTS_HUNTED_IN);
    }

    public MutableResult<ElementalAffinityEntity> getElementalAffinities() {
        return $proxy.get(ELEMENTAL_AFFINITIES);
    }

    public MutableResult<MonsterMonsterStatAssociationEntity> getMonsterStats() {
        return $proxy.get(MONSTER_STATS);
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
     * Writing through the proxy rather than the field lets requery record the change, so a later
     * update writes the new game column.
     */
    public void setGame(GameEntity game) {
        $proxy.set(GAME, game);
    }

    @Override
    public int getId() {
        // The proxy returns an Integer, and intValue() unboxes it for the int signature Monster
        // declares.
        return $proxy.get(ID).intValue();
    }

    @Override
    public String getName() {
        return $proxy.get(NAME);
    }

    /**
     * As with setGame, the proxy records the write. Null is accepted because NAME is nullable.
     */
    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    @Override
    public boolean equals(Object obj) {
        // Two entities are equal when their proxies are equal. The instanceof test makes null or
        // any other type unequal.
        return obj instanceof MonsterEntity && ((MonsterEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Uses the same proxy as equals, so equal entities give the same hash.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text comes from the proxy, which holds the entity's type and attribute values.
        return $proxy.toString();
    }
}
