/*
 * Maps an item stat to its database row for requery: each static attribute describes one column or
 * relation and carries a Property that reads and writes the matching field, plus a second Property
 * for that field's PropertyState. $TYPE gathers these attributes, a factory that makes blank
 * instances and a hook that hands requery each instance's proxy. Every public getter and setter
 * goes through $proxy instead of touching fields, so the proxy sees each read and write and can
 * track per-field state. Equality, hashing and toString are also delegated to the proxy rather
 * than using Object's defaults.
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

/** Entity class for the {@link ItemStat} Entity model. */
public class ItemStatEntity extends ItemStat implements Persistable {

    /**
     * Many-to-one link to the owning game, stored in a nullable, indexed foreign key column named
     * game that points at GameEntity.ID. With CASCADE on delete and update, removing a game row or
     * changing its key carries over to its item stat rows in the database. CascadeAction.SAVE
     * makes saving an item stat also save the game it holds.
     */
    public static final QueryAttribute<ItemStatEntity, GameEntity> GAME =
            new AttributeBuilder<ItemStatEntity, GameEntity>("game", GameEntity.class)
                    .setProperty(new Property<ItemStatEntity, GameEntity>() {
                        @Override
                        public GameEntity get(ItemStatEntity entity) {
                            return entity.game;
                        }

                        @Override
                        public void set(ItemStatEntity entity, GameEntity value) {
                            entity.game = value;
                        }
                    })
                    .setPropertyName("game")
                    .setPropertyState(new Property<ItemStatEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ItemStatEntity entity) {
                            // The state getter and setter touch only $game_state; the proxy uses
                            // them to record whether game has been loaded or changed, apart from
                            // the value itself.
                            return entity.$game_state;
                        }

