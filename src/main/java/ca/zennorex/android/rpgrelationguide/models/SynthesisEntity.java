/*
 * Maps a synthesis row onto requery's entity model: a database-assigned integer id, the item it
 * produces, a non-null count, and two one-to-many collections of association rows listing the
 * items and item categories it consumes. The collections hold no column of their own. Each is
 * resolved through the association entity's SYNTHESIS attribute. ITEM and ITEM_ID describe a
 * foreign key to ItemEntity.ID that mirrors ItemEntity.SYNTHESIZED_BY. $TYPE combines the
 * descriptors. Each instance's accessors go through an EntityProxy that reaches the fields and
 * their state slots via the descriptors' Property objects.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.query.MutableResult;

public class SynthesisEntity extends Synthesis implements io.requery.Persistable {
    /**
     * Primary key whose value comes from the database (generated and read-only), so the entity has
     * a getter but no public setter. The IntProperty setters exist so requery can store the
     * assigned id back into the field.
     */
    public static final io.requery.meta.NumericAttribute<SynthesisEntity, Integer> ID = new io.requery.meta.AttributeBuilder<SynthesisEntity, Integer>(
            "id", int.class).setProperty(new IntProperty<SynthesisEntity>() {
        @Override
        public Integer get(SynthesisEntity instance) {
            // Boxed read of the id field; getInt below reads the same field without boxing.
            return instance.id;
        }

        @Override
        public int getInt(SynthesisEntity instance) {
            return instance.id;
        }

        @Override
        public void setInt(SynthesisEntity instance, int id) {
            instance.id = id;
        }

        @Override
        public void set(SynthesisEntity instance, Integer id) {
            instance.id = id;
        }
    }).setPropertyName("id").setPropertyState(new Property<SynthesisEntity, PropertyState>() {
        // The id's state slot records whether the key has been loaded, so the proxy can tell a row
        // that has not been inserted yet from a loaded one.
        @Override
        public PropertyState get(SynthesisEntity instance) {
            return instance.$id_state;
        }

        @Override
        public void set(SynthesisEntity instance, PropertyState state) {
            instance.$id_state = state;
        }
    }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
    /**
     * One-to-many collection of item association rows, found through
     * SynthesisItemAssociationEntity.SYNTHESIS rather than a column on this table. The builder
     * takes both MutableResult.class and the element class because the element type cannot be
     * recovered from the generic type at run time. CascadeAction.SAVE saves the association rows
     * along with this synthesis.
     */
    public static final io.requery.meta.Attribute<SynthesisEntity, MutableResult<SynthesisItemAssociationEntity>> CONSUMED_ITEMS = new io.requery.meta.ResultAttributeBuilder<SynthesisEntity, MutableResult<SynthesisItemAssociationEntity>, SynthesisItemAssociationEntity>(
            "consumedItems", MutableResult.class,
            SynthesisItemAssociationEntity.class).setProperty(new io.requery.proxy.Property<SynthesisEntity, MutableResult<SynthesisItemAssociationEntity>>() {
        @Override
        public MutableResult<SynthesisItemAssociationEntity> get(SynthesisEntity instance) {
            return instance.consumedItems;
        }

        @Override
        public void set(SynthesisEntity instance, MutableResult<SynthesisItemAssociationEntity> consumedItems) {
            instance.consumedItems = consumedItems;
        }
    }).setPropertyName("consumedItems").setPropertyState(new io.requery.proxy.Property<SynthesisEntity, io.requery.proxy.PropertyState>() {
        @Override
        public io.requery.proxy.PropertyState get(SynthesisEntity instance) {
            return instance.$consumedItems_state;
        }

        @Override
        public void set(SynthesisEntity instance, io.requery.proxy.PropertyState value) {
            instance.$consumedItems_state = value;
        }
    }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(io.requery.CascadeAction.SAVE).setCardinality(io.requery.meta.Cardinality.ONE_TO_MANY).setMappedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
        @Override
        public io.requery.meta.Attribute get() {
            return SynthesisItemAssociationEntity.SYNTHESIS;
        }
    }).build();
    /**
     * Counterpart of CONSUMED_ITEMS for item categories. It is mapped to
     * SynthesisCategoryAssociationEntity.SYNTHESIS, whose own mapping names this attribute, so the
     * two ends stay paired.
     */
    public static final io.requery.meta.Attribute<SynthesisEntity, MutableResult<SynthesisCategoryAssociationEntity>> CONSUMED_CATEGORIES = new io.requery.meta.ResultAttributeBuilder<SynthesisEntity, MutableResult<SynthesisCategoryAssociationEntity>, SynthesisCategoryAssociationEntity>(
            "consumedCategories", MutableResult.class,
            SynthesisCategoryAssociationEntity.class).setProperty(new io.requery.proxy.Property<SynthesisEntity, MutableResult<SynthesisCategoryAssociationEntity>>() {
        @Override
        public MutableResult<SynthesisCategoryAssociationEntity> get(SynthesisEntity instance) {
            return instance.consumedCategories;
        }

        @Override
        public void set(SynthesisEntity instance, MutableResult<SynthesisCategoryAssociationEntity> consumedCategories) {
            instance.consumedCategories = consumedCategories;
        }
    }).setPropertyName("consumedCategories").setPropertyState(new io.requery.proxy.Property<SynthesisEntity, io.requery.proxy.PropertyState>() {
        @Override
        public io.requery.proxy.PropertyState get(SynthesisEntity instance) {
            return instance.$consumedCategories_state;
        }

        @Override
        public void set(SynthesisEntity instance, io.requery.proxy.PropertyState value) {
            instance.$consumedCategories_state = value;
        }
    }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(io.requery.CascadeAction.SAVE).setCardinality(io.requery.meta.Cardinality.ONE_TO_MANY).setMappedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
        @Override
        public io.requery.meta.Attribute get() {
            return SynthesisCategoryAssociationEntity.SYNTHESIS;
        }
    }).build();
    /**
     * Int view of the "item" column, used to filter syntheses by item id without loading
     * ItemEntity. Unlike the association columns it is not a key, so several syntheses can point
     * at the same item.
     */
    public static final io.requery.meta.QueryExpression<Integer> ITEM_ID = new io.requery.meta.AttributeBuilder<>(
            "item", int.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(ca.zennorex.android.rpgrelationguide.models.ItemEntity.class).setReferencedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
        @Override
        public io.requery.meta.Attribute get() {
            return ca.zennorex.android.rpgrelationguide.models.ItemEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(io.requery.ReferentialAction.CASCADE).setUpdateAction(io.requery.ReferentialAction.CASCADE).setCascadeAction(io.requery.CascadeAction.SAVE).setMappedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
        @Override
        public io.requery.meta.Attribute get() {
            return ItemEntity.SYNTHESIZED_BY;
        }
    }).build();
    /**
     * MANY_TO_ONE link to the produced item. CASCADE on delete means removing an item also removes
     * the synthesis rows that reference it, and SAVE cascade saves the item when this synthesis is
     * saved.
     */
    public static final io.requery.meta.QueryAttribute<SynthesisEntity, ItemEntity> ITEM = new io.requery.meta.AttributeBuilder<SynthesisEntity, ItemEntity>(
            "item", ca.zennorex.android.rpgrelationguide.models.ItemEntity.class).setProperty(new io.requery.proxy.Property<SynthesisEntity, ItemEntity>() {
        @Override
        public ItemEntity get(SynthesisEntity instance) {
            return instance.item;
        }

        @Override
        public void set(SynthesisEntity instance, ItemEntity value) {
            instance.item = value;
        }
    }).setPropertyName("item").setPropertyState(new io.requery.proxy.Property<SynthesisEntity, io.requery.proxy.PropertyState>() {
        @Override
        public io.requery.proxy.PropertyState get(SynthesisEntity instance) {
            return instance.$item_state;
        }

        @Override
        public void set(SynthesisEntity instance, io.requery.proxy.PropertyState value) {
            instance.$item_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(ca.zennorex.android.rpgrelationguide.models.ItemEntity.class).setReferencedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
        @Override
        public io.requery.meta.Attribute get() {
            return ca.zennorex.android.rpgrelationguide.models.ItemEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(io.requery.ReferentialAction.CASCADE).setUpdateAction(io.requery.ReferentialAction.CASCADE).setCascadeAction(io.requery.CascadeAction.SAVE).setCardinality(io.requery.meta.Cardinality.MANY_TO_ONE).setMappedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
        @Override
        public io.requery.meta.Attribute get() {
            return ItemEntity.SYNTHESIZED_BY;
        }
    }).build();
    /**
     * Non-nullable int column with both boxed and primitive accessors. buildNumeric allows numeric
     * operators on it in queries.
     */
    public static final io.requery.meta.NumericAttribute<SynthesisEntity, Integer> COUNT = new io.requery.meta.AttributeBuilder<SynthesisEntity, Integer>(
            "count", int.class).setProperty(new IntProperty<SynthesisEntity>() {
        @Override
        public Integer get(SynthesisEntity instance) {
            return instance.count;
        }

        @Override
        public int getInt(SynthesisEntity instance) {
            return instance.count;
        }

        @Override
        public void setInt(SynthesisEntity instance, int count) {
            instance.count = count;
        }

        @Override
        public void set(SynthesisEntity instance, Integer count) {
            instance.count = count;
        }
    }).setPropertyName("count").setPropertyState(new Property<SynthesisEntity, PropertyState>() {
        @Override
        public PropertyState get(SynthesisEntity instance) {
            return instance.$count_state;
        }

        @Override
        public void set(SynthesisEntity instance, PropertyState state) {
            instance.$count_state = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
    /**
     * Type descriptor for the "Synthesis" table. It must stay below the attribute fields because
     * static fields initialize in textual order, so moving it up would add null attributes.
     * ITEM_ID is added as an expression, not an attribute, because it has no property on the
     * entity.
     */
    public static final io.requery.meta.Type<SynthesisEntity> $TYPE = new io.requery.meta.TypeBuilder<>(SynthesisEntity.class, "Synthesis").setBaseType(ca.zennorex.android.rpgrelationguide.models.Synthesis.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new io.requery.util.function.Supplier<SynthesisEntity>() {
        @Override
        public SynthesisEntity get() {
            return new SynthesisEntity();
        }
    }).setProxyProvider(new io.requery.util.function.Function<SynthesisEntity, io.requery.proxy.EntityProxy<SynthesisEntity>>() {
        @Override
        public io.requery.proxy.EntityProxy<SynthesisEntity> apply(SynthesisEntity entity) {
            // Returns the per-instance proxy, so requery and the public accessors share one state.
            return entity.$proxy;
        }
    }).addAttribute(ITEM).addAttribute(CONSUMED_ITEMS).addAttribute(CONSUMED_CATEGORIES).addAttribute(COUNT).addAttribute(ID).addExpression(ITEM_ID).build();
    /**
     * Per-instance proxy bound to $TYPE. transient keeps it out of Java serialization.
     */
    private transient final io.requery.proxy.EntityProxy<SynthesisEntity> $proxy = new io.requery.proxy.EntityProxy<>(this, $TYPE);

    /**
     * State slots for each attribute, reached only through the PropertyState accessors in the
     * descriptors.
     */
    private PropertyState $consumedCategories_state;
    private PropertyState $consumedItems_state;
    private PropertyState $count_state;
    private PropertyState $id_state;
    private PropertyState $item_state;

    /**
     * Unboxes the proxy's Integer. On a row whose key has not been assigned, this reads whatever
     * the proxy holds for the id field.
     */
    public int getId() {
        return $proxy.get(ID);
    }

    /**
     * No setter is offered, which matches the read-only collection attribute: the set of consumed
     * items is changed through the returned MutableResult or the association rows themselves.
     */
    public MutableResult<SynthesisItemAssociationEntity> getConsumedItems() {
        return $proxy.get(CONSUMED_ITEMS);
    }

    /**
     * Consumed category rows, each carrying its own count, resolved through the association table.
     */
    public MutableResult<SynthesisCategoryAssociationEntity> getConsumedCategories() {
        return $proxy.get(CONSUMED_CATEGORIES);
    }

    public ItemEntity getItem() {
        return $proxy.get(ITEM);
    }

    /**
     * Going through the proxy marks the item reference as modified, so the next save writes the
     * new foreign key.
     */
    public void setItem(ItemEntity item) {
        $proxy.set(ITEM, item);
    }

    /**
     * Overrides the base type's getCount so reads go through the proxy and reflect loaded or
     * modified state.
     */
    @Override
    public int getCount() {
        return $proxy.get(COUNT);
    }

    public void setCount(int count) {
        $proxy.set(COUNT, count);
    }

    /**
     * Equality is delegated to the proxies. A non-SynthesisEntity argument, null included, is
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SynthesisEntity && ((SynthesisEntity) o).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the same proxy.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }

}
