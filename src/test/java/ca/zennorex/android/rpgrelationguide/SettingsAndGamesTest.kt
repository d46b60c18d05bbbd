/*
 * Walks through the settings screens over games 1 and 2, loaded from the guide data server. It
 * covers managing games (editing, deleting one, clearing all, also across a recreated screen), the
 * game credits and their URL link, the settings list and the page each entry opens, and the
 * two-pane settings layout. It also covers app settings that are stored and then applied on the
 * search screen, and the app info. Screens are reached through drawer entries with fromDrawer,
 * which starts the activity the tap asked for, and dialogs are answered with confirmLatestDialog.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@Config(qualifiers = "w360dp-h1600dp")
class SettingsAndGamesTest : LoadedGamesTest(listOf(1, 2)) {
    @Test
    fun manageGamesEditsAndDeletesOneOrAll() {
        val settings = launchSearch().fromDrawer("Settings")
        settings.findViewById<View>(R.id.fragment_settings_recyclerview).withText("Manage games").tap()
        val games = startNext(settings)
        val list = games.findViewById<View>(R.id.fragment_manage_games_recyclerview)
        waitFor("the games") { list.texts().isNotEmpty() }
        // Each game row shows its name followed by its developer.
        assertEquals(listOf("Crystal Quest", "Lumen Works", "Iron Saga", "Forge Studio"), list.texts())

        (list.withText("Iron Saga").parent.parent as View).find { it.id == R.id.list_item_edit_delete_edit }!!.performClick()
        idleMain()
        // Renames the game and its developer in the edit dialog, then presses the dialog's
        // positive button.
        confirmLatestDialog {
            it.findViewById<EditText>(R.id.dialog_fragment_edit_game_name)!!.setText("Iron Saga Remake")
            it.findViewById<EditText>(R.id.dialog_fragment_edit_game_developer)!!.setText("New Forge")
        }
        waitFor("the edit") { list.texts().contains("Iron Saga Remake") }
        assertEquals(listOf("Crystal Quest", "Lumen Works", "Iron Saga Remake", "New Forge"), list.texts())

        // find returns the first delete button in layout order, which belongs to the Crystal Quest
        // row, so Iron Saga Remake is the game that remains.
        list.find { it.id == R.id.list_item_edit_delete_delete }!!.performClick()
        idleMain()
        confirmLatestDialog()
        waitFor("the delete") { list.texts() == listOf("Iron Saga Remake", "New Forge") }
        assertEquals(listOf("Iron Saga Remake"), DbManager.get(games).getGames().map { it.name })

        // The clear menu item asks for confirmation before it deletes all games.
        shadowOf(games).clickMenuItem(R.id.menu_item_clear_games)
        idleMain()
        confirmLatestDialog()
        val empty = games.findViewById<View>(R.id.fragment_manage_games_empty)
        waitFor("the empty list") { empty.isShown }
        assertEquals(listOf("No games loaded", "Load data"), empty.texts())
        assertTrue(DbManager.get(games).getGames().isEmpty())
    }

    @Test
    fun deletingAllGamesGoesOnInARecreatedScreen() {
        // Built directly, without the drawer, so this screen's controller can recreate it.
        val screen = Robolectric.buildActivity(ManageGamesActivity::class.java).setup()
        idleMain()
        shadowOf(screen.get()).clickMenuItem(R.id.menu_item_clear_games)
        idleMain()
        val crashes = crashesAfter {
            // The tap is handled, and the screen recreated before the deletion it starts has run
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Runs a single queued main-looper task rather than idling, so the deletion has
            // started but not finished when the screen is recreated.
            shadowOf(Looper.getMainLooper()).runOneTask()
            screen.recreate()
        }
        assertEquals(listOf<Throwable>(), crashes)
        // screen.get() now returns the recreated activity, which must still show the empty list
        // once the deletion ends.
        val empty = screen.get().findViewById<View>(R.id.fragment_manage_games_empty)
        waitFor("the empty list") { empty.isShown }
        assertTrue(DbManager.get(screen.get()).getGames().isEmpty())
    }

    @Test
    fun gameCreditsShowSourcesAndOpenTheUrl() {
        val credits = launchSearch().fromDrawer("Game credits")
        val root = credits.window.decorView
        // The credits list the selected game and its developer, then each source with its authors
        // and URL.
        assertEquals(listOf("Game credits", "Crystal Quest", "Lumen Works", "Crystal Quest Field Notes",
            "Authors", "Ada Writer, Ben Editor", "URL", "https://example.org/crystal-quest"), root.texts())

        root.withText("https://example.org/crystal-quest").performClick()
        // Tapping the URL starts a view intent for it instead of a screen inside the app.
        val view = shadowOf(credits).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://example.org/crystal-quest", view.dataString)
    }

    @Test
    fun settingsPagesOpenTheirScreens() {
        val settings = launchSearch().fromDrawer("Settings")
        val list = settings.findViewById<View>(R.id.fragment_settings_recyclerview)
        assertEquals(listOf("Settings", "Manage data sources", "Manage games", "Load data"), list.texts())
        // Each entry is tapped in turn. nextStartedActivity returns and removes the intent just
        // sent, so the names come out in list order.
        val opened = list.texts().map { page ->
            list.withText(page).tap()
            // Keeps only the simple class name, the part after the last dot.
            shadowOf(settings).nextStartedActivity.component!!.className.substringAfterLast('.')
        }
        assertEquals(listOf("AppSettingsActivity", "ManageDataSourcesActivity", "ManageGamesActivity", "LoadDataActivity"), opened)
    }

    @Test
    @Config(qualifiers = "w820dp-h600dp")
    fun wideSettingsShowThePageBesideTheList() {
        // At 820dp wide the first page shows in the detail pane without any tap.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val pane = settings.findViewById<View>(R.id.detail_fragment_container)
        waitFor("the first page") { pane.texts().take(2) == listOf("Enable keyboard", "Keep screen on") }

        settings.findViewById<View>(R.id.fragment_settings_recyclerview).withText("Manage games").tap()
        waitFor("the games page") { pane.texts().contains("Forge Studio") }
        // On a wide screen the entry replaces the pane's contents instead of starting
        // ManageGamesActivity.
        assertEquals(null, shadowOf(settings).nextStartedActivity)
    }

    @Test
    fun appSettingsAreStoredAndApplied() {
        val settings = launchSearch().fromDrawer("Settings")
        settings.findViewById<View>(R.id.fragment_settings_recyclerview).withText("Settings").tap()
        val app = startNext(settings)
        val root = app.window.decorView
        (root.withText("Keep screen on").parent as View).find { it is CheckBox }!!.performClick()
        (root.withText("Enable keyboard").parent as View).find { it is CheckBox }!!.performClick()
        // Each checkbox is found beside its label. The clicks store the settings at once, as this
        // read-back shows.
        val stored = SettingsManager.get(app)
        assertTrue(stored.keepScreenOn && stored.searchKeyboardEnabled)

        val search = launchSearch()
        // A new search screen applies both settings: its window keeps the screen on, and the
        // keyboard shows its letter keys.
        assertTrue(search.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        waitFor("the keyboard") { search.findViewById<View>(R.id.keyboard_fragment_container).texts().contains("A") }
    }

    @Test
    fun appInfoShowsNameAndVersion() {
        val info = launchSearch().fromDrawer("App info")
        // The app name appears twice, followed by the version.
        assertEquals(listOf("RPG Relation Guide", "RPG Relation Guide", "1.0"), info.window.decorView.texts())
    }
}
