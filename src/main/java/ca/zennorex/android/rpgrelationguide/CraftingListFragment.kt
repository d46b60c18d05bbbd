/*
 * Shows one saved crafting list for the selected game and works out from its goal items which
 * items must be crafted and which gathered, along with how many of each. The user picks a list in
 * the spinner, which runs loadSpinner and then loadData; loadData queues updateLists behind a
 * mutex, and updateLists walks the recipe tree breadth-first on the IO dispatcher. The result is
 * three sections (goals, crafts, gathers) kept in sectionList and handed to the RecyclerView
 * helper on the main thread. Edits in the rows write counts back through the data store and either
 * recompute everything or only re-sort. Dialog results arrive in onFragmentResult, keyed by the
 * request constants in the companion object.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import ca.zennorex.android.rpgrelationguide.extensions.values
import ca.zennorex.android.rpgrelationguide.models.CraftingListEntity
import ca.zennorex.android.rpgrelationguide.models.GameEntity
import ca.zennorex.android.rpgrelationguide.models.ItemCraftingListAssociationEntity
import ca.zennorex.android.rpgrelationguide.models.ItemEntity
import ca.zennorex.android.rpgrelationguide.models.ItemRequiredCraftingListAssociationEntity
import ca.zennorex.android.rpgrelationguide.models.MainSubModel
import java.util.ArrayDeque
import kotlin.math.ceil
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** Fragment for creating crafting lists. */
class CraftingListFragment : Fragment(), IModelListFragment, FragmentResultListener {

  private var modelDetailActivity: IModelDetailActivity? = null
  internal var callbacks: IModelListFragment.Callbacks? = null

  /** Data set from the database. */
  data class Recipe(val count: Int, val requirements: List<RecipeRequirement>) {
    /**
     * An item counts as gatherable when its recipe has no ingredients, which also covers items
     * with no synthesis at all (see fromItem).
     */
    val gatherable: Boolean
      get() = requirements.isEmpty()

    companion object {
      fun fromItem(item: ItemEntity): Recipe {
        // Only the first synthesis of an item is used; an item with none gets a one-yield recipe
        // with no requirements, so it becomes gatherable.
        val synth = item.synthesizedBy.firstOrNull() ?: return Recipe(1, listOf())
        return Recipe(
            synth.safeCount,
            synth.consumedItems.map { RecipeRequirement(it.item, it.count) })
      }
    }
  }

  /** Data set from the database. */
  data class RecipeRequirement(val item: ItemEntity, val count: Int)

  // Recursion helper for the data set.
  data class Synth(val item: ItemEntity, val parentCount: Int, val depth: Int)

  /**
   * One row in the craft or gather section: neededCount is the gross total the whole tree asks
   * for, hadItem is the stored association whose count is what the user owns, depth is the deepest
   * tree level the item was crafted at, and refreshOnChange says whether editing the owned count
   * must recompute the tree.
   */
  private class CraftingRequirement(
      val item: ItemEntity,
      val neededCount: Int,
      val hadItem: ItemRequiredCraftingListAssociationEntity,
      val depth: Int,
      val refreshOnChange: Boolean,
  ) : Comparable<CraftingRequirement> {

    val done: Boolean
      get() = hadItem.count >= neededCount

    /**
     * Orders unfinished rows before finished ones, then deeper rows first, then by name; for two
     * unfinished rows at depths 3 and 1, other.depth.compareTo(this.depth) gives 1.compareTo(3) =
     * -1, so the depth-3 row comes first, putting sub-components ahead of what they feed.
     */
    override fun compareTo(other: CraftingRequirement): Int {
      if (this.done && !other.done) {
        return 1
      } else if (!this.done && other.done) {
        return -1
      }
      val depthCompare = other.depth.compareTo(this.depth)
      if (depthCompare == 0) {
        return this.item.name.compareTo(other.item.name)
      }
      return depthCompare
    }
  }

  /**
   * Shared base for the three sections; the title resource is resolved through getString each time
   * it is asked for, so this needs the fragment to be attached.
   */
  private abstract inner class CraftingListSection<T>(
      private val titleId: Int,
      protected val items: MutableList<T>
  ) : SectionedRecyclerViewHelper.Section<T>() {
    override fun getTitle(): String {
      return getString(titleId)
    }

    override val size: Int
      get() = items.size

    override fun getItem(pos: Int): T {
      return items[pos]
    }

    open fun sort() {}
  }

  /**
   * Sorting delegates to each section; toString joins the sections' text with a blank line and is
   * what the clipboard export copies.
   */
  private inner class CraftingListSectionList :
      SectionedRecyclerViewHelper.SectionListBase<CraftingListSection<*>>() {
    fun sort() {
      sections.forEach { it.sort() }
    }

    override fun toString(): String {
      return sections.joinToString("\n\n") { it.toString() }
    }
  }

