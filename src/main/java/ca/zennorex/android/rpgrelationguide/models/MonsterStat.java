/*
 * Abstract requery model of a named monster stat with an optional sort priority, linked to
 * monsters through MonsterMonsterStatAssociationEntity rows. fromJson builds a new entity from
 * parsed JSON, and the comparator sets display order both on its own and through compareTo.
 */
package ca.zennorex.android.rpgrelationguide.models;

import ca.zennorex.android.rpgrelationguide.JsonModels;

import io.requery.Entity;
import io.requery.OneToMany;
import io.requery.query.MutableResult;

import java.util.Comparator;

@Entity
public abstract class MonsterStat extends MainSubModel {
    /**
     * The association's monsterStat attribute holds the foreign key; this collection is the
     * inverse side.
     */
    @OneToMany(mappedBy = "monsterStat")
    MutableResult<MonsterMonsterStatAssociationEntity> monsters;

    /**
     * Boxed, so a stat may have no priority at all.
     */
    Integer sortPriority;

    public static MonsterStatEntity fromJson(JsonModels.MonsterStat json) {
        // Copies only the name and the sort priority; the returned entity has not been saved and
        // has no monster links.
        MonsterStatEntity monsterStatEntity = new MonsterStatEntity();
        monsterStatEntity.setName(json.getName());
        monsterStatEntity.setSortPriority(json.getSortPriority());

        return monsterStatEntity;
    }

    public abstract Integer getSortPriority();

    // Stats with a sort priority come first, ordered by it; the rest are ordered by name.
    public static Comparator<MonsterStat> comparator() {
        return (a, b) -> {
            if (a.getSortPriority() != null && b.getSortPriority() != null) {
                // Example: priorities 2 and 5 compare negative, so the stat with 2 sorts first.
                return a.getSortPriority().compareTo(b.getSortPriority());
            } else if (a.getSortPriority() != null) {
                return -1;
            } else if (b.getSortPriority() != null) {
                return 1;
            } else if (a.getName() == null || b.getName() == null) {
                // A missing name sorts first
                return Boolean.compare(b.getName() == null, a.getName() == null);
            } else {
                // String.compareTo is case-sensitive, so "Zeal" sorts before "agility", because
                // uppercase letters have lower char values.
                return a.getName().compareTo(b.getName());
            }
        };
    }

    @Override
    public ModelType getModelType() {
        return ModelType.MONSTER_STAT;
    }

    @Override
    public int compareTo(MainSubModel model) {
        // Against another stat, the priority-then-name order applies; any other model falls back
        // to the ordering in MainSubModel.
        if (model instanceof MonsterStat) {
            return comparator().compare(this, (MonsterStat) model);
        }

        return super.compareTo(model);
    }
}
