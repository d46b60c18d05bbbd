/*
 * Maps CraftingList rows to objects through requery. Every getter and setter goes through the
 * per-instance EntityProxy, which reads and writes the inherited fields using the Property objects
 * held by the static attributes. The proxy records each field's load or change status in the
 * matching $..._state field. The static attributes describe the columns and relations: a generated
 * integer key, an indexed name, a many-to-one link to GameEntity, and two one-to-many association
 * collections. $TYPE gathers them with a factory and a proxy provider so the store can create
 * instances and reach their proxies.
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

public class CraftingListEntity extends CraftingList implements Persistable {
    /**
     * The items are association entities whose CRAFTING_LIST points back at this list. ITEMS is
     * read-only, so there is no setter and the collection is only read through the proxy.
     */
    public MutableResult<ItemCraftingListAssociationEntity> getItems() {
        return this.$proxy.get(ITEMS);
    }

    /**
     * Same pattern as getItems, but backed by ItemRequiredCraftingListAssociationEntity rows. It
     * has no setter because REQUIRED_ITEMS is read-only.
     */
    public MutableResult<ItemRequiredCraftingListAssociationEntity> getRequiredItems() {
            return this.$proxy.get(REQUIRED_ITEMS);
        }

    /**
     * GAME is nullable, so this may return null for a list not yet tied to a game.
     */
    public GameEntity getGame() { return this.$proxy.get(GAME); }

    /**
     * GAME cascades SAVE, so persisting this list also saves the game assigned here.
     */
    public void setGame(GameEntity game) { this.$proxy.set(GAME, game); }

    /**
     * ID is a generated, read-only key, so the value comes from the store on insert and no setter
     * exists.
     */
    @Override
    public int getId() { return this.$proxy.get(ID); }

    @Override
    public String getName() {
        return this.$proxy.get(NAME);
    }

    /**
     * Setting through the proxy rather than the field lets the change be tracked in $name_state
     * for the next update.
     */
    public void setName(String name) {
        this.$proxy.set(NAME, name);
    }

    /**
     * One proxy per instance, bound to $TYPE. It is transient, and every accessor above relies on
     * it. $TYPE is static, so it is already built when any instance creates its proxy.
     */
    private final transient EntityProxy<CraftingListEntity> $proxy =
            new EntityProxy<CraftingListEntity>(this, $TYPE);
    /**
     * The name column is indexed, nullable and not unique. The first Property reads and writes the
     * field directly, and the second holds its PropertyState.
     */
    public static final StringAttribute<CraftingListEntity, String> NAME =
            new AttributeBuilder<CraftingListEntity, String>("name", String.class)
                    .setProperty(new Property<CraftingListEntity, String>() {
                        @Override
                        public String get(CraftingListEntity object) {
                            return object.name;
                        }

                        @Override
                        public void set(CraftingListEntity object, String value) {
                            object.name = value;
                        }
                    }).setPropertyName("name").setPropertyState(
                            new Property<CraftingListEntity, PropertyState>() {
                                @Override
                                public PropertyState get(CraftingListEntity object) {
                                    return object.$name_state;
                                }

                                @Override
                                public void set(CraftingListEntity object, PropertyState value) {
                                    object.$name_state = value;
                                }
                            })
                            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true)
                            .setUnique(false).setIndexed(true).setIndexNames("").buildString();
    /**
     * IntProperty adds getInt/setInt so the proxy can move the primitive id without boxing. The
     * key is generated by the store, read-only and never null.
     */
    public static final NumericAttribute<CraftingListEntity, Integer> ID =
            new AttributeBuilder<CraftingListEntity, Integer>("id", int.class)
                    .setProperty(new IntProperty<CraftingListEntity>() {
                        @Override
                        public Integer get(CraftingListEntity object) {
                            return object.id;
                        }

                        @Override
                        public void set(CraftingListEntity object, Integer value) {
                            object.id = value;
                        }

                        @Override
                        public int getInt(CraftingListEntity object) {
                            return object.id;
                        }

                        @Override
                        public void setInt(CraftingListEntity object, int value) {
                            object.id = value;
                        }
                    }).setPropertyName("id").setPropertyState(
                            new Property<CraftingListEntity, PropertyState>() {
                                @Override
                                public PropertyState get(CraftingListEntity object) {
                                    return object.$id_state;
                                }

                                @Override
                                public void set(CraftingListEntity object, PropertyState value) {
                                    object.$id_state = value;
                                }
                            })
                            .setKey(true).setGenerated(true).setReadOnly(true).setLazy(false)
                            .setNullable(false).setUnique(false).buildNumeric();
    /**
     * Foreign key to GameEntity.ID with CASCADE on delete and update, so deleting a game removes
     * its crafting lists at the database level. The Suppliers return GameEntity's attributes only
     * when asked, so neither class's static setup needs the other's to have finished first.
     * CRAFTING_LISTS is the inverse collection on the game side.
     */
    public static final QueryAttribute<CraftingListEntity, GameEntity> GAME =
            new AttributeBuilder<CraftingListEntity, GameEntity>("game", GameEntity.class)
                    .setProperty(new Property<CraftingListEntity, GameEntity>() {
                        @Override
                        public GameEntity get(CraftingListEntity object) {
                            return object.game;
                        }

                        @Override
                        public void set(CraftingListEntity object, GameEntity value) {
                            object.game = value;
                        }
                    }).setPropertyName("game").setPropertyState(
                            new Property<CraftingListEntity, PropertyState>() {
                                @Override
                                public PropertyState get(CraftingListEntity object) {
                                    return object.$game_state;
                                }

                                @Override
                                public void set(CraftingListEntity object, PropertyState value) {
                                    object.$game_state = value;
                                }
                            })
                            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true)
                            .setUnique(false).setForeignKey(true).setReferencedClass(GameEntity.class)
                            .setReferencedAttribute(new Supplier<Attribute>() {
                                @Override
                                public Attribute get() {
                                    return GameEntity.ID;
                                }
                            }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE)
                            .setUpdateAction(ReferentialAction.CASCADE)
                            .setCascadeAction(CascadeAction.SAVE)
                            .setCardinality(Cardinality.MANY_TO_ONE)
                            .setMappedAttribute(new Supplier<Attribute>() {
                                @Override
                                public Attribute get() {
                                    return GameEntity.CRAFTING_LISTS;
                                }
                            }).build();
    /**
     * A second view of the same "game" column typed as int. It lets queries filter on the raw game
     * id without loading GameEntity. It is registered with addExpression rather than addAttribute,
     * so it has no Property or state.
     */
    public static final QueryExpression<Integer> GAME_ID =
            new AttributeBuilder<CraftingListEntity, Integer>("game", int.class)
                    .setGenerated(false).setReadOnly(false).setLazy(false)
                    .setNullable(true).setUnique(false).setForeignKey(true)
                    .setReferencedClass(GameEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
                                @Override
                                public Attribute get() {
                                    return GameEntity.ID;
                                }
                            }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE)
                            .setUpdateAction(ReferentialAction.CASCADE)
                            .setCascadeAction(CascadeAction.SAVE)
                            .setMappedAttribute(new Supplier<Attribute>() {
                                @Override
                                public Attribute get() {
                                    return GameEntity.CRAFTING_LISTS;
                                }
                            }).build();
    /**
     * One-to-many side mapped by ItemCraftingListAssociationEntity.CRAFTING_LIST. Cascade SAVE
     * means saving this list also saves the association rows it holds.
     */
    public static final Attribute<CraftingListEntity, MutableResult<ItemCraftingListAssociationEntity>> ITEMS =
            new ResultAttributeBuilder<CraftingListEntity, MutableResult<ItemCraftingListAssociationEntity>, ItemCraftingListAssociationEntity>("items", MutableResult.class, ItemCraftingListAssociationEntity.class).setProperty(
                    new Property<CraftingListEntity, MutableResult<ItemCraftingListAssociationEntity>>() {
                        @Override
                        public MutableResult<ItemCraftingListAssociationEntity> get(CraftingListEntity object) {
                            return object.items;
                        }

                        @Override
                        public void set(CraftingListEntity object, MutableResult<ItemCraftingListAssociationEntity> value) {
                            object.items = value;
                        }
                    }).setPropertyName("items").setPropertyState(
                    new Property<CraftingListEntity, PropertyState>() {
                        @Override
                        public PropertyState get(CraftingListEntity object) {
                            return object.$items_state;
                        }

                        @Override
                        public void set(CraftingListEntity object, PropertyState value) {
                            object.$items_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true)
                    .setUnique(false).setCascadeAction(CascadeAction.SAVE)
                    .setCardinality(Cardinality.ONE_TO_MANY)
                    .setMappedAttribute(new Supplier<Attribute>() {
                                @Override
                                public Attribute get() {
                                    return ItemCraftingListAssociationEntity.CRAFTING_LIST;
                                }
                            }).build();
    /**
     * Mirrors ITEMS for the required-item associations. It is mapped by
     * ItemRequiredCraftingListAssociationEntity.CRAFTING_LIST and cascades SAVE the same way.
     */
    public static final Attribute<CraftingListEntity, MutableResult<ItemRequiredCraftingListAssociationEntity>> REQUIRED_ITEMS =
            new ResultAttributeBuilder<CraftingListEntity, MutableResult<ItemRequiredCraftingListAssociationEntity>, ItemRequiredCraftingListAssociationEntity>("requiredItems", MutableResult.class, ItemRequiredCraftingListAssociationEntity.class).setProperty(
                    new Property<CraftingListEntity, MutableResult<ItemRequiredCraftingListAssociationEntity>>() {
                        @Override
                        public MutableResult<ItemRequiredCraftingListAssociationEntity> get(CraftingListEntity object) {
                            return object.requiredItems;
                        }

                        @Override
                        public void set(CraftingListEntity object, MutableResult<ItemRequiredCraftingListAssociationEntity> value) {
                            object.requiredItems = value;
                        }
                    }).setPropertyName("requiredItems").setPropertyState(
                    new Property<CraftingListEntity, PropertyState>() {
                        @Override
                        public PropertyState get(CraftingListEntity object) {
                            return object.$requiredItems_state;
                        }

                        @Override
                        public void set(CraftingListEntity object, PropertyState value) {
                            object.$requiredItems_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true)
                    .setUnique(false).setCascadeAction(CascadeAction.SAVE)
                    .setCardinality(Cardinality.ONE_TO_MANY)
                    .setMappedAttribute(new Supplier<Attribute>() {
                                @Override
                                public Attribute get() {
                                    return ItemRequiredCraftingListAssociationEntity.CRAFTING_LIST;
                                }
                            }).build();
    /**
     * Static fields initialize in textual order, so $TYPE must stay below every attribute it adds;
     * declared earlier, addAttribute would receive null. The factory builds empty instances for
     * the store to fill. The proxy provider hands back each instance's $proxy.
     */
    public static final Type<CraftingListEntity> $TYPE =
            new TypeBuilder<CraftingListEntity>(CraftingListEntity.class, "CraftingList")
        .setBaseType(CraftingList.class).setCacheable(true)
                .setImmutable(false).setReadOnly(false).setStateless(false)
                .setView(false).setFactory(new Supplier<CraftingListEntity>() {
                @Override
                public CraftingListEntity get() {
                    return new CraftingListEntity();
                }
            }).setProxyProvider(new Function<CraftingListEntity, EntityProxy<CraftingListEntity>>() {
                @Override
                public EntityProxy<CraftingListEntity> apply(CraftingListEntity value) {
                    return value.$proxy;
                }
            }).addAttribute(GAME).addAttribute(ITEMS)
                .addAttribute(ID).addAttribute(REQUIRED_ITEMS).addAttribute(NAME)
                .addExpression(GAME_ID).build();

    /**
     * Equality goes through the proxies rather than object identity. Any object that is not a
     * CraftingListEntity, including null, yields false.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof CraftingListEntity &&
                ((CraftingListEntity) obj).$proxy.equals(this.$proxy);
    }

    /**
     * Uses the same proxy as equals, so equal entities produce equal hash codes.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Each of these state fields is touched only through the state Property of its attribute,
     * which the proxy uses to mark it loaded or modified.
     */
    private PropertyState $id_state;
    private PropertyState $items_state;
    private PropertyState $name_state;
    private PropertyState $game_state;
    private PropertyState $requiredItems_state;
}
