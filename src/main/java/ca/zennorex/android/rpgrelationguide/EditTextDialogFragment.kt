/*
 * Provides a reusable single-field text dialog whose title, hint, starting text and entity id come
 * from its arguments. On Save it packs the id and the current text into a bundle and posts it as a
 * fragment result under the fragment's tag. The caller reads the values back with the companion
 * getId and getText. The field's content is kept across recreation under the same key that holds
 * the initial text.
 */
package ca.zennorex.android.rpgrelationguide

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

/**
 * Dialog fragment used for editing what is in a text view.
 */
class EditTextDialogFragment : DialogFragment() {

    // Keys for arguments, savedInstanceState values and result values
	companion object {
        private const val KEY_TEXT = "model_list_name"
        private const val KEY_ID = "model_list_id"
        private const val KEY_DIALOG_TITLE = "dialog_title"
        private const val KEY_TEXT_HINT = "text_hint"

        private const val EXTRA_ID = "extra_id"
        private const val EXTRA_TEXT = "extra_text"

        fun newInstance(title: Int, hint: Int) : EditTextDialogFragment {
            // Passes -1 as the id and an empty string as the text, so getId on the result returns
            // -1.
            return newInstance(title, hint, -1, "")
        }

        fun newInstance(title: Int, hint: Int, entId: Int, editStr: String) : EditTextDialogFragment {
            val ret = EditTextDialogFragment()
            val args = Bundle()
            args.putInt(KEY_DIALOG_TITLE, title)
            args.putInt(KEY_TEXT_HINT, hint)
            args.putInt(KEY_ID, entId)
            args.putString(KEY_TEXT, editStr)
            ret.arguments = args
            return ret
        }

        /**
         * Reads a result bundle built by save, where -1 means no id was given or the key is
         * absent.
         */
        fun getId(data: Bundle) : Int {
            return data.getInt(EXTRA_ID, -1)
        }

        fun getText(data: Bundle) : String? {
            return data.getString(EXTRA_TEXT)
        }
	}

	private var argId = -1

	private lateinit var nameEditText : EditText

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_fragment_edit_text, null)
        nameEditText = view.findViewById(R.id.dialog_fragment_edit_text_name)

        val possibleArgs = arguments
        // Without arguments the title and hint fall back to -1, and argId keeps its -1 default.
        val titleId = possibleArgs?.getInt(KEY_DIALOG_TITLE) ?: -1
        val hint = possibleArgs?.getInt(KEY_TEXT_HINT) ?: -1
        possibleArgs?.let {
			argId = it.getInt(KEY_ID)
		}
        var editStr = possibleArgs?.getString(KEY_TEXT)

        // Saved text replaces the argument text, so edits survive rotation.
        savedInstanceState?.let {
            editStr = it.getString(KEY_TEXT)
        }
		nameEditText.setText(editStr)
		nameEditText.setHint(hint)

        return AlertDialog.Builder(requireActivity())
            .setView(view)
            .setTitle(titleId)
            .setPositiveButton(R.string.save) { _, _ ->
                save()
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)

		outState.putString(KEY_TEXT, nameEditText.text.toString())
	}

	/**
	 * The id is passed back unchanged, so the receiver can match the result to the id it supplied.
	 */
	private fun save() {
		val data = Bundle()
		data.putInt(EXTRA_ID, argId)
		data.putString(EXTRA_TEXT, nameEditText.text.toString())
		sendResult(data)
	}

	private fun sendResult(data: Bundle) {
		tag?.let {
			setFragmentResult(it, data)
		}
	}
}
