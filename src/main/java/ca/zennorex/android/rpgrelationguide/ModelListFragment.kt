/*
 * Shows the model lists of the selected game as cards in a RecyclerView, where each card lists its
 * models with a type chip, and lets the user rename or delete a list through dialogs. The game
 * code comes from SettingsManager, DbManager resolves it to a game and loads that game's lists,
 * and the lists go into one adapter that is created on the first refresh and reused after that.
 * Edit and delete dialogs are shown on the child fragment manager under request keys that this
 * fragment also listens on, so onFragmentResult receives their results, writes to DbManager and
 * refreshes. The host activity must implement both IModelDetailActivity and
 * IModelListFragment.Callbacks.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.zennorex.android.rpgrelationguide.models.DisplayableMainSubModel
import ca.zennorex.android.rpgrelationguide.models.GameEntity
import ca.zennorex.android.rpgrelationguide.models.ModelListEntity
import ca.zennorex.android.rpgrelationguide.modelwrappers.ModelList

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

public class ModelListFragment :
    Fragment(), IModelListFragment, FragmentResultListener {

    /**
     * Null until the first updateUI, and later refreshes swap new data into this same adapter
     * rather than building a new one.
     */
    private var adapter: ModelListAdapter? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyDataViewHelper: EmptyDataViewHelper
    private lateinit var settingsManager: SettingsManager
    private lateinit var dbManager: DbManager

    /**
     * These two are set in onAttach and cleared in onDetach, so calls through them use ?. and do
     * nothing while the fragment is detached.
     */
    private var modelDetailActivity: IModelDetailActivity? = null
    private var callbacks: IModelListFragment.Callbacks? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_model_list, container, false)

        recyclerView = view.findViewById(R.id.fragment_model_list_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(activity)

        val emptyView: View = view.findViewById(R.id.fragment_model_list_no_lists)
        emptyDataViewHelper = EmptyDataViewHelper(recyclerView, emptyView).apply {
            setup(R.string.no_model_lists)
        }

        // Both managers must be assigned before updateUI below, because updateUI reads them.
        settingsManager = SettingsManager.get(requireContext())
        dbManager = DbManager.get(requireContext())

        updateUI()
        // Registration takes viewLifecycleOwner, so it has to happen once the view exists, and the
        // listeners are tied to that view's lifecycle.
        initFragmentResultListener()

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws ClassCastException if the host does not implement the interface.
        modelDetailActivity = context as IModelDetailActivity
        callbacks = context as IModelListFragment.Callbacks
    }

    override fun onDetach() {
        super.onDetach()

        modelDetailActivity = null
        callbacks = null
    }

    private fun updateUI() {
        val selectedGameCode = settingsManager.selectedGame
        // The result may be null, and a null game produces an empty list in the overload below.
        updateUI(dbManager.getGameOrDefault(selectedGameCode))
    }

    private fun updateUI(game: GameEntity?) {
        // The host is told about the game, including a null one, before its lists are loaded.
        callbacks?.setSelectedGameInfo(game)

        // A null game gives an empty list, which shows the empty view.
        val modelLists: List<ModelListEntity> = if (game != null) {
            dbManager.getModelLists(game)
        } else {
            emptyList()
        }

        emptyDataViewHelper.render(modelLists.isEmpty())

        // The property is copied to a local val so that the null check allows a smart cast.
        val adapterValue = adapter
        if (adapterValue == null) {
            adapter = ModelListAdapter(modelLists)
            recyclerView.adapter = adapter
        } else {
            adapterValue.setModelLists(modelLists)
            // The whole list is replaced, so the full data set is reported as changed, and rows
            // are matched by the stable ids from getItemId.
            adapterValue.notifyDataSetChanged()
        }
    }

    private fun initFragmentResultListener() {
        // Both request keys go to this same listener, and onFragmentResult tells them apart by
        // key.
        childFragmentManager.setFragmentResultListener(
            REQUEST_DELETE_MODEL_LIST,
            viewLifecycleOwner,
            this
        )

        childFragmentManager.setFragmentResultListener(
            REQUEST_EDIT_MODEL_LIST,
            viewLifecycleOwner,
            this
        )
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // After a delete, the list is reloaded for the game stored in settings.
        if (requestKey == REQUEST_DELETE_MODEL_LIST) {
            val modelId = DeleteDialogFragment.getModelId(result)
            dbManager.deleteModelList(modelId)
            updateUI()
        } else if (requestKey == REQUEST_EDIT_MODEL_LIST) {
            val id = EditTextDialogFragment.getId(result)
            val text = EditTextDialogFragment.getText(result)
            // A null text or an id with no stored list leaves the data unchanged and skips the
            // refresh.
            if (text != null) {
                val modelList = dbManager.getModelList(id)
                if (modelList != null) {
                    modelList.name = text
                    dbManager.saveModelList(modelList)
                    updateUI()
                }
            }
        }
    }

    private fun promptEdit(modelList: ModelListEntity) {
        val id = modelList.id
        val modelName = modelList.name
        // The dialog is created with the list's id and current name, and it is shown with the edit
        // request key as its tag.
        EditTextDialogFragment.newInstance(
            R.string.model_list_edit_title,
            R.string.list_name,
            id,
            modelName).show(childFragmentManager, REQUEST_EDIT_MODEL_LIST)
    }

    private fun promptDelete(modelList: ModelListEntity) {
        val message = getString(R.string.model_list_delete_message, modelList.name)

        // The message has the list name filled in, and the list id is passed so the delete result
        // can be tied back to this list.
        DeleteDialogFragment.newInstance(
            R.string.model_list_delete_title,
            message,
            R.string.delete,
            modelList.id
        ).show(childFragmentManager, REQUEST_DELETE_MODEL_LIST)
    }

    /**
     * The argument is ignored, and the lists are reloaded for the game stored in settings.
     */
    public fun onModelListsUpdated(model: DisplayableMainSubModel) {
        updateUI()
    }

    override fun onSelectedGameChanged(game: GameEntity) {
        // The given game is used directly rather than being read again from settings.
        updateUI(game)
    }

    private inner class ModelListAdapter(
        private var modelLists: List<ModelListEntity>
    ) :
        RecyclerView.Adapter<ModelListHolder>() {

        init {
            // Stable ids come from getItemId, which uses each list's id, so those ids must be
            // unique within the list.
            setHasStableIds(true)
        }

        fun setModelLists(modelLists: List<ModelListEntity>) {
            this.modelLists = modelLists
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelListHolder {
            // The cast needs the fragment to be attached to an activity.
            val activity = activity as Context
            val view = LayoutInflater.from(activity).inflate(
                R.layout.list_item_model_list_cardview, parent, false
            )

            return ModelListHolder(view)
        }

        override fun onBindViewHolder(holder: ModelListHolder, position: Int) {
            holder.bindModelList(modelLists[position])
        }

        override fun getItemCount(): Int {
            return modelLists.size
        }

        override fun getItemId(position: Int): Long {
            return modelLists[position].id.toLong()
        }
    }

    private inner class ModelListHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val titleTextView: TextView =
            itemView.findViewById(R.id.list_item_model_list_cardview_title)
        private val editImageView: ImageView =
            itemView.findViewById(R.id.list_item_model_list_cardview_edit)
        private val deleteImageView: ImageView =
            itemView.findViewById(R.id.list_item_model_list_cardview_delete)
        private val container: LinearLayout =
            itemView.findViewById(R.id.list_item_model_list_cardview_content)

        fun bindModelList(modelList: ModelListEntity) {
            val wrapper = ModelList(modelList)

            titleTextView.text = modelList.name
            // The listeners capture the list from this bind and are set again on every bind, so a
            // recycled holder always acts on its current list.
            editImageView.setOnClickListener { promptEdit(modelList) }
            deleteImageView.setOnClickListener { promptDelete(modelList) }

            // Holders are recycled, so without this clear the rows from an earlier list would
            // build up in the card.
            container.removeAllViews()

            val activity = activity as Context
            val inflater = LayoutInflater.from(activity)

            for (listedModel in wrapper.listedModels) {
                // Add divider above each listed item
                val divider = inflater.inflate(R.layout.divider, container, false)
                container.addView(divider)

                val itemView = inflater.inflate(
                    R.layout.list_item_model_constraints, container, false
                )

                val nameTextView: TextView = itemView.findViewById(R.id.model_constraints_model_name)
                nameTextView.text = listedModel.name

                val constraintChipGroup: ChipGroup =
                    itemView.findViewById(R.id.model_constraints_constraints)

                // Each row gets one chip with the model's type name, and tapping the chip shows
                // that name in a short toast.
                val firstChip = Chip(constraintChipGroup.context)
                val constraintTypeName = listedModel.typeName
                firstChip.setText(constraintTypeName)
                firstChip.setOnClickListener {
                    Toast.makeText(this@ModelListFragment.activity, constraintTypeName, Toast.LENGTH_SHORT).show()
                }
                constraintChipGroup.addView(firstChip)

                // Tapping a row asks the host to open that model's detail view, passing true as
                // the flag.
                itemView.setOnClickListener {
                    modelDetailActivity?.showModelDetail(
                        listedModel.model,
                        true
                    )
                }

                container.addView(itemView)
            }
        }
    }

    public companion object {
        private const val TAG = "ModelListFragment"

        private const val REQUEST_DELETE_MODEL_LIST = "ModelListFragment_DELETE_MODEL_LIST"
        private const val REQUEST_EDIT_MODEL_LIST = "ModelListFragment_EDIT_MODEL_LIST"

        public fun newInstance(): ModelListFragment {
            return ModelListFragment()
        }
    }
}
