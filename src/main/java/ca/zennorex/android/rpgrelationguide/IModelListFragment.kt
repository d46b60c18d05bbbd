/*
 * Pairs the fragment's game-change entry point with callbacks its host implements.
 */
package ca.zennorex.android.rpgrelationguide

import ca.zennorex.android.rpgrelationguide.models.GameEntity

interface IModelListFragment {
    fun onSelectedGameChanged(game: GameEntity)

    interface Callbacks {
        // A null game is allowed here.
        fun setSelectedGameInfo(game: GameEntity?)
    }
}
