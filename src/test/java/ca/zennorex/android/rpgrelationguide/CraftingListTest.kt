/*
 * Robolectric tests that drive the crafting list screen through taps, dialogs, menus and its list,
 * then check the texts shown and what the database holds. Lists are either made through the UI or
 * written straight to the database by storeList and then opened with open(). Most checks read the
 * sections view as one flat list of texts: each section title is followed by an item name and its
 * counts. Goal rows show one count. Craft and gather rows show two counts, the second being the
 * amount needed. Those counts follow the recipes of the loaded game, e.g. one Iron Sword takes 3
 * Iron Ingot and 1 Wood, and each ingot takes 2 Iron Ore.
 */
package ca.zennorex.android.rpgrelationguide

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import ca.zennorex.android.rpgrelationguide.models.CraftingListEntity
import ca.zennorex.android.rpgrelationguide.models.ItemCraftingListAssociationEntity
import ca.zennorex.android.rpgrelationguide.models.ItemRequiredCraftingListAssociationEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The tall screen keeps every row of the section list laid out at once, so that texts() can see
 * all of them and not just the rows that fit on screen.
 */
@Config(qualifiers = "w360dp-h1600dp")
class CraftingListTest : LoadedGamesTest(listOf(1)) {
    /**
     * This getter looks the manager up on each use rather than holding it in the test instance.
     */
    private val db get() = DbManager.get(RuntimeEnvironment.getApplication())

    /**
     * Opens the crafting list screen directly, without the launcher and drawer, and lets the main
     * looper run until the screen's first work is done.
     */
    private fun open(): Activity =
        Robolectric.buildActivity(CraftingListActivity::class.java).setup().get().also { idleMain() }

    private fun Activity.sections(): View = findViewById(R.id.fragment_crafting_list_recyclerview)

    /**
     * Polls until the section texts equal the expected list.
     */
    private fun Activity.waitForSections(expected: List<String>) {
        try {
            // If the wait times out, assertEquals runs below and fails with the expected and
            // actual lists side by side, instead of a bare timeout message.
            waitFor("sections") { sections().texts() == expected }
        } catch (e: AssertionError) {
            assertEquals(expected, sections().texts())
        }
    }

    /** Picks an entry of the crafting list menu, as a tap on the menu button and then the entry. */
    private fun Activity.menu(title: Int) {
        // The menu is a popup window, so its entries come from the latest popup's ListView and not
        // from the activity's own views.
        findViewById<View>(R.id.fragment_crafting_list_menu).performClick()
        idleMain()
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.find { it is ListView } as ListView
        // The entry is matched on the text of its string resource. first throws if no entry has
        // that text.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == getString(title) }
        list.performItemClick(null, position, list.adapter.getItemId(position))
        idleMain()
    }

    /** Stores a crafting list of the game with goal and had counts, by item name. */
    private fun storeList(name: String, goals: Map<String, Int>, had: Map<String, Int> = emptyMap()): CraftingListEntity {
        // single() fails unless exactly one game is loaded, which is what the goal and had rows
        // below depend on.
        val game = db.getGames().single()
        val list = CraftingListEntity().apply { this.game = game; this.name = name }
        db.saveCraftingList(list)
        // getItems matches the name anywhere in item names, so a search for "Iron Ingot" could
        // return more than one item. The exact-name filter picks the right one.
        fun item(name: String) = db.getItems(game, name).first { it.name == name }
        // Goal counts become crafting list associations. The had map becomes required-item
        // associations, and these show as the first count of a craft row.
        db.dataStore.insert(goals.map { (n, c) -> ItemCraftingListAssociationEntity().apply { craftingList = list; item = item(n); count = c } })
        db.dataStore.insert(had.map { (n, c) -> ItemRequiredCraftingListAssociationEntity().apply { craftingList = list; item = item(n); count = c } })
        return list
    }

