/*
 * Maps a row that links one synthesis to one item category, with a count, onto requery's entity
 * model. The static descriptors name each column and give accessors for it. The synthesis and
 * category references are both keys and foreign keys, so a row is identified by the pair, and
 * deleting or updating the referenced row cascades to it. $TYPE gathers the descriptors with a
 * factory. Each instance sends its getters and setters through its own EntityProxy, which reaches
 * the fields and their PropertyState slots through the descriptors' Property objects. equals,
 * hashCode and toString also go to that proxy.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.proxy.PropertyState;

public class SynthesisCategoryAssociationEntity extends SynthesisCategoryAssociation implements io.requery.Persistable {
    /**
     * Query-only view of the "synthesis" column as a plain int key, so queries can compare ids
     * without loading a SynthesisEntity. The mapped attribute points at
     * SynthesisEntity.CONSUMED_CATEGORIES, which names SYNTHESIS here as its own mapping, so both
     * sides describe the same link.
     */
    public static final io.requery.meta.QueryExpression<Integer> SYNTHESIS_ID = new io.requery.meta.AttributeBuilder<>(
            "synthesis", int.class).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(ca.zennorex.android.rpgrelationguide.models.SynthesisEntity.class).setReferencedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
        @Override
        public io.requery.meta.Attribute get() {
            // The Supplier postpones reading SynthesisEntity.ID until requery asks for it. The two
            // classes refer to each other's static fields, so an eager read during class
            // initialization could see a field that is not yet set.
            return ca.zennorex.android.rpgrelationguide.models.SynthesisEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(io.requery.ReferentialAction.CASCADE).setUpdateAction(io.requery.ReferentialAction.CASCADE).setCascadeAction(io.requery.CascadeAction.SAVE).setMappedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
        @Override
        public io.requery.meta.Attribute get() {
            return SynthesisEntity.CONSUMED_CATEGORIES;
        }
    }).build();
    /**
     * Entity-valued side of the same "synthesis" column, with MANY_TO_ONE cardinality: many
     * association rows can share one synthesis. CASCADE on delete and update follows changes to
     * the synthesis key. CascadeAction.SAVE makes saving this row also save the synthesis it
     * points to.
     */
    public static final io.requery.meta.QueryAttribute<SynthesisCategoryAssociationEntity, SynthesisEntity> SYNTHESIS = new io.requery.meta.AttributeBuilder<SynthesisCategoryAssociationEntity, SynthesisEntity>(
            "synthesis", ca.zennorex.android.rpgrelationguide.models.SynthesisEntity.class).setProperty(new io.requery.proxy.Property<SynthesisCategoryAssociationEntity, SynthesisEntity>() {
        @Override
        public SynthesisEntity get(SynthesisCategoryAssociationEntity instance) {
            // Reads the field declared on the base type directly. The proxy uses this to get the
            // raw value without calling the public getter, which itself goes back through the
            // proxy.
            return instance.synthesis;
        }

        @Override
        public void set(SynthesisCategoryAssociationEntity instance, SynthesisEntity value) {
            instance.synthesis = value;
        }
    }).setPropertyName("synthesis").setPropertyState(new io.requery.proxy.Property<SynthesisCategoryAssociationEntity, io.requery.proxy.PropertyState>() {
        @Override
        public io.requery.proxy.PropertyState get(SynthesisCategoryAssociationEntity instance) {
            // The state slot lets the proxy tell whether the synthesis reference still has to be
            // fetched, has been loaded, or has been changed since loading.
            return instance.$synthesis_state;
        }

        @Override
        public void set(SynthesisCategoryAssociationEntity instance, io.requery.proxy.PropertyState value) {
            instance.$synthesis_state = value;
        }
    }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(ca.zennorex.android.rpgrelationguide.models.SynthesisEntity.class).setReferencedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
        @Override
        public io.requery.meta.Attribute get() {
            return ca.zennorex.android.rpgrelationguide.models.SynthesisEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(io.requery.ReferentialAction.CASCADE).setUpdateAction(io.requery.ReferentialAction.CASCADE).setCascadeAction(io.requery.CascadeAction.SAVE).setCardinality(io.requery.meta.Cardinality.MANY_TO_ONE).setMappedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
        @Override
        public io.requery.meta.Attribute get() {
            return SynthesisEntity.CONSUMED_CATEGORIES;
        }
    }).build();
    /**
     * Int-key view of the "category" column, referencing ItemCategoryEntity.ID. It is mapped to
     * ItemCategoryEntity.SYNTHESES_USED_IN, so a category can list the syntheses that consume it
     * through these rows.
     */
    public static final io.requery.meta.QueryExpression<Integer> CATEGORY_ID = new io.requery.meta.AttributeBuilder<>(
            "category", int.class).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(ca.zennorex.android.rpgrelationguide.models.ItemCategoryEntity.class).setReferencedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
        @Override
        public io.requery.meta.Attribute get() {
            return ca.zennorex.android.rpgrelationguide.models.ItemCategoryEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(io.requery.ReferentialAction.CASCADE).setUpdateAction(io.requery.ReferentialAction.CASCADE).setCascadeAction(io.requery.CascadeAction.SAVE).setMappedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
        @Override
        public io.requery.meta.Attribute get() {
            return ItemCategoryEntity.SYNTHESES_USED_IN;
        }
    }).build();
    /**
     * Entity-valued side of the "category" column. Together with SYNTHESIS it forms the composite
     * key, so a given synthesis and category can appear together in only one row, and the count
     * carries the quantity.
     */
    public static final io.requery.meta.QueryAttribute<SynthesisCategoryAssociationEntity, ItemCategoryEntity> CATEGORY = new io.requery.meta.AttributeBuilder<SynthesisCategoryAssociationEntity, ItemCategoryEntity>(
            "category", ca.zennorex.android.rpgrelationguide.models.ItemCategoryEntity.class).setProperty(new io.requery.proxy.Property<SynthesisCategoryAssociationEntity, ItemCategoryEntity>() {
        @Override
        public ItemCategoryEntity get(SynthesisCategoryAssociationEntity instance) {
            return instance.category;
        }

        @Override
        public void set(SynthesisCategoryAssociationEntity instance, ItemCategoryEntity value) {
            instance.category = value;
        }
    }).setPropertyName("category").setPropertyState(new io.requery.proxy.Property<SynthesisCategoryAssociationEntity, io.requery.proxy.PropertyState>() {
        @Override
        public io.requery.proxy.PropertyState get(SynthesisCategoryAssociationEntity instance) {
            return instance.$category_state;
        }

        @Override
        public void set(SynthesisCategoryAssociationEntity instance, io.requery.proxy.PropertyState value) {
            instance.$category_state = value;
        }
    }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(ca.zennorex.android.rpgrelationguide.models.ItemCategoryEntity.class).setReferencedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
        @Override
        public io.requery.meta.Attribute get() {
            return ca.zennorex.android.rpgrelationguide.models.ItemCategoryEntity.ID;
        }
    }).setIndexed(true).setIndexNames("").setDeleteAction(io.requery.ReferentialAction.CASCADE).setUpdateAction(io.requery.ReferentialAction.CASCADE).setCascadeAction(io.requery.CascadeAction.SAVE).setCardinality(io.requery.meta.Cardinality.MANY_TO_ONE).setMappedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
        @Override
        public io.requery.meta.Attribute get() {
            return ItemCategoryEntity.SYNTHESES_USED_IN;
        }
    }).build();
    /**
     * The count column is non-nullable and not a key. buildNumeric makes it a NumericAttribute,
     * which gives queries arithmetic and comparison operators on it.
     */
    public static final io.requery.meta.NumericAttribute<SynthesisCategoryAssociationEntity, Integer> COUNT = new io.requery.meta.AttributeBuilder<SynthesisCategoryAssociationEntity, Integer>(
            "count", int.class).setProperty(new io.requery.proxy.IntProperty<SynthesisCategoryAssociationEntity>() {
        // Boxed accessor for callers that work with Integer values.
        public Integer get(SynthesisCategoryAssociationEntity instance) {
            return instance.count;
        }

        public void set(SynthesisCategoryAssociationEntity instance, Integer value) {
            instance.count = value;
        }

        // Primitive accessor that IntProperty provides, so the int can be read without boxing.
        public int getInt(SynthesisCategoryAssociationEntity instance) {
            return instance.count;
        }

        public void setInt(SynthesisCategoryAssociationEntity instance, int value) {
            instance.count = value;
        }
    }).setPropertyName("count").setPropertyState(new io.requery.proxy.Property<SynthesisCategoryAssociationEntity, io.requery.proxy.PropertyState>() {
        @Override
        public io.requery.proxy.PropertyState get(SynthesisCategoryAssociationEntity instance) {
            return instance.$count_state;
        }

        @Override
        public void set(SynthesisCategoryAssociationEntity instance, io.requery.proxy.PropertyState value) {
            instance.$count_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
    /**
     * Type descriptor for the "SynthesisCategoryAssociation" table. Static fields initialize in
     * textual order, so it has to stay below the attribute fields it adds, or addAttribute would
     * receive null. The factory supplies empty instances when rows are read, and the proxy
     * provider hands requery each instance's own proxy.
     */
    public static final io.requery.meta.Type<SynthesisCategoryAssociationEntity> $TYPE = new io.requery.meta.TypeBuilder<>(SynthesisCategoryAssociationEntity.class, "SynthesisCategoryAssociation").setBaseType(ca.zennorex.android.rpgrelationguide.models.SynthesisCategoryAssociation.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new io.requery.util.function.Supplier<SynthesisCategoryAssociationEntity>() {
        @Override
        public SynthesisCategoryAssociationEntity get() {
            return new SynthesisCategoryAssociationEntity();
        }
    }).setProxyProvider(new io.requery.util.function.Function<SynthesisCategoryAssociationEntity, io.requery.proxy.EntityProxy<SynthesisCategoryAssociationEntity>>() {
        @Override
        public io.requery.proxy.EntityProxy<SynthesisCategoryAssociationEntity> apply(SynthesisCategoryAssociationEntity entity) {
            // Returns the per-instance proxy, so requery and the accessors work on the same state.
            return entity.$proxy;
        }
    }).addAttribute(CATEGORY).addAttribute(SYNTHESIS).addAttribute(COUNT).addExpression(CATEGORY_ID).addExpression(SYNTHESIS_ID).build();
    /**
     * One proxy per instance, built from $TYPE. It is transient, so Java serialization skips it,
     * and final, so the binding to this object never changes.
     */
    private transient final io.requery.proxy.EntityProxy<SynthesisCategoryAssociationEntity> $proxy = new io.requery.proxy.EntityProxy<>(this, $TYPE);

    /**
     * Per-column state slots that the proxy reads and writes only through the PropertyState
     * accessors declared above.
     */
    private PropertyState $synthesis_state;
    private PropertyState $category_state;
    private PropertyState $count_state;

    /**
     * Reads through the proxy rather than the field, so requery can fill in the value on demand
     * and follow its state.
     */
    public SynthesisEntity getSynthesis() {
        return $proxy.get(SYNTHESIS);
    }

    /**
     * Setting through the proxy marks the reference as modified, so a later save or update writes
     * the new foreign key.
     */
    public void setSynthesis(SynthesisEntity synthesis) {
        $proxy.set(SYNTHESIS, synthesis);
    }

    public ItemCategoryEntity getCategory() {
        return $proxy.get(CATEGORY);
    }

    public void setCategory(ItemCategoryEntity category) {
        $proxy.set(CATEGORY, category);
    }

    /**
     * The proxy returns an Integer, which is unboxed here for the int return type.
     */
    public int getCount() {
        return $proxy.get(COUNT);
    }

    public void setCount(int count) {
        $proxy.set(COUNT, count);
    }

    /**
     * Equality is decided by the two proxies, not by object identity. Any instance that is not a
     * SynthesisCategoryAssociationEntity, null included, compares unequal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SynthesisCategoryAssociationEntity &&
            ((SynthesisCategoryAssociationEntity) o).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Uses the same proxy as equals, so equal entities hash alike.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }

}
