/*
 * Shows an alert dialog that loads one game by the id in its arguments and fills two text fields
 * with its name and developer. On Save it writes the edited values back through DbManager, then
 * posts an empty fragment result under the fragment's tag so the caller can refresh. Typed text
 * survives recreation through onSaveInstanceState and replaces the stored values when the dialog
 * is rebuilt.
 */
package ca.zennorex.android.rpgrelationguide

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ca.zennorex.android.rpgrelationguide.models.GameEntity

/**
 * Dialog for editing a game entry.
 */
class EditGameDialogFragment: DialogFragment() {
	// Keys for arguments and savedInstanceState values
	companion object {
		const val KEY_GAME_ID = "game_id"
		const val KEY_GAME_NAME = "game_name"
		const val KEY_GAME_DEVELOPER = "game_developer"

		/**
		 * Only the id goes into the arguments, and the name and developer are read again from the
		 * database in onCreateDialog.
		 */
		fun newInstance(game: GameEntity): EditGameDialogFragment {
			val ret = EditGameDialogFragment()
			val args = Bundle()
			args.putInt(KEY_GAME_ID, game.id)
			ret.arguments = args
			return ret
		}
	}

	// Database
	private lateinit var dbManager: DbManager

	private lateinit var gameNameEditText: EditText
	private lateinit var gameDeveloperEditText: EditText
	private var game: GameEntity? = null

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val view = LayoutInflater.from(activity).inflate(R.layout.dialog_fragment_edit_game, null)
		gameNameEditText = view.findViewById(R.id.dialog_fragment_edit_game_name)
		gameDeveloperEditText = view.findViewById(R.id.dialog_fragment_edit_game_developer)

		dbManager = DbManager.get(requireContext())
		// getInt gives 0 if the key is missing, and if getGame returns null the fields stay empty
		// and Save writes nothing.
		val gameId = requireArguments().getInt(KEY_GAME_ID)
		val game = dbManager.getGame(gameId)
		if (game != null) {
			gameNameEditText.setText(game.name)
			gameDeveloperEditText.setText(game.developer)
		}
		this.game = game

		// This runs after the database values are set, so text typed before a rotation replaces
		// them.
		if (savedInstanceState != null) {
			gameNameEditText.setText(savedInstanceState.getString(KEY_GAME_NAME))
			gameDeveloperEditText.setText(savedInstanceState.getString(KEY_GAME_DEVELOPER))
		}

		return AlertDialog.Builder(requireActivity())
			.setView(view)
			.setTitle(R.string.game_edit_title)
			.setPositiveButton(R.string.save) { _, _ ->
				saveGame()
				sendResult()
			}
			.setNegativeButton(R.string.cancel, null)
			.create()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putString(KEY_GAME_NAME, gameNameEditText.text.toString())
		outState.putString(KEY_GAME_DEVELOPER, gameDeveloperEditText.text.toString())
	}

	private fun saveGame() {
		game?.let {
			it.name = gameNameEditText.text.toString()
			it.developer = gameDeveloperEditText.text.toString()
			dbManager.updateGame(it)
		}
	}

	/**
	 * The empty bundle only signals completion, and if the fragment has no tag no result is sent.
	 */
	private fun sendResult() {
		tag?.let {
			setFragmentResult(it, Bundle())
		}
	}
}
