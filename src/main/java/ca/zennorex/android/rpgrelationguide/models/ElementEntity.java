/*
 * Persistence mapping of an element for requery. A static block builds one metadata attribute per
 * column or relation and assembles them into $TYPE. Each instance routes every getter and setter
 * through an EntityProxy bound to that type. The proxy reads and writes the inherited fields
 * through the Property accessors in that metadata and records per-attribute state in the
 * $..._state fields. Each element points at most at one game and is the target of many elemental
 * affinities.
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

public class ElementEntity extends ElementType implements Persistable {
    /**
     * Key column that is generated and read-only, so no setter is exposed here. The store fills
     * the value through the IntProperty accessor below.
     */
    public static final NumericAttribute<ElementEntity, Integer> ID;

    public static final StringAttribute<ElementEntity, String> NAME;

    /**
     * Object-valued view of the game foreign key. GAME_ID covers the same "game" column as a plain
     * integer.
     */
    public static final QueryAttribute<ElementEntity, GameEntity> GAME;

    /**
     * Inverse side of ElementalAffinityEntity.ELEMENT. Membership changes by setting the element
     * on an affinity, because this attribute is read-only.
     */
    public static final Attribute<ElementEntity, MutableResult<ElementalAffinityEntity>> ELEMENTAL_AFFINITIES;

    public static final QueryExpression<Integer> GAME_ID;

    /**
     * Type metadata shared by every instance. Each instance's proxy is created with this value, so
     * it is assigned in the static block, not lazily.
     */
    public static final Type<ElementEntity> $TYPE;

    /**
     * Per-attribute load/change state, accessed only through the setPropertyState accessors in the
     * static block.
     */
    private PropertyState $id_state;

    private PropertyState $name_state;

    private PropertyState $game_state;

    private PropertyState $elementalAffinities_state;

    /**
     * transient keeps the proxy out of Java serialization. The proxy provider in $TYPE hands this
     * same object to the store.
     */
    private final transient EntityProxy<ElementEntity> $proxy = new EntityProxy<ElementEntity>(this, $TYPE);

    /**
     * Read through the proxy rather than the field, so the store controls the collection's value
     * and state.
     */
    public MutableResult<ElementalAffinityEntity> getElementalAffinities() {
        return $proxy.get(ELEMENTAL_AFFINITIES);
    }

    @Override
    public GameEntity getGame() {
        return $proxy.get(GAME);
    }

    /**
     * Going through the proxy marks the game attribute as changed. The next save then writes the
     * new foreign key and, through CascadeAction.SAVE, also saves the game.
     */
    public void setGame(GameEntity game) {
        $proxy.set(GAME, game);
    }

    /**
     * Unboxes the Integer the proxy holds for ID. That value is assigned by the store, since the
     * key is generated.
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
     * Changing the name through the proxy records it as modified so the next save writes it.
     */
    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    /**
     * Equality and hashCode both delegate to the proxies, so they stay consistent with each other.
     * An object of any other class is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ElementEntity && ((ElementEntity)obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }

    static {
        // Attributes are built before $TYPE because the type builder adds them by reference.
        // IntProperty adds getInt/setInt so the key can be moved without boxing.
        ID = new AttributeBuilder<ElementEntity, Integer>("id", int.class)
            .setProperty(new IntProperty<ElementEntity>() {
                @Override
                public Integer get(ElementEntity instance) {
                    return instance.id;
                }
                @Override
                public void set(ElementEntity instance, Integer value) {
                    instance.id = value;
                }
                @Override
                public int getInt(ElementEntity instance) {
                    return instance.id;
                }
                @Override
                public void setInt(ElementEntity instance, int value) {
                    instance.id = value;
                }})
            .setPropertyName("id")
            .setPropertyState(new Property<ElementEntity, PropertyState>() {
                @Override
                public PropertyState get(ElementEntity instance) {
                    return instance.$id_state;
                }
                @Override
                public void set(ElementEntity instance, PropertyState value) {
                    instance.$id_state = value;
                }})
            .setKey(true)
            .setGenerated(true)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .buildNumeric();

        // Nullable and indexed, so lookups by name can use the index. ElementType.fromJson fills
        // only this column.
        NAME = new AttributeBuilder<ElementEntity, String>("name", String.class)
            .setProperty(new Property<ElementEntity, String>() {
                @Override
                public String get(ElementEntity instance) {
                    return instance.name;
                }
                @Override
                public void set(ElementEntity instance, String value) {
                    instance.name = value;
                }})
            .setPropertyName("name")
            .setPropertyState(new Property<ElementEntity, PropertyState>() {
                @Override
                public PropertyState get(ElementEntity instance) {
                    return instance.$name_state;
                }
                @Override
                public void set(ElementEntity instance, PropertyState value) {
                    instance.$name_state = value;
                }})
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setIndexed(true)
            .setIndexNames("")
            .buildString();

        // Expression-only twin of GAME over the same "game" column. It has no property accessor,
        // so it never touches instance fields. It is registered with addExpression rather than
        // addAttribute, for comparing the raw integer key in queries.
        GAME_ID = new AttributeBuilder<ElementEntity, Integer>("game", int.class)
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
                }})
            .setIndexed(true)
            .setIndexNames("")
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return GameEntity.ELEMENTS;
                }})
            .build();

        // The relation itself. MANY_TO_ONE lets many elements point at one game, with
        // GameEntity.ELEMENTS as the other side. Database CASCADE removes element rows when their
        // game row is deleted and follows a changed game key. CascadeAction.SAVE makes saving an
        // element also save its game.
        GAME = new AttributeBuilder<ElementEntity, GameEntity>("game", GameEntity.class)
            .setProperty(new Property<ElementEntity, GameEntity>() {
                @Override
                public GameEntity get(ElementEntity instance) {
                    return instance.game;
                }
                @Override
                public void set(ElementEntity instance, GameEntity value) {
                    instance.game = value;
                }})
            .setPropertyName("game")
            .setPropertyState(new Property<ElementEntity, PropertyState>() {
                @Override
                public PropertyState get(ElementEntity instance) {
                    return instance.$game_state;
                }
                @Override
                public void set(ElementEntity instance, PropertyState value) {
                    instance.$game_state = value;
                }})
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
                }})
            .setIndexed(true)
            .setIndexNames("")
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return GameEntity.ELEMENTS;
                }})
            .build();

        // Read-only ONE_TO_MANY collection with no column in this table. Its rows are the
        // affinities whose elementType column holds this element's id. For example, affinities
        // (element 3, monster 7) and (element 3, monster 9) both appear in element 3's result.
        ELEMENTAL_AFFINITIES =
            new ResultAttributeBuilder<ElementEntity, MutableResult<ElementalAffinityEntity>, ElementalAffinityEntity>("elementalAffinities", MutableResult.class, ElementalAffinityEntity.class)
            .setProperty(new Property<ElementEntity, MutableResult<ElementalAffinityEntity>>() {
                @Override
                public MutableResult<ElementalAffinityEntity> get(ElementEntity instance) {
                    return instance.elementalAffinities;
                }
                @Override
                public void set(ElementEntity instance, MutableResult<ElementalAffinityEntity> value) {
                    instance.elementalAffinities = value;
                }})
            .setPropertyName("elementalAffinities")
            .setPropertyState(new Property<ElementEntity, PropertyState>() {
                @Override
                public PropertyState get(ElementEntity instance) {
                    return instance.$elementalAffinities_state;
                }
                @Override
                public void set(ElementEntity instance, PropertyState value) {
                    instance.$elementalAffinities_state = value;
                }})
            .setGenerated(false)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                // The mapped attribute is resolved through a Supplier.
                // ElementalAffinityEntity.ELEMENT in turn names
                // ElementEntity.ELEMENTAL_AFFINITIES, so reading either field eagerly while the
                // two classes initialize each other could yield null.
                @Override
                public Attribute get() {
                    return ElementalAffinityEntity.ELEMENT;
                }})
            .build();

        // Registered under the name "ElementType" with ElementType as base type. Cacheable means
        // the store may keep instances by key. The factory supplies blank instances for rows read
        // from the database, and the proxy provider gives the store each instance's $proxy.
        $TYPE = new TypeBuilder<ElementEntity>(ElementEntity.class, "ElementType").setBaseType(ElementType.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<ElementEntity>() {
            @Override
            public ElementEntity get() {
                return new ElementEntity();
            }
        }).setProxyProvider(new Function<ElementEntity, EntityProxy<ElementEntity>>() {
            @Override
            public EntityProxy<ElementEntity> apply(ElementEntity entity) {
                return entity.$proxy;
            }
        }).addAttribute(GAME).addAttribute(ELEMENTAL_AFFINITIES).addAttribute(ID).addAttribute(NAME).addExpression(GAME_ID).build();

    }

}
