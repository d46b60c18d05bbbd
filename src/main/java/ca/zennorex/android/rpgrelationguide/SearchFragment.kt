/*
 * Searches the selected game's items, categories, locations, monsters, quests and game sections as
 * the user types, and lists the matches in a sectioned RecyclerView. onCreateView wires the views
 * and calls populateGames, which loads the games, chooses the empty-state screen and triggers a
 * first search. Each text change runs doSearch, which builds six ItemSections around database
 * result cursors, hands them to the helper and then closes the previous sections. Pressing Enter
 * submits the search and opens the detail view when exactly one match exists. The host activity
 * must implement four interfaces, which are cast in onAttach and cleared in onDetach.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ca.zennorex.android.rpgrelationguide.models.GameEntity
import ca.zennorex.android.rpgrelationguide.models.MainSubModel
import io.requery.query.Result
import io.requery.sql.ResultSetIterator
import java.sql.SQLException

class SearchFragment : Fragment(), IModelListFragment {

    private lateinit var emptyDataViewHelper: EmptyDataViewHelper
    private lateinit var searchResultEmptyView: View
    private lateinit var searchEditText: EditText
    private lateinit var searchResultContainer: View
    private lateinit var dbManager: DbManager
    private lateinit var sectionedRecyclerViewHelper: SectionedRecyclerViewHelper
    /**
     * Assigned in populateGames, which onCreateView calls before the TextWatcher is attached, so
     * doSearch never reads it uninitialised.
     */
    private lateinit var games: List<GameEntity>
    /**
     * The last search's sections, whose cursors are closed once a new search replaces them.
     */
    private var shownSections: List<ItemSection> = listOf()

    /**
     * Set from the host in onAttach and nulled in onDetach; calls made through ?. are skipped
     * while the fragment is detached.
     */
    private var callbacks: IModelListFragment.Callbacks? = null
    private var modelDetailActivity: IModelDetailActivity? = null
    private var showLoadData: IShowLoadData? = null
    private var showManageDataSources: IShowManageDataSources? = null

    /**
     * Each read builds a new listener that edits searchEditText, so it needs onCreateView to have
     * run; every edit fires the TextWatcher and reruns the search.
     */
    val keyboardListener: KeyboardFragment.KeyboardListener
        get() = object : KeyboardFragment.KeyboardListener {
            override fun addChar(char: Char?) {
                if (char != null) {
                    searchEditText.append(char.toString())
                }
            }

            override fun backspace() {
                val text = searchEditText.text.toString()
                if (text.isEmpty()) {
                    return
                }
                // Always drops the last character whatever the cursor position, then moves the
                // cursor to the end.
                val shortenedText = text.substring(0, text.length - 1)
                searchEditText.setText(shortenedText)
                searchEditText.setSelection(shortenedText.length)
            }

            override fun clear() {
                searchEditText.setText("")
            }
        }

    /**
     * Reads the stored selection and resolves it through dbManager on every access, so each read
     * of selectedGameIndex costs a lookup.
     */
    private val selectedGame: GameEntity?
        get() = dbManager.getGameOrDefault(SettingsManager[context!!].selectedGame)

    /**
     * indexOfFirst gives -1 when the selection is null or not in the list, and max clamps it to 0;
     * with game ids [4, 7] and a selected id of 9 the index is 0, so game 4 is used.
     */
    private val selectedGameIndex: Int
        get() = Math.max(0, games.indexOfFirst { it.id == selectedGame?.id })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_search, container, false)

        dbManager = DbManager[context!!]

        val mainContainer = view.findViewById<View>(R.id.fragment_search_main_container)
        val emptyView = view.findViewById<View>(R.id.fragment_search_games_empty)
        emptyDataViewHelper = EmptyDataViewHelper(
            mainContainer,
            emptyView
        )
        searchResultContainer = view.findViewById(R.id.fragment_search_result_container)
        searchResultEmptyView = view.findViewById(R.id.fragment_search_result_empty)
        searchEditText = view.findViewById(R.id.fragment_search_search_text)
        val header = view.findViewById<View>(R.id.fragment_search_header)
        val resultRecyclerView = view.findViewById<RecyclerView>(R.id.fragment_search_results)
        sectionedRecyclerViewHelper = SectionedRecyclerViewHelper(
            activity!!,
            resultRecyclerView, header
        )

        // Restoring the saved text further down fires the watcher and runs a second search for
        // that text.
        populateGames()

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                val text = searchEditText.text
                // Enter inserts a newline, which is stripped here; this setText re-enters
                // afterTextChanged, where the nested call runs a plain search before the outer
                // call runs doSearch(true).
                if (text.contains("\n")) {
                    searchEditText.setText(searchEditText.text.toString().replace("\n", ""))
                    searchEditText.setSelection(searchEditText.length())
                    doSearch(true)
                } else {
                    doSearch()
                }
            }
        })

        if (savedInstanceState != null) {
            searchEditText.setText(savedInstanceState.getString(KEY_SEARCH, ""))
        }

        return view
    }

    private fun populateGames() {
        games = dbManager.getGames()
        // No data sources leads to the manage-sources screen; sources with no games leads to the
        // load-data screen.
        if (games.isEmpty()) {
            if (dbManager.getDataSources().isEmpty()) {
                emptyDataViewHelper.setup(R.string.no_data_sources, R.string.manage_data_sources) { showManageDataSources?.showManageDataSources() }
            } else {
                emptyDataViewHelper.setup(R.string.no_games, R.string.load_data) { showLoadData?.showLoadData() }
            }
            emptyDataViewHelper.render(true)
        } else {
            emptyDataViewHelper.render(false)
        }
        // Because onResume also calls populateGames, returning to the fragment refreshes both the
        // game list and the results.
        onSelectedGameChanged()
    }

    /**
     * The search itself reads its game from selectedGameIndex.
     */
    override fun onSelectedGameChanged(game: GameEntity) {
        callbacks?.setSelectedGameInfo(game)
        doSearch()
    }

    fun onSelectedGameChanged() {
        if (games.isEmpty()) {
            return
        }
        onSelectedGameChanged(games[selectedGameIndex])
    }

    private fun doSearch(singleResultSubmit: Boolean = false) {
        if (games.isEmpty()) {
            // Without games, an empty section list clears any earlier results.
            sectionedRecyclerViewHelper.setSections(SectionedRecyclerViewHelper.SectionList())
            return
        }
        val game = games[selectedGameIndex]
        val search = searchEditText.text.toString()
        val sections = listOf(
            ItemSection(R.string.items, dbManager.getItems(game, search)),
            ItemSection(R.string.categories, dbManager.getCategories(game, search)),
            ItemSection(R.string.locations, dbManager.getLocations(game, search)),
            ItemSection(R.string.monsters, dbManager.getMonsters(game, search)),
            ItemSection(R.string.quests, dbManager.getQuests(game, search)),
            ItemSection(R.string.gameSections, dbManager.getGameSections(game, search))
        )
        val sectionList = SectionedRecyclerViewHelper.SectionList()
        sectionList.addAll(sections)
        sectionedRecyclerViewHelper.setSections(sectionList)
        // The old cursors are closed only after the helper holds the new sections, so they are no
        // longer its data when they are closed.
        shownSections.forEach { it.close() }
        shownSections = sections
        searchResultEmptyView.visibility = if (sectionList.isEmpty()) View.VISIBLE else View.GONE
        searchResultContainer.visibility = if (sectionList.isEmpty()) View.GONE else View.VISIBLE
        if (singleResultSubmit) {
            // Sizes 0, 1, 0, 0, 0, 0 give a total of 1, and the loop opens item 0 of the one
            // non-empty section; any other total does nothing.
            val total = sections.map { it.size }.sum()
            if (total == 1) {
                for (section in sections) {
                    if (section.isEmpty()) {
                        continue
                    }
                    modelDetailActivity?.showModelDetail(section.getItem(0), true)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        populateGames()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_SEARCH, searchEditText.text.toString())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each cast throws ClassCastException if the host lacks that interface.
        modelDetailActivity = context as IModelDetailActivity
        showLoadData = context as IShowLoadData
        showManageDataSources = context as IShowManageDataSources
        callbacks = context as IModelListFragment.Callbacks
    }

    override fun onDetach() {
        super.onDetach()
        modelDetailActivity = null
        showLoadData = null
        showManageDataSources = null
        callbacks = null
    }

    /**
     * Owns one result cursor: size is read once in init, rows are fetched by position, and close
     * must be called to release it, which doSearch does when the section is replaced.
     */
    private inner class ItemSection(
        private val titleId: Int,
        result: Result<out MainSubModel>
    ) : SectionedRecyclerViewHelper.Section<MainSubModel>() {
        private val iterator: ResultSetIterator<out MainSubModel> = result.iterator() as ResultSetIterator<out MainSubModel>
        private var intSize: Int = 0
        override val itemViewType: Int = VIEW_TYPE_RESULT
        private val holderClass = ItemHolder::class.java

        override fun getTitle(): String = getString(titleId)

        override val size: Int
            get() = intSize

        init {
            try {
                // The count comes from the underlying Android Cursor; an SQLException is rethrown
                // as a RuntimeException.
                intSize = iterator.unwrap(Cursor::class.java).count
            } catch (e: SQLException) {
                throw RuntimeException(e)
            }
        }

        /**
         * Reads the row at pos from the cursor on demand, so this works only until close is
         * called.
         */
        override fun getItem(pos: Int): MainSubModel = iterator.get(pos)

        fun close() = iterator.close()

        override fun getHolderClass(): Class<ItemHolder> = holderClass

        override fun createViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemHolder {
            val view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false)
            return ItemHolder(view)
        }
    }

    /**
     * Keeps the last bound model so a click opens its detail view; before the first bind the model
     * is null and clicks do nothing.
     */
    private inner class ItemHolder(itemView: View) : SectionedRecyclerViewHelper.SectionItemHolder<MainSubModel>(itemView), View.OnClickListener {
        private val textView: TextView
        private var result: MainSubModel? = null

        init {
            textView = itemView as TextView
            itemView.setOnClickListener(this)
        }

        override fun bind(obj: MainSubModel) {
            this.result = obj
            // A model with a null name shows as an empty row.
            textView.text = obj.name ?: ""
        }

        override fun onClick(view: View) {
            val result = this.result
            if (result == null) { return }
            modelDetailActivity?.showModelDetail(result, true)
        }
    }

    companion object {

        /**
         * The single view type shared by every result row.
         */
        private const val VIEW_TYPE_RESULT = 1

        /**
         * Bundle key that keeps the search text across recreation.
         */
        private const val KEY_SEARCH = "Search"

        fun newInstance() = SearchFragment()
    }
}
