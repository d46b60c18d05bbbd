/*
 * Holds the form logic shared by data-source edit dialogs: the entity being edited, the form's
 * views and the copying between them. onCreate loads the entity by the id argument or creates a
 * new one. populateView binds the views and fills them from the entity, recoverInstanceState
 * restores typed text after recreation, and saveDataSource copies the form back and stores it.
 * Subclasses must call populateView before recoverInstanceState, saveDataSource or
 * onSaveInstanceState, since all of them use the lateinit view fields.
 */
package ca.zennorex.android.rpgrelationguide

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import ca.zennorex.android.rpgrelationguide.models.DataSourceEntity

/**
 * Base class for fragments that edit a data source.
 */
open class EditDataSourceFragmentBase : DialogFragment() {
    private lateinit var dbManager: DbManager
    private lateinit var dataSource: DataSourceEntity

    private lateinit var nameEditText: EditText
    private lateinit var httpRadioButton: RadioButton
    private lateinit var httpsRadioButton: RadioButton
    private lateinit var hostnameEditText: EditText
    private lateinit var directoryEditText: EditText
    private lateinit var portEditText: EditText

    /**
     * The stored scheme is the resource text itself, which populateView and recoverInstanceState
     * compare against to choose the checked button.
     */
    private fun getScheme(): String {
        return if (httpsRadioButton.isChecked) {
            getString(R.string.https)
        } else {
            getString(R.string.http)
        }
    }

    /**
     * An empty field gives 0, the value populateView shows as a blank field; "8080" gives 8080.
     */
    private fun getPort(): Int {
        val portString = portEditText.text.toString()
        if (portString.isNotEmpty()) {
            return Integer.parseInt(portString)
        }
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dbManager = DbManager.get(context!!)

        // A missing arguments bundle and a missing key both give -1.
        val dataSourceId = arguments?.getInt(ARG_DATA_SOURCE_ID, -1) ?: -1
        // An id whose lookup finds nothing also falls back to a new entity, so dataSource is
        // always set after onCreate.
        dataSource = if (dataSourceId != -1) {
            dbManager.getDataSource(dataSourceId)
        } else {
            null
        } ?: DataSourceEntity()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(KEY_NAME, nameEditText.text.toString())
        outState.putString(KEY_SCHEME, getScheme())
        outState.putString(KEY_HOSTNAME, hostnameEditText.text.toString())
        outState.putString(KEY_DIRECTORY, directoryEditText.text.toString())
        // The port is saved as raw text, so an empty field comes back empty rather than as 0.
        outState.putString(KEY_PORT, portEditText.text.toString())
    }

    companion object {
        private const val ARG_DATA_SOURCE_ID = "data_source_id"

        private const val KEY_NAME = "name"
        private const val KEY_SCHEME = "http"
        private const val KEY_HOSTNAME = "hostname"
        private const val KEY_DIRECTORY = "directory"
        private const val KEY_PORT = "port"

        fun getArguments(id: Int): Bundle {
            val args = Bundle()
            args.putInt(ARG_DATA_SOURCE_ID, id)
            return args
        }
    }

    protected fun recoverInstanceState(savedState: Bundle) {
        // restore the EditText data
        nameEditText.setText(savedState.getString(KEY_NAME))

        // When the key is absent the default "" never matches, so the http button ends up checked.
        val isHttps = savedState.getString(KEY_SCHEME, "") == getString(R.string.https)
        httpRadioButton.isChecked = !isHttps
        httpsRadioButton.isChecked = isHttps

        hostnameEditText.setText(savedState.getString(KEY_HOSTNAME))
        directoryEditText.setText(savedState.getString(KEY_DIRECTORY))
        portEditText.setText(savedState.getString(KEY_PORT))
    }

    protected fun populateView(v: View) {
        // get view references
        nameEditText = v.findViewById(R.id.fragment_data_source_edit_name)
        nameEditText.setText(dataSource.name)

        val isHttps = getString(R.string.https) == dataSource.scheme
        httpRadioButton = v.findViewById(R.id.fragment_data_source_edit_radio_http)
        httpRadioButton.isChecked = !isHttps
        httpsRadioButton = v.findViewById(R.id.fragment_data_source_edit_radio_https)
        httpsRadioButton.isChecked = isHttps

        hostnameEditText = v.findViewById(R.id.fragment_data_source_edit_scheme_hostname)
        hostnameEditText.setText(dataSource.hostname)

        directoryEditText = v.findViewById(R.id.fragment_data_source_edit_scheme_directory)
        directoryEditText.setText(dataSource.directory)

        portEditText = v.findViewById(R.id.fragment_data_source_edit_scheme_port)
        // A port of 0 stays blank, and getPort turns the blank back into 0 on save.
        if (dataSource.port != 0) {
            portEditText.setText(dataSource.port.toString())
        }
    }

    protected fun saveDataSource() {
        // update data source with form data
        dataSource.apply {
            name = nameEditText.text.toString()
            // The label makes the call use the fragment's own helper from inside the entity's
            // apply block.
            scheme = this@EditDataSourceFragmentBase.getScheme()
            hostname = hostnameEditText.text.toString()
            directory = directoryEditText.text.toString()
            port = this@EditDataSourceFragmentBase.getPort()
        }

        dbManager.saveDataSource(dataSource)
    }
}
