/*
 * Passes the no-items flag to the fragment's empty-state helper on render.
 */
package ca.zennorex.android.rpgrelationguide

internal class CraftingListEmptyStateUpdate(private val fragment: CraftingListFragment, private val noItems: Boolean) {

    fun render() {
        fragment.emptyCraftingListHelper.render(noItems)
    }
}