  private inner class CraftingTargetSection(
      title: Int,
      items: MutableList<ItemCraftingListAssociationEntity>
  ) : CraftingListSection<ItemCraftingListAssociationEntity>(title, items) {

    override val itemViewType: Int
      get() = VIEW_TYPE_TARGET

    override fun getHolderClass(): Class<CraftingTargetHolder> {
      return CraftingTargetHolder::class.java
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): SectionedRecyclerViewHelper.SectionItemHolder<*> {
      val view = inflater.inflate(R.layout.list_item_crafting_goal, parent, false)
      return CraftingTargetHolder(view)
    }

    /**
     * The position is shifted down by one, so position 1 maps to items[0]; ids are item ids, which
     * keep the same row identity across recomputations as needed by setHasStableIds(true).
     */
    override fun getId(pos: Int): Long {
      return items[pos - 1].item.id.toLong()
    }

    override fun sort() {
      if (items.size > 1) {
        // Goal items are ordered alphabetically by name.
        items.sortBy { it.item.name }
      }
    }

    /**
     * Produces text such as "title" followed by lines like "- 2x Name", one per goal.
     */
    override fun toString(): String =
        items.joinToString("\n") { "- ${it.count}x ${it.item.name}" }.let { "${getTitle()}\n$it" }
  }

  private inner class CraftingRequirementSection(
      title: Int,
      items: MutableList<CraftingRequirement>
  ) : CraftingListSection<CraftingRequirement>(title, items) {

    override val itemViewType: Int
      get() = VIEW_TYPE_REQUIREMENT

    override fun getHolderClass(): Class<CraftingRequirementHolder> {
      return CraftingRequirementHolder::class.java
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): SectionedRecyclerViewHelper.SectionItemHolder<*> {
      val view = inflater.inflate(R.layout.list_item_crafting_requirement, parent, false)
      return CraftingRequirementHolder(view)
    }

    override fun getId(pos: Int): Long {
      return items[pos - 1].item.id.toLong()
    }

    override fun sort() {
      // Uses CraftingRequirement.compareTo: unfinished first, deeper first, then name.
      items.sort()
    }

    override fun toString(): String =
        items
            .joinToString("\n") { "- ${it.neededCount}x ${it.item.name}" }
            .let { "${getTitle()}\n$it" }
  }

  /**
   * Row for a goal item with an editable goal count and a delete button; the same holder is
   * rebound as rows scroll, so listeners read assoc rather than capturing a single entity.
   */
  private inner class CraftingTargetHolder(itemView: View) : SectionedRecyclerViewHelper.SectionItemHolder<ItemCraftingListAssociationEntity>(itemView) {

    private var assoc: ItemCraftingListAssociationEntity? = null
    private val titleTextView: TextView = itemView.findViewById(R.id.list_item_crafting_name)
    private val countTextView: EditText = itemView.findViewById(R.id.list_item_crafting_count)
    private val deleteView: ImageView = itemView.findViewById(R.id.list_item_crafting_delete)

    init {
      countTextView.setOnEditorActionListener(editTextDoneEditorActionListener())
      // When the field loses focus the text is parsed (bad or negative input becomes 0), written
      // back in normalised form, and saved; updateCraftingCount ignores it when the number is
      // unchanged.
      countTextView.setOnFocusChangeListener { _, focused ->
        if (!focused) {
          val count = parseInt(countTextView.text.toString())
          countTextView.setText(count.toString())
          // assoc is null until the first bind, and then nothing is saved.
          assoc?.let { updateCraftingCount(it, count) }
        }
      }
      deleteView.setOnClickListener {
        val assoc = this.assoc
        assoc?.let { promptDelete(it) }
      }
    }

    /**
     * Storing the bound entity is what lets the listeners set up in init act on the row currently
     * shown.
     */
    override fun bind(obj: ItemCraftingListAssociationEntity) {
      assoc = obj
      titleTextView.text = obj.item.name
      countTextView.setText(obj.count.toString())
      addClickListener(itemView, obj.item)
    }
  }

