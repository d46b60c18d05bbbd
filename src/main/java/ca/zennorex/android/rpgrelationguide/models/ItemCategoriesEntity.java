/*
 * Persistence binding for the item–category junction row. Two numeric attributes describe the
 * itemId and categoryId columns with direct field accessors, and $TYPE registers them as the
 * "ItemCategories" type. Each instance routes its accessors through its own EntityProxy, which
 * keeps per-column state in the two $..._state fields. Equality, hashing and the text form come
 * from that proxy.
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

public class ItemCategoriesEntity extends Item.ItemCategories implements Persistable {
    /**
     * First half of the composite key. It is not generated, so the caller must set it before
     * saving. It references ItemEntity.ID, and deleting or re-keying the item cascades to this
     * row.
     */
    public static final NumericAttribute<ItemCategoriesEntity, Integer> ITEM_ID = new AttributeBuilder<ItemCategoriesEntity, Integer>("itemId",
            int.class).setProperty(new IntProperty<ItemCategoriesEntity>() {
        @Override
        public Integer get(ItemCategoriesEntity entity) {
            return entity.itemId;
        }

        @Override
        public void set(ItemCategoriesEntity entity, Integer integer) {
            entity.itemId = integer;
        }

        @Override
        public int getInt(ItemCategoriesEntity entity) {
            return entity.itemId;
        }

        @Override
        public void setInt(ItemCategoriesEntity entity, int itemId) {
            entity.itemId = itemId;
        }
    }).setPropertyName("itemId").setPropertyState(new Property<ItemCategoriesEntity, PropertyState>() {
        @Override
        public PropertyState get(ItemCategoriesEntity entity) {
            return entity.$itemId_state;
        }

        @Override
        public void set(ItemCategoriesEntity entity, PropertyState state) {
            entity.$itemId_state = state;
        }
    }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false)
            .setForeignKey(true).setReferencedClass(ItemEntity.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return ItemEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE).buildNumeric();

    /**
     * Second half of the composite key, referencing ItemCategoryEntity.ID with the same cascades,
     * so removing a category deletes its link rows.
     */
    public static final NumericAttribute<ItemCategoriesEntity, Integer> CATEGORY_ID = new AttributeBuilder<ItemCategoriesEntity, Integer>("categoryId",
            int.class).setProperty(new IntProperty<ItemCategoriesEntity>() {
        @Override
        public Integer get(ItemCategoriesEntity entity) {
            return entity.categoryId;
        }

        @Override
        public void set(ItemCategoriesEntity entity, Integer integer) {
            entity.categoryId = integer;
        }

        @Override
        public int getInt(ItemCategoriesEntity entity) {
            return entity.categoryId;
        }

        @Override
        public void setInt(ItemCategoriesEntity entity, int categoryId) {
            entity.categoryId = categoryId;
        }
    }).setPropertyName("categoryId").setPropertyState(new Property<ItemCategoriesEntity, PropertyState>() {
        @Override
        public PropertyState get(ItemCategoriesEntity entity) {
            return entity.$categoryId_state;
        }

        @Override
        public void set(ItemCategoriesEntity entity, PropertyState state) {
            entity.$categoryId_state = state;
        }
    }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false)
            .setForeignKey(true).setReferencedClass(ItemCategoryEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return ItemCategoryEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE).buildNumeric();

    /**
     * Static fields initialize in textual order, so ITEM_ID and CATEGORY_ID must stay declared
     * above this line or addAttribute would receive null. The factory creates blank rows for the
     * library when it reads them.
     */
    public static final Type<ItemCategoriesEntity> $TYPE = new TypeBuilder<>(ItemCategoriesEntity.class,
            "ItemCategories").setBaseType(Item.ItemCategories.class).setCacheable(true).setImmutable(false)
            .setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<ItemCategoriesEntity>() {
        @Override
        public ItemCategoriesEntity get() {
            return new ItemCategoriesEntity();
        }
    }).setProxyProvider(new Function<ItemCategoriesEntity, EntityProxy<ItemCategoriesEntity>>() {
        @Override
        public EntityProxy<ItemCategoriesEntity> apply(ItemCategoriesEntity entity) {
            return entity.$proxy;
        }
    }).addAttribute(ItemCategoriesEntity.CATEGORY_ID).addAttribute(ItemCategoriesEntity.ITEM_ID).build();

    /**
     * State for each key column, written by the library through the property-state accessors
     * above.
     */
    private PropertyState $categoryId_state;
    private PropertyState $itemId_state;
    /**
     * Built with $TYPE, which is ready before any instance exists. Transient, so Java
     * serialization skips it.
     */
    private final transient EntityProxy<ItemCategoriesEntity> $proxy = new EntityProxy<>(this,
            ItemCategoriesEntity.$TYPE);

    public int getItemId() {
        return $proxy.get(ITEM_ID).intValue();
    }

    /**
     * Boxes the int for the proxy, which records the change for the next save. setCategoryId below
     * works the same way.
     */
    public void setItemId(int itemId) {
        $proxy.set(ITEM_ID, Integer.valueOf(itemId));
    }

    public int getCategoryId() {
        return $proxy.get(CATEGORY_ID).intValue();
    }

    public void setCategoryId(int categoryId) {
        $proxy.set(CATEGORY_ID, Integer.valueOf(categoryId));
    }

    /**
     * Equality delegates to the proxy, and hashCode uses the same proxy, so equal rows hash alike.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ItemCategoriesEntity && ((ItemCategoriesEntity) o).$proxy.equals($proxy);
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
