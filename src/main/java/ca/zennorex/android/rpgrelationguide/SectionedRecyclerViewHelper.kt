/*
 * Flattens a list of titled sections into one RecyclerView list, where each section takes one
 * header row followed by its items, and keeps a copy of the current section's header pinned over
 * the top of the list. SectionListBase maps a flat adapter position to a section and an offset by
 * walking the sections and subtracting each totalSize; offset 0 is the header row. The private
 * ResultAdapter forwards item count, view types, ids, holder creation and binding to the current
 * sectionList. drawHeader runs after every scroll and every setSections call to rebind and move
 * the pinned headerView.
 */
package ca.zennorex.android.rpgrelationguide

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.NoSuchElementException

class SectionedRecyclerViewHelper(
    private val activity: Activity,
    private val recyclerView: RecyclerView,
    private val headerView: View
) {
    /**
     * Pairs a section with a position counted from its header: 0 is the header row and n is item n
     * - 1.
     */
    private class SectionOffset(val section: Section<*>, val offset: Int)

    open class SectionListBase<T : Section<*>> {
        protected var sections: MutableList<T> = ArrayList()

        /**
         * Sum of totalSize over the stored sections, so header rows are counted; sections with 2
         * and 3 items give 7.
         */
        var size: Int = 0
            private set

        fun isEmpty(): Boolean
        {
            return size == 0
        }

        /**
         * Empty sections are dropped, so a header never shows without items and every stored
         * section has a totalSize of at least 2.
         */
        fun add(section: T) {
            if (section.isEmpty()) {
                return
            }
            sections.add(section)
            size += section.totalSize
        }

        fun addAll(sections: Iterable<T>) {
            sections.forEach(this::add)
        }

        /**
         * Header rows use the title's hashCode, so two sections with the same title give the same
         * id. Item rows pass the offset counted from the header, so the first item reaches
         * Section.getId as 1, unlike bind, which subtracts one before getItem.
         */
        fun getId(pos: Int): Long {
            val offset = getSectionOffset(pos) ?: return RecyclerView.NO_ID
            if (offset.offset == 0) {
                return offset.section.getTitle().hashCode().toLong()
            }
            return offset.section.getId(offset.offset)
        }

        /**
         * Linear walk. With totals 3 and 4, position 5 is not below 3, so p becomes 2, which is
         * below 4, giving the second section at offset 2, its second item. Positions past the end
         * return null.
         */
        private fun getSectionOffset(pos: Int): SectionOffset? {
            var p = pos
            for (section in sections) {
                if (p < section.totalSize) {
                    return SectionOffset(section, p)
                }
                p -= section.totalSize
            }
            return null
        }

        /**
         * Returns -1 for a position outside every section.
         */
        fun getItemViewType(position: Int): Int {
            val offset = getSectionOffset(position) ?: return -1
            return if (offset.offset == 0) VIEW_TYPE_HEADER else offset.section.itemViewType
        }

        fun bind(holder: SectionItemHolder<*>, position: Int) {
            val offset = getSectionOffset(position) ?: return
            offset.section.bind(holder, offset.offset)
        }

        /**
         * Takes the first section whose itemViewType matches, so sections that share a view type
         * must build holders their own bind can use; no match throws.
         */
        fun createViewHolder(
            viewType: Int,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): SectionItemHolder<*> {
            for (section in sections) {
                if (section.itemViewType == viewType) {
                    return section.createViewHolder(inflater, parent)
                }
            }
            throw NoSuchElementException("Collection contains no element matching the predicate.")
        }
    }

    class SectionList : SectionListBase<Section<*>>() {
    }

    abstract class Section<T> {
        private val headerHolderClass = HeaderHolder::class.java

        abstract val itemViewType: Int
        abstract val size: Int
        abstract fun getTitle(): String
        abstract fun getItem(pos: Int): T
        abstract fun createViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): SectionItemHolder<*>

        protected abstract fun getHolderClass(): Class<out SectionItemHolder<T>>

        open fun getId(pos: Int): Long {
            return RecyclerView.NO_ID
        }

        /**
         * One more than size, for the header row.
         */
        val totalSize: Int
            get() = size + 1

        fun isEmpty(): Boolean {
            return size == 0
        }

        /**
         * Class.cast throws ClassCastException when the holder is of another class, so the holder
         * must come from this section's view type, or be a HeaderHolder for offset 0.
         */
        fun bind(holder: SectionItemHolder<*>, position: Int) {
            if (position == 0) {
                headerHolderClass.cast(holder)?.bind(getTitle())
                return
            }
            @Suppress("UNCHECKED_CAST")
            getHolderClass().cast(holder)?.bind(getItem(position - 1))
        }
    }

    abstract class SectionItemHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(obj: T)
    }

    private inner class HeaderHolder(itemView: View) : SectionItemHolder<String>(itemView) {
        private val textView: TextView = itemView.findViewById(R.id.list_item_header_text)

        override fun bind(obj: String) {
            textView.text = obj
        }
    }

    /**
     * Every method reads sectionList, so the list is empty and ids are NO_ID until setSections has
     * run.
     */
    private inner class ResultAdapter : RecyclerView.Adapter<SectionItemHolder<*>>() {
        /**
         * Header rows are inflated here and never by a section, so a section whose itemViewType is
         * 0 would get header holders.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionItemHolder<*> {
            val inflater = LayoutInflater.from(activity)
            if (viewType == VIEW_TYPE_HEADER) {
                val headerView = inflater.inflate(R.layout.list_item_header, parent, false)
                return HeaderHolder(headerView)
            }
            return sectionList?.createViewHolder(viewType, inflater, parent) ?: throw NoSuchElementException()
        }

        override fun onBindViewHolder(holder: SectionItemHolder<*>, position: Int) {
            sectionList?.bind(holder, position)
        }

        override fun getItemCount(): Int {
            return sectionList?.size ?: 0
        }

        override fun getItemViewType(position: Int): Int {
            return sectionList?.getItemViewType(position) ?: -1
        }

        override fun getItemId(position: Int): Long {
            return sectionList?.getId(position) ?: RecyclerView.NO_ID
        }
    }

    companion object {
        /**
         * Returned for every offset-0 row; section item types must differ from it.
         */
        private const val VIEW_TYPE_HEADER = 0
    }

    /**
     * Wraps the pinned headerView so drawHeader can bind titles through the same Section.bind path
     * as list rows.
     */
    private val headerHolder =
        HeaderHolder(headerView)
    /**
     * Kept so that an adapter created later by setSections gets the setting.
     */
    private var hasStableIds = false
    private var adapter: ResultAdapter? = null
    private var sectionList: SectionListBase<*>? = null

    init {
        // drawHeader casts the layout manager to LinearLayoutManager, so it is installed here,
        // before any scroll callback.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                drawHeader()
            }
        })
    }

    /**
     * The first call creates and attaches the adapter; later calls keep it and only notify a full
     * data change, then redraw the pinned header.
     */
    fun setSections(sections: SectionListBase<*>) {
        sectionList = sections
        if (adapter == null) {
            val adap = ResultAdapter()
            adap.setHasStableIds(hasStableIds)
            adapter = adap
            recyclerView.adapter = adap
        } else {
            adapter?.notifyDataSetChanged()
        }
        drawHeader()
    }

    /**
     * RecyclerView.Adapter rejects this change once the adapter has observers, so call it before
     * the first setSections.
     */
    fun setHasStableIds(hasStableIds: Boolean) {
        this.hasStableIds = hasStableIds
        adapter?.setHasStableIds(hasStableIds)
    }

    private fun drawHeader() {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val sections = sectionList
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // Hides the pinned header when nothing is laid out or there are no rows.
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION || sections == null || sections.isEmpty()) {
            headerView.visibility = View.GONE
            return
        }
        // Section header at or above the first visible item
        val topPosition =
            (firstVisibleItemPosition downTo 1).firstOrNull { position: Int ->
                sections.getItemViewType(
                    position
                ) == VIEW_TYPE_HEADER
            } ?: 0
        // When no header is found from the first visible position down to 1, position 0 is used;
        // in a non-empty list it is always a header, and this check guards any other case.
        val topType = sections.getItemViewType(topPosition)
        if (topType != VIEW_TYPE_HEADER) {
            headerView.visibility = View.GONE
            return
        }
        headerView.visibility = View.VISIBLE
        // Binds the title of the section that owns topPosition.
        sections.bind(headerHolder, topPosition)
        // Push the sticky header up while the next section header overlaps it
        val fall = (firstVisibleItemPosition until layoutManager.findLastCompletelyVisibleItemPosition()).firstOrNull { position: Int ->
            val type = sections.getItemViewType(position)
            type == VIEW_TYPE_HEADER
        } ?: RecyclerView.NO_POSITION
        // When no header lies between the first visible and the last fully visible position, fall
        // is NO_POSITION, no holder is found and fallTop becomes 0.
        val fallView = recyclerView.findViewHolderForAdapterPosition(fall)?.itemView
        val fallTop = fallView?.top ?: 0
        // Example: header height 48 and next header top 20 gives y = -28, so the incoming header
        // pushes the pinned one up. A top of 0 or at least 48, or no next header in view, gives 0.
        headerView.y = if (fallTop in 1 until headerView.height) {
            (fallTop - headerView.height).toFloat()
        } else {
            0f
        }
    }
}
