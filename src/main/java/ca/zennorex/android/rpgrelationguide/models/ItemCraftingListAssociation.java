/*
 * Declares a crafting-list entry: one item in one crafting list with a count, keyed by that pair.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Entity;
import io.requery.Index;
import io.requery.Key;
import io.requery.ManyToOne;

@Entity
public abstract class ItemCraftingListAssociation {
    @Key @ManyToOne @Index CraftingListEntity craftingList;
    @Key @ManyToOne @Index ItemEntity item;
    int count;
}
