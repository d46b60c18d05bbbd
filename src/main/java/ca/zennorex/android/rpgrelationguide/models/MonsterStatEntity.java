/*
 * Maps a monster stat row to its table through requery and wraps each instance in an EntityProxy
 * that handles access to its fields. Each static attribute pairs a column's metadata with two
 * Property objects. One reads or writes the backing field directly. The other holds that field's
 * PropertyState. $TYPE gathers the attributes, and each instance's $proxy uses $TYPE to serve the
 * public getters and setters. Equality, hashing and printing are also handed to the proxy, so they
 * follow the proxy's own rules rather than comparing fields here.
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
 * The fields the Property objects touch (monsters, game, id, name, sortPriority) are not declared
 * here, so they come from MonsterStat. Persistable marks the class as something a requery data
 * store can save and load.
 */
public class MonsterStatEntity extends MonsterStat implements Persistable {

  /**
   * Inverse side of a one-to-many relation. The rows live in MonsterMonsterStatAssociationEntity
   * and point back through its MONSTER_STAT attribute, so this attribute is read-only and no
   * setter exists. CascadeAction.SAVE makes saving this entity also save the association rows held
   * in the result.
   */
  public static final Attribute<MonsterStatEntity, MutableResult<MonsterMonsterStatAssociationEntity>> MONSTERS =
    new ResultAttributeBuilder<MonsterStatEntity, MutableResult<MonsterMonsterStatAssociationEntity>, MonsterMonsterStatAssociationEntity>("monsters", MutableResult.class, MonsterMonsterStatAssociationEntity.class)
    .setProperty(new Property<MonsterStatEntity, MutableResult<MonsterMonsterStatAssociationEntity>>() {
        @Override
        public MutableResult<MonsterMonsterStatAssociationEntity> get(MonsterStatEntity target) {
            return target.monsters;
        }

        @Override
        public void set(MonsterStatEntity target, MutableResult<MonsterMonsterStatAssociationEntity> value) {
            target.monsters = value;
        }
    })
    .setPropertyName("monsters")
    .setPropertyState(new Property<MonsterStatEntity, PropertyState>() {
        @Override
        public PropertyState get(MonsterStatEntity target) {
            return target.$monsters_state;
        }

        @Override
        public void set(MonsterStatEntity target, PropertyState value) {
            target.$monsters_state = value;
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
        // Wrapped in a Supplier so MonsterMonsterStatAssociationEntity's static field is read only
        // when requery calls get(), not while this class is still running its static initializers.
        @Override
        public Attribute get() {
            return MonsterMonsterStatAssociationEntity.MONSTER_STAT;
        }
    })
    .build();

  /**
   * Query-only view of the same "game" column as a plain int. It lets queries filter by game id
   * without loading a GameEntity. It has no Property and is registered with addExpression instead
   * of addAttribute, so the proxy never reads or writes it.
   */
  public static final QueryExpression<Integer> GAME_ID =
     new AttributeBuilder<MonsterStatEntity, Integer>("game", int.class)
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
                                    return GameEntity.MONSTER_STATS;
                                  }
                                })
     .build();

  /**
   * Owning side of the link to a game. The "game" column holds GameEntity.ID as an indexed foreign
   * key. CASCADE on delete and update means removing or renumbering a game row removes or
   * renumbers this row in the database. The column is nullable, so a stat can exist without a
   * game.
   */
  public static final QueryAttribute<MonsterStatEntity, GameEntity> GAME =
    new AttributeBuilder<MonsterStatEntity, GameEntity>("game", GameEntity.class)
    .setProperty(new Property<MonsterStatEntity, GameEntity>() {
        @Override
        public GameEntity get(MonsterStatEntity target) {
            return target.game;
        }

        @Override
        public void set(MonsterStatEntity target, GameEntity value) {
            target.game = value;
        }
    })
    .setPropertyName("game")
    .setPropertyState(new Property<MonsterStatEntity, PropertyState>() {
        @Override
        public PropertyState get(MonsterStatEntity target) {
            return target.$game_state;
        }

        @Override
        public void set(MonsterStatEntity target, PropertyState value) {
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
        // Naming GameEntity.MONSTER_STATS tells requery that this field and that collection are
        // the two ends of one relation.
        @Override
        public Attribute get() {
            return GameEntity.MONSTER_STATS;
        }
    })
    .build();

  /**
   * Primary key, produced by the store and read-only, which is why there is no setId. IntProperty
   * adds getInt and setInt so the value can move without boxing. The attribute is non-nullable,
   * which getId relies on when it unboxes.
   */
  public static final NumericAttribute<MonsterStatEntity, Integer> ID =
    new AttributeBuilder<MonsterStatEntity, Integer>("id", int.class)
    .setProperty(new IntProperty<MonsterStatEntity>() {
        @Override
        public Integer get(MonsterStatEntity target) {
            return target.id;
        }

        @Override
        public void set(MonsterStatEntity target, Integer value) {
            target.id = value;
        }

        @Override
        public int getInt(MonsterStatEntity target) {
            return target.id;
        }

        @Override
        public void setInt(MonsterStatEntity target, int value) {
            target.id = value;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<MonsterStatEntity, PropertyState>() {
        @Override
        public PropertyState get(MonsterStatEntity target) {
            return target.$id_state;
        }

        @Override
        public void set(MonsterStatEntity target, PropertyState value) {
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
   * Nullable and indexed, so lookups by name can use the index.
   */
  public static final StringAttribute<MonsterStatEntity, String> NAME =
    new AttributeBuilder<MonsterStatEntity, String>("name", String.class)
    .setProperty(new Property<MonsterStatEntity, String>() {
        @Override
        public String get(MonsterStatEntity target) {
            return target.name;
        }

        @Override
        public void set(MonsterStatEntity target, String value) {
            target.name = value;
        }
    })
    .setPropertyName("name")
    .setPropertyState(new Property<MonsterStatEntity, PropertyState>() {
        @Override
        public PropertyState get(MonsterStatEntity target) {
            return target.$name_state;
        }

        @Override
        public void set(MonsterStatEntity target, PropertyState value) {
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
   * Declared with Integer.class and a plain Property instead of IntProperty, so the value stays
   * boxed and null is a legal value. Callers that compare priorities must handle null.
   */
  public static final NumericAttribute<MonsterStatEntity, Integer> SORT_PRIORITY =
    new AttributeBuilder<MonsterStatEntity, Integer>("sortPriority", Integer.class)
    .setProperty(new Property<MonsterStatEntity, Integer>() {
        @Override
        public Integer get(MonsterStatEntity target) {
            return target.sortPriority;
        }

        @Override
        public void set(MonsterStatEntity target, Integer value) {
            target.sortPriority = value;
        }
    })
    .setPropertyName("sortPriority")
    .setPropertyState(new Property<MonsterStatEntity, PropertyState>() {
        @Override
        public PropertyState get(MonsterStatEntity target) {
            return target.$sortPriority_state;
        }

        @Override
        public void set(MonsterStatEntity target, PropertyState value) {
            target.$sortPriority_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildNumeric();

  /**
   * Registered as the "MonsterStat" type. The factory gives requery a way to build empty instances
   * when it reads rows. The proxy provider returns an instance's own $proxy, which is how the
   * store reaches each object's state. Cacheable allows loaded instances to be kept in the store's
   * entity cache.
   */
  public static final Type<MonsterStatEntity> $TYPE =
    new TypeBuilder<MonsterStatEntity>(MonsterStatEntity.class, "MonsterStat")
    .setBaseType(MonsterStat.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<MonsterStatEntity>() {
        @Override
        public MonsterStatEntity get() {
            return new MonsterStatEntity();
        }
    })
    .setProxyProvider(new Function<MonsterStatEntity, EntityProxy<MonsterStatEntity>>() {
        @Override
        public EntityProxy<MonsterStatEntity> apply(MonsterStatEntity type) {
            return type.$proxy;
        }
    })
    .addAttribute(MONSTERS)
    .addAttribute(GAME)
    .addAttribute(ID)
    .addAttribute(SORT_PRIORITY)
    .addAttribute(NAME)
    .addExpression(GAME_ID)
    .build();

  /**
   * One PropertyState per attribute, read and written by the proxy through the setPropertyState
   * accessors above.
   */
  private PropertyState $game_state;

  private PropertyState $id_state;

  private PropertyState $monsters_state;

  private PropertyState $name_state;

  private PropertyState $sortPriority_state;

  /**
   * $TYPE is static and already built by the time this instance initializer runs, so each proxy is
   * bound to the complete type. transient keeps the proxy out of Java serialization.
   */
  private final transient EntityProxy<MonsterStatEntity> $proxy =
     new EntityProxy<MonsterStatEntity>(this, $TYPE);

  /**
   * Reads through the proxy rather than the field, so the proxy's state tracking applies. There is
   * no matching setter because MONSTERS is read-only.
   */
  public MutableResult<MonsterMonsterStatAssociationEntity> getMonsters() {
      return $proxy.get(MONSTERS);
  }

  @Override public GameEntity getGame() {
      return $proxy.get(GAME);
  }

  /**
   * Setting through the proxy rather than writing the field lets the change be recorded in GAME's
   * PropertyState.
   */
  public void setGame(GameEntity value) {
      $proxy.set(GAME, value);
  }

  /**
   * Unboxes the proxy's Integer, which relies on ID being non-nullable.
   */
  @Override public int getId() {
      return $proxy.get(ID).intValue();
  }

  @Override public String getName() {
      return $proxy.get(NAME);
  }

  public void setName(String value) {
      $proxy.set(NAME, value);
  }

  /**
   * May return null, since SORT_PRIORITY is nullable.
   */
  @Override public Integer getSortPriority() {
      return $proxy.get(SORT_PRIORITY);
  }

  public void setSortPriority(Integer value) {
      $proxy.set(SORT_PRIORITY, value);
  }

  /**
   * Two objects are equal only when both are MonsterStatEntity and their proxies compare equal.
   * hashCode uses the same proxy, which keeps it consistent with equals.
   */
  @Override
  public boolean equals(Object obj) {
      return obj instanceof MonsterStatEntity && ((MonsterStatEntity) obj).$proxy.equals($proxy);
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
