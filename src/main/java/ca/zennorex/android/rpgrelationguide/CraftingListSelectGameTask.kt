/*
 * Hands a chosen game to the fragment's callbacks when run.
 */
package ca.zennorex.android.rpgrelationguide

import ca.zennorex.android.rpgrelationguide.models.GameEntity

internal class CraftingListSelectGameTask(private val fragment: CraftingListFragment, private val game: GameEntity) {

    fun run() {
        // Does nothing if the fragment currently has no callbacks attached.
        val callbacks = fragment.callbacks ?: return

        callbacks.setSelectedGameInfo(game)
    }
}
