/*
 * Maps the quest–constraint junction table for requery, where each row links one quest to one
 * constraint by their ids. QUEST_ID and CONSTRAINT_ID describe the two columns. $TYPE bundles them
 * under the type name "QuestConstraints". Each instance's $proxy serves the int getters and
 * setters and decides equality, hashing and printing.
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
 * The stored fields questId and constraintId come from Quest.QuestConstraints; this class adds the
 * metadata and the per-field state tracking.
 */
public class QuestConstraintsEntity extends Quest.QuestConstraints implements Persistable {

  /**
   * Half of the composite key. It is non-nullable and a foreign key to QuestEntity.ID with
   * CASCADE, so deleting a quest deletes its rows here and changing its id updates them. It is not
   * generated, so the value written is whatever was set on the int field, which is 0 if it was
   * never set.
   */
  public static final NumericAttribute<QuestConstraintsEntity, Integer> QUEST_ID =
    new AttributeBuilder<QuestConstraintsEntity, Integer>("questId", int.class)
    .setProperty(new IntProperty<QuestConstraintsEntity>() {
        @Override
        public Integer get(QuestConstraintsEntity target) {
            return target.questId;
        }

        @Override
        public void set(QuestConstraintsEntity target, Integer value) {
            target.questId = value;
        }

        // The primitive accessors let requery read and write the int without boxing.
        @Override
        public int getInt(QuestConstraintsEntity target) {
            return target.questId;
        }

        @Override
        public void setInt(QuestConstraintsEntity target, int value) {
            target.questId = value;
        }
    })
    .setPropertyName("questId")
    .setPropertyState(new Property<QuestConstraintsEntity, PropertyState>() {
        @Override
        public PropertyState get(QuestConstraintsEntity target) {
            return target.$questId_state;
        }

        @Override
        public void set(QuestConstraintsEntity target, PropertyState value) {
            target.$questId_state = value;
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
   * The other half of the key, with the same rules but pointing at ConstraintEntity.ID. Deleting a
   * constraint therefore removes every junction row that names it. Together with QUEST_ID it forms
   * the key, so each quest id and constraint id pair names one row.
   */
  public static final NumericAttribute<QuestConstraintsEntity, Integer> CONSTRAINT_ID =
    new AttributeBuilder<QuestConstraintsEntity, Integer>("constraintId", int.class)
    .setProperty(new IntProperty<QuestConstraintsEntity>() {
        @Override
        public Integer get(QuestConstraintsEntity target) {
            return target.constraintId;
        }

        @Override
        public void set(QuestConstraintsEntity target, Integer value) {
            target.constraintId = value;
        }

        @Override
        public int getInt(QuestConstraintsEntity target) {
            return target.constraintId;
        }

        @Override
        public void setInt(QuestConstraintsEntity target, int value) {
            target.constraintId = value;
        }
    })
    .setPropertyName("constraintId")
    .setPropertyState(new Property<QuestConstraintsEntity, PropertyState>() {
        @Override
        public PropertyState get(QuestConstraintsEntity target) {
            return target.$constraintId_state;
        }

        @Override
        public void set(QuestConstraintsEntity target, PropertyState value) {
            target.$constraintId_state = value;
        }
    })
    .setKey(true)
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .setForeignKey(true)
    .setReferencedClass(ConstraintEntity.class)
    .setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return ConstraintEntity.ID;
        }
    })
    .setIndexed(true)
    .setIndexNames("")
    .setDeleteAction(ReferentialAction.CASCADE)
    .setUpdateAction(ReferentialAction.CASCADE)
    .buildNumeric();

  /**
   * The factory lets the store build instances when reading rows, and the proxy provider gives it
   * each instance's $proxy.
   */
  public static final Type<QuestConstraintsEntity> $TYPE =
    new TypeBuilder<QuestConstraintsEntity>(QuestConstraintsEntity.class, "QuestConstraints")
    .setBaseType(Quest.QuestConstraints.class)
    .setCacheable(true)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<QuestConstraintsEntity>() {
        @Override
        public QuestConstraintsEntity get() {
            return new QuestConstraintsEntity();
        }
    })
    .setProxyProvider(new Function<QuestConstraintsEntity, EntityProxy<QuestConstraintsEntity>>() {
        @Override
        public EntityProxy<QuestConstraintsEntity> apply(QuestConstraintsEntity type) {
            return type.$proxy;
        }
    })
    .addAttribute(QUEST_ID)
    .addAttribute(CONSTRAINT_ID)
    .build();

  /**
   * Per-column PropertyState, kept by the proxy through the setPropertyState accessors.
   */
  private PropertyState $constraintId_state;

  private PropertyState $questId_state;

  /**
   * Static fields are set up first, so $TYPE is complete when this runs. transient keeps the proxy
   * out of Java serialization.
   */
  private final transient EntityProxy<QuestConstraintsEntity> $proxy =
     new EntityProxy<QuestConstraintsEntity>(this, $TYPE);

  /**
   * Unboxing relies on QUEST_ID being non-nullable.
   */
  public int getQuestId() {
      return $proxy.get(QUEST_ID).intValue();
  }

  /**
   * Boxes with Integer.valueOf because the proxy's generic set takes an Integer.
   */
  public void setQuestId(int value) {
      $proxy.set(QUEST_ID, Integer.valueOf(value));
  }

  public int getConstraintId() {
      return $proxy.get(CONSTRAINT_ID).intValue();
  }

  public void setConstraintId(int value) {
      $proxy.set(CONSTRAINT_ID, Integer.valueOf(value));
  }

  /**
   * Equal only to another QuestConstraintsEntity whose proxy compares equal. hashCode uses the
   * same proxy to stay consistent with equals.
   */
  @Override
  public boolean equals(Object obj) {
      return obj instanceof QuestConstraintsEntity && ((QuestConstraintsEntity) obj).$proxy.equals($proxy);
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
