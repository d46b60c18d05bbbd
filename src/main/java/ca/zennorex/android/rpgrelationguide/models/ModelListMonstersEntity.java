/*
 * Describes a join row that connects one model list with one monster, for requery. The two int
 * attributes are each a foreign key and together the composite key, and $TYPE registers both.
 * Public accessors call the per-instance EntityProxy. The proxy reaches the inherited fields
 * through the IntProperty accessors and tracks each attribute's PropertyState in the two state
 * fields. Both attributes appear above $TYPE, since static initialization runs top to bottom and
 * the Type must receive built attributes.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class ModelListMonstersEntity extends ModelList.ModelListMonsters implements Persistable {

    /**
     * Key part referencing ModelListEntity.ID. Because delete and update both cascade, deleting
     * model list 2 drops the row (2, 30), and changing that list's id to 6 rewrites it to (6, 30).
     */
    public static final NumericAttribute<ModelListMonstersEntity, Integer> MODEL_LIST_ID =
    new AttributeBuilder<ModelListMonstersEntity, Integer>("modelListId", int.class)
        .setProperty(new IntProperty<ModelListMonstersEntity>() {
            @Override
            public Integer get(ModelListMonstersEntity instance) {
                return instance.modelListId;
            }
            @Override
            public void set(ModelListMonstersEntity instance, Integer value) {
                instance.modelListId = value;
            }
            @Override
            public int getInt(ModelListMonstersEntity instance) {
                return instance.modelListId;
            }
            @Override
            public void setInt(ModelListMonstersEntity instance, int value) {
                instance.modelListId = value;
            }
        })
        .setPropertyName("modelListId")
        .setPropertyState(new Property<ModelListMonstersEntity, PropertyState>() {
            @Override
            public PropertyState get(ModelListMonstersEntity instance) {
                return instance.$modelListId_state;
            }
            @Override
            public void set(ModelListMonstersEntity instance, PropertyState value) {
                instance.$modelListId_state = value;
            }
        })
        .setKey(true)
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(false)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(ModelListEntity.class)
        .setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return ModelListEntity.ID;
            }
        })
        .setIndexed(true)
        .setIndexNames("")
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .buildNumeric();

    /**
     * Key part referencing MonsterEntity.ID. Deleting monster 30 removes each row with monsterId
     * 30, across all model lists.
     */
    public static final NumericAttribute<ModelListMonstersEntity, Integer> MONSTER_ID =
    new AttributeBuilder<ModelListMonstersEntity, Integer>("monsterId", int.class)
        .setProperty(new IntProperty<ModelListMonstersEntity>() {
            @Override
            public Integer get(ModelListMonstersEntity instance) {
                return instance.monsterId;
            }
            @Override
            public void set(ModelListMonstersEntity instance, Integer value) {
                instance.monsterId = value;
            }
            @Override
            public int getInt(ModelListMonstersEntity instance) {
                return instance.monsterId;
            }
            @Override
            public void setInt(ModelListMonstersEntity instance, int value) {
                instance.monsterId = value;
            }
        })
        .setPropertyName("monsterId")
        .setPropertyState(new Property<ModelListMonstersEntity, PropertyState>() {
            @Override
            public PropertyState get(ModelListMonstersEntity instance) {
                return instance.$monsterId_state;
            }
            @Override
            public void set(ModelListMonstersEntity instance, PropertyState value) {
                instance.$monsterId_state = value;
            }
        })
        .setKey(true)
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(false)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(MonsterEntity.class)
        .setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return MonsterEntity.ID;
            }
        })
        .setIndexed(true)
        .setIndexNames("")
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .buildNumeric();

    /**
     * Declares the table ModelListMonsters as cacheable and mutable. The factory gives requery
     * blank instances to fill, and the proxy provider returns the proxy owned by each instance.
     */
    public static final Type<ModelListMonstersEntity> $TYPE =
    new TypeBuilder<>(ModelListMonstersEntity.class, "ModelListMonsters")
        .setBaseType(ModelList.ModelListMonsters.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<ModelListMonstersEntity>() {
            @Override
            public ModelListMonstersEntity get() {
                return new ModelListMonstersEntity();
            }
        })
        .setProxyProvider(new Function<ModelListMonstersEntity, EntityProxy<ModelListMonstersEntity>>() {
            @Override
            public EntityProxy<ModelListMonstersEntity> apply(ModelListMonstersEntity instance) {
                return instance.$proxy;
            }
        })
        .addAttribute(MONSTER_ID)
        .addAttribute(MODEL_LIST_ID)
        .build();

    /**
     * One proxy per instance, bound to $TYPE, which has been built before any instance exists.
     * Being transient, it is excluded from Java serialization.
     */
    private final transient EntityProxy<ModelListMonstersEntity> $proxy =
        new EntityProxy<>(this, $TYPE);

    private PropertyState $modelListId_state;

    private PropertyState $monsterId_state;

    /**
     * The value passes through the proxy, which can check the attribute's state before the Integer
     * is unboxed to int.
     */
    public int getModelListId() {
        return $proxy.get(MODEL_LIST_ID);
    }
    
    /**
     * Setting through the proxy rather than the field lets the change be recorded for a later
     * update.
     */
    public void setModelListId(int value) {
        $proxy.set(MODEL_LIST_ID, value);
    }

    public int getMonsterId() {
        return $proxy.get(MONSTER_ID);
    }
    
    public void setMonsterId(int value) {
        $proxy.set(MONSTER_ID, value);
    }

    /**
     * equals, hashCode and toString all defer to the proxy, so the three agree on identity.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ModelListMonstersEntity &&
            ((ModelListMonstersEntity) obj).$proxy.equals(this.$proxy);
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
