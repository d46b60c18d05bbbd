package ca.zennorex.android.rpgrelationguide

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import guideserver.GuideDataServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoadDataTest {
    private lateinit var server: GuideDataServer

    @Before
    fun setUp() {
        resetSingletons()
        server = startGuideServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun loadCheckedGamesFromLauncherWhileFailingSourceShowsError() {
        val db = DbManager.get(RuntimeEnvironment.getApplication())
        db.saveDataSource(dataSourceAt(server.port, "Stub"))
        db.saveDataSource(dataSourceAt(closedPort(), "Closed"))

        val search = launchSearch()
        val empty = search.findViewById<View>(R.id.fragment_search_games_empty)
        assertEquals(listOf(search.getString(R.string.no_games), search.getString(R.string.load_data)), empty.texts())
        empty.findViewById<View>(R.id.view_empty_button).performClick()
        val load = startNext(search)

        val list = load.findViewById<View>(R.id.fragment_load_data_recyclerview)
        waitFor("the game list") { list.texts().size == 5 }
        assertEquals(listOf("Stub", "Crystal Quest", "Lumen Works", "Iron Saga", "Forge Studio"), list.texts())
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not load from Closed: "))

        (list.withText("Stub").parent as View).findViewById<CheckBox>(R.id.list_item_header_checkbox_checkbox).performClick()
        idleMain()
        val boxes = (0 until (list as android.view.ViewGroup).childCount).map { list.getChildAt(it).find { v -> v is CheckBox } as CheckBox }
        assertEquals(listOf(true, true, true), boxes.map { it.isChecked })

        val button = load.findViewById<Button>(R.id.fragment_load_data_load_button)
        button.performClick()
        assertFalse(button.isEnabled)
        val bar = load.findViewById<View>(R.id.fragment_load_data_progressbar)
        waitFor("the load to finish") { button.isEnabled }
        assertEquals(View.GONE, bar.visibility)
        assertEquals(listOf("Crystal Quest", "Iron Saga"), db.getGames().map { it.name })

        val after = launchSearch()
        after.openDrawer()
        val drawerGames = after.findViewById<LinearLayout>(R.id.fragment_game_drawer_games_contents)
        assertEquals(listOf("Crystal Quest", "Iron Saga"), drawerGames.texts())
    }
}
