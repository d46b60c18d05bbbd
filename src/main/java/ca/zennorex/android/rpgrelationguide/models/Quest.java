/*
 * Declares the quest model for requery. Its annotated relation fields link a quest to locations,
 * items gathered and rewarded, monsters hunted, notes, game sections, stats and model lists.
 * QuestEntity is the concrete type used at run time, as fromJson shows. The two nested classes
 * describe the junction rows for the notes and game-section links.
 */
package ca.zennorex.android.rpgrelationguide.models;

import ca.zennorex.android.rpgrelationguide.JsonModels;

import io.requery.Entity;
import io.requery.ForeignKey;
import io.requery.Index;
import io.requery.JunctionTable;
import io.requery.Key;
import io.requery.ManyToMany;
import io.requery.OneToMany;
import io.requery.query.MutableResult;

@Entity
public abstract class Quest extends DisplayableMainSubModel {

  @OneToMany(mappedBy = "quest")
  MutableResult<QuestLocationAssociationEntity> locations;

  @OneToMany(mappedBy = "quest")
  MutableResult<QuestItemGatherAssociationEntity> itemsGathered;

  @OneToMany(mappedBy = "quest")
  MutableResult<QuestItemRewardAssociationEntity> itemsRewarded;

  @OneToMany(mappedBy = "quest")
  MutableResult<QuestMonsterAssociationEntity> monstersHunted;

  /**
   * Each link is stored as one QuestConstraints row per quest–constraint pair.
   */
  @JunctionTable(type = QuestConstraints.class)
  @ManyToMany(mappedBy = "quests")
  MutableResult<ConstraintEntity> notes;

  @JunctionTable(type = QuestGameSections.class)
  @ManyToMany(mappedBy = "quests")
  MutableResult<GameSectionEntity> gameSections;

  @OneToMany(mappedBy = "quest")
  MutableResult<QuestQuestStatAssociationEntity> questStats;

  @ManyToMany(mappedBy = "quests")
  MutableResult<ModelListEntity> modelLists;

  /**
   * Copies only the name from the JSON model and does not save the new entity.
   */
  public static QuestEntity fromJson(JsonModels.Quest quest) {
    QuestEntity retVal = new QuestEntity();
    retVal.setName(quest.getName());
    return retVal;
  }

  @Override
  public MainSubModel.ModelType getModelType() {
    return MainSubModel.ModelType.QUEST;
  }

  @Entity
  public static abstract class QuestConstraints {
    @ForeignKey(referencedColumn = "id", references = Quest.class)
    @Index
    @Key
    int questId;

    @ForeignKey(referencedColumn = "id", references = Constraint.class)
    @Index
    @Key
    int constraintId;
  }

  @Entity
  public static abstract class QuestGameSections {
    @ForeignKey(referencedColumn = "id", references = Quest.class)
    @Index
    @Key
    int questId;

    @ForeignKey(referencedColumn = "id", references = GameSection.class)
    @Index
    @Key
    int gameSectionId;
  }
}
