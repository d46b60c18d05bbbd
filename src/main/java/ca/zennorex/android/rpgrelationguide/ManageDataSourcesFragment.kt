/*
 * Lists the data sources from DbManager in a RecyclerView, with an add button and per-row edit and
 * delete buttons that open dialogs in the child fragment manager. Those dialogs report back as
 * fragment results under two request keys. The fragment listens for both and re-reads the list
 * through updateUI, first deleting the row when the result is a delete. In onCreateView, the
 * empty-view helper and DbManager must be set before updateUI runs, because updateUI reads both
 * lateinit fields.
 */
package ca.zennorex.android.rpgrelationguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.zennorex.android.rpgrelationguide.models.DataSourceEntity
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ManageDataSourcesFragment : Fragment(), FragmentResultListener {
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mDbManager: DbManager
    private lateinit var emptyDataViewHelper: EmptyDataViewHelper

    private inner class DataSourceHolder internal constructor(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val mTitleTextView: TextView = itemView.findViewById(R.id.list_item_edit_delete_title)
        private val mSubtitleTextView: TextView = itemView.findViewById(R.id.list_item_edit_delete_subtitle)
        private val mEditButton: ImageButton = itemView.findViewById(R.id.list_item_edit_delete_edit)
        private val mDeleteButton: ImageButton = itemView.findViewById(R.id.list_item_edit_delete_delete)

        /**
         * Listeners are set again on every bind, so a recycled holder's buttons act on the entity
         * it now shows, not the one it held before.
         */
        fun bindDataSource(dataSource: DataSourceEntity) {
            mTitleTextView.text = dataSource.printableName
            mSubtitleTextView.text = dataSource.endpoint.toString()

            mEditButton.setOnClickListener {
                promptEdit(dataSource)
            }
            mDeleteButton.setOnClickListener {
                promptDelete(dataSource)
            }
        }
    }

    private inner class DataSourceAdapter(
            var dataSources: List<DataSourceEntity>
    ) : RecyclerView.Adapter<DataSourceHolder>() {

        /**
         * The entity id is the row id, and setHasStableIds in init lets RecyclerView keep row
         * identity across notifyDataSetChanged. Two entries with the same id would confuse that
         * matching.
         */
        override fun getItemId(position: Int): Long {
            return dataSources[position].id.toLong()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataSourceHolder {
            val layoutInflater = LayoutInflater.from(activity)
            val view = layoutInflater.inflate(R.layout.list_item_edit_delete, parent, false)
            return DataSourceHolder(view)
        }

        override fun onBindViewHolder(holder: DataSourceHolder, position: Int) {
            val dataSource = dataSources[position]
            holder.bindDataSource(dataSource)
        }

        override fun getItemCount(): Int {
            return dataSources.size
        }

        init {
            setHasStableIds(true)
        }
    }

    /**
     * Null until the first updateUI on a view. updateUI checks mRecyclerView.adapter, not this
     * field, to decide whether to create it.
     */
    private var mAdapter: DataSourceAdapter? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_manage_data_sources, container, false)

        val fab = view.findViewById<FloatingActionButton>(R.id.fragment_manage_data_sources_add_button)
        fab.setOnClickListener {
            promptEdit()
        }

        mRecyclerView = view.findViewById(R.id.fragment_manage_data_sources_recyclerview)
        mRecyclerView.layoutManager = LinearLayoutManager(activity)

        val emptyDataTextView = view.findViewById<View>(R.id.fragment_manage_data_sources_empty)
        emptyDataViewHelper = EmptyDataViewHelper(mRecyclerView, emptyDataTextView)
        emptyDataViewHelper.setup(R.string.no_data_sources)

        // This must be set before the updateUI call below, which reads it.
        mDbManager = DbManager.get(requireContext())

        updateUI()

        // The listeners are bound to the view lifecycle, so they are registered again each time
        // the view is recreated and dropped when it is destroyed.
        initFragmentResultListener()

        return view
    }


    private fun initFragmentResultListener() {
        childFragmentManager.setFragmentResultListener(
                REQ_DELETE_DATA_SOURCE,
                this.viewLifecycleOwner,
                this
        )
        childFragmentManager.setFragmentResultListener(
                REQ_EDIT_DATA_SOURCE,
                this.viewLifecycleOwner,
                this
        )
    }

    /**
     * A delete result carries the model id, which is removed here before the list is re-read. An
     * edit result triggers only a refresh, with no database call in this method.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey == REQ_DELETE_DATA_SOURCE) {
            val id = DeleteDialogFragment.getModelId(result)

            mDbManager.deleteDataSource(id)
            updateUI()
        } else if (requestKey == REQ_EDIT_DATA_SOURCE) {
            updateUI()
        }
    }

    /**
     * The add button calls this with no argument, so the dialog gets null; the row edit button
     * passes its entity. The request key also serves as the dialog's tag.
     */
    private fun promptEdit(dataSource: DataSourceEntity? = null) {
        val dialog = EditDataSourceDialogFragment.newInstance(dataSource)
        dialog.show(childFragmentManager, REQ_EDIT_DATA_SOURCE)
    }

    private fun promptDelete(dataSource: DataSourceEntity) {
        // The name goes only into the confirmation text. Only the id is passed to the dialog and
        // comes back in the result.
        val deleteMessage = getString(R.string.data_source_delete_message, dataSource.printableName)
        val dialog = DeleteDialogFragment.newInstance(
                R.string.data_source_delete_title,
                deleteMessage,
                R.string.delete,
                dataSource.id
        )
        dialog.show(childFragmentManager, REQ_DELETE_DATA_SOURCE)
    }

    /**
     * This runs on each view creation and after each dialog result, and it always reads the whole
     * list again rather than applying a single change.
     */
    private fun updateUI() {
        val dataSources = mDbManager.getDataSources()
        emptyDataViewHelper.render(dataSources.isEmpty())

        if (mRecyclerView.adapter == null) {
            // A new view gets a new adapter; later refreshes update it
            mAdapter = DataSourceAdapter(dataSources)
            mRecyclerView.adapter = mAdapter
        } else {
            // The list reference is replaced, not mutated, and a full refresh is signalled. Stable
            // ids still let rows whose id is unchanged keep their identity.
            mAdapter!!.dataSources = dataSources
            mAdapter!!.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Each key is both a dialog tag and a result request key, so the two must differ for
         * onFragmentResult to tell the results apart.
         */
        private const val REQ_EDIT_DATA_SOURCE = "ManageDataSourcesFmt_EDIT_DATA_SOURCE"
        private const val REQ_DELETE_DATA_SOURCE = "ManageDataSourcesFmt_DELETE_DATA_SOURCE"

        fun newInstance(): ManageDataSourcesFragment {
            return ManageDataSourcesFragment()
        }
    }
}
