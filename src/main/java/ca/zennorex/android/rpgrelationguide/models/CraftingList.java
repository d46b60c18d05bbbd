/*
 * Defines a requery entity for a crafting list that belongs to one game through an indexed
 * reference. It holds two one-to-many lists of item links owned by each link's craftingList side.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Entity;
import io.requery.Index;
import io.requery.ManyToOne;
import io.requery.OneToMany;
import io.requery.query.MutableResult;

@Entity
public abstract class CraftingList extends MainModel {
    @Index
    @ManyToOne
    GameEntity game;

    @OneToMany(mappedBy = "craftingList")
    MutableResult<ItemRequiredCraftingListAssociationEntity> requiredItems;

    @OneToMany(mappedBy = "craftingList")
    MutableResult<ItemCraftingListAssociationEntity> items;

    /**
     * Shows the inherited name, which is null when unset.
     */
    @Override
    public String toString() {
        return this.name;
    }
}
