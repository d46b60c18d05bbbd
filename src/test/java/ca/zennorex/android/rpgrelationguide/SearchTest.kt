/*
 * Exercises the search screen against games 1 and 2, loaded from the guide data server by
 * LoadedGamesTest before each test. The tests cover switching games from the drawer, sectioned
 * results, the pinned section header, opening a match with a newline, the details screen and its
 * linked rows, the two-pane layout and the optional on-screen keyboard. Searches go through the
 * search helper, which types into the field and runs the main looper before handing back the
 * results list. waitFor then polls that list while the background work finishes.
 */
package ca.zennorex.android.rpgrelationguide

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A very tall screen lets the results list lay out many rows at once, and texts() can read only
 * rows that exist as views.
 */
@Config(qualifiers = "w360dp-h1600dp")
class SearchTest : LoadedGamesTest(listOf(1, 2)) {
    /**
     * Setting the text starts the search, and idleMain runs what the main looper has queued.
     * Results loaded in the background may still be arriving when the list is returned, which is
     * why callers follow it with waitFor.
     */
    private fun AppCompatActivity.search(text: String): View {
        findViewById<EditText>(R.id.fragment_search_search_text).setText(text)
        idleMain()
        return findViewById(R.id.fragment_search_results)
    }

    @Test
    fun drawerTapSelectsGameAndSetsTitle() {
        val activity = launchSearch()
        // Crystal Quest is the game shown before any choice is made.
        assertEquals("Crystal Quest", activity.supportActionBar!!.title)
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Passing false opens the drawer without animation, since Robolectric draws no frames to
        // slide it in.
        drawer.openDrawer(GravityCompat.START, false)
        idleMain()

        activity.findViewById<View>(R.id.fragment_game_drawer_games_contents).withText("Iron Saga").tap()
        // Closing is animated, so each poll calls computeScroll to advance the drawer's settling
        // until it reports itself closed.
        waitFor("the drawer to close") { drawer.computeScroll(); !drawer.isDrawerOpen(GravityCompat.START) }

        assertEquals("Iron Saga", activity.supportActionBar!!.title)
        assertEquals("Forge Studio", activity.supportActionBar!!.subtitle)
        // The selected game is stored by its id, which is looked up here by its name in the
        // database.
        assertEquals(DbManager.get(activity).getGames("Iron Saga").single().id, SettingsManager.get(activity).selectedGame)
        // Results now come from the chosen game: the first four texts are the Items header and its
        // first three matches.
        assertEquals(listOf("Items", "Hide", "Leather", "Leather Armor"), activity.search("h").texts().take(4))
    }

