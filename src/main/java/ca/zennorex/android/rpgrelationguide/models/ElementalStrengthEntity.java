/*
 * Maps the ElementalStrength model onto requery. Each static attribute describes one column or
 * relation and pairs two Property objects: one reads and writes the entity's field directly, and
 * the other tracks that field's PropertyState. $TYPE gathers these attributes, and every instance
 * owns an EntityProxy built from $TYPE. The public getters and setters therefore go through the
 * proxy and never touch the fields, so requery can supply values and record changes. A strength
 * belongs to one GameEntity through the "game" foreign key, and many ElementalAffinityEntity rows
 * point at it.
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
 * Persistable lets a requery data store insert, update and query instances of this class.
 */
public class ElementalStrengthEntity extends ElementalStrength implements Persistable {
    /**
     * Inverse side of a one-to-many link whose foreign key is owned by
     * ElementalAffinityEntity.ELEMENTAL_STRENGTH. This attribute is therefore read-only and has no
     * setter. CascadeAction.SAVE makes saving this strength also save the affinities held in the
     * result.
     */
    public static final Attribute<ElementalStrengthEntity, MutableResult<ElementalAffinityEntity>> ELEMENTAL_AFFINITIES = new ResultAttributeBuilder<ElementalStrengthEntity, MutableResult<ElementalAffinityEntity>, ElementalAffinityEntity>("elementalAffinities",
            MutableResult.class, ElementalAffinityEntity.class)
            .setProperty(new Property<ElementalStrengthEntity, MutableResult<ElementalAffinityEntity>>() {
        @Override
        public MutableResult<ElementalAffinityEntity> get(ElementalStrengthEntity entity) {
            return entity.elementalAffinities;
        }

        @Override
        public void set(ElementalStrengthEntity entity, MutableResult<ElementalAffinityEntity> elementalAffinities) {
            entity.elementalAffinities = elementalAffinities;
        }
    }).setPropertyName("elementalAffinities").setPropertyState(new Property<ElementalStrengthEntity, PropertyState>() {
        @Override
        public PropertyState get(ElementalStrengthEntity entity) {
            return entity.$elementalAffinities_state;
        }

        @Override
        public void set(ElementalStrengthEntity entity, PropertyState state) {
            entity.$elementalAffinities_state = state;
        }
    }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false)
            .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
        // The mapped attribute is handed over through a Supplier, so it is read only when requery
        // asks for it. The two entity classes refer to each other's static fields, and this avoids
        // reading it while their static initializers may still be running.
        @Override
        public Attribute get() {
            return ElementalAffinityEntity.ELEMENTAL_STRENGTH;
        }
    }).build();
    /**
     * Describes the same "game" column again as a plain int and registers it with addExpression
     * rather than addAttribute. Queries can then filter on a game's id without building a
     * GameEntity.
     */
    public static final QueryExpression<Integer> GAME_ID = new AttributeBuilder<>("game", int.class).setGenerated(false)
            .setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(GameEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return GameEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return GameEntity.ELEMENTAL_STRENGTHS;
        }
    }).build();
    /**
     * Many-to-one link to the owning game, stored as a foreign key to GameEntity.ID. With CASCADE
     * on delete and update, deleting a game row or changing its id deletes or updates its
     * strengths in the database.
     */
    public static final QueryAttribute<ElementalStrengthEntity, GameEntity> GAME = new AttributeBuilder<ElementalStrengthEntity, GameEntity>("game",
            GameEntity.class).setProperty(new Property<ElementalStrengthEntity, GameEntity>() {
        @Override
        public GameEntity get(ElementalStrengthEntity entity) {
            return entity.game;
        }

        @Override
        public void set(ElementalStrengthEntity entity, GameEntity game) {
            entity.game = game;
        }
    }).setPropertyName("game").setPropertyState(new Property<ElementalStrengthEntity, PropertyState>() {
        @Override
        public PropertyState get(ElementalStrengthEntity entity) {
            return entity.$game_state;
        }

        @Override
        public void set(ElementalStrengthEntity entity, PropertyState state) {
            entity.$game_state = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(GameEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return GameEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return GameEntity.ELEMENTAL_STRENGTHS;
        }
    }).build();
    /**
     * Primary key, marked generated and read-only: the value comes from the database on insert and
     * no setter exists. IntProperty adds getInt and setInt so the value can be moved without
     * boxing.
     */
    public static final NumericAttribute<ElementalStrengthEntity, Integer> ID = new AttributeBuilder<ElementalStrengthEntity, Integer>("id", int.class)
            .setProperty(new IntProperty<ElementalStrengthEntity>() {
        @Override
        public Integer get(ElementalStrengthEntity entity) {
            return entity.id;
        }

        @Override
        public void set(ElementalStrengthEntity entity, Integer integer) {
            entity.id = integer;
        }

        @Override
        public int getInt(ElementalStrengthEntity entity) {
            return entity.id;
        }

        @Override
        public void setInt(ElementalStrengthEntity entity, int id) {
            entity.id = id;
        }
    }).setPropertyName("id").setPropertyState(new Property<ElementalStrengthEntity, PropertyState>() {
        @Override
        public PropertyState get(ElementalStrengthEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(ElementalStrengthEntity entity, PropertyState state) {
            entity.$id_state = state;
        }
    }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false)
            .buildNumeric();
    /**
     * Nullable and indexed but not unique, so two strengths may share a name.
     */
    public static final StringAttribute<ElementalStrengthEntity, String> NAME = new AttributeBuilder<ElementalStrengthEntity, String>("name",
            String.class).setProperty(new Property<ElementalStrengthEntity, String>() {
        @Override
        public String get(ElementalStrengthEntity entity) {
            return entity.name;
        }

        @Override
        public void set(ElementalStrengthEntity entity, String name) {
            entity.name = name;
        }
    }).setPropertyName("name").setPropertyState(new Property<ElementalStrengthEntity, PropertyState>() {
        @Override
        public PropertyState get(ElementalStrengthEntity entity) {
            return entity.$name_state;
        }

        @Override
        public void set(ElementalStrengthEntity entity, PropertyState state) {
            entity.$name_state = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true)
            .setIndexNames("").buildString();
    /**
     * Must be declared after every attribute it adds, because static fields initialize in textual
     * order and earlier attributes would otherwise still be null here. The factory gives requery a
     * blank instance to fill when it reads a row. The proxy provider gives requery that instance's
     * proxy.
     */
    public static final Type<ElementalStrengthEntity> $TYPE = new TypeBuilder<>(ElementalStrengthEntity.class,
            "ElementalStrength").setBaseType(ElementalStrength.class).setCacheable(true).setImmutable(false)
            .setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<ElementalStrengthEntity>() {
        @Override
        public ElementalStrengthEntity get() {
            return new ElementalStrengthEntity();
        }
    }).setProxyProvider(new Function<ElementalStrengthEntity, EntityProxy<ElementalStrengthEntity>>() {
        @Override
        public EntityProxy<ElementalStrengthEntity> apply(ElementalStrengthEntity entity) {
            return entity.$proxy;
        }
    }).addAttribute(ElementalStrengthEntity.GAME).addAttribute(ElementalStrengthEntity.ELEMENTAL_AFFINITIES)
            .addAttribute(ElementalStrengthEntity.ID).addAttribute(ElementalStrengthEntity.NAME)
            .addExpression(ElementalStrengthEntity.GAME_ID).build();
    /**
     * Per-field state, touched only through the setPropertyState callbacks above.
     */
    private PropertyState $elementalAffinities_state;
    private PropertyState $game_state;
    private PropertyState $id_state;
    private PropertyState $name_state;
    /**
     * Transient, so Java serialization skips it. $TYPE is already set when this runs, because
     * static initialization finishes before any constructor.
     */
    private final transient EntityProxy<ElementalStrengthEntity> $proxy = new EntityProxy<>(this,
            ElementalStrengthEntity.$TYPE);

    public MutableResult<ElementalAffinityEntity> getElementalAffinities() {
        return $proxy.get(ELEMENTAL_AFFINITIES);
    }

    @Override
    public GameEntity getGame() {
        return $proxy.get(GAME);
    }

    /**
     * Goes through the proxy so the change is recorded in $game_state and the foreign key is
     * written on the next update.
     */
    public void setGame(GameEntity entity) {
        $proxy.set(GAME, entity);
    }

    @Override
    public int getId() {
        // intValue unboxes the Integer that the ID property reads from the id field.
        return $proxy.get(ID).intValue();
    }

    @Override
    public String getName() {
        return $proxy.get(NAME);
    }

    public void setName(String s) {
        $proxy.set(NAME, s);
    }

    /**
     * Equality is delegated to the proxies rather than object identity. hashCode below uses the
     * same proxy so the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ElementalStrengthEntity && ((ElementalStrengthEntity) o).$proxy.equals($proxy);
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
