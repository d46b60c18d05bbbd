/*
 * Shows a dialog where the user ticks existing lists and can optionally name a new one, then
 * returns the choice as a fragment result keyed by the fragment's tag. newInstance sorts the
 * entries by title and packs the string resource ids, the parallel id and title arrays and the
 * preselected ids into arguments. onCreateDialog builds one checkbox per entry and restores saved
 * state. The checkbox listeners update selectedLists, onSaveInstanceState saves it, and sendSave
 * reads it. Callers unpack the result Bundle with getSelectedIds and getNewName.
 */
package ca.zennorex.android.rpgrelationguide

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import kotlin.math.roundToInt

class AddToListDialogFragment : DialogFragment() {

    private lateinit var newListCheckbox: CheckBox
    private lateinit var newListTextView: EditText

    private lateinit var checkboxContainer: LinearLayout

    /**
     * Ids of ticked lists. It is seeded once in onCreateDialog and kept in step by the per-entry
     * listeners; being a set, a repeated add has no effect.
     */
    private val selectedLists: MutableSet<Int> = mutableSetOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val view = LayoutInflater.from(requireActivity()).inflate(
            R.layout.dialog_fragment_add_to_list,
            null
        )

        checkboxContainer = view.findViewById(R.id.dialog_fragment_add_to_list_container)
        newListCheckbox = view.findViewById(R.id.dialog_fragment_add_to_list_new_checkbox)
        newListTextView = view.findViewById(R.id.dialog_fragment_add_to_list_new_text)

        // The arguments carry string resource ids, not text, so they are resolved here; without
        // arguments these stay null.
        val newListName = arguments?.let { getString(it.getInt(ARG_NEW_NAME)) }
        val newListHint = arguments?.let { getString(it.getInt(ARG_NEW_HINT)) }

        newListCheckbox.text = newListName
        newListTextView.hint = newListHint

        val selectedIds = arguments?.getIntArray(ARG_SELECTED_IDS)?.toList() ?: listOf()
        val savedSelectedIds = savedInstanceState?.getIntArray(KEY_SELECTED_LISTS)
        newListCheckbox.isChecked = savedInstanceState?.getBoolean(KEY_NEW_LIST) ?: false
        newListTextView.setText(savedInstanceState?.getString(KEY_NEW_LIST_NAME, "") ?: "")
        // Saved state takes precedence over the initial selection. After recreation, a saved array
        // replaces the argument ids entirely, even when it is empty.
        selectedLists.addAll(savedSelectedIds?.toList() ?: selectedIds)

        Log.d(TAG, "Lists: ${selectedLists.size}")

        // Ids and titles are paired by position. If the arrays differ in length, zip stops at the
        // shorter, so 3 ids and 2 titles give 2 checkboxes.
        val pairedItems = (arguments?.getIntArray(ARG_LIST_IDS)?.toList() ?: listOf()).zip(
            (arguments?.getStringArray(ARG_LIST_TITLES)?.toList() ?: listOf()))

        // 40 dp converted to pixels for each row, for example 80 px at density 2.0.
        val frameLayoutHeight = (40 * resources.displayMetrics.density).roundToInt()
        for ((entryId, entryTitle) in pairedItems) {
            val checkbox = CheckBox(requireActivity())
            checkbox.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                frameLayoutHeight
            )
            checkbox.text = entryTitle
            // The state is set before the listener is attached, so this initial value does not
            // pass through the listener.
            checkbox.isChecked = entryId in selectedLists

            checkbox.setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) {
                    selectedLists.add(entryId)
                } else {
                    selectedLists.remove(entryId)
                }
            }

            checkboxContainer.addView(checkbox)
        }

        newListCheckbox.setOnCheckedChangeListener { button, isChecked ->
            newListTextView.isEnabled = isChecked
        }

        // The checked state restored above was set before this listener existed, so the field's
        // enabled state is synced here by hand.
        newListTextView.isEnabled = newListCheckbox.isChecked

        val dialogTitle = arguments?.let { getString(it.getInt(ARG_TITLE)) }
        val builder = AlertDialog.Builder(requireActivity())
            .setView(view)
            .setTitle(dialogTitle)
            .setPositiveButton(R.string.add) {
                _: DialogInterface, _: Int -> sendSave()
            }
            .setNegativeButton(R.string.cancel, null)
        return builder.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putIntArray(KEY_SELECTED_LISTS, selectedLists.toIntArray())
        outState.putBoolean(KEY_NEW_LIST, newListCheckbox.isChecked)
        outState.putString(KEY_NEW_LIST_NAME, newListTextView.text.toString())
    }

    private fun sendSave() {
        val data = Bundle()
        // The name is added only while the new-list box is ticked. Otherwise getNewName returns
        // null; if the box is ticked but the field is blank, it returns an empty string.
        data.putIntArray(EXTRA_IDS, selectedLists.toIntArray())
        if (newListCheckbox.isChecked) {
            data.putString(EXTRA_NAME, newListTextView.text.toString())
        }
        // The result key is the fragment tag, so the caller must show the dialog with a tag and
        // listen on that same key; with no tag, nothing is sent.
        tag?.let { setFragmentResult(it, data) }
    }

    companion object {
        private const val TAG = "AddToListDialogFragment"

        private const val ARG_TITLE = "title"
        private const val ARG_NEW_NAME = "newName"
        private const val ARG_NEW_HINT = "newHint"
        private const val ARG_LIST_IDS = "listIds"
        private const val ARG_LIST_TITLES = "listTitles"
        private const val ARG_SELECTED_IDS = "selectedIds"

        private const val KEY_SELECTED_LISTS = "selectedLists"
        private const val KEY_NEW_LIST = "newList"
        private const val KEY_NEW_LIST_NAME = "newListName"

        private const val EXTRA_IDS = "ids"
        private const val EXTRA_NAME = "name"

        fun newInstance(titleId: Int,
                        newName: Int,
                        newHint: Int,
                        listItems: List<Pair<Int, String>>,
                        selectedIds: List<Int>): AddToListDialogFragment {

            // case-insensitive sort by title
            val sortedListItems = listItems.sortedBy { item: Pair<Int, String> ->
                item.second.lowercase()
            }
            // Splits the sorted pairs into parallel lists, which onCreateDialog zips back together
            // in the same order.
            val (listIds, listTitles) = sortedListItems.unzip()

            val args = Bundle().apply {
                putInt(ARG_TITLE, titleId)
                putInt(ARG_NEW_NAME, newName)
                putInt(ARG_NEW_HINT, newHint)
                putIntArray(ARG_LIST_IDS, listIds.toIntArray())
                putStringArray(ARG_LIST_TITLES, listTitles.toTypedArray())
                putIntArray(ARG_SELECTED_IDS, selectedIds.toIntArray())
            }

            return AddToListDialogFragment().apply {
                arguments = args
            }
        }

        fun getSelectedIds(data: Bundle): List<Int> {
            // Returns an empty list when the bundle has no ids entry.
            return data.getIntArray(EXTRA_IDS)?.toList() ?: listOf()
        }

        fun getNewName(data: Bundle): String? {
            return data.getString(EXTRA_NAME)
        }
    }
}
