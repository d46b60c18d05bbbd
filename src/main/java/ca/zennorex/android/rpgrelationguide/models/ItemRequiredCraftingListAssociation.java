/*
 * Declares a requery entity linking one crafting list to one item, keyed by both references, with
 * an int count.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Entity;
import io.requery.Index;
import io.requery.Key;
import io.requery.ManyToOne;

@Entity
public abstract class ItemRequiredCraftingListAssociation {

    @Index
    @Key
    @ManyToOne
    CraftingListEntity craftingList;

    @Index
    @Key
    @ManyToOne
    ItemEntity item;

    int count;

}
