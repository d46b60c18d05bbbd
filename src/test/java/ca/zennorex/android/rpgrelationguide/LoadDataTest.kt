/*
 * Robolectric tests of the load data screen, which lists the games of each stored data source as a
 * header row plus one row per game, each with a checkbox. Tests store sources pointing at the test
 * server, a closed port or a one-off server. They then tick a source's header, press load, and
 * wait for the button to be enabled again. They check stored games, toasts, restored ticks after a
 * saved state goes through a Parcel, and the absence of a toast when a source fails after the
 * screen is gone.
 */
package ca.zennorex.android.rpgrelationguide

import android.app.Activity
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import guideserver.GuideDataServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.concurrent.CountDownLatch
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

    /**
     * The default of 5 texts is one source name plus the name and developer of its two games. The
     * wait ends only when all of them are bound.
     */
    private fun Activity.gameList(rows: Int = 5): View = findViewById<View>(R.id.fragment_load_data_recyclerview).also { list ->
        waitFor("the game list") { list.texts().size == rows }
    }

    /**
     * Reads one checkbox per child row in order, starting with the header row. find must return a
     * CheckBox, or the cast fails.
     */
    private fun View.boxes(): List<Boolean> =
        (0 until (this as ViewGroup).childCount).map { (getChildAt(it).find { v -> v is CheckBox } as CheckBox).isChecked }

    /** Ticks the header checkbox of this source's games. */
    private fun View.tickSource(name: String) =
        (withText(name).parent as View).findViewById<CheckBox>(R.id.list_item_header_checkbox_checkbox).performClick()

    @Test
    fun loadCheckedGamesFromLauncherWhileFailingSourceShowsError() {
        val db = DbManager.get(RuntimeEnvironment.getApplication())
        // The Stub source points at the test server and Closed at a port where nothing answers, so
        // one source loads and the other fails.
        db.saveDataSource(dataSourceAt(server.port, "Stub"))
        db.saveDataSource(dataSourceAt(closedPort(), "Closed"))

        val search = launchSearch()
        val empty = search.findViewById<View>(R.id.fragment_search_games_empty)
        // With no games stored, the search screen shows the empty text and a load button, and that
        // button leads to the load data screen.
        assertEquals(listOf(search.getString(R.string.no_games), search.getString(R.string.load_data)), empty.texts())
        empty.findViewById<View>(R.id.view_empty_button).performClick()
        val load = startNext(search)

        val list = load.gameList()
        assertEquals(listOf("Stub", "Crystal Quest", "Lumen Works", "Iron Saga", "Forge Studio"), list.texts())
        // The failing source does not hide the games of the other one. It only shows a toast
        // naming the source.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not load from Closed: "))

        list.tickSource("Stub")
        idleMain()
        // Ticking the header checks the header and both of its games.
        assertEquals(listOf(true, true, true), list.boxes())

        val button = load.findViewById<Button>(R.id.fragment_load_data_load_button)
        button.performClick()
        // The button is disabled while loading. The test waits for it to come back on, then checks
        // that the progress bar is gone.
        assertFalse(button.isEnabled)
        val bar = load.findViewById<View>(R.id.fragment_load_data_progressbar)
        waitFor("the load to finish") { button.isEnabled }
        assertEquals(View.GONE, bar.visibility)
        assertEquals(listOf("Crystal Quest", "Iron Saga"), db.getGames().map { it.name })

        val after = launchSearch()
        after.openDrawer()
        val drawerGames = after.findViewById<LinearLayout>(R.id.fragment_game_drawer_games_contents)
        // A fresh search screen lists the loaded games in its drawer.
        assertEquals(listOf("Crystal Quest", "Iron Saga"), drawerGames.texts())
    }

    @Test
    fun tickedGamesComeBackFromSavedStateAndListFromANewView() {
        DbManager.get(RuntimeEnvironment.getApplication()).saveDataSource(dataSourceAt(server.port, "Stub"))
        val first = Robolectric.buildActivity(LoadDataActivity::class.java).setup()
        first.get().gameList().tickSource("Stub")
        idleMain()

        // The state goes through a Parcel, as when the process was stopped
        val parcel = Parcel.obtain()
        // Writing the bundle to a Parcel and reading it back checks that the ticked state survives
        // real parceling, not just an in-memory Bundle.
        Bundle().also { first.saveInstanceState(it) }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val state = parcel.readBundle(javaClass.classLoader)
        // Setting up a new activity with the restored state brings back all three ticks.
        val again = Robolectric.buildActivity(LoadDataActivity::class.java).setup(state).get()
        assertEquals(listOf(true, true, true), again.gameList().boxes())

        val fragments = again.supportFragmentManager
        val fragment = fragments.fragments.single()
        // Detaching and attaching the fragment forces a new view, which must list the source and
        // games again.
        fragments.beginTransaction().detach(fragment).commitNow()
        fragments.beginTransaction().attach(fragment).commitNow()
        assertEquals(listOf("Stub", "Crystal Quest", "Lumen Works", "Iron Saga", "Forge Studio"), again.gameList().texts())
    }

    @Test
    fun dataThatFailsToLoadShowsTheError() {
        // A games list, but not an export
        val odd = answeringServer("""{"games": [{"id": 1, "name": "Crystal Quest", "developer": "Lumen Works"}]}""")
        // The payload is a games list and not an export, so the game shows up for ticking but
        // loading it fails.
        val db = DbManager.get(RuntimeEnvironment.getApplication())
        db.saveDataSource(dataSourceAt(odd.address.port, "Odd"))
        val load = Robolectric.buildActivity(LoadDataActivity::class.java).setup().get()
        // Three rows: the source, one game and its developer.
        load.gameList(3).tickSource("Odd")
        val button = load.findViewById<Button>(R.id.fragment_load_data_load_button)
        button.performClick()
        waitFor("the load to end") { button.isEnabled }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not load from Odd: "))
        assertTrue(db.getGames().isEmpty())
        odd.stop(0)
    }

    @Test
    fun sourceFailingAfterTheScreenClosedShowsNothing() {
        val gate = CountDownLatch(1)
        // This server holds its answer until the latch is released, with no body.
        val hangsUp = answeringServer(null, gate)
        DbManager.get(RuntimeEnvironment.getApplication()).saveDataSource(dataSourceAt(hangsUp.address.port, "Late"))
        val screen = Robolectric.buildActivity(LoadDataActivity::class.java).setup()
        val fragment = screen.get().supportFragmentManager.fragments.single() as LoadDataFragment
        // The activity is destroyed before the source is allowed to answer, so its failure arrives
        // after the screen is gone.
        screen.pause().stop().destroy()
        gate.countDown()
        // The fragment object outlives its activity, so its loading view can still be watched
        // until the loader hides it.
        waitFor("the loader to end") { fragment.loadingView.visibility == View.GONE }
        // A failure reported after the screen closed shows no toast.
        assertNull(ShadowToast.getLatestToast())
        hangsUp.stop(0)
    }
}