    @Test
    fun searchListsMatchesInTitledSectionsInOrder() {
        val activity = launchSearch()
        val results = activity.search("r")
        waitFor("the results") { results.texts().isNotEmpty() }
        // Each section is a header followed by its matches in alphabetical order. Sections with no
        // match are left out, so Categories appears only in the second search.
        assertEquals(listOf(
            "Items", "Herb", "Iron Ingot", "Iron Ore", "Iron Sword", "Water", "Locations", "Green Forest",
            "Monsters", "Cave Troll", "Quests", "Smith's Request", "Game sections", "Chapter 1", "Chapter 2",
        ), results.texts())
        // Matching ignores case: "meta" finds "Metals".
        assertEquals(listOf("Categories", "Metals"), activity.search("meta").texts())

        activity.search("nothing like this")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fragment_search_result_empty).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fragment_search_result_container).visibility)
        // Only the cursors of the sections shown last are still open
        assertEquals(6, openCursorsFrom(SearchFragment::class.java.name + "\$ItemSection"))
    }

    /**
     * A short screen makes the list scroll, so the pinned header has to move.
     */
    @Test
    @Config(qualifiers = "w360dp-h320dp")
    fun pinnedHeaderIsPushedUpByTheNextOneAndBackInPlaceAfterAJump() {
        val activity = launchSearch()
        val results = activity.search("r") as RecyclerView
        val layout = results.layoutManager as LinearLayoutManager
        val header = activity.findViewById<View>(R.id.fragment_search_header)
        waitFor("the results") { results.childCount > 0 }
        // Scrolls in 2-pixel steps, at most 200 of them, and stops once the header has left y = 0,
        // which happens when the next section's header pushes it up.
        repeat(200) { if (header.y == 0f) results.scrollBy(0, 2) }
        assertTrue(header.y < 0f)

        // Back at the top of the first section, where no other header is in view
        layout.scrollToPositionWithOffset(2, 0)
        waitFor("the jump") { layout.findFirstVisibleItemPosition() == 2 }
        assertEquals(listOf("Items"), header.texts())
        // After the jump the header must return to y = 0 rather than keep the offset left by the
        // earlier scroll.
        assertEquals(0f, header.y)
    }

    @Test
    fun newlineOpensOnlyMatchAndNotSeveral() {
        val activity = launchSearch()
        // "iron" matches several items, so Enter opens nothing, and the newline is kept out of the
        // field.
        activity.search("iron\n")
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("iron", activity.findViewById<EditText>(R.id.fragment_search_search_text).text.toString())

        // "troll" has a single match, Cave Troll, so Enter opens its details at once.
        activity.search("troll\n")
        val details = startNext(activity)
        assertEquals(ShowDataActivity::class.java, details.javaClass)
        waitFor("the details") { details.window.decorView.texts().contains("Cave Troll (Monster)") }
    }

    @Test
    fun detailsShowSectionsWithChipsAndLinkedRowsOpenTheirModel() {
        val activity = launchSearch()
        val results = activity.search("iron sword")
        waitFor("the result") { results.texts().contains("Iron Sword") }
        results.withText("Iron Sword").tap()
        val details = startNext(activity)
        val root = details.window.decorView
        waitFor("the details") { root.texts().contains("Synthesized by") }
        // texts() gives the rows in layout order, each label followed by its value, section by
        // section.
        assertEquals(listOf(
            "Details", "Iron Sword (Item)", "Item stats", "Attack", "12", "Weight", "3",
            "Rewarded in quests", "Smith's Request", "Synthesized by", "Iron Ingot", "3", "Wood", "1", "Metals", "1",
            "Categories", "Weapons", "Item stats",
        ), root.texts())

        root.withText("Iron Ingot").tap()
        val ingot = startNext(details)
        waitFor("the linked details") { ingot.window.decorView.texts().contains("Iron Ingot (Item)") }

        // Attack is a stat row with no linked model, so tapping it starts nothing.
        root.withText("Attack").tap()
        assertNull(shadowOf(details).nextStartedActivity)

        // Details closed before their load has run don't go on loading into the closed screen
        assertEquals(listOf<Throwable>(), crashesAfter {
            // Reuses the same intent so that a load is started, then tears the screen down before
            // the looper has run that load.
            Robolectric.buildActivity(ShowDataActivity::class.java, details.intent).create().start().stop().destroy()
        })
    }

    @Test
    @Config(qualifiers = "w820dp-h600dp")
    fun twoPaneShowsDetailsBesideTheList() {
        // At 820dp wide the layout has a detail container, and a tapped result fills it instead of
        // starting a screen.
        val activity = launchSearch()
        val results = activity.search("slime")
        waitFor("the result") { results.texts().contains("Slime") }
        results.withText("Slime").tap()

        assertNull(shadowOf(activity).nextStartedActivity)
        val pane = activity.findViewById<View>(R.id.detail_fragment_container)
        waitFor("the pane") { pane.texts().contains("Slime (Monster)") }
    }

    @Test
    fun keyboardSettingAddsKeysThatEditTheSearch() {
        // The setting is stored before the activity is built; the controller is kept so the screen
        // can be paused and resumed later.
        SettingsManager.get(RuntimeEnvironment.getApplication()).searchKeyboardEnabled = true
        val controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val activity = controller.get()
        val keyboard = activity.findViewById<View>(R.id.keyboard_fragment_container)
        waitFor("the keys") { keyboard.texts().contains("Z") }
        val field = activity.findViewById<EditText>(R.id.fragment_search_search_text)

        keyboard.withText("O").performClick()
        keyboard.withText("R").performClick()
        keyboard.withText("E").performClick()
        // The space, backspace and clear keys show only icons, so each is found by the drawable
        // resource it was created from.
        val icons = (keyboard as android.view.ViewGroup).let { k ->
            listOf(R.drawable.ic_space_bar, R.drawable.ic_backspace, R.drawable.ic_clear).map { id ->
                k.find { it is android.widget.ImageButton && shadowOf((it as android.widget.ImageButton).drawable).createdFromResId == id }!!
            }
        }
        icons[0].performClick()
        assertEquals("ORE ", field.text.toString())
        // Two backspaces remove the space and then the E, so "ORE " becomes "OR".
        icons[1].performClick()
        icons[1].performClick()
        assertEquals("OR", field.text.toString())
        icons[2].performClick()
        assertEquals("", field.text.toString())

        SettingsManager.get(activity).searchKeyboardEnabled = false
        // Pausing and resuming makes the screen read the setting again, which removes the letter
        // keys.
        controller.pause().resume()
        idleMain()
        assertFalse(keyboard.texts().contains("Z"))
    }
}
