/*
 * Checks that the search screen, started with no data loaded, shows its empty view with the
 * no-data-sources message and a button whose tap starts the screen for managing data sources.
 */
package ca.zennorex.android.rpgrelationguide

import android.view.View
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    /**
     * Drops the DbManager and SettingsManager instances left by an earlier test, so this one
     * starts with its own empty database.
     */
    @Before
    fun setUp() = resetSingletons()

    @Test
    fun emptyDatabaseShowsNoDataSourcesWithButtonToManageThem() {
        val activity = launchSearch()

        val empty = activity.findViewById<View>(R.id.fragment_search_games_empty)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(activity.getString(R.string.no_data_sources),
            empty.findViewById<TextView>(R.id.view_empty_text).text.toString())
        val button = empty.findViewById<Button>(R.id.view_empty_button)
        assertEquals(activity.getString(R.string.manage_data_sources), button.text.toString())

        button.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ManageDataSourcesActivity::class.java.name, started.component!!.className)
    }
}
