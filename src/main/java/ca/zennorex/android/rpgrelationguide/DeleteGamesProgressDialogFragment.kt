/*
 * Deletes one game or every game from the database while a progress dialog that cannot be
 * cancelled shows how far it has got. onCreateDialog resolves the games from the optional id
 * argument and picks the texts and progress style by count. It then launches the deletion loop on
 * a main-thread coroutine scope. That loop advances the progress after each delete, posts an empty
 * fragment result under the fragment's tag and closes the dialog. onDestroy cancels the scope so
 * the loop stops with the fragment.
 */
package ca.zennorex.android.rpgrelationguide

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ca.zennorex.android.rpgrelationguide.models.GameEntity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * This class manages the deletion of games and shows progress while doing so.
 */
class DeleteGamesProgressDialogFragment : DialogFragment() {
    private val scope = MainScope()

    private lateinit var progressDialog: ProgressDialog
    private lateinit var dbManager: DbManager

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dbManager = DbManager.get(requireContext())

        // The id comes back as a boxed Int, so a missing arguments bundle or a null id both mean
        // "delete every game".
        val gameId = arguments?.getSerializable(ARG_GAME_ID) as Int?
        val gamesToDelete = if (gameId != null) {
            // An id that no longer matches a game gives an empty list, so nothing is deleted and
            // the all-games texts are shown, because the size is 0 and not 1.
            dbManager.getGame(gameId)?.let { listOf(it) } ?: emptyList()
        } else {
            dbManager.getGames()
        }

        val title: String
        val message: String
        if (gamesToDelete.size == 1) {
            title = getString(R.string.deleting_game_title)
            message = getString(R.string.deleting_game_message, gamesToDelete[0].name)
        } else {
            title = getString(R.string.deleting_all_games_title)
            message = getString(R.string.deleting_all_games_message)
        }

        progressDialog = ProgressDialog(activity).apply {
            setTitle(title)
            setMessage(message)
            // With several games the bar fills against max, so three games move it to 1/3, 2/3,
            // 3/3.
            setProgressStyle(if (gamesToDelete.size == 1) {
                ProgressDialog.STYLE_SPINNER
            } else {
                ProgressDialog.STYLE_HORIZONTAL
            })
            max = gamesToDelete.size
            // Back presses and outside taps cannot close the dialog, so it closes only through the
            // cancel call at the end of deleteGames.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        scope.launch {
            deleteGames(gamesToDelete)
        }

        return progressDialog
    }

    /**
     * Stops the loop of a fragment that is gone; a recreated one deletes the games that are left.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    companion object {
        private const val ARG_GAME_ID = "game_id"

        fun newInstance(gameId: Int?): DeleteGamesProgressDialogFragment {
            val args = Bundle().apply {
                putSerializable(ARG_GAME_ID, gameId)
            }
            return DeleteGamesProgressDialogFragment().apply {
                arguments = args
            }
        }
    }

    private suspend fun deleteGames(gamesToDelete: List<GameEntity>) {
        for ((i, game) in gamesToDelete.withIndex()) {
            dbManager.deleteGame(game)
            // Using i + 1 makes progress equal max right after the last delete.
            progressDialog.progress = i + 1
        }

        // The result is posted before the dialog is cancelled.
        sendResult()
        progressDialog.cancel()
    }

    private fun sendResult() {
        tag?.let {
            setFragmentResult(it, Bundle())
        }
    }
}
