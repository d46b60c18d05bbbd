/*
 * Shows one model, loaded from the database by the type and id in the fragment arguments, and lets
 * the user add it to model lists or, for items only, to crafting lists. Each menu action opens a
 * child AddToListDialogFragment under its own request key, and the dialog's answer returns through
 * onFragmentResult. That result either rewrites the model's list membership or inserts new
 * item–crafting-list associations. The host activity must implement both Callbacks and
 * IModelDetailActivity, because onAttach casts the context to each. The last crafting-list choice
 * is kept in SettingsManager so the next crafting dialog starts with it preselected.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.MenuProvider
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle

import ca.zennorex.android.rpgrelationguide.models.CraftingListEntity
import ca.zennorex.android.rpgrelationguide.models.DisplayableMainSubModel
import ca.zennorex.android.rpgrelationguide.models.ItemCraftingListAssociationEntity
import ca.zennorex.android.rpgrelationguide.models.ItemEntity
import ca.zennorex.android.rpgrelationguide.models.MainSubModel
import ca.zennorex.android.rpgrelationguide.models.ModelListEntity
import ca.zennorex.android.rpgrelationguide.modelwrappers.Base

class ShowDataFragment : ShowModelsFragmentBase(), FragmentResultListener {
	private var callbacks: Callbacks? = null
	private var modelDetailActivity: IModelDetailActivity? = null
	/**
	 * Stays null if loadData finds no arguments; every menu and result path checks it before use.
	 */
	private var wrappedModel: Base<DisplayableMainSubModel>? = null

	/**
	 * Falls back to an empty set while the fragment has no activity, so the dialog then opens with
	 * nothing preselected.
	 */
	private val previousCraftingLists: Set<Int>
		get() = activity?.let { SettingsManager[it].previousCraftingLists } ?: setOf()

	private fun setPreviousCraftingLists(lists: Set<Int>) {
		activity?.let {
			SettingsManager[it].previousCraftingLists = lists
		}
	}

	override fun loadData() {
		wrappedModel = arguments?.let {
			val type = it.getSerializable(ARG_MODEL_TYPE) as MainSubModel.ModelType
			// A missing id reads as -1.
			val id = it.getInt(ARG_ID, -1)
			DbManager[requireContext()].getWrappedModel(type, id)
		}
	}

	override fun showData() {
		wrappedModel?.present(this)
	}

	override fun getTitle() = wrappedModel?.name ?: ""
	override fun getSubtitle() = wrappedModel?.let { getString(it.typeName) } ?: ""

	override fun onLoad() {
		super.onLoad()
		// Rebuilds the options menu after loading, because onCreateMenu inflates nothing while
		// wrappedModel is still null.
		activity?.invalidateOptionsMenu()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// The listeners are bound to viewLifecycleOwner, so they are registered again for each new
		// view and dropped when that view is destroyed.
		initFragmentResultListener()
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Both casts throw ClassCastException if the host context lacks either interface.
		callbacks = context as Callbacks
		modelDetailActivity = context as IModelDetailActivity
	}

	override fun onDetach() {
		super.onDetach()
		callbacks = null
		modelDetailActivity = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The provider is active only while the view is at least RESUMED and is removed along with
		// the view.
		requireActivity().addMenuProvider(object : MenuProvider {
			override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
				wrappedModel?.let {
					menuInflater.inflate(R.menu.fragment_show_data, menu)
					// Crafting lists only apply to items
					if (it.model.modelType == MainSubModel.ModelType.ITEM) {
						menu.findItem(R.id.menu_item_add_to_crafting_list).setVisible(true)
					}
				}
			}

			override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
				return when (menuItem.itemId) {
					R.id.menu_item_add_to_lists -> {
						promptAddToLists()
						true
					}
					R.id.menu_item_add_to_crafting_list -> {
						promptAddToCraftingList()
						true
					}
					else -> false
				}
			}
		}, viewLifecycleOwner, Lifecycle.State.RESUMED)
	}

	private fun initFragmentResultListener() {
		// Both request keys route to this fragment's onFragmentResult.
		childFragmentManager.setFragmentResultListener(REQUEST_ADD_TO_LISTS, viewLifecycleOwner, this)
		childFragmentManager.setFragmentResultListener(REQUEST_ADD_TO_CRAFTING_LISTS, viewLifecycleOwner, this)
	}

	override fun onFragmentResult(requestKey: String, result: Bundle) {
		when (requestKey) {
			REQUEST_ADD_TO_LISTS -> {
				saveLists(result)
				wrappedModel?.let {
					// The host is told only after the new membership has been written.
					callbacks?.onModelListsUpdated(it.model)
				}
			}
			REQUEST_ADD_TO_CRAFTING_LISTS -> {
				addToCraftingLists(result)
			}
		}
	}

	private fun promptAddToLists() {
		wrappedModel?.model?.let { model ->
			val selectedIds = model.modelLists.map { it.id }
			val allLists = DbManager[requireContext()].getModelLists(model.game).map { it.id to it.name }
			// The dialog preselects the lists the model already belongs to.
			AddToListDialogFragment.newInstance(R.string.add_to_lists, R.string.new_list, R.string.list_name, allLists, selectedIds).show(childFragmentManager, REQUEST_ADD_TO_LISTS)
		}
	}

	private fun saveLists(data: Bundle) {
		activity?.let {
			wrappedModel?.model?.let { model ->
				val game = model.game
				val newListIds = AddToListDialogFragment.getSelectedIds(data).toSet()
				val newListName = AddToListDialogFragment.getNewName(data)
				val oldListIds = model.modelLists.map { it.id }.toSet()
				// Only lists whose checked state changed are touched. For example, old {1,2} and
				// new {2,3} removes list 1, adds list 3 and leaves list 2 as is.
				for (list in DbManager[it].getModelLists(game)) {
					val wasChecked = oldListIds.contains(list.id)
					val isChecked = newListIds.contains(list.id)
					if (wasChecked == isChecked) {
						continue
					}
					if (isChecked) {
						model.modelLists.add(list)
					} else {
						model.modelLists.remove(list)
					}
				}
				if (newListName != null) {
					// The new list is only attached to the model here; it has no separate save
					// call.
					val newList = ModelListEntity()
					newList.game = game
					newList.name = newListName
					model.modelLists.add(newList)
				}
				// A single update writes all membership changes at once.
				DbManager[it].dataStore.update(model)
			}
		}
	}

	private fun promptAddToCraftingList() {
		wrappedModel?.model?.let { model ->
			val allLists = DbManager[requireContext()].getCraftingLists(model.game).map { it.id to it.name }
			AddToListDialogFragment.newInstance(
				R.string.add_to_crafting_list,
				R.string.new_crafting_list,
				R.string.crafting_list_name,
				allLists,
				previousCraftingLists.toList()
			).show(childFragmentManager, REQUEST_ADD_TO_CRAFTING_LISTS)
		}
	}

	private fun addToCraftingLists(data: Bundle) {
		activity?.let {
			val dbManager = DbManager[it]
			val item = wrappedModel?.model as ItemEntity?
			if (item != null) {
				val newListIds = AddToListDialogFragment.getSelectedIds(data).toMutableSet()
				val newListName = AddToListDialogFragment.getNewName(data)
				if (newListName != null) {
					val newList = CraftingListEntity()
					newList.game = item.game
					newList.name = newListName
					// The new list is saved before its id is read into the selection.
					dbManager.saveCraftingList(newList)
					newListIds.add(newList.id)
				}
				// The selection is stored even when it is empty, so clearing the dialog also
				// clears the next preselection.
				setPreviousCraftingLists(newListIds)
				if (newListIds.isNotEmpty()) {
					// Only create associations for lists the item isn't already in
					val oldListIds = item.craftingLists.map { it.craftingList.id }.toSet()
					// For example, a selection of {4,5} with the item already in {5} creates an
					// association only for list 4. Unticked lists are never removed here.
					val realNewListIds = newListIds - oldListIds
					if (realNewListIds.isNotEmpty()) {
						val newCraftingLists = dbManager.getCraftingLists(realNewListIds.toList())
						val associations = newCraftingLists.map { list ->
							val assoc = ItemCraftingListAssociationEntity()
							assoc.craftingList = list
							assoc.item = item
							// Each new association starts with a count of 1. Existing associations
							// keep their counts.
							assoc.count = 1
							assoc
						}
						dbManager.dataStore.insert(associations)
					}
				}
			}
		}
	}

	override fun gotoResult(result: MainSubModel) {
		modelDetailActivity?.showModelDetail(result, false)
	}

	interface Callbacks {
		fun onModelListsUpdated(model: DisplayableMainSubModel)
	}

	companion object {
		private const val TAG = "ShowDataFragment"

		/**
		 * The TAG prefix keeps these keys apart from other fragments' result keys.
		 */
		private const val REQUEST_ADD_TO_LISTS = "${TAG}_ADD_TO_LISTS"
		private const val REQUEST_ADD_TO_CRAFTING_LISTS = "${TAG}_ADD_TO_CRAFTING_LISTS"

		private const val ARG_MODEL_TYPE = "modelType"
		private const val ARG_ID = "id"

		/**
		 * Convenience overload that takes the type and id from an existing model.
		 */
		fun newInstance(model: MainSubModel) = newInstance(model.modelType, model.id)

		fun newInstance(modelType: MainSubModel.ModelType, id: Int) = ShowDataFragment().apply {
			arguments = Bundle().apply {
				putSerializable(ARG_MODEL_TYPE, modelType)
				putInt(ARG_ID, id)
			}
		}
	}
}
