/*
 * Persistence binding for a guide source row. Static requery attribute descriptors describe each
 * column (game link, id, name, author, url) and give the library direct access to the fields, and
 * $TYPE gathers them into the entity type. Each instance owns an EntityProxy built from $TYPE, and
 * every public getter and setter goes through that proxy. The proxy keeps per-column state in the
 * $..._state fields through the state accessors declared with each attribute. Equality, hashing
 * and the string form also come from the proxy.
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
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class GuideSourceEntity extends GuideSource implements Persistable {
    /**
     * Query-only view of the "game" column as a plain integer foreign key to GameEntity.ID, so
     * queries can filter by game id without loading a GameEntity. It is registered with
     * addExpression rather than addAttribute, so it is not a mapped property of the entity.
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
            return GameEntity.GUIDE_SOURCES;
        }
    }).build();

    /**
     * Many-to-one link to the owning game, stored in the same "game" column as GAME_ID. Its
     * property accessors read and write the inherited game field directly, bypassing the proxy,
     * for the library's own use when loading or saving.
     */
    public static final QueryAttribute<GuideSourceEntity, GameEntity> GAME = new AttributeBuilder<GuideSourceEntity, GameEntity>("game",
            GameEntity.class).setProperty(new Property<GuideSourceEntity, GameEntity>() {
        @Override
        public GameEntity get(GuideSourceEntity entity) {
            return entity.game;
        }

        @Override
        public void set(GuideSourceEntity entity, GameEntity game) {
            entity.game = game;
        }
    }).setPropertyName("game").setPropertyState(new Property<GuideSourceEntity, PropertyState>() {
        @Override
        public PropertyState get(GuideSourceEntity entity) {
            return entity.$game_state;
        }

        @Override
        public void set(GuideSourceEntity entity, PropertyState state) {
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
            return GameEntity.GUIDE_SOURCES;
        }
    }).build();

    /**
     * Primary key, marked generated and read-only, so the database assigns it and the class offers
     * no setter for it. IntProperty adds getInt and setInt so the library can move the value
     * without boxing.
     */
    public static final NumericAttribute<GuideSourceEntity, Integer> ID = new AttributeBuilder<GuideSourceEntity, Integer>("id", int.class)
            .setProperty(new IntProperty<GuideSourceEntity>() {
        @Override
        public Integer get(GuideSourceEntity entity) {
            return entity.id;
        }

        @Override
        public void set(GuideSourceEntity entity, Integer integer) {
            entity.id = integer;
        }

        @Override
        public int getInt(GuideSourceEntity entity) {
            return entity.id;
        }

        @Override
        public void setInt(GuideSourceEntity entity, int id) {
            entity.id = id;
        }
    }).setPropertyName("id").setPropertyState(new Property<GuideSourceEntity, PropertyState>() {
        @Override
        public PropertyState get(GuideSourceEntity entity) {
            return entity.$id_state;
        }

        @Override
        public void set(GuideSourceEntity entity, PropertyState state) {
            entity.$id_state = state;
        }
    }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false)
            .buildNumeric();

    /**
     * Nullable name column, indexed for lookups by name.
     */
    public static final StringAttribute<GuideSourceEntity, String> NAME = new AttributeBuilder<GuideSourceEntity, String>("name", String.class)
            .setProperty(new Property<GuideSourceEntity, String>() {
        @Override
        public String get(GuideSourceEntity entity) {
            return entity.name;
        }

        @Override
        public void set(GuideSourceEntity entity, String name) {
            entity.name = name;
        }
    }).setPropertyName("name").setPropertyState(new Property<GuideSourceEntity, PropertyState>() {
        @Override
        public PropertyState get(GuideSourceEntity entity) {
            return entity.$name_state;
        }

        @Override
        public void set(GuideSourceEntity entity, PropertyState state) {
            entity.$name_state = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true)
            .setIndexNames("").buildString();

    /**
     * Author here and url below are nullable, unindexed text columns.
     */
    public static final StringAttribute<GuideSourceEntity, String> AUTHOR = new AttributeBuilder<GuideSourceEntity, String>("author",
            String.class).setProperty(new Property<GuideSourceEntity, String>() {
        @Override
        public String get(GuideSourceEntity entity) {
            return entity.author;
        }

        @Override
        public void set(GuideSourceEntity entity, String author) {
            entity.author = author;
        }
    }).setPropertyName("author").setPropertyState(new Property<GuideSourceEntity, PropertyState>() {
        @Override
        public PropertyState get(GuideSourceEntity entity) {
            return entity.$author_state;
        }

        @Override
        public void set(GuideSourceEntity entity, PropertyState state) {
            entity.$author_state = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    public static final StringAttribute<GuideSourceEntity, String> URL = new AttributeBuilder<GuideSourceEntity, String>("url", String.class)
            .setProperty(new Property<GuideSourceEntity, String>() {
        @Override
        public String get(GuideSourceEntity entity) {
            return entity.url;
        }

        @Override
        public void set(GuideSourceEntity entity, String url) {
            entity.url = url;
        }
    }).setPropertyName("url").setPropertyState(new Property<GuideSourceEntity, PropertyState>() {
        @Override
        public PropertyState get(GuideSourceEntity entity) {
            return entity.$url_state;
        }

        @Override
        public void set(GuideSourceEntity entity, PropertyState state) {
            entity.$url_state = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * Entity type registered under the name "GuideSource" with GuideSource as its base type. The
     * factory lets the library create blank instances when reading rows, and the proxy provider
     * hands back each instance's own proxy. Java initializes static fields in textual order, so
     * the attributes above must stay declared before this line or addAttribute would receive null.
     */
    public static final Type<GuideSourceEntity> $TYPE = new TypeBuilder<>(GuideSourceEntity.class, "GuideSource")
            .setBaseType(GuideSource.class).setCacheable(true).setImmutable(false).setReadOnly(false)
            .setStateless(false).setView(false).setFactory(new Supplier<GuideSourceEntity>() {
        @Override
        public GuideSourceEntity get() {
            return new GuideSourceEntity();
        }
    }).setProxyProvider(new Function<GuideSourceEntity, EntityProxy<GuideSourceEntity>>() {
        @Override
        public EntityProxy<GuideSourceEntity> apply(GuideSourceEntity entity) {
            return entity.$proxy;
        }
    }).addAttribute(GuideSourceEntity.GAME).addAttribute(GuideSourceEntity.ID).addAttribute(GuideSourceEntity.AUTHOR)
            .addAttribute(GuideSourceEntity.URL).addAttribute(GuideSourceEntity.NAME)
            .addExpression(GuideSourceEntity.GAME_ID).build();

    /**
     * Per-column state, read and written by the library through the setPropertyState accessors
     * above.
     */
    private PropertyState $author_state;
    private PropertyState $game_state;
    private PropertyState $id_state;
    private PropertyState $name_state;
    private PropertyState $url_state;
    /**
     * Transient, so Java serialization skips it. It can use $TYPE safely because static fields are
     * fully initialized before any instance is created.
     */
    private final transient EntityProxy<GuideSourceEntity> $proxy = new EntityProxy<>(this, GuideSourceEntity.$TYPE);

    /**
     * Like every accessor here, this reads through the proxy rather than the field, so the proxy's
     * state tracking sees the access.
     */
    @Override
    public GameEntity getGame() {
        return $proxy.get(GAME);
    }

    /**
     * Setting through the proxy records the change in the game column's state, so a later save
     * writes it.
     */
    public void setGame(GameEntity game) {
        $proxy.set(GAME, game);
    }

    /**
     * Unboxes the Integer held by the proxy. There is no matching setter because ID is read-only.
     */
    @Override
    public int getId() {
        return $proxy.get(ID).intValue();
    }

    @Override
    public String getName() {
        return $proxy.get(NAME);
    }

    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    public String getAuthor() {
        return $proxy.get(AUTHOR);
    }

    public void setAuthor(String author) {
        $proxy.set(AUTHOR, author);
    }

    public String getUrl() {
        return $proxy.get(URL);
    }

    public void setUrl(String url) {
        $proxy.set(URL, url);
    }

    /**
     * Two entities are equal when their proxies are equal. hashCode and toString delegate to the
     * same proxy, so equal entities hash alike.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GuideSourceEntity && ((GuideSourceEntity) o).$proxy.equals($proxy);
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
