/*
 * Persistable requery entity for the list-to-item-category junction, describing each of its two
 * int columns as static attribute metadata and the table as a whole as the $TYPE descriptor.
 * Getters and setters do not touch the fields directly; they go through a per-instance
 * EntityProxy, which reads and writes the fields via the attribute property accessors and records
 * each column's PropertyState. Both columns are keys and foreign keys with cascading delete and
 * update, so a row is just the pair of ids, and deleting the list or the category removes the rows
 * that name it.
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

/**
 * Extends the abstract junction so the inherited fields modelListId and categoryId are the storage
 * the property accessors below read and write.
 */
public class ModelListCategoriesEntity extends ModelList.ModelListCategories implements Persistable {
    /** The int attribute value modelListId. */
    public static final NumericAttribute<ModelListCategoriesEntity, Integer> MODEL_LIST_ID = new AttributeBuilder<ModelListCategoriesEntity, Integer>("modelListId", int.class).setProperty(new IntProperty<ModelListCategoriesEntity>(){
        @Override
        public Integer get(ModelListCategoriesEntity instance) {
          return instance.modelListId;
        }
        @Override
        public void set(ModelListCategoriesEntity instance, Integer value) {
          // Boxed get/set and primitive getInt/setInt both map to the same field; a null passed to
          // set throws NullPointerException on unboxing, matching the non-nullable setting.
          instance.modelListId = value;
        }
        @Override
        public int getInt(ModelListCategoriesEntity instance) {
          return instance.modelListId;
        }
        @Override
        public void setInt(ModelListCategoriesEntity instance, int value) {
          instance.modelListId = value;
        }
    }).setPropertyName("modelListId").setPropertyState(new Property<ModelListCategoriesEntity, PropertyState>(){
        @Override
        public PropertyState get(ModelListCategoriesEntity instance) {
          // The state field is private to this class, so the proxy reaches it only through this
          // accessor pair.
          return instance.$modelListId_state;
        }
        @Override
        public void set(ModelListCategoriesEntity instance, PropertyState value) {
          instance.$modelListId_state = value;
        }
    }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).setForeignKey(true).setReferencedClass(ModelListEntity.class).setReferencedAttribute(new Supplier<Attribute>(){
        @Override
        public Attribute get( ) {
          // The referenced attribute is wrapped in a Supplier, so reading ModelListEntity.ID is
          // deferred until the supplier is called rather than happening during this class's static
          // initialization.
          return ModelListEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).buildNumeric();

    /** The int attribute value categoryId. */
    public static final NumericAttribute<ModelListCategoriesEntity, Integer> CATEGORY_ID = new AttributeBuilder<ModelListCategoriesEntity, Integer>("categoryId", int.class).setProperty(new IntProperty<ModelListCategoriesEntity>(){
        @Override
        public Integer get(ModelListCategoriesEntity instance) {
          return instance.categoryId;
        }
        @Override
        public void set(ModelListCategoriesEntity instance, Integer value) {
          instance.categoryId = value;
        }
        @Override
        public int getInt(ModelListCategoriesEntity instance) {
          return instance.categoryId;
        }
        @Override
        public void setInt(ModelListCategoriesEntity instance, int value) {
          instance.categoryId = value;
        }
    }).setPropertyName("categoryId").setPropertyState(new Property<ModelListCategoriesEntity, PropertyState>(){
        @Override
        public PropertyState get(ModelListCategoriesEntity instance) {
          return instance.$categoryId_state;
        }
        @Override
        public void set(ModelListCategoriesEntity instance, PropertyState value) {
          instance.$categoryId_state = value;
        }
    }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).setForeignKey(true).setReferencedClass(ItemCategoryEntity.class).setReferencedAttribute(new Supplier<Attribute>(){
        @Override
        public Attribute get( ) {
          // Same deferral as for the list id, pointing the category column at the id attribute of
          // ItemCategoryEntity.
          return ItemCategoryEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).buildNumeric();

    /** The type describing this entity. */
    public static final Type<ModelListCategoriesEntity> $TYPE = new TypeBuilder<ModelListCategoriesEntity>(ModelListCategoriesEntity.class, "ModelListCategories").setBaseType(ModelList.ModelListCategories.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<ModelListCategoriesEntity>(){
        @Override
        public ModelListCategoriesEntity get( ) {
          // Factory the type hands out for creating empty instances; each one gets its own proxy
          // from the field initializer below.
          return new ModelListCategoriesEntity();
        }
    }).setProxyProvider(new Function<ModelListCategoriesEntity, EntityProxy<ModelListCategoriesEntity>>(){
        @Override
        public EntityProxy<ModelListCategoriesEntity> apply(ModelListCategoriesEntity instance) {
          // Lets code holding only the type descriptor reach an instance's private proxy. The
          // addAttribute calls here use MODEL_LIST_ID and CATEGORY_ID, which must stay declared
          // above $TYPE because static fields initialize in textual order; moved below, they would
          // still be null at this point.
          return instance.$proxy;
        }
    }).addAttribute(CATEGORY_ID).addAttribute(MODEL_LIST_ID).build();

    /** The {@link EntityProxy} associated the current instance. */
    private final transient EntityProxy<ModelListCategoriesEntity> $proxy = new EntityProxy<ModelListCategoriesEntity>(this, $TYPE);

    /**
     * Returns the value of modelListId.
     *
     * @return value of modelListId.
     */
    public int getModelListId() {
        // Reads through the proxy, which uses the MODEL_LIST_ID property accessor, and unboxes the
        // returned Integer to int.
        return $proxy.get(MODEL_LIST_ID);
    }

    /**
     * Sets the value of modelListId.
     *
     * @param modelListId value of modelListId.
     */
    public void setModelListId(int modelListId) {
        // Goes through the proxy rather than assigning the field, so the proxy can track the
        // change in $modelListId_state.
        $proxy.set(MODEL_LIST_ID, modelListId);
    }

    /** the {@link PropertyState} of modelListId attribute. */
    private PropertyState $modelListId_state;

    /**
     * Returns the value of categoryId.
     *
     * @return value of categoryId.
     */
    public int getCategoryId() {
        return $proxy.get(CATEGORY_ID);
    }

    /**
     * Sets the value of categoryId.
     *
     * @param categoryId value of categoryId.
     */
    public void setCategoryId(int categoryId) {
        // Same proxy route as the list id setter, so the change is tracked in $categoryId_state.
        $proxy.set(CATEGORY_ID, categoryId);
    }

    /** the {@link PropertyState} of categoryId attribute. */
    private PropertyState $categoryId_state;

    @Override
    public boolean equals(Object o) {
        if(o instanceof ModelListCategoriesEntity) {
            // Equality and hashCode both delegate to the proxy, so they stay consistent; any
            // object of another class, including null, is unequal.
            return ((ModelListCategoriesEntity) o).$proxy.equals($proxy);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text also comes from the proxy rather than from the two id fields directly.
        return $proxy.toString();
    }
}