                        @Override
                        public void set(ItemStatEntity entity, PropertyState value) {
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
                        // Referenced and mapped attributes are passed as Suppliers, so building
                        // this attribute does not read GameEntity's static fields; they are
                        // fetched only when requery calls get().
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
                            // Names the collection on GameEntity that this foreign key fills,
                            // tying both sides of the relation together.
                            return GameEntity.ITEM_STATS;
                        }
                    })
                    .build();

    /**
     * One-to-many view of the association rows whose item stat points here, mapped by
     * ItemItemStatAssociationEntity.ITEM_STAT. A parameterized class literal such as
     * MutableResult<X>.class cannot be written, so the raw class is cast, which is what the
     * unchecked suppression covers. It is read-only and the class has no setter for it, so links
     * change through the association entities.
     */
    @SuppressWarnings("unchecked")
    public static final Attribute<ItemStatEntity, MutableResult<ItemItemStatAssociationEntity>> ITEMS =
            new ResultAttributeBuilder<ItemStatEntity, MutableResult<ItemItemStatAssociationEntity>,
                    ItemItemStatAssociationEntity>("items",
                    (Class) MutableResult.class, ItemItemStatAssociationEntity.class)
                    .setProperty(new Property<ItemStatEntity, MutableResult<ItemItemStatAssociationEntity>>() {
                        @Override
                        public MutableResult<ItemItemStatAssociationEntity> get(
                                ItemStatEntity entity) {
                            return entity.items;
                        }

                        @Override
                        public void set(ItemStatEntity entity,
                                MutableResult<ItemItemStatAssociationEntity> value) {
                            entity.items = value;
                        }
                    })
                    .setPropertyName("items")
                    .setPropertyState(new Property<ItemStatEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ItemStatEntity entity) {
                            return entity.$items_state;
                        }

                        @Override
                        public void set(ItemStatEntity entity, PropertyState value) {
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
                            return ItemItemStatAssociationEntity.ITEM_STAT;
                        }
                    })
                    .build();

    /**
     * Primary key, generated by the database and read-only, so callers never set it; it uses
     * int.class and is not nullable. The IntProperty adds getInt and setInt so requery can move
     * the value without boxing to Integer.
     */
    public static final NumericAttribute<ItemStatEntity, Integer> ID =
            new AttributeBuilder<ItemStatEntity, Integer>("id", int.class)
                    .setProperty(new IntProperty<ItemStatEntity>() {
                        @Override
                        public Integer get(ItemStatEntity entity) {
                            return entity.id;
                        }

                        @Override
                        public void set(ItemStatEntity entity, Integer value) {
                            entity.id = value;
                        }

                        @Override
                        public int getInt(ItemStatEntity entity) {
                            return entity.id;
                        }

                        @Override
                        public void setInt(ItemStatEntity entity, int value) {
                            entity.id = value;
                        }
                    })
                    .setPropertyName("id")
                    .setPropertyState(new Property<ItemStatEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ItemStatEntity entity) {
                            return entity.$id_state;
                        }

                        @Override
                        public void set(ItemStatEntity entity, PropertyState value) {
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
     * Nullable, indexed text column; buildString yields a StringAttribute so queries on name get
     * the string-specific conditions.
     */
    public static final StringAttribute<ItemStatEntity, String> NAME =
            new AttributeBuilder<ItemStatEntity, String>("name", String.class)
                    .setProperty(new Property<ItemStatEntity, String>() {
                        @Override
                        public String get(ItemStatEntity entity) {
                            return entity.name;
                        }

                        @Override
                        public void set(ItemStatEntity entity, String value) {
                            entity.name = value;
                        }
                    })
                    .setPropertyName("name")
                    .setPropertyState(new Property<ItemStatEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ItemStatEntity entity) {
                            return entity.$name_state;
                        }

                        @Override
                        public void set(ItemStatEntity entity, PropertyState value) {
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
     * Uses Integer.class and a plain Property instead of int.class with IntProperty, so the column
     * is nullable and getSortPriority can return null; code that unboxes the result must handle
     * that case.
     */
    public static final NumericAttribute<ItemStatEntity, Integer> SORT_PRIORITY =
            new AttributeBuilder<ItemStatEntity, Integer>("sortPriority", Integer.class)
                    .setProperty(new Property<ItemStatEntity, Integer>() {
                        @Override
                        public Integer get(ItemStatEntity entity) {
                            return entity.sortPriority;
                        }

                        @Override
                        public void set(ItemStatEntity entity, Integer value) {
                            entity.sortPriority = value;
                        }
                    })
                    .setPropertyName("sortPriority")
                    .setPropertyState(new Property<ItemStatEntity, PropertyState>() {
                        @Override
                        public PropertyState get(ItemStatEntity entity) {
                            return entity.$sortPriority_state;
                        }

                        @Override
                        public void set(ItemStatEntity entity, PropertyState value) {
                            entity.$sortPriority_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildNumeric();

    /**
     * Same game column as GAME but typed as the raw integer key, with no Property or state, so no
     * field backs it. It is registered through addExpression so a query can filter on the game
     * key, for example GAME_ID.eq(3), without loading a GameEntity.
     */
    public static final QueryExpression<Integer> GAME_ID =
            new AttributeBuilder<ItemStatEntity, Integer>("game", int.class)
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
                            return GameEntity.ITEM_STATS;
                        }
                    })
                    .build();

    /**
     * Declared after every attribute because static fields initialize in source order; placed
     * earlier, addAttribute would receive null. The factory supplies empty instances for requery
     * to fill, the proxy provider returns each instance's own $proxy, and cacheable lets requery
     * keep loaded instances in its entity cache.
     */
    public static final Type<ItemStatEntity> $TYPE =
            new TypeBuilder<ItemStatEntity>(ItemStatEntity.class, "ItemStat")
                    .setBaseType(ItemStat.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setView(false)
                    .setFactory(new Supplier<ItemStatEntity>() {
                        @Override
                        public ItemStatEntity get() {
                            return new ItemStatEntity();
                        }
                    })
                    .setProxyProvider(new Function<ItemStatEntity, EntityProxy<ItemStatEntity>>() {
                        @Override
                        public EntityProxy<ItemStatEntity> apply(ItemStatEntity entity) {
                            return entity.$proxy;
                        }
                    })
                    .addAttribute(GAME)
                    .addAttribute(ITEMS)
                    .addAttribute(ID)
                    .addAttribute(SORT_PRIORITY)
                    .addAttribute(NAME)
                    .addExpression(GAME_ID)
                    .build();

    /**
     * Built per instance from $TYPE, which already exists because static initialization finishes
     * before any constructor runs; transient keeps it out of Java serialization, and final ties
     * each instance to one proxy.
     */
    private final transient EntityProxy<ItemStatEntity> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * One PropertyState slot per attribute that has a Property, five in all; GAME_ID has no
     * Property and so no slot.
     */
    private PropertyState $game_state;
    private PropertyState $id_state;
    private PropertyState $items_state;
    private PropertyState $name_state;
    private PropertyState $sortPriority_state;

    /**
     * Read through the proxy so requery supplies the association collection; there is no setter
     * because ITEMS is read-only.
     */
    public MutableResult<ItemItemStatAssociationEntity> getItems() {
        return $proxy.get(ITEMS);
    }

    @Override
    public GameEntity getGame() {
        return $proxy.get(GAME);
    }

    /**
     * Writes through the proxy so the change is recorded in $game_state; with SAVE cascade, saving
     * this entity then also saves the assigned game.
     */
    public void setGame(GameEntity value) {
        $proxy.set(GAME, value);
    }

    /**
     * Unboxes the Integer the proxy returns; ID is non-nullable and backed by an int field.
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

    @Override
    public Integer getSortPriority() {
        return $proxy.get(SORT_PRIORITY);
    }

    public void setSortPriority(Integer value) {
        $proxy.set(SORT_PRIORITY, value);
    }

    /**
     * Only another ItemStatEntity can be equal; the test is then left to the two proxies, and
     * hashCode also uses the proxy so equal entities hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ItemStatEntity && ((ItemStatEntity) obj).$proxy.equals($proxy);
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
