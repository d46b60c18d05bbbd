/*
 * Describes a join row that ties one model list to one location, for requery. Both int attributes
 * are foreign keys and together form the composite key, and $TYPE lists them. Callers use the
 * getters and setters, which delegate to the per-instance EntityProxy. The proxy then reads and
 * writes the inherited fields through the IntProperty accessors and records each attribute's
 * PropertyState in the matching state field. Both attributes are declared above $TYPE, because
 * static fields initialise in textual order and the Type needs them non-null when it is built.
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

public class ModelListLocationsEntity extends ModelList.ModelListLocations implements Persistable {

    /**
     * First half of the key, pointing at ModelListEntity.ID. With CASCADE on delete and update,
     * removing model list 4 deletes the row (4, 12), and renumbering list 4 to 8 turns that row
     * into (8, 12).
     */
    public static final NumericAttribute<ModelListLocationsEntity, Integer> MODEL_LIST_ID =
    new AttributeBuilder<ModelListLocationsEntity, Integer>("modelListId", int.class)
        .setProperty(new IntProperty<ModelListLocationsEntity>() {
            @Override
            public Integer get(ModelListLocationsEntity instance) {
                return instance.modelListId;
            }
            @Override
            public void set(ModelListLocationsEntity instance, Integer value) {
                instance.modelListId = value;
            }
            @Override
            public int getInt(ModelListLocationsEntity instance) {
                return instance.modelListId;
            }
            @Override
            public void setInt(ModelListLocationsEntity instance, int value) {
                instance.modelListId = value;
            }
        })
        .setPropertyName("modelListId")
        .setPropertyState(new Property<ModelListLocationsEntity, PropertyState>() {
            @Override
            public PropertyState get(ModelListLocationsEntity instance) {
                return instance.$modelListId_state;
            }
            @Override
            public void set(ModelListLocationsEntity instance, PropertyState value) {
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
     * Second half of the key, referencing LocationEntity.ID. Deleting location 12 cascades to
     * every row whose locationId is 12, whatever its model list.
     */
    public static final NumericAttribute<ModelListLocationsEntity, Integer> LOCATION_ID =
    new AttributeBuilder<ModelListLocationsEntity, Integer>("locationId", int.class)
        .setProperty(new IntProperty<ModelListLocationsEntity>() {
            @Override
            public Integer get(ModelListLocationsEntity instance) {
                return instance.locationId;
            }
            @Override
            public void set(ModelListLocationsEntity instance, Integer value) {
                instance.locationId = value;
            }
            @Override
            public int getInt(ModelListLocationsEntity instance) {
                return instance.locationId;
            }
            @Override
            public void setInt(ModelListLocationsEntity instance, int value) {
                instance.locationId = value;
            }
        })
        .setPropertyName("locationId")
        .setPropertyState(new Property<ModelListLocationsEntity, PropertyState>() {
            @Override
            public PropertyState get(ModelListLocationsEntity instance) {
                return instance.$locationId_state;
            }
            @Override
            public void set(ModelListLocationsEntity instance, PropertyState value) {
                instance.$locationId_state = value;
            }
        })
        .setKey(true)
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(false)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(LocationEntity.class)
        .setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return LocationEntity.ID;
            }
        })
        .setIndexed(true)
        .setIndexNames("")
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .buildNumeric();

    /**
     * Names the table ModelListLocations and marks it cacheable and mutable. The factory yields
     * empty instances for requery to populate, and the proxy provider hands back the proxy held by
     * a given instance.
     */
    public static final Type<ModelListLocationsEntity> $TYPE =
    new TypeBuilder<>(ModelListLocationsEntity.class, "ModelListLocations")
        .setBaseType(ModelList.ModelListLocations.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<ModelListLocationsEntity>() {
            @Override
            public ModelListLocationsEntity get() {
                return new ModelListLocationsEntity();
            }
        })
        .setProxyProvider(new Function<ModelListLocationsEntity, EntityProxy<ModelListLocationsEntity>>() {
            @Override
            public EntityProxy<ModelListLocationsEntity> apply(ModelListLocationsEntity instance) {
                return instance.$proxy;
            }
        })
        .addAttribute(LOCATION_ID)
        .addAttribute(MODEL_LIST_ID)
        .build();

    /**
     * Each instance gets its own proxy bound to $TYPE, which is already complete when any
     * constructor runs. Being transient, the proxy is skipped by Java serialization.
     */
    private final transient EntityProxy<ModelListLocationsEntity> $proxy =
        new EntityProxy<>(this, $TYPE);

    private PropertyState $locationId_state;

    private PropertyState $modelListId_state;

    /**
     * Returns the key part through the proxy, which may consult the attribute's state before
     * reading the field; the Integer is then unboxed to int.
     */
    public int getModelListId() {
        return $proxy.get(MODEL_LIST_ID);
    }
    
    /**
     * Going through the proxy rather than assigning the field lets the proxy record the change for
     * a later update.
     */
    public void setModelListId(int value) {
        $proxy.set(MODEL_LIST_ID, value);
    }

    public int getLocationId() {
        return $proxy.get(LOCATION_ID);
    }
    
    public void setLocationId(int value) {
        $proxy.set(LOCATION_ID, value);
    }

    /**
     * Equality is decided by the two proxies, and hashCode and toString use the same proxy, so all
     * three agree on what identifies a row.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ModelListLocationsEntity &&
            ((ModelListLocationsEntity) obj).$proxy.equals(this.$proxy);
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
