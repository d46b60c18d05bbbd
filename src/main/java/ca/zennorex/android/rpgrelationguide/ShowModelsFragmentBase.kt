/*
 * Shows groups of models as titled sections in a list, where each row shows a model's name, its
 * extra strings as chips, and a tap on the row can lead to gotoResult. onCreateView builds the
 * views and starts load. Load runs loadData on an IO thread, then onLoad on the main thread, then
 * showData on IO, and finally hands every section collected in sectionList to the helper. The
 * addModel calls sort their models, wrap each one with its strings and link flag, and append one
 * section per non-empty group. Destroying the view cancels a load that is still running.
 */
package ca.zennorex.android.rpgrelationguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import ca.zennorex.android.rpgrelationguide.models.MainSubModel
import ca.zennorex.android.rpgrelationguide.modelwrappers.Base
import ca.zennorex.android.rpgrelationguide.modelwrappers.ModelWithCount
import ca.zennorex.android.rpgrelationguide.modelwrappers.ModelWithStrings

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class ShowModelsFragmentBase : Fragment(), Base.Presenter {
    private lateinit var titleTextView: TextView
    private lateinit var sectionedRecyclerViewHelper: SectionedRecyclerViewHelper
    private lateinit var sectionList: SectionedRecyclerViewHelper.SectionList

    /**
     * Load coroutines run in this main-thread scope; onDestroyView cancels only its children, so
     * the scope stays usable for the next view.
     */
    private val scope = MainScope()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_show_data_recyclerview,
                container, false)
        val titleView = view.findViewById<View>(R.id.fragment_show_data_recyclerview_title)

        titleTextView  = titleView.findViewById(R.id.list_item_header_text)

        val recyclerView = view.findViewById<RecyclerView>(
                R.id.fragment_show_data_recyclerview_recyclerview
        )
        val header = view.findViewById<View>(
            R.id.fragment_show_data_recyclerview_header
        )
        // The !! throws if the fragment has no activity.
        sectionedRecyclerViewHelper = SectionedRecyclerViewHelper(activity!!, recyclerView, header)
        // A new list for each view, so a recreated view does not keep the sections from the
        // previous load.
        sectionList = SectionedRecyclerViewHelper.SectionList()

        load()
        return view
    }

    protected open fun loadData() {
        // Default does nothing
    }

    protected open fun showData() {
        // Default does nothing
    }

    /**
     * Runs on the main thread between loadData and showData; overrides should call super or the
     * title is not shown.
     */
    protected open fun onLoad() {
        showTitle()
    }

    /**
     * A load still running for this view stops; a new view loads again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        scope.coroutineContext.cancelChildren()
    }

    /**
     * Each step waits for the one before it, so a cancellation between steps skips the rest,
     * including setSections.
     */
    private fun load()  {
        scope.launch {
            withContext(Dispatchers.IO) { loadData() }
            onLoad()
            withContext(Dispatchers.IO) { showData() }
            // Back on the main thread, the sections added during loadData and showData go to the
            // list in the order they were added.
            sectionedRecyclerViewHelper.setSections(sectionList)
        }
    }

    protected abstract fun getTitle(): String

    protected abstract fun getSubtitle(): String

    private fun showTitle() {
        // With an empty title, the header keeps the text it had from the layout.
        if (getTitle().isEmpty()) {
            return
        }

        titleTextView.text = getString(R.string.title_subtitle, getTitle(), getSubtitle())
    }

    override fun addModel(@StringRes title: Int, models: Iterable<MainSubModel>) {
        // Rows link to their result by default.
        addModel(title, models, true)
    }

    private fun addModelWithStringsContainers(@StringRes title: Int,
                                              modelWithStringsContainers:
                                                         List<ModelWithStringsContainer>) {
        // An empty group adds nothing, so no header appears without rows.
        if (modelWithStringsContainers.isEmpty()) {
            return
        }

        sectionList.add(ModelSection(title, modelWithStringsContainers))
    }

    override fun addModel(@StringRes title: Int, models: Iterable<MainSubModel>, addLink: Boolean) {
        val ls = sortedList(models)
        // Plain models get an empty string list, so their rows show no chips.
        val modelWithStringsContainers = ls.map { ModelWithStringsContainer(it, listOf(), addLink) }

        addModelWithStringsContainers(title, modelWithStringsContainers)
    }

    override fun addModelWithStrings(@StringRes title: Int,
                                     models: Iterable<ModelWithStrings>) {
        addModelWithStrings(title, models, true)
    }

    override fun addModelWithStrings(@StringRes title: Int,
                                     models: Iterable<ModelWithStrings>,
                                     addLink: Boolean) {
        // Sorting uses the natural order of ModelWithStrings, not of the wrapped model.
        val ls = sortedList(models)
        val modelWithStringsContainers = ls.map {
            ModelWithStringsContainer(it.model, it.strings, addLink)
        }

        addModelWithStringsContainers(title, modelWithStringsContainers)
    }
    
    override fun addModelWithCount(@StringRes title: Int, models: Iterable<ModelWithCount>) {
        addModelWithCount(title, models, true)
    }

    override fun addModelWithCount(@StringRes title: Int,
                                   models: Iterable<ModelWithCount>, addLink: Boolean) {
        val ls = sortedList(models)
        addModelListWithCount(title, ls, addLink)
    }

    /**
     * Unlike the Iterable overloads, this keeps the list order as given; each count becomes a
     * single chip, e.g. a count of 3 shows the chip "3".
     */
    fun addModelListWithCount(@StringRes title: Int,
                              list: List<ModelWithCount>, addLink: Boolean) {
        val modelWithStringsContainers = list.map {
            ModelWithStringsContainer(it.model, listOf(it.count.toString()), addLink)
        }

        addModelWithStringsContainers(title, modelWithStringsContainers)
    }

    /**
     * One section per add call; the title resource is resolved again each time it is asked for.
     */
    private inner class ModelSection(
        @param:StringRes private val mTitle: Int,
        private val mContainers: List<ModelWithStringsContainer>
    )
        : SectionedRecyclerViewHelper.Section<ModelWithStringsContainer>() {
       
        override fun getTitle(): String {
            return getString(mTitle)
        }
       
        override val size: Int
            get() = mContainers.size

        override fun getItem(pos: Int): ModelWithStringsContainer {
            return mContainers[pos]
        }

        /**
         * Every model section uses the same view type, so holders can be reused across sections.
         */
        override val itemViewType: Int
            get() = VIEW_TYPE_MODEL_CONSTRAINTS

        override fun getHolderClass(): Class<out SectionedRecyclerViewHelper.SectionItemHolder<ModelWithStringsContainer>> =
            ModelHolder::class.java

        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup):
                SectionedRecyclerViewHelper.SectionItemHolder<ModelWithStringsContainer> {
            val itemView =
                inflater.inflate(R.layout.list_item_model_constraints, parent, false)
            return ModelHolder(itemView)
        }
    }

    /**
     * strings become chips; addLink decides whether a row tap calls gotoResult.
     */
    private inner class ModelWithStringsContainer(var model: MainSubModel,
                                                  var strings: List<String>, var addLink: Boolean)

    private inner class ModelHolder(itemView: View) :
        SectionedRecyclerViewHelper.SectionItemHolder<ModelWithStringsContainer>(itemView),
        View.OnClickListener {

        private val holderTitleTextView: TextView =
            itemView.findViewById(R.id.model_constraints_model_name)

        private val constraintContainer: ChipGroup =
            itemView.findViewById(R.id.model_constraints_constraints)

        /**
         * Null until the first bind, so a tap before that does nothing.
         */
        private var modelWithStringsContainer: ModelWithStringsContainer? = null

        init {
            itemView.setOnClickListener(this)
        }

        override fun bind(obj: ModelWithStringsContainer) {
            modelWithStringsContainer = obj

            holderTitleTextView.text = obj.model.name

            // A recycled holder still has the chips of its previous row; clearing them first keeps
            // them from piling up.
            constraintContainer.removeAllViews()

            for (string in obj.strings) {
                val chip = Chip(constraintContainer.context)

                chip.text = string
                chip.setOnClickListener {
                    // A chip tap shows that chip's text in a short toast.
                    Toast.makeText(activity, string, Toast.LENGTH_SHORT).show()
                }

                constraintContainer.addView(chip)
            }
        }

        override fun onClick(v: View) {
            // Rows added with addLink false ignore taps.
            modelWithStringsContainer?.let {
                if (it.addLink) {
                    gotoResult(it.model)
                }
            }
        }
    }

    protected abstract fun gotoResult(result: MainSubModel)

    companion object {
        private const val TAG = "ShowModFragBase"

        private const val VIEW_TYPE_MODEL_CONSTRAINTS = 1

        // Returns a new list in natural order and leaves the input as it was.
        private fun <T: Comparable<T>> sortedList(iterable: Iterable<T>): List<T> {
            return iterable.sorted()
        }
    }
}
