/*
 * Lets the user pick games from each data source and then load data for the picked games, with
 * progress shown across sources. When the view is created, it restores any saved selection, gives
 * every source an entry in both maps, and starts GameListLoader. The loader's callbacks fill
 * listItems and availableGames off the main thread, then build or refresh the adapter on the main
 * thread once all sources are done. Header and game check boxes edit selectedGames and then redraw
 * every visible row. The load button starts one DataLoader per source with a non-empty selection,
 * and their averaged progress re-enables the button when it reaches 100.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.zennorex.android.rpgrelationguide.extensions.values
import ca.zennorex.android.rpgrelationguide.models.DataSourceEntity
import java.util.Collections
import java.util.NoSuchElementException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadDataFragment : Fragment() {

    companion object {
        private const val TAG = "LoadDataFragment"

        private const val KEY_SELECTED_GAMES = "selectedGames"
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_GAME = 1

        fun newInstance(): LoadDataFragment = LoadDataFragment()
    }

    private var mShowManageDataSources: IShowManageDataSources? = null

    /**
     * Coroutines launched in this scope start on the main thread; each loader callback switches
     * dispatcher itself with withContext.
     */
    private val scope = MainScope()
    internal lateinit var loadingView: View
    private lateinit var emptyDataViewHelper: EmptyDataViewHelper
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var loadDataButton: Button
    private lateinit var dataSources: List<DataSourceEntity>
    private lateinit var selectedGames: SelectedGames
    private var adapter: GameListAdapter? = null

    /**
     * Both collections are synchronized wrappers, but every iteration or multi-step change also
     * locks on the collection, because the wrapper only guards single calls.
     */
    private val listItems: MutableList<ListItem> = Collections.synchronizedList(ArrayList())
    /**
     * Maps a source id to the ids of the games the list loader returned for it; header check boxes
     * compare the selection against this.
     */
    internal val availableGames: MutableMap<Int, MutableSet<Int>> = Collections.synchronizedMap(HashMap())

    /**
     * Maps a source id to its last reported percent; it is only read and written on the main
     * thread.
     */
    private val loadProgress = SparseArray<Double>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v: View = inflater.inflate(R.layout.fragment_load_data, container, false)
        // A parcelled Bundle gives the map back as a plain HashMap, so its entries are copied over.
        @Suppress("UNCHECKED_CAST")
        selectedGames = SelectedGames().apply {
            (savedInstanceState?.getSerializable(KEY_SELECTED_GAMES) as Map<Int, HashSet<Int>>?)?.let { putAll(it) }
        }
        dataSources = DbManager.get(activity!!).getDataSources()
        // Selections restored from the Bundle are kept, while every source gets a fresh, empty
        // availability set, so later lookups by source id find a set.
        dataSources.forEach { source ->
            if (!selectedGames.containsKey(source.id)) {
                selectedGames[source.id] = HashSet<Int>()
            }

            synchronized(availableGames) {
                availableGames[source.id] = HashSet<Int>()
            }
        }

        loadingView = v.findViewById(R.id.fragment_load_data_loading)

        emptyDataViewHelper = EmptyDataViewHelper(null, v.findViewById(R.id.fragment_load_data_empty))

        recyclerView = v.findViewById<RecyclerView>(R.id.fragment_load_data_recyclerview).apply {
            layoutManager = LinearLayoutManager(activity)
        }

        progressBar = v.findViewById(R.id.fragment_load_data_progressbar)

        loadDataButton = v.findViewById<Button>(R.id.fragment_load_data_load_button).apply {
            setOnClickListener { doLoadData() }
        }

        doLoadGames()

        return v
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable(KEY_SELECTED_GAMES, selectedGames)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement IShowManageDataSources, otherwise this cast throws
        // ClassCastException.
        mShowManageDataSources = context as IShowManageDataSources
    }

    override fun onDetach() {
        super.onDetach()
        mShowManageDataSources = null
    }

    internal fun updateAdapter() {
        val items = synchronized(listItems) {
            listItems.toList()
        }

        // The empty message is set up only when there is nothing to show, but render runs every
        // time so that the view can be hidden again.
        if (items.isEmpty()) {
            emptyDataViewHelper.setup(R.string.no_games_found)
        }
        emptyDataViewHelper.render(items.isEmpty())

        // A recreated view has a new RecyclerView without an adapter, so a new one is attached.
        if (recyclerView.adapter == null) {
            adapter = GameListAdapter(items).also { adapter ->
                recyclerView.adapter = adapter
            }
        } else {
            // The whole list is replaced, so the full data set is invalidated rather than a range.
            adapter!!.items = items
            adapter!!.notifyDataSetChanged()
        }
    }

    private fun doLoadGames() {
        // With no sources, loading is skipped and the empty view offers a link to manage data
        // sources.
        if (dataSources.isEmpty()) {
            emptyDataViewHelper.setup(R.string.no_data_sources, R.string.manage_data_sources) {
                mShowManageDataSources?.showManageDataSources()
            }
            emptyDataViewHelper.render(true)
            return
        } else {
            emptyDataViewHelper.render(false)
        }

        loadingView.visibility = View.VISIBLE
        // Clears earlier results before reloading; the sets in availableGames are emptied in
        // place, so the keys created in onCreateView remain.
        synchronized(listItems) {
            listItems.clear()
        }
        synchronized(availableGames) {
            availableGames.values.forEach { it.clear() }
        }
        val loader = GameListLoader(dataSources,
            object : GameListLoader.Callback {
                override suspend fun handleDataSourceLoaded(dataSource: DataSourceEntity, games: List<JsonModels.Game>) {
                    // Runs on the Default dispatcher. A source's header and its games, sorted by
                    // name, are added under one lock so that its rows stay together; the adapter
                    // is not touched here.
                    withContext(Dispatchers.Default) {
                        val sorted = games.sortedBy { it.name }
                        synchronized(listItems) {
                            listItems.add(HeaderListItem(dataSource))
                            listItems.addAll(sorted.map { GameListItem(GameContainer(dataSource, it)) })
                        }
                        synchronized(availableGames) {
                            sorted.forEach { game -> availableGames[dataSource.id]?.add(game.id) }
                        }
                    }
                }

                override suspend fun handleDataSourceFailed(dataSource: DataSourceEntity, error: String) {
                    withContext(Dispatchers.Main) {
                        showLoadError(dataSource, error)
                    }
                }

                override suspend fun handleAllDataSourcesLoaded() {
                    // Only this callback updates the adapter, and it does so on the main thread
                    // after every source has reported.
                    withContext(Dispatchers.Main) {
                        updateAdapter()
                        loadingView.visibility = View.GONE
                    }
                }
            })
        scope.launch { loader.loadGames() }
    }

    /**
     * Tells of a source that failed to load its games or its data; nothing is shown once the
     * fragment is detached.
     */
    private fun showLoadError(dataSource: DataSourceEntity, error: String) {
        val activity = activity ?: return
        val message = activity.getString(R.string.load_data_error, dataSource.printableName, error)
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    private fun updateProgress() {
        val total = loadProgress.values().sum()
        // Example: two sources at 40.0 and 100.0 give a total of 140.0, an average of 70.0 and a
        // progress of 70. With no entries, the total of 0 is used.
        val average = if (loadProgress.size() > 0) (total / loadProgress.size()) else total
        // Truncated, so 100 is reached only when every source has reported 100.0.
        val progress = average.toInt()
        // The animated setProgress(int, boolean) overload exists only from API 24 (N).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            progressBar.progress = progress
        } else {
            progressBar.setProgress(progress, true)
        }
        if (progress >= 100) {
            loadDataButton.isEnabled = true
            progressBar.visibility = View.GONE
        }
    }

    internal fun updateProgress(dataSource: DataSourceEntity, progressPercent: Double) {
        // If the fragment is detached, activity is null and the update is dropped.
        activity?.runOnUiThread {
            loadProgress.put(dataSource.id, progressPercent)
            updateProgress()
        }
    }

    private fun doLoadData() {
        val context = context ?: return
        // Only sources with at least one selected game get a progress entry, so sources with
        // nothing selected do not pull the average down.
        loadProgress.clear()
        loadDataButton.isEnabled = false
        progressBar.progress = 0
        var any = false
        dataSources.forEach { source ->
            val loader = DataLoader(context)
            val ids = selectedGames[source.id]
            if (!ids.isNullOrEmpty()) {
                any = true
                loadProgress.put(source.id, 0.0)
                scope.launch {
                    loader.loadData(source, ids,
                        object : DataLoader.Callback {
                            override suspend fun handleDataProgress(progressPercent: Double) {
                                withContext(Dispatchers.Main) {
                                    updateProgress(source, progressPercent)
                                }
                            }

                            // Success and failure both record 100.0, so the average can still
                            // reach 100 and the button is enabled again even when a source fails.
                            override suspend fun handleDataLoaded(loader: DataLoader) {
                                withContext(Dispatchers.Main) {
                                    updateProgress(source, 100.0)
                                }
                            }

                            override suspend fun handleDataFailed(error: String) {
                                withContext(Dispatchers.Main) {
                                    updateProgress(source, 100.0)
                                    showLoadError(source, error)
                                }
                            }
                        }
                    )
                }
            }
        }
        // If nothing was selected, the button stays enabled and the bar hidden; otherwise the
        // button stays disabled until updateProgress reaches 100.
        loadDataButton.isEnabled = !any
        progressBar.visibility = if (any) View.VISIBLE else View.GONE
    }

    private fun updateCheckboxes() {
        // listItems.size is only an upper bound here. getChildAt returns null past the attached
        // children, so only on-screen rows redraw, and rows bound later refresh in bind.
        for (i in 0 until listItems.size) {
            val view = recyclerView.getChildAt(i) ?: continue
            (recyclerView.getChildViewHolder(view) as ListItemViewHolder?)?.redraw()
        }
    }

    /**
     * Maps a source id to its selected game ids; as a HashMap it is Serializable, so it can be put
     * in the Bundle directly.
     */
    private class SelectedGames : HashMap<Int, HashSet<Int>>()

    private class GameContainer(val dataSource: DataSourceEntity, val game: JsonModels.Game)

    private class GameListItem(private val game: GameContainer) : ListItem {
        override val viewType: Int = VIEW_TYPE_GAME

        override fun bind(holder: ListItemViewHolder) {
            holder.bind(game)
        }
    }

    private class HeaderListItem(private val dataSource: DataSourceEntity) : ListItem {
        override val viewType: Int = VIEW_TYPE_HEADER

        override fun bind(holder: ListItemViewHolder) {
            holder.bind(dataSource)
        }
    }

    private interface ListItem {
        val viewType: Int
        fun bind(holder: ListItemViewHolder)
    }

    private abstract class ListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(gameContainer: GameContainer) {}
        open fun bind(source: DataSourceEntity) {}
        abstract fun redraw()
    }

    private inner class GameHolder(
        itemView: View
    ): ListItemViewHolder(itemView), CompoundButton.OnCheckedChangeListener {

        private val titleTextView = itemView.findViewById<TextView>(R.id.list_item_load_game_title)!!
        private val subtitleTextView = itemView.findViewById<TextView>(R.id.list_item_load_game_subtitle)!!
        private val checkBox = itemView.findViewById<CheckBox>(R.id.list_item_load_game_checkbox)!!.apply {
            setOnCheckedChangeListener(this@GameHolder)
        }

        private var game: GameContainer? = null

        override fun bind(gameContainer: GameContainer) {
            game = gameContainer
            titleTextView.text = gameContainer.game.name
            subtitleTextView.text = gameContainer.game.developer
            redraw()
        }

        override fun redraw() {
            val game = game ?: return
            val games = selectedGames[game.dataSource.id] ?: return
            // The listener is removed while the state is set, so that redraw does not fire
            // onCheckedChanged and start another updateCheckboxes pass.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = games.contains(game.game.id)
            checkBox.setOnCheckedChangeListener(this)
        }

        /**
         * After a toggle, all visible rows redraw, so the header of this source shows whether
         * every game is now selected.
         */
        override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            val game = game ?: return
            val games = selectedGames[game.dataSource.id] ?: return
            if (isChecked) {
                games.add(game.game.id)
            } else {
                games.remove(game.game.id)
            }
            updateCheckboxes()
        }
    }

    private inner class HeaderHolder(
        itemView: View
    ): ListItemViewHolder(itemView), CompoundButton.OnCheckedChangeListener {

        private val textView = itemView.findViewById<TextView>(R.id.list_item_header_checkbox_text)!!
        private val checkBox = itemView.findViewById<CheckBox>(R.id.list_item_header_checkbox_checkbox)!!.apply {
            setOnCheckedChangeListener(this@HeaderHolder)
        }

        private var dataSource: DataSourceEntity? = null

        override fun bind(source: DataSourceEntity) {
            dataSource = source
            textView.text = source.printableName
            redraw()
        }

        override fun redraw() {
            val dataSource = dataSource ?: return
            // Checked only when every available game of this source is selected
            val available: Boolean = synchronized(availableGames) {
                // A missing entry gives false, but an empty available set makes containsAll true,
                // so a source with no games shows as checked.
                val allAvailable = availableGames[dataSource.id]
                val selected = selectedGames[dataSource.id]
                allAvailable?.let {
                    selected?.containsAll(allAvailable)
                } ?: false
            }
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = available
            checkBox.setOnCheckedChangeListener(this)
        }

        override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            val dataSource = dataSource ?: return
            // Checking stores a copy of the available ids, so later selection edits leave
            // availableGames untouched; unchecking stores an empty set.
            val set = synchronized(availableGames) {
                (if (isChecked) availableGames[dataSource.id] else null)?.toHashSet()
            } ?: HashSet()
            selectedGames[dataSource.id] = set
            updateCheckboxes()
        }
    }

    private inner class GameListAdapter(var items: List<ListItem>?) : RecyclerView.Adapter<ListItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
            val inflater = LayoutInflater.from(activity)
            return when (viewType) {
                VIEW_TYPE_HEADER -> HeaderHolder(inflater.inflate(R.layout.list_item_header_checkbox, parent, false))
                VIEW_TYPE_GAME -> GameHolder(inflater.inflate(R.layout.list_item_load_game, parent, false))
                else -> throw NoSuchElementException()
            }
        }

        override fun getItemViewType(position: Int): Int = items?.get(position)?.viewType ?: -1

        override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
            items?.get(position)?.bind(holder)
        }

        override fun getItemCount(): Int = items?.size ?: 0
    }
}
