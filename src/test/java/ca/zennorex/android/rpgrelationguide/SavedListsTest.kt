/*
 * A Robolectric test of saved lists on the loaded game. It adds the Slime monster to lists from
 * its details screen, then renames, opens and deletes lists from the saved lists screen. Each
 * change is checked both in the texts shown and in the monster's modelLists read straight from the
 * database. It ends by making a crafting list after the last saved list is gone.
 */
package ca.zennorex.android.rpgrelationguide

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "w360dp-h1600dp")
class SavedListsTest : LoadedGamesTest(listOf(1)) {
    /**
     * Types the name into the search, taps the result with that exact text, and waits until the
     * details screen shows more than two texts, the sign that its data is bound.
     */
    private fun openDetails(search: Activity, name: String): Activity {
        search.findViewById<EditText>(R.id.fragment_search_search_text).setText(name)
        idleMain()
        search.findViewById<View>(R.id.fragment_search_results).withText(name).tap()
        return startNext(search).also { details ->
            waitFor("the details of $name") { details.window.decorView.texts().size > 2 }
        }
    }

    /**
     * Reads the names of the lists that hold the monster. single() fails unless exactly one
     * monster matches the name.
     */
    private fun listsOf(name: String): Set<String> {
        val db = DbManager.get(RuntimeEnvironment.getApplication())
        val game = db.getGames().single()
        return db.getMonsters(game, name).single().modelLists.map { it.name }.toSet()
    }

    @Test
    fun addToListsThenRenameDeleteAndOpenFromSavedListsScreen() {
        val search = launchSearch()
        val slime = openDetails(search, "Slime")
        slime.addToLists(R.id.menu_item_add_to_lists, newList = "Favourites")
        assertEquals(setOf("Favourites"), listsOf("Slime"))

        // Unticking Favourites while adding a new list "Later" moves Slime: it leaves Favourites
        // and joins Later.
        slime.addToLists(R.id.menu_item_add_to_lists, mapOf("Favourites" to false), "Later")
        assertEquals(setOf("Later"), listsOf("Slime"))

        shadowOf(slime).clickMenuItem(R.id.menu_item_add_to_lists)
        idleMain()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog
        val boxes = dialog.findViewById<View>(R.id.dialog_fragment_add_to_list_container)!!
        // The dialog reflects stored membership: Favourites unticked and Later ticked. Ticking
        // Favourites and confirming puts Slime in both lists.
        assertEquals(listOf(false, true), listOf("Favourites", "Later").map { (boxes.withText(it) as CheckBox).isChecked })
        (boxes.withText("Favourites") as CheckBox).isChecked = true
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleMain()
        assertEquals(setOf("Favourites", "Later"), listsOf("Slime"))

        val lists = search.fromDrawer("Saved lists")
        val recycler = lists.findViewById<View>(R.id.fragment_model_list_recyclerview)
        waitFor("the lists") { recycler.texts().isNotEmpty() }
        // Each saved list shows its name, then each member's name and type.
        assertEquals(listOf("Favourites", "Slime", "Monster", "Later", "Slime", "Monster"), recycler.texts())

        // The first edit button belongs to the first list, Favourites, which is renamed to Best.
        recycler.find { it.id == R.id.list_item_model_list_cardview_edit }!!.performClick()
        idleMain()
        confirmLatestDialog { it.findViewById<EditText>(R.id.dialog_fragment_edit_text_name)!!.setText("Best") }
        waitFor("the rename") { recycler.texts().contains("Best") }

        recycler.find { it.id == R.id.list_item_model_list_cardview_delete }!!.performClick()
        idleMain()
        confirmLatestDialog()
        // Deleting Best leaves only Later, and the database agrees.
        waitFor("the delete") { recycler.texts() == listOf("Later", "Slime", "Monster") }
        assertEquals(setOf("Later"), listsOf("Slime"))

        // Tapping a list member opens that monster's details.
        recycler.withText("Slime").tap()
        val opened = startNext(lists)
        waitFor("the listed model") { opened.window.decorView.texts().contains("Slime (Monster)") }

        // Deleting the last list shows the empty text.
        recycler.find { it.id == R.id.list_item_model_list_cardview_delete }!!.performClick()
        idleMain()
        confirmLatestDialog()
        val empty = lists.findViewById<View>(R.id.fragment_model_list_no_lists)
        waitFor("the empty text") { empty.isShown }
        assertEquals(listOf(lists.getString(R.string.no_model_lists)), empty.texts())

        // A crafting list made after a saved list was deleted shows.
        val crafting = lists.fromDrawer("Crafting list")
        // Creating a crafting list works after a saved list has been deleted.
        crafting.findViewById<View>(R.id.fragment_crafting_list_no_lists).withText("New crafting list").tap()
        confirmLatestDialog { it.findViewById<EditText>(R.id.dialog_fragment_edit_text_name)!!.setText("Swords") }
        waitFor("the new crafting list") { crafting.findViewById<View>(R.id.fragment_crafting_list_empty).isShown }
    }
}
