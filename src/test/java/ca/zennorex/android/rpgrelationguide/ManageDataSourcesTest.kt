/*
 * A Robolectric test of the data source screen, reached from the empty search screen. It adds a
 * source through the edit dialog, edits it, and deletes it. It checks the texts shown and the
 * number of stored sources at each step.
 */
package ca.zennorex.android.rpgrelationguide

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ManageDataSourcesTest {
    @Before
    fun setUp() = resetSingletons()

    /**
     * Fills every field of the data source dialog. The https flag picks which radio button gets
     * checked.
     */
    private fun fillSource(dialog: androidx.appcompat.app.AlertDialog, name: String, https: Boolean, host: String, dir: String, port: String) {
        dialog.findViewById<EditText>(R.id.fragment_data_source_edit_name)!!.setText(name)
        dialog.findViewById<RadioButton>(
            if (https) R.id.fragment_data_source_edit_radio_https else R.id.fragment_data_source_edit_radio_http)!!.isChecked = true
        dialog.findViewById<EditText>(R.id.fragment_data_source_edit_scheme_hostname)!!.setText(host)
        dialog.findViewById<EditText>(R.id.fragment_data_source_edit_scheme_directory)!!.setText(dir)
        dialog.findViewById<EditText>(R.id.fragment_data_source_edit_scheme_port)!!.setText(port)
    }

    @Test
    fun addEditAndDeleteSourceFromLauncher() {
        val search = launchSearch()
        search.findViewById<View>(R.id.view_empty_button).performClick()
        val manage = startNext(search)
        val list = manage.findViewById<View>(R.id.fragment_manage_data_sources_recyclerview)
        val empty = manage.findViewById<View>(R.id.fragment_manage_data_sources_empty)
        assertEquals(listOf(manage.getString(R.string.no_data_sources)), empty.texts())

        manage.findViewById<View>(R.id.fragment_manage_data_sources_add_button).performClick()
        idleMain()
        confirmLatestDialog { fillSource(it, "Home", false, "localhost", "guide/v1", "8080") }
        waitFor("the new source") { list.texts().isNotEmpty() }
        // The row shows the name and then the URL built from scheme, host, port and directory.
        assertEquals(listOf("Home", "http://localhost:8080/guide/v1"), list.texts())
        assertEquals(View.GONE, empty.visibility)

        list.find { it.id == R.id.list_item_edit_delete_edit }!!.performClick()
        idleMain()
        // An empty name, directory and port are allowed.
        confirmLatestDialog { fillSource(it, "", true, "example.org", "", "") }
        waitFor("the edited source") { list.texts().contains("https://example.org/") }
        // With no port the URL has none. With no name the URL is shown in the name's place, so it
        // appears twice.
        assertEquals(listOf("https://example.org/", "https://example.org/"), list.texts())
        // Editing changes the one stored source and does not add another.
        assertEquals(1, DbManager.get(manage).getDataSources().size)

        list.find { it.id == R.id.list_item_edit_delete_delete }!!.performClick()
        idleMain()
        confirmLatestDialog()
        waitFor("the empty list") { empty.isShown }
        // After the delete is confirmed, the empty text is shown and no source is stored.
        assertTrue(DbManager.get(manage).getDataSources().isEmpty())
    }
}
