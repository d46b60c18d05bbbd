/*
 * Orders item-to-list associations by item name, case-sensitively: "Zinc" sorts before "apple"
 * since uppercase letters come first.
 */
package ca.zennorex.android.rpgrelationguide

import ca.zennorex.android.rpgrelationguide.models.ItemCraftingListAssociationEntity

internal class CraftingTargetSectionComparator : Comparator<ItemCraftingListAssociationEntity> {

    override fun compare(left: ItemCraftingListAssociationEntity, right: ItemCraftingListAssociationEntity) = compareValues(
            left.item.name, right.item.name)
}