  /**
   * Row for a needed item: it shows the gross needed count, the owned count as an editable field,
   * and a checkbox that is checked when owned reaches needed.
   */
  private inner class CraftingRequirementHolder(itemView: View) : SectionedRecyclerViewHelper.SectionItemHolder<CraftingRequirement>(itemView) {

    private var craftingRequirement: CraftingRequirement? = null
    private val titleText: TextView = itemView.findViewById(R.id.list_item_crafting_req_name)
    private val needText: EditText = itemView.findViewById(R.id.list_item_crafting_req_required)
    private val haveText: EditText = itemView.findViewById(R.id.list_item_crafting_req_count)
    private val doneCheckBox: CheckBox = itemView.findViewById(R.id.list_item_crafting_req_checkbox)

    init {
      haveText.setOnEditorActionListener(editTextDoneEditorActionListener())
      // Leaving the owned field saves the parsed value through update.
      haveText.setOnFocusChangeListener { _, focused ->
        if (!focused) {
          update(parseInt(haveText.text.toString()))
        }
      }
      setCheckBoxListener()
    }

    /**
     * Does nothing before the first bind; otherwise saves the count, and whether the tree is
     * recomputed depends on the row's refreshOnChange flag.
     */
    private fun update(newCount: Int) {
      val craftingRequirement = this.craftingRequirement ?: return
      updateItemsHadCount(craftingRequirement.hadItem, newCount, craftingRequirement.refreshOnChange)
    }

    private fun clearCheckBoxListener() {
      doneCheckBox.setOnCheckedChangeListener(null)
    }

    private fun setCheckBoxListener() {
      // Checking sets the owned count to exactly the needed count, and unchecking sets it to 0.
      doneCheckBox.setOnCheckedChangeListener { _, checked ->
        val count =
            if (checked) {
              craftingRequirement?.neededCount
            } else {
              0
            }
        count?.let { update(it) }
      }
    }

    override fun bind(obj: CraftingRequirement) {
      craftingRequirement = obj
      val needed = obj.neededCount
      val have = obj.hadItem.count
      titleText.text = obj.item.name
      needText.setText(needed.toString())
      haveText.setText(have.toString())
      // The listener is detached while isChecked is set; otherwise binding a reused holder would
      // fire it and store neededCount or 0 as if the user had tapped the box.
      clearCheckBoxListener()
      doneCheckBox.isChecked = have >= needed
      setCheckBoxListener()
      addClickListener(itemView, obj.item)
    }
  }

  /**
   * Built in onCreateView; every lateinit here must only be used after the view exists.
   */
  private lateinit var recyclerViewHelper: SectionedRecyclerViewHelper
  private lateinit var craftingListSpinner: AutoCompleteTextView
  private lateinit var craftingListSpinnerAdapter: ArrayAdapter<CraftingListEntity>
  private lateinit var menuCraftingListView: View

  private lateinit var noCraftingListHelper: EmptyDataViewHelper
  internal lateinit var emptyCraftingListHelper: EmptyDataViewHelper

  /**
   * Coroutines launched here start on the main thread; loadData and updateItemsHadCount launch
   * into it.
   */
  private val scope = MainScope()
  /**
   * Runs one list computation at a time, in the order asked, so the last edit's result is shown.
   */
  private val updateMutex = Mutex()
  /**
   * -1 means no list is selected; loadSpinner corrects this value against the lists that actually
   * exist.
   */
  private var selectedCraftingListId = -1
  /**
   * Most recent computed sections; reused for re-sorting after owned-count edits and for clipboard
   * export, and null until the first computation finishes.
   */
  private var sectionList: CraftingListSectionList? = null
  /**
   * Recipes keyed by item id, built on first use and kept for the fragment's lifetime, so each
   * item's recipe is derived only once.
   */
  private val recipeCache = mutableMapOf<Int, Recipe>()

