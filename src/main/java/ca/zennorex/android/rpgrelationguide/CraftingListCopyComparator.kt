/*
 * Orders crafting lists by name ignoring letter case, so "Ore" and "armor" sort as "armor", "Ore".
 */
package ca.zennorex.android.rpgrelationguide

import ca.zennorex.android.rpgrelationguide.models.CraftingListEntity

internal class CraftingListCopyComparator : Comparator<CraftingListEntity> {

    override fun compare(left: CraftingListEntity, right: CraftingListEntity): Int {
        val leftName = left.name.lowercase()
        val rightName = right.name.lowercase()
        // Names differing only in case compare equal.
        return compareValues(leftName, rightName)
    }
}
