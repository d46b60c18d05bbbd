/*
 * Models an item stat that sorts by an optional priority and then by name, and builds new entities
 * from parsed JSON.
 */
package ca.zennorex.android.rpgrelationguide.models;

import ca.zennorex.android.rpgrelationguide.JsonModels;

import io.requery.Entity;
import io.requery.OneToMany;
import io.requery.query.MutableResult;

import java.util.Comparator;

@Entity()
public abstract class ItemStat extends MainSubModel {

    @OneToMany(mappedBy = "itemStat")
    MutableResult<ItemItemStatAssociationEntity> items;

    Integer sortPriority;

    /**
     * Stats with a priority come before stats without one and are ordered by ascending priority,
     * so 2 comes before 5 and 3 comes before no priority. Stats that both lack a priority fall
     * back to ordering by name.
     */
    public static Comparator<ItemStat> comparator() {
        return (itemStat, t1) -> {
            if (itemStat.getSortPriority() != null && t1.getSortPriority() != null) {
                return itemStat.getSortPriority().compareTo(t1.getSortPriority());
            } else if (itemStat.getSortPriority() != null) {
                return -1;
            } else if (t1.getSortPriority() != null){
                return 1;
            } else if (itemStat.getName() == null || t1.getName() == null) {
                // A missing name sorts first
                return Boolean.compare(t1.getName() == null, itemStat.getName() == null);
            } else {
                return itemStat.getName().compareTo(t1.getName());
            }
        };
    }

    @Override
    public ModelType getModelType() {
        return ModelType.ITEM_STAT;
    }

    @Override
    public int compareTo(MainSubModel mainSubModel) {
        // Applies the stat ordering only when both sides are item stats; any other model falls
        // back to the superclass comparison.
        if (mainSubModel instanceof ItemStat) {
            return ItemStat.comparator().compare(this, (ItemStat) mainSubModel);
        }
        return super.compareTo(mainSubModel);
    }

    /**
     * Copies only the name and sort priority from the JSON; no item links are set.
     */
    public static ItemStatEntity fromJson(JsonModels.ItemStat json) {
        ItemStatEntity itemStat = new ItemStatEntity();
        itemStat.setName(json.getName());
        itemStat.setSortPriority(json.getSortPriority());
        return itemStat;
    }

    public abstract Integer getSortPriority();

}
