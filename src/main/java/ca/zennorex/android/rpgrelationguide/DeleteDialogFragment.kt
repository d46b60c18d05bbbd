/*
 * Shows a confirm-or-cancel dialog for deleting a model and reports the confirmed model id back
 * through the fragment result API. newInstance packs the display text and the id into the
 * arguments. Only the positive button posts a result, using the fragment's tag as the request key;
 * the receiver reads the id with getModelId.
 */
package ca.zennorex.android.rpgrelationguide

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

class DeleteDialogFragment : DialogFragment() {
    /**
     * Loaded from the arguments in onCreateDialog and read later by sendResult when the positive
     * button is pressed.
     */
    private var modelId: Int = 0

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_POSITIVE_TEXT = "positive_text"
        private const val ARG_MODEL_ID = "model_id"

        private const val EXTRA_MODEL_ID = "ca.zennorex.android.rpgrelationguide.model_id"

        fun newInstance(title: Int, message: String, positiveText: Int, modelId: Int): DeleteDialogFragment {
            return DeleteDialogFragment().apply {
                arguments = Bundle().also { b ->
                    b.putInt(ARG_TITLE, title)
                    b.putString(ARG_MESSAGE, message)
                    b.putInt(ARG_POSITIVE_TEXT, positiveText)
                    b.putInt(ARG_MODEL_ID, modelId)
                }
            }
        }

        /**
         * Returns -1 when the bundle lacks the key, for example one that was not built by
         * sendResult.
         */
        fun getModelId(data: Bundle): Int {
            return data.getInt(EXTRA_MODEL_ID, -1)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()

        val title = args.getInt(ARG_TITLE)
        val message = args.getString(ARG_MESSAGE)
        val positiveText = args.getInt(ARG_POSITIVE_TEXT)
        modelId = args.getInt(ARG_MODEL_ID)

        return AlertDialog.Builder(requireActivity())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ ->
                sendResult()
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    private fun sendResult() {
        val data = Bundle().also { b ->
            b.putInt(EXTRA_MODEL_ID, modelId)
        }
        // The tag doubles as the request key. If the dialog was shown without a tag, no result is
        // sent, so the caller must listen under the same tag it used to show the dialog.
        tag?.also { tag ->
            setFragmentResult(tag, data)
        }
    }
}
