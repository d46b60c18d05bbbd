/*
 * Describes a join row that links one model list to one item, for requery. It has two int
 * attributes; each is a foreign key, and together they form the composite key, listed in the Type
 * $TYPE. The public getters and setters go through the per-instance EntityProxy. The proxy reaches
 * the inherited fields through the IntProperty accessors and keeps each attribute's PropertyState
 * in the two state fields. The attributes must be declared above $TYPE, because static
 * initializers run in textual order and addAttribute would otherwise receive null.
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

public class ModelListItemsEntity extends ModelList.ModelListItems implements Persistable {

    /**
     * One half of the composite key. Both referential actions are CASCADE, so a row (modelListId
     * 3, itemId 7) is deleted when model list 3 is deleted, and becomes (5, 7) if that list's id
     * changes to 5.
     */
    public static final NumericAttribute<ModelListItemsEntity, Integer> MODEL_LIST_ID =
    new AttributeBuilder<ModelListItemsEntity, Integer>("modelListId", int.class)
        .setProperty(new IntProperty<ModelListItemsEntity>() {
            @Override
            public Integer get(ModelListItemsEntity instance) {
                return instance.modelListId;
            }
            @Override
            public void set(ModelListItemsEntity instance, Integer value) {
                instance.modelListId = value;
            }
            @Override
            public int getInt(ModelListItemsEntity instance) {
                return instance.modelListId;
            }
            @Override
            public void setInt(ModelListItemsEntity instance, int value) {
                instance.modelListId = value;
            }
        })
        .setPropertyName("modelListId")
        .setPropertyState(new Property<ModelListItemsEntity, PropertyState>() {
            @Override
            public PropertyState get(ModelListItemsEntity instance) {
                return instance.$modelListId_state;
            }
            @Override
            public void set(ModelListItemsEntity instance, PropertyState value) {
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
     * The other half of the key, tied to ItemEntity.ID with the same cascades, so deleting item 7
     * removes every row whose itemId is 7.
     */
    public static final NumericAttribute<ModelListItemsEntity, Integer> ITEM_ID =
    new AttributeBuilder<ModelListItemsEntity, Integer>("itemId", int.class)
        .setProperty(new IntProperty<ModelListItemsEntity>() {
            @Override
            public Integer get(ModelListItemsEntity instance) {
                return instance.itemId;
            }
            @Override
            public void set(ModelListItemsEntity instance, Integer value) {
                instance.itemId = value;
            }
            @Override
            public int getInt(ModelListItemsEntity instance) {
                return instance.itemId;
            }
            @Override
            public void setInt(ModelListItemsEntity instance, int value) {
                instance.itemId = value;
            }
        })
        .setPropertyName("itemId")
        .setPropertyState(new Property<ModelListItemsEntity, PropertyState>() {
            @Override
            public PropertyState get(ModelListItemsEntity instance) {
                return instance.$itemId_state;
            }
            @Override
            public void set(ModelListItemsEntity instance, PropertyState value) {
                instance.$itemId_state = value;
            }
        })
        .setKey(true)
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(false)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(ItemEntity.class)
        .setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return ItemEntity.ID;
            }
        })
        .setIndexed(true)
        .setIndexNames("")
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .buildNumeric();

    /**
     * Registers the table ModelListItems as cacheable and mutable. The factory supplies empty
     * instances to fill, and the proxy provider gives requery each instance's own proxy.
     */
    public static final Type<ModelListItemsEntity> $TYPE =
    new TypeBuilder<>(ModelListItemsEntity.class, "ModelListItems")
        .setBaseType(ModelList.ModelListItems.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<ModelListItemsEntity>() {
            @Override
            public ModelListItemsEntity get() {
                return new ModelListItemsEntity();
            }
        })
        .setProxyProvider(new Function<ModelListItemsEntity, EntityProxy<ModelListItemsEntity>>() {
            @Override
            public EntityProxy<ModelListItemsEntity> apply(ModelListItemsEntity instance) {
                return instance.$proxy;
            }
        })
        .addAttribute(ITEM_ID)
        .addAttribute(MODEL_LIST_ID)
        .build();

    /**
     * Built per instance from $TYPE, which already exists because static initialization finishes
     * before any constructor runs. Being transient, it is left out of Java serialization.
     */
    private final transient EntityProxy<ModelListItemsEntity> $proxy =
        new EntityProxy<>(this, $TYPE);

    private PropertyState $itemId_state;

    private PropertyState $modelListId_state;

    /**
     * Reads through the proxy rather than the field, so the proxy can check the attribute's state
     * first; the Integer it yields is unboxed to int.
     */
    public int getModelListId() {
        return $proxy.get(MODEL_LIST_ID);
    }
    
    /**
     * Writing through the proxy lets it note the attribute as changed, which a plain field write
     * would skip.
     */
    public void setModelListId(int value) {
        $proxy.set(MODEL_LIST_ID, value);
    }

    public int getItemId() {
        return $proxy.get(ITEM_ID);
    }
    
    public void setItemId(int value) {
        $proxy.set(ITEM_ID, value);
    }

    /**
     * Equality, hashing and text all come from the same proxy, so equals and hashCode stay on one
     * source.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ModelListItemsEntity &&
            ((ModelListItemsEntity) obj).$proxy.equals(this.$proxy);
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
