/*
 * Lists the stored games and lets the user edit one, delete one, or delete all of them through
 * dialogs shown on the child fragment manager. Each dialog is shown under a tag that is also one
 * of the request keys this fragment listens on. onFragmentResult turns a delete confirmation into
 * a progress dialog, and refreshes the list when the progress or edit dialog reports back.
 * updateUI reloads games from DbManager when the view is created, on resume and after those
 * results, and shows an empty-state view pointing to data loading or data-source management. The
 * host context must implement both IShowLoadData and IShowManageDataSources.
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
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.zennorex.android.rpgrelationguide.models.GameEntity

class ManageGamesFragment : Fragment(), FragmentResultListener {
    companion object {
        private const val TAG = "ManageGamesFragment"
        /**
         * Each of these strings is used both as a child dialog tag and as a result key registered
         * in initFragmentResultListener, so they must stay distinct for onFragmentResult to tell
         * them apart.
         */
        private const val REQUEST_DELETE_ALL_GAMES = "ManageGamesFragment_DELETE_ALL_GAMES"
        private const val REQUEST_DELETE_GAME = "ManageGamesFragment_DELETE_GAME"
        private const val REQUEST_DELETE_GAME_PROGRESS = "ManageGamesFragment_DELETE_GAME_PROGRESS"
        private const val REQUEST_EDIT_GAME = "ManageGamesFragment_EDIT_GAME"

        fun newInstance() = ManageGamesFragment()
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var dbManager: DbManager
    private lateinit var emptyDataViewHelper: EmptyDataViewHelper
    /**
     * Created on the first updateUI call and reused afterwards, so later refreshes only swap its
     * list.
     */
    private var gameAdapter: GameAdapter? = null

    /**
     * Set in onAttach and cleared in onDetach; the empty-state button lambdas use safe calls, so a
     * click after detach does nothing.
     */
    private var showLoadData: IShowLoadData? = null
    private var showManageDataSources: IShowManageDataSources? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_manage_games, container, false)

        recyclerView = view.findViewById(R.id.fragment_manage_games_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(activity)

        val emptyView = view.findViewById<View>(R.id.fragment_manage_games_empty)
        emptyDataViewHelper = EmptyDataViewHelper(recyclerView, emptyView)

        // Must be assigned before updateUI on the next line, because updateUI reads it and an
        // unset lateinit throws.
        dbManager = DbManager.get(requireContext())

        updateUI()

        // The listeners are tied to viewLifecycleOwner, so they are dropped with the view and
        // registered again for each new view.
        initFragmentResultListener()

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // These casts throw ClassCastException if the host does not implement both interfaces.
        showManageDataSources = context as IShowManageDataSources
        showLoadData = context as IShowLoadData
    }

    override fun onDetach() {
        super.onDetach()
        showManageDataSources = null
        showLoadData = null
    }

    override fun onResume() {
        super.onResume()
        // Reloads so changes made while this fragment was not resumed are shown; on first display
        // the list is loaded twice, here and in onCreateView.
        updateUI()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle with RESUMED, so the clear-games item appears only while
        // this view is resumed and is removed automatically afterwards.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.fragment_manage_games, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    // Returning true consumes the item; false lets other providers or the activity
                    // handle it.
                    R.id.menu_item_clear_games -> {
                        promptDeleteAllGames()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun initFragmentResultListener() {
        childFragmentManager.setFragmentResultListener(REQUEST_DELETE_ALL_GAMES, viewLifecycleOwner, this)
        childFragmentManager.setFragmentResultListener(REQUEST_DELETE_GAME, viewLifecycleOwner, this)
        childFragmentManager.setFragmentResultListener(REQUEST_DELETE_GAME_PROGRESS, viewLifecycleOwner, this)
        childFragmentManager.setFragmentResultListener(REQUEST_EDIT_GAME, viewLifecycleOwner, this)
    }

    /**
     * Delete-all becomes a progress dialog with no id, a single delete passes the id read from the
     * dialog result, and the progress and edit keys only trigger a refresh.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            REQUEST_DELETE_ALL_GAMES -> showDeleteGamesProgress()

            REQUEST_DELETE_GAME -> {
                val gameId = DeleteDialogFragment.getModelId(result)
                showDeleteGamesProgress(gameId)
            }

            REQUEST_DELETE_GAME_PROGRESS -> updateUI()

            REQUEST_EDIT_GAME -> updateUI()
        }
    }

    /**
     * Empty-state choice, traced: with no games and no data sources, the prompt offers data-source
     * management; with no games but one or more sources, it offers data loading. setup runs only
     * when the list is empty, while render runs every time to toggle the views.
     */
    private fun updateUI() {
        val games = dbManager.getGames()

        if (games.isEmpty()) {
            if (dbManager.getDataSources().isEmpty()) {
                emptyDataViewHelper.setup(R.string.no_data_sources, R.string.manage_data_sources) {
                    showManageDataSources?.showManageDataSources()
                }
            } else {
                emptyDataViewHelper.setup(R.string.no_games, R.string.load_data) {
                    showLoadData?.showLoadData()
                }
            }
        }

        emptyDataViewHelper.render(games.isEmpty())

        // On later calls, notifyDataSetChanged combined with stable ids from game.id lets
        // RecyclerView match existing rows to unchanged games.
        if (gameAdapter == null) {
            gameAdapter = GameAdapter(games)
            recyclerView.adapter = gameAdapter
        } else {
            with (gameAdapter!!) {
                this.games = games
                notifyDataSetChanged()
            }
        }
    }

    private fun promptEdit(game: GameEntity) {
        val fragment = EditGameDialogFragment.newInstance(game)
        fragment.show(childFragmentManager, REQUEST_EDIT_GAME)
    }

    private fun promptDelete(game: GameEntity) {
        val message = getString(R.string.game_delete_message, game.name)
        val fragment = DeleteDialogFragment.newInstance(
                R.string.game_delete_title, message, R.string.delete, game.id)
        fragment.show(childFragmentManager, REQUEST_DELETE_GAME)
    }

    private fun promptDeleteAllGames() {
        val message = getString(R.string.delete_all_games_message)
        val fragment = DeleteDialogFragment.newInstance(
                R.string.delete_all_games, message, R.string.delete, -1)
        fragment.show(childFragmentManager, REQUEST_DELETE_ALL_GAMES)
    }

    /**
     * Delete-all calls this with the default null, and a single delete passes the chosen game's
     * id; the value goes to the progress dialog unchanged.
     */
    private fun showDeleteGamesProgress(gameId: Int? = null) {
        val fragment = DeleteGamesProgressDialogFragment.newInstance(gameId)
        fragment.show(childFragmentManager, REQUEST_DELETE_GAME_PROGRESS)
    }

    private inner class GameHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleTextView: TextView = itemView.findViewById(R.id.list_item_edit_delete_title)
        private val subtitleTextView: TextView = itemView.findViewById(R.id.list_item_edit_delete_subtitle)
        private val editButton: ImageButton = itemView.findViewById(R.id.list_item_edit_delete_edit)
        private val deleteButton: ImageButton = itemView.findViewById(R.id.list_item_edit_delete_delete)

        /**
         * Click listeners are installed once in init and read this field at click time, so a
         * recycled holder acts on the game it was last bound to; before the first bind, clicks do
         * nothing.
         */
        private var gameEntity: GameEntity? = null

        init {
            editButton.setOnClickListener { gameEntity?.let { promptEdit(it) } }
            deleteButton.setOnClickListener { gameEntity?.let { promptDelete(it) } }
        }

        fun bindGame(game: GameEntity) {
            gameEntity = game

            titleTextView.text = game.name
            subtitleTextView.text = game.developer
        }
    }

    private inner class GameAdapter(
            var games: List<GameEntity>
    ) : RecyclerView.Adapter<GameHolder>() {
        init {
            // Stable ids require getItemId to be unique per item; here they come from each game's
            // id.
            setHasStableIds(true)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameHolder {
            val view = LayoutInflater.from(activity)
                    .inflate(R.layout.list_item_edit_delete, parent, false)
            return GameHolder(view)
        }

        override fun onBindViewHolder(holder: GameHolder, position: Int) {
            holder.bindGame(games[position])
        }

        override fun getItemCount() = games.size

        /**
         * A game's Int id is widened to Long; two games with the same id would break stable-id
         * matching.
         */
        override fun getItemId(position: Int) = games[position].id.toLong()
    }
}