    @Test
    fun createListAddItemsChangeCountsAndRemoveFromLauncher() {
        val search = launchSearch()
        val crafting = search.fromDrawer("Crafting list")

        val noLists = crafting.findViewById<View>(R.id.fragment_crafting_list_no_lists)
        // With no lists stored, the screen shows only the empty-state text and its button.
        assertEquals(listOf("No crafting lists", "New crafting list"), noLists.texts())
        noLists.withText("New crafting list").tap()
        confirmLatestDialog { it.findViewById<EditText>(R.id.dialog_fragment_edit_text_name)!!.setText("Swords") }
        val empty = crafting.findViewById<View>(R.id.fragment_crafting_list_empty)
        waitFor("the empty list") { empty.isShown }
        assertEquals("Swords", crafting.findViewById<AutoCompleteTextView>(R.id.fragment_crafting_list_spinner).text.toString())

        empty.withText("Add items").tap()
        confirmLatestDialog { dialog ->
            dialog.findViewById<EditText>(R.id.dialog_fragment_add_items_search)!!.setText("sword")
            idleMain()
            val results = dialog.findViewById<View>(R.id.dialog_fragment_add_items_recyclerview)!!
            waitFor("the item") { results.texts() == listOf("Iron Sword") }
            // Exactly one cursor is expected to be open for the dialog's item adapter while its
            // results are shown.
            assertEquals(1, openCursorsFrom(AddItemsDialogFragment::class.java.name + "\$ItemAdapter"))
            (results.find { it is CheckBox } as CheckBox).isChecked = true
        }
        // With one Iron Sword as goal, the sword and 3 Iron Ingot are crafted, and 6 Iron Ore (3 ×
        // 2) and 1 Wood are gathered. Every had count is 0.
        crafting.waitForSections(listOf(
            "Goal items", "Iron Sword", "1",
            "Items to craft", "Iron Ingot", "0", "3", "Iron Sword", "0", "1",
            "Items to gather", "Iron Ore", "0", "6", "Wood", "0", "1"))

        // The count field is edited between gaining and losing focus, as typing would be. A goal
        // of 2 doubles every derived count, to 6 ingots, 12 ore and 2 wood.
        val goalCount = crafting.sections().find { it.id == R.id.list_item_crafting_count } as EditText
        goalCount.requestFocus()
        goalCount.setText("2")
        goalCount.clearFocus()
        crafting.waitForSections(listOf(
            "Goal items", "Iron Sword", "2",
            "Items to craft", "Iron Ingot", "0", "6", "Iron Sword", "0", "2",
            "Items to gather", "Iron Ore", "0", "12", "Wood", "0", "2"))

        (crafting.sections().withText("Iron Ingot").parent as View).find { it is CheckBox }!!.performClick()
        // Ticking Iron Ingot marks all 6 as had, so its row reads 6 of 6 and moves after Iron
        // Sword. Iron Ore leaves the gather section, because no ingot is left to craft.
        crafting.waitForSections(listOf(
            "Goal items", "Iron Sword", "2",
            "Items to craft", "Iron Sword", "0", "2", "Iron Ingot", "6", "6",
            "Items to gather", "Wood", "0", "2"))

        // The delete button removes the goal item. After confirming, the list itself must survive,
        // only empty.
        crafting.sections().find { it.id == R.id.list_item_crafting_delete }!!.performClick()
        idleMain()
        confirmLatestDialog()
        waitFor("the empty list") { empty.isShown }
        assertEquals(emptyList<Any>(), db.getCraftingLists(db.getGames().single()).single().items.toList())
    }

    @Test
    fun multiYieldRecipesRoundUpAndStockCarriesBetweenParents() {
        // The 4 had ingots count against 5 needed, 2 as goal plus 3 for the sword. So only one
        // ingot is crafted, and that takes just 2 Iron Ore.
        storeList("Mix", mapOf("Potion" to 3, "Iron Sword" to 1, "Iron Ingot" to 2), had = mapOf("Iron Ingot" to 4))
        // Three potions need 2 Herb and 2 Water. Later a single potion needs 1 of each, so potion
        // needs do not grow one for one with the goal count.
        open().waitForSections(listOf(
            "Goal items", "Iron Ingot", "2", "Iron Sword", "1", "Potion", "3",
            "Items to craft", "Iron Ingot", "4", "5", "Iron Sword", "0", "1", "Potion", "0", "3",
            "Items to gather", "Herb", "0", "2", "Iron Ore", "0", "2", "Water", "0", "2", "Wood", "0", "1"))
    }

    @Test
    fun zeroGoalsShowTheEmptyList() {
        // A goal count of 0 counts as no items, so the list shows the empty state and not
        // sections.
        storeList("Nothing", mapOf("Iron Sword" to 0))
        val crafting = open()
        val empty = crafting.findViewById<View>(R.id.fragment_crafting_list_empty)
        waitFor("the empty list") { empty.isShown }
        assertEquals(listOf("This crafting list has no items", "Add items"), empty.texts())
    }

