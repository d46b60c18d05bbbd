/*
 * Shows the shared data-source form inside an AlertDialog with Save and Cancel buttons. The base
 * class loads the entity in onCreate. Here the view is inflated and filled from the entity, and
 * then any saved form text overwrites it. On Save, the form is written to the database and an
 * empty result is posted under the fragment's tag. Cancel only dismisses.
 */
package ca.zennorex.android.rpgrelationguide

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResult
import ca.zennorex.android.rpgrelationguide.models.DataSourceEntity

/**
 * This class shows a dialog for editing a data source.
 */
class EditDataSourceDialogFragment : EditDataSourceFragmentBase() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(activity)
        val v = inflater.inflate(R.layout.fragment_data_source_edit, null, false)

        populateView(v)

        // populateView must run first because it assigns the view fields that recoverInstanceState
        // writes into.
        if (savedInstanceState != null) {
            recoverInstanceState(savedInstanceState)
        }

        return AlertDialog.Builder(requireActivity())
                .setView(v)
                .setPositiveButton(R.string.save) { _, _ ->
                    saveDataSource()
                    sendResult()
                }
                .setNegativeButton(R.string.cancel, null)
                .create()
    }

    companion object {
        fun newInstance(): EditDataSourceDialogFragment {
            // An id of -1 makes the base onCreate start from a new DataSourceEntity.
            return newInstance(-1)
        }

        fun newInstance(dataSource: DataSourceEntity?): EditDataSourceDialogFragment {
            if (dataSource == null) return newInstance()
            return newInstance(dataSource.id)
        }

        private fun newInstance(id: Int): EditDataSourceDialogFragment {
            return EditDataSourceDialogFragment().apply {
                arguments = EditDataSourceFragmentBase.getArguments(id)
            }
        }
    }

    private fun sendResult() {
        // With no tag there is no result key, so no listener is told about the save.
        tag?.let {
            setFragmentResult(it, Bundle())
        }
    }
}