  /**
   * Looks up the settings and the database on every access and returns null when the fragment is
   * not attached to an activity.
   */
  private val selectedGame: GameEntity?
    get() {
      val activity = activity ?: return null
      val selectedGame = SettingsManager.get(activity).selectedGame
      return DbManager.get(activity).getGameOrDefault(selectedGame)
    }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
  ): View? {
    val view = inflater.inflate(R.layout.fragment_crafting_list, container, false)
    val headerView = view.findViewById<View>(R.id.fragment_crafting_list_header)
    view.findViewById<RecyclerView>(R.id.fragment_crafting_list_recyclerview).apply {
      recyclerViewHelper = SectionedRecyclerViewHelper(requireActivity(), this, headerView)
      // Stable ids let the RecyclerView keep row identity across section reloads; the ids come
      // from getId in the sections.
      recyclerViewHelper.setHasStableIds(true)
    }

    craftingListSpinner = view.findViewById<AutoCompleteTextView>(R.id.fragment_crafting_list_spinner).apply {
      setOnItemClickListener { _, _, position, _ ->
        selectedCraftingListId = craftingListSpinnerAdapter.getItem(position)?.id ?: -1
        loadData()
      }
    }

    menuCraftingListView =
        view.findViewById<View>(R.id.fragment_crafting_list_menu).apply {
          setOnClickListener { showCraftingListMenu() }
        }

    noCraftingListHelper =
        EmptyDataViewHelper(
            view.findViewById(R.id.fragment_crafting_list_main_container),
            view.findViewById(R.id.fragment_crafting_list_no_lists),
        )
    // Shown in place of the main container when the game has no crafting lists, with an action
    // that opens the new-list dialog.
    noCraftingListHelper.setup(R.string.no_crafting_lists, R.string.new_crafting_list_title) { promptAddCraftingList() }

    emptyCraftingListHelper =
        EmptyDataViewHelper(
            view.findViewById(R.id.fragment_crafting_list_list_container),
            view.findViewById(R.id.fragment_crafting_list_empty),
        )
    // Shown when the selected list has no goal with a positive count, offering the add-items
    // dialog.
    emptyCraftingListHelper.setup(R.string.empty_crafting_list, R.string.add_items) { promptAddItems() }

    // Registered before loadSpinner so dialog results are delivered to onFragmentResult.
    initFragmentResultListener()

    loadSpinner()

    return view
  }

  /**
   * Builds the overflow menu anchored on the menu view; each handled entry returns true, and
   * delete and edit do nothing when no list is selected.
   */
  private fun showCraftingListMenu() {
    val context = context ?: return
    val menu = PopupMenu(context, menuCraftingListView)
    menu.inflate(R.menu.fragment_crafting_list)
    menu.setOnMenuItemClickListener {
      when (it.itemId) {
        R.id.menu_crafting_list_add_items -> {
          promptAddItems()
          true
        }
        R.id.menu_crafting_list_copy -> {
          promptCopyCraftingLists()
          true
        }
        R.id.menu_crafting_list_delete -> {
          getSelectedCraftingList()?.let { promptDeleteCraftingList(it) }
          true
        }
        R.id.menu_crafting_list_edit -> {
          getSelectedCraftingList()?.let { promptEditCraftingList(it) }
          true
        }
        R.id.menu_crafting_list_export -> {
          exportCraftingListToClipboard()
          true
        }
        R.id.menu_crafting_list_new -> {
          promptAddCraftingList()
          true
        }
        else -> false
      }
    }

    // The popup's menu is shown through MenuPopupHelper so that the item icons are displayed.
    val menuBuilder = menu.menu as MenuBuilder
    MenuPopupHelper(context, menuBuilder, menuCraftingListView).apply {
      setForceShowIcon(true)
      show()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host activity must implement both interfaces; if it does not, these casts throw
    // ClassCastException.
    modelDetailActivity = context as IModelDetailActivity
    callbacks = context as IModelListFragment.Callbacks
  }

  override fun onDetach() {
    super.onDetach()
    // Cleared so the detached activity is not kept by the fragment.
    modelDetailActivity = null
    callbacks = null
  }

  //
  // Fragment result listener.
  //

  private fun initFragmentResultListener() {
    // All four dialog request keys share this fragment as the listener, and the registrations are
    // tied to the view lifecycle, so they end when the view is destroyed.
    childFragmentManager.setFragmentResultListener(
        REQUEST_NEW_CRAFTING_LIST, viewLifecycleOwner, this)
    childFragmentManager.setFragmentResultListener(
        REQUEST_EDIT_CRAFTING_LIST, viewLifecycleOwner, this)
    childFragmentManager.setFragmentResultListener(
        REQUEST_DELETE_CRAFTING_LIST, viewLifecycleOwner, this)
    childFragmentManager.setFragmentResultListener(REQUEST_ADD_ITEMS, viewLifecycleOwner, this)
  }

  /**
   * Routes each dialog result by its request key; missing text or a detached activity ends the
   * handling quietly.
   */
  override fun onFragmentResult(requestKey: String, result: Bundle) {
    when (requestKey) {
      REQUEST_NEW_CRAFTING_LIST -> {
        val text = EditTextDialogFragment.getText(result) ?: return
        val activity = activity ?: return
        val dbManager = DbManager.get(activity)
        val craftingListEntity = CraftingListEntity()
        craftingListEntity.game = selectedGame
        craftingListEntity.name = text
        dbManager.saveCraftingList(craftingListEntity)
        // The id is read after saving so that loadSpinner selects the newly created list.
        selectedCraftingListId = craftingListEntity.id
        loadSpinner()
      }
      REQUEST_EDIT_CRAFTING_LIST -> {
        val id = EditTextDialogFragment.getId(result)
        val text = EditTextDialogFragment.getText(result) ?: return
        val activity = activity ?: return
        val dbManager = DbManager.get(activity)
        // If the list no longer exists the rename is dropped.
        val craftingListEntity = dbManager.getCraftingList(id) ?: return
        craftingListEntity.name = text
        dbManager.saveCraftingList(craftingListEntity)
        loadSpinner()
      }
      REQUEST_DELETE_CRAFTING_LIST -> {
        val id = DeleteDialogFragment.getModelId(result)
        activity?.let { DbManager.get(it).deleteCraftingList(id) }
        // loadSpinner falls back to the first remaining list, because the deleted id no longer
        // matches any list.
        loadSpinner()
      }
      REQUEST_ADD_ITEMS -> {
        val selectedItems = AddItemsDialogFragment.getSelectedItems(result)
        addItems(selectedItems)
      }
    }
  }

  //
  // Data loading with spinner.
  //

  private fun loadSpinner() {
    // Reloads the game's lists sorted by name, keeps the current selection if it still exists or
    // else takes the first list or -1, rebuilds the adapter, toggles the no-lists view and
    // recomputes the chosen list.
    val context = context ?: return
    val craftingLists =
        selectedGame?.let { DbManager.get(context).getCraftingLists(it) }?.sortedBy { it.name }
            ?: listOf()

    val selectedItem =
        craftingLists.firstOrNull { it.id == selectedCraftingListId }
            ?: craftingLists.firstOrNull()
    selectedCraftingListId = selectedItem?.id ?: -1

    craftingListSpinnerAdapter = ArrayAdapter(
        context,
        android.R.layout.simple_list_item_1,
        android.R.id.text1,
        craftingLists
    )
    craftingListSpinner.setAdapter(craftingListSpinnerAdapter)
    // Passing false sets the text without running the dropdown filter, so the suggestion popup
    // does not open.
    craftingListSpinner.setText(selectedItem?.name, false)
    noCraftingListHelper.render(craftingLists.isEmpty())

    loadData(selectedItem)
  }

  /**
   * Queries the game's lists again on each call and returns null when no list has the selected id,
   * as with -1.
   */
  private fun getSelectedCraftingList(): CraftingListEntity? {
    return selectedGame?.let { DbManager.get(requireContext()).getCraftingLists(it) }?.find {
      it.id == selectedCraftingListId
    }
  }

  /**
   * loadSpinner passes the list it has just picked, so the game's lists are not queried again.
   */
  private fun loadData(craftingList: CraftingListEntity? = getSelectedCraftingList()) {
    // With no list there is nothing to compute, and the sections from before are left shown.
    if (craftingList == null) {
      return
    }
    // The mutex makes runs wait for each other, so two quick edits cannot interleave their writes
    // to sectionList or the view.
    scope.launch { updateMutex.withLock { updateLists(selectedGame, craftingList.id) } }
  }

  /**
   * The cache stores recipes by item id, so later visits to the same item skip Recipe.fromItem.
   */
  private fun getRecipe(item: ItemEntity): Recipe {
    return recipeCache.getOrPut(item.id) { Recipe.fromItem(item) }
  }

  /**
   * Expands each goal breadth-first; crafted stock is used up as it is met and leftovers are
   * carried forward. Example: goal 3 planks, recipe yields 2 planks from 1 log, 0 owned: required
   * 3, craftCount ceil(3/2)=2, extraCrafted 4-3=1 carried in haveSoFar, and 2 logs are queued at
   * depth 2; logs are gatherable, so 2 logs go to the gather section.
   */
  private suspend fun updateLists(game: GameEntity?, craftingListId: Int) {
    withContext(Dispatchers.IO) {
      // If the fragment has been detached nothing is computed.
      val context = activity ?: return@withContext
      withContext(Dispatchers.Main) { activity?.title = game?.name }
      val dbManager = DbManager.get(context)
      val craftingList = dbManager.getCraftingList(craftingListId) ?: return@withContext
      // Reloads the list's data from the store before its items and required items are read, so
      // edits saved on the main thread are seen.
      dbManager.dataStore.refreshAll(craftingList)
      // Start computing the items required to fulfill the crafting list targets.
      val synth = ArrayDeque<Synth>()

      val totalRequired = SparseIntArray()
      val maxDepth = SparseIntArray()
      val haveSoFar = SparseIntArray()
      val itemsToCraft = SparseArray<ItemEntity>()
      val itemsToGather = SparseArray<ItemEntity>()
      val currentCrafts = SparseArray<ItemRequiredCraftingListAssociationEntity>()
      // haveSoFar starts as the user's recorded owned counts and is drawn down as the same item is
      // reached along different branches.
      for (craft in craftingList.requiredItems) {
        currentCrafts.put(craft.item.id, craft)
        haveSoFar.put(craft.item.id, craft.count)
      }

      // Goals with a count of 0 or less are left out of the computation, and every goal starts at
      // depth 1.
      synth.addAll(
          craftingList.items.filter { it.count > 0 }.map { Synth(it.item, it.count, 1) })
      val isEmpty = synth.isEmpty()
      // The empty view depends only on whether any goal has a positive count.
      withContext(Dispatchers.Main) { emptyCraftingListHelper.render(isEmpty) }

      // Items are taken from the head and ingredients added at the tail, so one item can be
      // visited several times and its totals add up across visits.
      while (!synth.isEmpty()) {
        val item = synth.poll()
        // Check how much this item is required by.
        val parentCount = item.parentCount
        val depth = item.depth
        Log.d(TAG, "Considering $parentCount ${item.item.name}")
        // The gross need is summed before stock is subtracted, so a requirement row shows the
        // total asked for, not just the remainder still to make.
        totalRequired.put(
            item.item.id, totalRequired.get(item.item.id, 0) + parentCount)

        val recipe = getRecipe(item.item)
        // Gatherable items end here, so their owned counts never reduce anything and their
        // maxDepth stays 0.
        if (recipe.gatherable) {
          itemsToGather.put(item.item.id, item.item)
          continue
        }
        itemsToCraft.put(item.item.id, item.item)
        // Keeps the deepest level at which this item is crafted, which sets its place in the sort.
        if (depth > maxDepth.get(item.item.id, 0)) {
          maxDepth.put(item.item.id, depth)
        }

        // Crafts which can be fulfilled by what we have should just hand off the
        // remainder. Items that we have excess of should be returned to stock.
        val have = haveSoFar.get(item.item.id, 0)
        // Skip element if we have enough.
        val required = max(parentCount - have, 0)
        // Example: owned 5 and asked for 3 gives required 0 and extra 2, which stays for this
        // item's next visit; owned 1 and asked for 3 gives required 2 and extra 0.
        val extra = max(have - parentCount, 0)
        haveSoFar.put(item.item.id, extra)
        if (required == 0) {
          continue
        }

        // Gather cumulative information on what we would craft.
        val craftCount = ceil(required.toDouble() / recipe.count).toInt()
        val extraCrafted = recipe.count * craftCount - required
        haveSoFar.put(item.item.id, extra + extraCrafted)
        recipe.requirements.forEach {
          // Each ingredient is asked for per craft, times the number of crafts, one level deeper.
          val requiredItemIngredientCount = craftCount * it.count
          val requiredItem = it.item
          synth.offer(Synth(requiredItem, requiredItemIngredientCount, depth + 1))
        }
      }

      // Remove items that weren't used.
      val toDelete =
          currentCrafts
              .values()
              .filter { totalRequired.get(it.item.id, 0) == 0 }
      // Owned-count records for items that no longer appear anywhere in the tree are dropped from
      // the map and deleted from the store, so old counts do not come back if the item is needed
      // again.
      for (itemToDelete in toDelete) {
        currentCrafts.remove(itemToDelete.item.id)
      }
      dbManager.dataStore.delete(toDelete)

      // Sort lists and update views.
      val targetsSection =
          CraftingTargetSection(R.string.goal_items, craftingList.items.toMutableList())
      // Crafted items recompute on edit, because owning more of them cuts the ingredients needed
      // further down.
      val craftSection =
          CraftingRequirementSection(
              R.string.items_to_craft,
              itemsToCraft
                  .values()
                  .map { newCraftingRequirement(currentCrafts, totalRequired, maxDepth, craftingList, it, true) }
                  .toMutableList())
      // Gathered items only re-sort on edit, since their owned counts never enter the computation.
      val gatherSection =
          CraftingRequirementSection(
              R.string.items_to_gather,
              itemsToGather
                  .values()
                  .map { newCraftingRequirement(currentCrafts, totalRequired, maxDepth, craftingList, it, false) }
                  .toMutableList())

      // Built on the IO thread; it replaces the previous sections, which export and later re-sorts
      // then use.
      sectionList =
          CraftingListSectionList().apply {
            add(targetsSection)
            add(craftSection)
            add(gatherSection)
          }

      updateRecyclerViewData()
    }
  }

  /**
   * Reuses the stored owned-count record for the item, or makes a new one linked to the item and
   * list, which is saved only when the user edits it through updateItemsHadCount.
   */
  private fun newCraftingRequirement(
      currentCrafts: SparseArray<ItemRequiredCraftingListAssociationEntity>,
      totalRequired: SparseIntArray,
      maxDepth: SparseIntArray,
      craftingList: CraftingListEntity,
      item: ItemEntity,
      refreshOnChange: Boolean,
  ): CraftingRequirement {
    var existingRequirement = currentCrafts.get(item.id)
    if (existingRequirement == null) {
      existingRequirement =
          ItemRequiredCraftingListAssociationEntity().apply {
            this.item = item
            this.craftingList = craftingList
          }
    }
    // The item was counted in totalRequired during the walk, so its total is found here.
    return CraftingRequirement(item, totalRequired.get(item.id), existingRequirement, maxDepth.get(item.id, 0), refreshOnChange)
  }

  /**
   * Sorts on the calling thread and then hands the sections to the helper on the main thread; with
   * nothing computed yet it does nothing.
   */
  private suspend fun updateRecyclerViewData() {
    val sectionList = sectionList ?: return
    sectionList.sort()
    withContext(Dispatchers.Main) { recyclerViewHelper.setSections(sectionList) }
  }

  // Gotta hide that keyboard.
  private fun hideKeyboard() {
    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.let { imm
      ->
      imm.hideSoftInputFromWindow(view?.rootView?.windowToken, 0)
    }
  }

  /**
   * On the keyboard's Done action, hides the keyboard and clears focus, which fires the field's
   * focus listener and so saves the value; the action is consumed.
   */
  private fun editTextDoneEditorActionListener(): TextView.OnEditorActionListener {
    return TextView.OnEditorActionListener { view, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        hideKeyboard()
        view.clearFocus()
        true
      } else {
        false
      }
    }
  }

  // Update item ownership on change.

  private fun updateItemsHadCount(
      ircl: ItemRequiredCraftingListAssociationEntity,
      newCount: Int,
      refreshOnChange: Boolean,
  ) {
    // Skips the write when the count has not changed, so rebinding or re-entering the same number
    // does not cause a recompute.
    val activity = activity
    if (activity == null || ircl.count == newCount) {
      return
    }
    val dbManager = DbManager.get(activity)
    // Reloads the record before changing it and then upserts it, which also inserts the new
    // records made in newCraftingRequirement.
    dbManager.dataStore.refreshAll(ircl)
    ircl.count = newCount
    dbManager.dataStore.upsert(ircl)
    if (refreshOnChange) {
      loadData()
    } else {
      // ircl is the same object the row's CraftingRequirement holds, so a re-sort already reflects
      // the new done state without reading the database again.
      scope.launch { updateRecyclerViewData() }
    }
  }

  // Update crafting count.

  private fun updateCraftingCount(
      icl: ItemCraftingListAssociationEntity,
      newCount: Int,
  ) {
    // Saves a changed goal count and recomputes, since every requirement below that goal depends
    // on it.
    val activity = activity
    if (icl.count != newCount && activity != null) {
      val dbManager = DbManager.get(activity)
      dbManager.dataStore.refreshAll(icl)
      icl.count = newCount
      dbManager.dataStore.upsert(icl)
      loadData()
    }
  }

  // Item CRUD.

  private fun promptDelete(itemAssoc: ItemCraftingListAssociationEntity) {
    // Asks for confirmation before removing a goal item; cancelling does nothing.
    val context = activity ?: return
    val message = getString(R.string.delete_goal_item_message, itemAssoc.item.name)
    AlertDialog.Builder(context)
        .setTitle(R.string.delete_goal_item)
        .setMessage(message)
        .setPositiveButton(R.string.remove) { _, _ -> doDelete(itemAssoc) }
        .setNegativeButton(R.string.cancel, null)
        .create()
        .show()
  }

  private fun doDelete(itemAssoc: ItemCraftingListAssociationEntity) {
    val activity = activity ?: return
    // Deletes the goal association, and the recompute then clears any owned-count records that are
    // no longer needed.
    DbManager.get(activity).dataStore.delete(itemAssoc)
    loadData()
  }

  private fun promptAddItems() {
    // The dialog's selection comes back through onFragmentResult under REQUEST_ADD_ITEMS.
    val selectedGame = selectedGame ?: return
    AddItemsDialogFragment.newInstance(selectedGame).show(childFragmentManager, REQUEST_ADD_ITEMS)
  }

  /**
   * Adds the chosen items as goals with count 1; items already on the list are skipped, so
   * existing counts are kept.
   */
  private fun addItems(itemIds: Set<Int>) {
    if (itemIds.isEmpty()) {
      return
    }
    val selectedGame = selectedGame ?: return
    val craftingList = getSelectedCraftingList() ?: return
    // Example: selected {1, 2, 3} with goals {2} leaves {1, 3} to insert.
    val diff = itemIds - craftingList.items.map { it.item.id }

    if (!diff.isEmpty()) {
      val activity = activity ?: return
      val dbManager = DbManager.get(activity)
      val addedItems =
          dbManager.getItems(selectedGame, diff).map {
            ItemCraftingListAssociationEntity().apply {
              this.craftingList = craftingList
              this.item = it
              this.count = 1
            }
          }
      dbManager.dataStore.insert(addedItems)
      loadData()
    }

  }

  // Crafting list CRUD.

  private fun promptAddCraftingList() {
    // The entered name comes back under REQUEST_NEW_CRAFTING_LIST.
    EditTextDialogFragment.newInstance(
            R.string.new_crafting_list_title, R.string.crafting_list_name)
        .show(childFragmentManager, REQUEST_NEW_CRAFTING_LIST)
  }

  private fun promptEditCraftingList(craftingList: CraftingListEntity) {
    val id = craftingList.id
    val name = craftingList.name
    // The id goes into the dialog so the result can say which list to rename.
    EditTextDialogFragment.newInstance(
            R.string.edit_crafting_list, R.string.crafting_list_name, id, name)
        .show(childFragmentManager, REQUEST_EDIT_CRAFTING_LIST)
  }

  private fun promptDeleteCraftingList(craftingList: CraftingListEntity) {
    val message = getString(R.string.crafting_list_delete_message, craftingList.name)
    // The dialog returns the list id under REQUEST_DELETE_CRAFTING_LIST for onFragmentResult to
    // delete.
    DeleteDialogFragment.newInstance(
            R.string.crafting_list_delete_title, message, R.string.delete, craftingList.id)
        .show(childFragmentManager, REQUEST_DELETE_CRAFTING_LIST)
  }

  // Combine the selected crafting lists into a new list.

  private fun promptCopyCraftingLists() {
    // Offers the game's lists, with none checked at first; the set of ids tracks the checkboxes
    // and is read when Copy is pressed.
    val activity = activity ?: return
    val game = selectedGame ?: return
    val listItems = DbManager.get(activity).getCraftingLists(game).sortedBy { it.name }
    val listIdsToCopy: MutableSet<Int> = mutableSetOf()

    val clickListener = DialogInterface.OnMultiChoiceClickListener { _, index, checked ->
      val id = listItems[index].id
      if (checked) {
        listIdsToCopy.add(id)
      } else {
        listIdsToCopy.remove(id)
      }
    }

    AlertDialog.Builder(activity)
        .setTitle(R.string.copy_crafting_lists)
        .setMultiChoiceItems(listItems.map { it.name }.toTypedArray(), null, clickListener)
        .setPositiveButton(R.string.copy) { _, _ -> copyCraftingLists("Copied List", listIdsToCopy) }
        .setNegativeButton(R.string.cancel) { _, _ -> }
        .create()
        .show()
  }

  /**
   * Builds a new list whose goals are the sums of the chosen lists' goals; only goal counts are
   * copied, not owned counts.
   */
  private fun copyCraftingLists(newName: String, ids: Set<Int>) {
    val context = context ?: return
    val dbManager = DbManager.get(context)

    val craftingLists = dbManager.getCraftingLists(ids)
    // With nothing chosen, or no matching lists, no list is made.
    if (craftingLists.isEmpty()) {
      return
    }

    // Copy item counts, only support a goal count for an item.
    val countsById = SparseIntArray()
    val itemById = SparseArray<ItemEntity>()
    for (craftingList in craftingLists) {
      for (item in craftingList.items) {
        itemById.put(item.item.id, item.item)
        // Counts for the same item add up across lists: 2 swords in one list and 3 in another give
        // 5.
        countsById.put(item.item.id, countsById.get(item.item.id, 0) + item.count)
      }
    }

    // Start making our new list.
    val newCraftingList =
        CraftingListEntity().apply {
          game = selectedGame
          this.name = newName
        }
    // The new list is saved first so the associations inserted below can refer to it.
    dbManager.saveCraftingList(newCraftingList)
    val addedItems = mutableListOf<ItemCraftingListAssociationEntity>()
    for (i in 0 until itemById.size()) {
      val id = itemById.keyAt(i)
      val item = itemById.valueAt(i)
      val count = countsById.get(id)
      addedItems.add(
          ItemCraftingListAssociationEntity().apply {
            this.craftingList = newCraftingList
            this.item = item
            this.count = count
          })
    }
    dbManager.dataStore.insert(addedItems)

    // Selects the copy, and loadSpinner keeps that id because it is now one of the game's lists.
    selectedCraftingListId = newCraftingList.id
    loadSpinner()
  }

  /**
   * Copies the most recently computed sections as plain text; if nothing has been computed yet it
   * does nothing.
   */
  private fun exportCraftingListToClipboard() {
    val sectionList = sectionList ?: return
    val context = context ?: return
    val text = sectionList.toString()

    val clipboard =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    clipboard.setPrimaryClip(
        ClipData.newPlainText(getString(R.string.crafting_list_export_label), text))

    // From Android 13 on, the system shows its own confirmation when something is copied, so the
    // toast is shown only on older versions.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
      Toast.makeText(context, R.string.crafting_list_export_done, Toast.LENGTH_SHORT)
        .show()
    }
  }

  // Miscellaneous Android callbacks.

  override fun onSelectedGameChanged(game: GameEntity) {
    // Reloads the lists for the new game, which also resets the selection when the old id is not
    // among them.
    loadSpinner()
  }

  // Recyclerview data.

  private fun addClickListener(view: View, result: MainSubModel) {
    // Tapping a row opens that item's detail through the host activity.
    view.setOnClickListener { gotoResult(result) }
  }

  private fun gotoResult(result: MainSubModel) {
    modelDetailActivity?.showModelDetail(result, true)
  }

  companion object {
    private const val TAG = "CraftingListFragment"

    /**
     * Each dialog gets a distinct request key built from the tag, both as the fragment tag and as
     * the result key.
     */
    private const val REQUEST_NEW_CRAFTING_LIST = "${TAG}_NEW_CRAFTING_LIST"
    private const val REQUEST_EDIT_CRAFTING_LIST = "${TAG}_EDIT_CRAFTING_LIST"
    private const val REQUEST_DELETE_CRAFTING_LIST = "${TAG}_DELETE_CRAFTING_LIST"
    private const val REQUEST_ADD_ITEMS = "${TAG}_ADD_ITEMS"

    /**
     * Distinct view types for goal rows and requirement rows.
     */
    private const val VIEW_TYPE_TARGET = 1
    private const val VIEW_TYPE_REQUIREMENT = 2

    fun newInstance(): CraftingListFragment {
      return CraftingListFragment()
    }

    /**
     * Turns text into a non-negative count: "12" gives 12, while "-4", "abc" and values too large
     * for an Int all give 0.
     */
    private fun parseInt(strValue: String): Int {
      return max(0, try {
        Integer.parseInt(strValue)
      } catch (e: NumberFormatException) { 0 })
    }
  }
}
