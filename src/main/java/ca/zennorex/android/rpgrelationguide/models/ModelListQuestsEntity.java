/*
 * Describes a join row that pairs one model list with one quest, for requery. Its two int
 * attributes are foreign keys that also make up the composite key, gathered in $TYPE. The getters
 * and setters forward to the per-instance EntityProxy. The proxy accesses the inherited fields
 * through the IntProperty accessors and keeps each attribute's PropertyState in a dedicated field.
 * The attributes sit above $TYPE, because static fields are set in textual order and the builder
 * would otherwise be handed null.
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

public class ModelListQuestsEntity extends ModelList.ModelListQuests implements Persistable {

    /**
     * Key part pointing at ModelListEntity.ID. With both actions CASCADE, deleting model list 1
     * deletes the row (1, 9), and changing list 1's id to 10 rewrites it to (10, 9).
     */
    public static final NumericAttribute<ModelListQuestsEntity, Integer> MODEL_LIST_ID =
    new AttributeBuilder<ModelListQuestsEntity, Integer>("modelListId", int.class)
        .setProperty(new IntProperty<ModelListQuestsEntity>() {
            @Override
            public Integer get(ModelListQuestsEntity instance) {
                return instance.modelListId;
            }
            @Override
            public void set(ModelListQuestsEntity instance, Integer value) {
                instance.modelListId = value;
            }
            @Override
            public int getInt(ModelListQuestsEntity instance) {
                return instance.modelListId;
            }
            @Override
            public void setInt(ModelListQuestsEntity instance, int value) {
                instance.modelListId = value;
            }
        })
        .setPropertyName("modelListId")
        .setPropertyState(new Property<ModelListQuestsEntity, PropertyState>() {
            @Override
            public PropertyState get(ModelListQuestsEntity instance) {
                return instance.$modelListId_state;
            }
            @Override
            public void set(ModelListQuestsEntity instance, PropertyState value) {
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
     * Key part pointing at QuestEntity.ID. Removing quest 9 cascades to every row whose questId is
     * 9.
     */
    public static final NumericAttribute<ModelListQuestsEntity, Integer> QUEST_ID =
    new AttributeBuilder<ModelListQuestsEntity, Integer>("questId", int.class)
        .setProperty(new IntProperty<ModelListQuestsEntity>() {
            @Override
            public Integer get(ModelListQuestsEntity instance) {
                return instance.questId;
            }
            @Override
            public void set(ModelListQuestsEntity instance, Integer value) {
                instance.questId = value;
            }
            @Override
            public int getInt(ModelListQuestsEntity instance) {
                return instance.questId;
            }
            @Override
            public void setInt(ModelListQuestsEntity instance, int value) {
                instance.questId = value;
            }
        })
        .setPropertyName("questId")
        .setPropertyState(new Property<ModelListQuestsEntity, PropertyState>() {
            @Override
            public PropertyState get(ModelListQuestsEntity instance) {
                return instance.$questId_state;
            }
            @Override
            public void set(ModelListQuestsEntity instance, PropertyState value) {
                instance.$questId_state = value;
            }
        })
        .setKey(true)
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(false)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(QuestEntity.class)
        .setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return QuestEntity.ID;
            }
        })
        .setIndexed(true)
        .setIndexNames("")
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .buildNumeric();

    /**
     * Registers the table ModelListQuests as cacheable and mutable. The factory provides empty
     * instances for requery to fill, and the proxy provider exposes each instance's own proxy.
     */
    public static final Type<ModelListQuestsEntity> $TYPE =
    new TypeBuilder<>(ModelListQuestsEntity.class, "ModelListQuests")
        .setBaseType(ModelList.ModelListQuests.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<ModelListQuestsEntity>() {
            @Override
            public ModelListQuestsEntity get() {
                return new ModelListQuestsEntity();
            }
        })
        .setProxyProvider(new Function<ModelListQuestsEntity, EntityProxy<ModelListQuestsEntity>>() {
            @Override
            public EntityProxy<ModelListQuestsEntity> apply(ModelListQuestsEntity instance) {
                return instance.$proxy;
            }
        })
        .addAttribute(QUEST_ID)
        .addAttribute(MODEL_LIST_ID)
        .build();

    /**
     * Created per instance from $TYPE, which is already built because static initialization ends
     * before construction. Being transient, it is left out of Java serialization.
     */
    private final transient EntityProxy<ModelListQuestsEntity> $proxy =
        new EntityProxy<>(this, $TYPE);

    private PropertyState $modelListId_state;

    private PropertyState $questId_state;

    /**
     * Reads through the proxy so the attribute's state can be checked first, then unboxes the
     * Integer to int.
     */
    public int getModelListId() {
        return $proxy.get(MODEL_LIST_ID);
    }
    
    /**
     * The proxy, not the field, takes the write, so the change is recorded for persistence.
     */
    public void setModelListId(int value) {
        $proxy.set(MODEL_LIST_ID, value);
    }

    public int getQuestId() {
        return $proxy.get(QUEST_ID);
    }
    
    public void setQuestId(int value) {
        $proxy.set(QUEST_ID, value);
    }

    /**
     * All three object methods delegate to the proxy, keeping equality, hashing and printing in
     * step.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ModelListQuestsEntity &&
            ((ModelListQuestsEntity) obj).$proxy.equals(this.$proxy);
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
