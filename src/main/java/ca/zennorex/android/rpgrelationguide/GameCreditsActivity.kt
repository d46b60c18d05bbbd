/*
 * Hosts a GameCreditsFragment for one game. newIntent stores the game's id as an extra, and
 * createFragment reads it back and hands it to the fragment, using -1 when the extra is missing.
 * The title comes from titleResId.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import ca.zennorex.android.rpgrelationguide.models.GameEntity

class GameCreditsActivity : SingleFragmentActivity() {
	
	companion object {
		private const val EXTRA_GAME_ID = "ca.zennorex.android.rpgrelationguide.game_id"

		fun newIntent(packageContext: Context, game: GameEntity): Intent {
			val ret = Intent(packageContext, GameCreditsActivity::class.java)
			ret.putExtra(EXTRA_GAME_ID, game.id)
			return ret
		}
	}

    override val titleResId: Int
        get() {
            return R.string.game_credits
        }

	override fun createFragment(): Fragment {
		val gameId = intent.getIntExtra(EXTRA_GAME_ID, -1)
		return GameCreditsFragment.newInstance(gameId)
	}
}