    @Test
    fun renameDeleteCopyAndExportThroughTheMenu() {
        // List A and list B share Iron Sword, which lets the copy below show that counts of the
        // same item are added up.
        storeList("A", mapOf("Iron Sword" to 2, "Potion" to 1))
        storeList("B", mapOf("Iron Sword" to 3))
        val crafting = open()
        val spinner = crafting.findViewById<AutoCompleteTextView>(R.id.fragment_crafting_list_spinner)
        waitFor("list A") { spinner.text.toString() == "A" && crafting.sections().texts().isNotEmpty() }

        // Ticking both entries of the copy dialog merges A and B into a new list named "Copied
        // List", and that list becomes the selected one.
        crafting.menu(R.string.copy_crafting_lists)
        val copy = ShadowDialog.getLatestDialog() as AlertDialog
        copy.listView.performItemClick(null, 0, 0)
        copy.listView.performItemClick(null, 1, 1)
        copy.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleMain()
        waitFor("the copy") { spinner.text.toString() == "Copied List" }
        val copied = db.getCraftingLists(db.getGames().single()).single { it.name == "Copied List" }
        // The merged counts are 2 + 3 = 5 Iron Sword and 1 Potion.
        assertEquals(setOf("Iron Sword" to 5, "Potion" to 1), copied.items.map { it.item.name to it.count }.toSet())

        // Five swords give 15 ingots (5 × 3), 30 ore (15 × 2) and 5 wood.
        crafting.waitForSections(listOf(
            "Goal items", "Iron Sword", "5", "Potion", "1",
            "Items to craft", "Iron Ingot", "0", "15", "Iron Sword", "0", "5", "Potion", "0", "1",
            "Items to gather", "Herb", "0", "1", "Iron Ore", "0", "30", "Water", "0", "1", "Wood", "0", "5"))
        // The export puts the sections on the clipboard as plain text. Each section title is
        // followed by "- Nx name" lines using the needed count, and sections are separated by a
        // blank line.
        crafting.menu(R.string.crafting_list_export_menu)
        val clip = (crafting.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("Goal items\n- 5x Iron Sword\n- 1x Potion\n\n" +
            "Items to craft\n- 15x Iron Ingot\n- 5x Iron Sword\n- 1x Potion\n\n" +
            "Items to gather\n- 1x Herb\n- 30x Iron Ore\n- 1x Water\n- 5x Wood", clip.getItemAt(0).text.toString())

        // The rename applies to the selected list, the copy, so the spinner shows "Big".
        crafting.menu(R.string.edit_crafting_list)
        confirmLatestDialog { it.findViewById<EditText>(R.id.dialog_fragment_edit_text_name)!!.setText("Big") }
        waitFor("the rename") { spinner.text.toString() == "Big" }

        // Deleting the selected list returns the selection to A, and the stored names are A and B
        // again.
        crafting.menu(R.string.delete)
        confirmLatestDialog()
        waitFor("list A again") { spinner.text.toString() == "A" }
        assertEquals(listOf("A", "B"), db.getCraftingLists(db.getGames().single()).map { it.name }.sorted())

        spinner.showDropDown()
        idleMain()
        // Position 1 of the dropdown is B. Its 3 swords give 9 ingots, 18 ore and 3 wood.
        shadowOf(RuntimeEnvironment.getApplication()).latestListPopupWindow.listView!!.let { it.performItemClick(it.getChildAt(1), 1, 0) }
        idleMain()
        crafting.waitForSections(listOf(
            "Goal items", "Iron Sword", "3",
            "Items to craft", "Iron Ingot", "0", "9", "Iron Sword", "0", "3",
            "Items to gather", "Iron Ore", "0", "18", "Wood", "0", "3"))
    }

    @Test
    fun itemDetailsAddToNewCraftingListAndSavedListAfterADelete() {
        // A list is stored and then deleted through the menu first, so the later add from item
        // details runs after a crafting list has been deleted.
        storeList("Old", mapOf("Iron Sword" to 1))
        val search = launchSearch()
        search.fromDrawer("Crafting list").menu(R.string.delete)
        confirmLatestDialog()
        search.findViewById<EditText>(R.id.fragment_search_search_text).setText("potion\n")
        idleMain()
        val details = startNext(search)
        waitFor("the details") { details.window.decorView.texts().contains("Potion (Item)") }
        // With no list left, the item is added to a new list named "Brews" with a count of 1.
        details.addToLists(R.id.menu_item_add_to_crafting_list, newList = "Brews")
        val list = db.getCraftingLists(db.getGames().single()).single()
        assertEquals("Brews", list.name)
        assertEquals(listOf("Potion" to 1), list.items.map { it.item.name to it.count })
        // The settings remember the id of the list just used.
        assertEquals(setOf(list.id), SettingsManager.get(details).previousCraftingLists)

        // A saved list made after a crafting list was deleted shows in the next "add to lists".
        details.addToLists(R.id.menu_item_add_to_lists, newList = "Fav")
        // Opening the add-to-lists dialog again must list "Fav", which was made after the crafting
        // list delete above.
        shadowOf(details).clickMenuItem(R.id.menu_item_add_to_lists)
        idleMain()
        val boxes = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.dialog_fragment_add_to_list_container)!!
        assertEquals(listOf("Fav"), boxes.texts())
    }
}
