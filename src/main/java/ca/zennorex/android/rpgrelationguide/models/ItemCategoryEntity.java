/*
 * Maps the ItemCategory model onto a requery table. Each persistent property is described by a
 * static attribute that pairs its column options with a Property accessor for the field and a
 * second accessor for that field's PropertyState. The attributes are gathered into the $TYPE
 * descriptor, which also tells the store how to create an instance and how to reach its
 * EntityProxy. Every getter and setter goes through the per-instance proxy rather than the field,
 * so the proxy sees each read and write and keeps the state fields current. A category belongs to
 * one game through a foreign key and is linked to items, model lists and synthesis associations
 * through relation attributes.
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
 * Concrete persistent form of ItemCategory. Equality, hashing and printing all defer to the proxy,
 * so two instances compare by what their proxies hold rather than by Java object identity.
 */
public class ItemCategoryEntity extends ItemCategory implements Persistable {

    /**
     * One-to-many link to the synthesis association rows whose CATEGORY points at this category.
     * It is read-only here, so the link is owned by that foreign key on the association side.
     * Saving this category also saves the rows held in the result (CascadeAction.SAVE).
     */
    public static final Attribute<ItemCategoryEntity, MutableResult<SynthesisCategoryAssociationEntity> > SYNTHESES_USED_IN = new ResultAttributeBuilder<ItemCategoryEntity, MutableResult<SynthesisCategoryAssociationEntity>, SynthesisCategoryAssociationEntity>("synthesesUsedIn", MutableResult.class, SynthesisCategoryAssociationEntity.class)
    .setProperty(new Property<ItemCategoryEntity, MutableResult<SynthesisCategoryAssociationEntity> >() {
        @Override
        public MutableResult<SynthesisCategoryAssociationEntity>  get(ItemCategoryEntity target) {
            return target.synthesesUsedIn;
        }
    
        @Override
        public void set(ItemCategoryEntity target, MutableResult<SynthesisCategoryAssociationEntity>  value) {
            target.synthesesUsedIn = value;
        }
    })
    .setPropertyName("synthesesUsedIn")
    .setPropertyState(new Property<ItemCategoryEntity, PropertyState>() {
        // The state accessor lets the proxy record whether this property is loaded, modified or
        // still to be fetched; each attribute has its own state field.
        @Override
        public PropertyState get(ItemCategoryEntity target) {
            return target.$synthesesUsedIn_state;
        }
    
        @Override
        public void set(ItemCategoryEntity target, PropertyState value) {
            target.$synthesesUsedIn_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(true)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.ONE_TO_MANY)
    .setMappedAttribute(new Supplier<Attribute>(){
        // The mapped attribute is handed over through a Supplier, so the other entity class's
        // static field is read only when requery asks for it and not while this class is still
        // initializing.
        @Override
        public Attribute get() {
            return SynthesisCategoryAssociationEntity.CATEGORY;
        }
    })
    .build();

    /**
     * Many-to-many link to items, stored through the Item.ItemCategories junction class and
     * mirrored by ItemEntity.CATEGORIES. It is read-only on this side.
     */
    public static final Attribute<ItemCategoryEntity, MutableResult<ItemEntity> > ITEMS = new ResultAttributeBuilder<ItemCategoryEntity, MutableResult<ItemEntity>, ItemEntity>("items", MutableResult.class, ItemEntity.class)
    .setProperty(new Property<ItemCategoryEntity, MutableResult<ItemEntity> >() {
        @Override
        public MutableResult<ItemEntity>  get(ItemCategoryEntity target) {
            return target.items;
        }
    
        @Override
        public void set(ItemCategoryEntity target, MutableResult<ItemEntity>  value) {
            target.items = value;
        }
    })
    .setPropertyName("items")
    .setPropertyState(new Property<ItemCategoryEntity, PropertyState>() {
        @Override
        public PropertyState get(ItemCategoryEntity target) {
            return target.$items_state;
        }
    
        @Override
        public void set(ItemCategoryEntity target, PropertyState value) {
            target.$items_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(true)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_MANY)
    .setReferencedClass(Item.ItemCategories.class)
    .setMappedAttribute(new Supplier<Attribute>(){
        @Override
        public Attribute get() {
            return ItemEntity.CATEGORIES;
        }
    })
    .build();

    /**
     * Same shape as ITEMS but for model lists, joined through ModelList.ModelListCategories and
     * mirrored by ModelListEntity.CATEGORIES.
     */
    public static final Attribute<ItemCategoryEntity, MutableResult<ModelListEntity> > MODEL_LISTS = new ResultAttributeBuilder<ItemCategoryEntity, MutableResult<ModelListEntity>, ModelListEntity>("modelLists", MutableResult.class, ModelListEntity.class)
    .setProperty(new Property<ItemCategoryEntity, MutableResult<ModelListEntity> >() {
        @Override
        public MutableResult<ModelListEntity>  get(ItemCategoryEntity target) {
            return target.modelLists;
        }
    
        @Override
        public void set(ItemCategoryEntity target, MutableResult<ModelListEntity>  value) {
            target.modelLists = value;
        }
    })
    .setPropertyName("modelLists")
    .setPropertyState(new Property<ItemCategoryEntity, PropertyState>() {
        @Override
        public PropertyState get(ItemCategoryEntity target) {
            return target.$modelLists_state;
        }
    
        @Override
        public void set(ItemCategoryEntity target, PropertyState value) {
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
    .setReferencedClass(ModelList.ModelListCategories.class)
    .setMappedAttribute(new Supplier<Attribute>(){
        @Override
        public Attribute get() {
            return ModelListEntity.CATEGORIES;
        }
    })
    .build();

    /**
     * Query-only view of the raw game foreign key column as an int. It shares the column name
     * "game" with GAME but has no property accessor and is registered with addExpression, so it
     * can filter by game id without loading a GameEntity. Deleting or renumbering a game cascades
     * to its categories in the database.
     */
    public static final QueryExpression<Integer> GAME_ID = new AttributeBuilder<ItemCategoryEntity, Integer>("game", int.class)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(GameEntity.class)
    .setReferencedAttribute(new Supplier<io.requery.meta.Attribute>(){
        @Override
        public io.requery.meta.Attribute get() {
            return GameEntity.ID;
        }
    })
    .setIndexed(true)
    .setIndexNames("")
    .setDeleteAction(ReferentialAction.CASCADE)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setMappedAttribute(new Supplier<Attribute>(){
        @Override
        public Attribute get() {
            return GameEntity.CATEGORIES;
        }
    })
    .build();

    /**
     * Many-to-one reference to the owning game; this is the attribute that actually reads and
     * writes the field. It is nullable, so a category may exist without a game, and the inverse
     * collection is GameEntity.CATEGORIES.
     */
    public static final QueryAttribute<ItemCategoryEntity, GameEntity> GAME = new AttributeBuilder<ItemCategoryEntity, GameEntity>("game", GameEntity.class)
    .setProperty(new Property<ItemCategoryEntity, GameEntity>() {
        @Override
        public GameEntity get(ItemCategoryEntity target) {
            return target.game;
        }
    
        @Override
        public void set(ItemCategoryEntity target, GameEntity value) {
            target.game = value;
        }
    })
    .setPropertyName("game")
    .setPropertyState(new Property<ItemCategoryEntity, PropertyState>() {
        @Override
        public PropertyState get(ItemCategoryEntity target) {
            return target.$game_state;
        }
    
        @Override
        public void set(ItemCategoryEntity target, PropertyState value) {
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
    .setReferencedAttribute(new Supplier<io.requery.meta.Attribute>(){
        @Override
        public io.requery.meta.Attribute get() {
            return GameEntity.ID;
        }
    })
    .setIndexed(true)
    .setIndexNames("")
    .setDeleteAction(ReferentialAction.CASCADE)
    .setUpdateAction(ReferentialAction.CASCADE)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_ONE)
    .setMappedAttribute(new Supplier<Attribute>(){
        @Override
        public Attribute get() {
            return GameEntity.CATEGORIES;
        }
    })
    .build();

    /**
     * Generated integer key: the database assigns it on insert. Because it is read-only, this
     * class has no setter for it, and its value comes from the store after the insert.
     */
    public static final NumericAttribute<ItemCategoryEntity, Integer> ID = new AttributeBuilder<ItemCategoryEntity, Integer>("id", int.class)
    .setProperty(new IntProperty<ItemCategoryEntity>() {
        @Override
        public Integer get(ItemCategoryEntity target) {
            return target.id;
        }
    
        @Override
        public void set(ItemCategoryEntity target, Integer value) {
            target.id = value;
        }
    
        // getInt and setInt let the proxy move the key as a primitive int, skipping the Integer
        // boxing done by get and set.
        @Override
        public int getInt(ItemCategoryEntity target) {
            return target.id;
        }
    
        @Override
        public void setInt(ItemCategoryEntity target, int value) {
            target.id = value;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<ItemCategoryEntity, PropertyState>() {
        @Override
        public PropertyState get(ItemCategoryEntity target) {
            return target.$id_state;
        }
    
        @Override
        public void set(ItemCategoryEntity target, PropertyState value) {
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
     * Nullable, indexed name column. As a StringAttribute it supports string conditions such as
     * like in queries.
     */
    public static final StringAttribute<ItemCategoryEntity, String> NAME = new AttributeBuilder<ItemCategoryEntity, String>("name", String.class)
    .setProperty(new Property<ItemCategoryEntity, String>() {
        @Override
        public String get(ItemCategoryEntity target) {
            return target.name;
        }
    
        @Override
        public void set(ItemCategoryEntity target, String value) {
            target.name = value;
        }
    })
    .setPropertyName("name")
    .setPropertyState(new Property<ItemCategoryEntity, PropertyState>() {
        @Override
        public PropertyState get(ItemCategoryEntity target) {
            return target.$name_state;
        }
    
        @Override
        public void set(ItemCategoryEntity target, PropertyState value) {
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
     * Static fields initialize in textual order, so this descriptor must stay below the attribute
     * constants it adds; otherwise addAttribute would receive null. The factory gives requery
     * empty instances to fill from query rows.
     */
    public static final Type<ItemCategoryEntity> $TYPE =
    new TypeBuilder<ItemCategoryEntity>(ItemCategoryEntity.class, "ItemCategory")
    .setBaseType(ItemCategory.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<ItemCategoryEntity>() {
        @Override
        public ItemCategoryEntity get() {
            return new ItemCategoryEntity();
        }})
    .setProxyProvider(new Function<ItemCategoryEntity, EntityProxy<ItemCategoryEntity>>() {
        // Lets requery reach an entity's proxy without a public accessor on the class.
        @Override
        public EntityProxy<ItemCategoryEntity> apply(ItemCategoryEntity entity) {
            return entity.$proxy;
        }
    })
    .addAttribute(GAME)
    .addAttribute(SYNTHESES_USED_IN)
    .addAttribute(MODEL_LISTS)
    .addAttribute(ITEMS)
    .addAttribute(ID)
    .addAttribute(NAME)
    .addExpression(GAME_ID)
    .build();

    /**
     * Per-property state slots, referenced only by the state accessors above; they hold null until
     * the proxy records a state.
     */
    private PropertyState $game_state;
    private PropertyState $id_state;
    private PropertyState $items_state;
    private PropertyState $modelLists_state;
    private PropertyState $name_state;
    private PropertyState $synthesesUsedIn_state;
    /**
     * Each instance gets its own proxy bound to $TYPE. The field is transient, so Java
     * serialization leaves it out.
     */
    private final transient EntityProxy<ItemCategoryEntity> $proxy =
        new EntityProxy<ItemCategoryEntity>(this, $TYPE);

    /**
     * Reads through the proxy rather than the field, so the state tracking sees the access.
     */
    public MutableResult<SynthesisCategoryAssociationEntity>  getSynthesesUsedIn() {
        return $proxy.get(SYNTHESES_USED_IN);
    }

    public MutableResult<ItemEntity>  getItems() {
        return $proxy.get(ITEMS);
    }

    @Override
    public MutableResult<ModelListEntity>  getModelLists() {
        return $proxy.get(MODEL_LISTS);
    }

    @Override
    public GameEntity getGame() {
        return $proxy.get(GAME);
    }

    /**
     * Writing through the proxy marks the game property as modified, so the next update writes the
     * new foreign key.
     */
    public void setGame(GameEntity game) {
        $proxy.set(GAME, game);
    }

    /**
     * The proxy returns an Integer that is unboxed here; the key is declared non-null.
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
     * Like setGame, this marks the name as modified for the next update.
     */
    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    /**
     * Equal only to another ItemCategoryEntity whose proxy equals this one's; a plain ItemCategory
     * instance is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ItemCategoryEntity && ((ItemCategoryEntity)obj).$proxy.equals($proxy);
    }

    /**
     * Delegates to the proxy to stay consistent with equals.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
