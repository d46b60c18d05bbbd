package ca.zennorex.android.rpgrelationguide.models;

import ca.zennorex.android.rpgrelationguide.JsonModels;

import io.requery.Entity;
import io.requery.OneToMany;
import io.requery.query.MutableResult;

import java.util.Comparator;

/**
 * This is the Java Model class of a requery model that represents a Stat on a Quest.
 */
@Entity
abstract public class QuestStat extends MainSubModel {

    /**
     * Returns an unsaved entity with only name and priority set; game and id are left to the
     * caller and to the insert.
     */
    public static QuestStatEntity fromJson(JsonModels.QuestStat json) {
        QuestStatEntity entity = new QuestStatEntity();
        entity.setName(json.getName());
        entity.setSortPriority(json.getSortPriority());
        return entity;
    }

    public static Comparator<QuestStat> comparator() {
        // Stats with a priority sort first, by ascending priority. The rest sort by name, a
        // missing name first. Example: priorities 2, null, 1 give 1, 2, null.
        return (QuestStat s1, QuestStat s2) -> {
            if ((s1.getSortPriority() != null) && (s2.getSortPriority() != null)) {
                return s1.getSortPriority().compareTo(s2.getSortPriority());
            }
            if (s1.getSortPriority() != null) {
                return -1;
            }
            if (s2.getSortPriority() != null) {
                return 1;
            }
            if (s1.getName() == null || s2.getName() == null) {
                return Boolean.compare(s2.getName() == null, s1.getName() == null);
            }
            return s1.getName().compareTo(s2.getName());
        };
    }

    abstract public Integer getSortPriority();

    @Override
    public ModelType getModelType() {
        return ModelType.QUEST_STAT;
    }

    @Override
    public int compareTo(MainSubModel another) {
        return another instanceof QuestStat ? comparator().compare(this, (QuestStat) another) : super.compareTo(another);
    }

    @OneToMany(mappedBy = "questStat")
    MutableResult<QuestQuestStatAssociationEntity> quests;

    // The priority is a nullable value used to sort the Stats.
    Integer sortPriority;
}
