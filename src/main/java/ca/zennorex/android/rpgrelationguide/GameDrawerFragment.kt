/*
 * Builds a navigation drawer with a game list read from DbManager, links to search, saved lists
 * and crafting plans that replace the current activity, and settings entries that open on top of
 * it. The host activity must implement Callbacks: it supplies the top padding and the string id
 * naming itself, and it is told when an item is clicked or a game is chosen. The chosen game id is
 * stored in SettingsManager. drawGames rebuilds the game rows from that id on creation and on
 * every resume, and it shows the game section and the credits entry only when the stored or
 * default game appears in the list.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import ca.zennorex.android.rpgrelationguide.models.GameEntity

/**
 * The game drawer fragment contains the list of supported games, queries, and settings.
 */
class GameDrawerFragment : Fragment() {

    /**
     * activityName is compared with string resource ids to find the entry for the current screen,
     * and drawerPadding becomes a pixel height for the top spacer.
     */
    interface Callbacks {
        val drawerPadding: Int

        fun onDrawerItemClicked()

        fun onSelectedGameChanged(game: GameEntity)

        val activityName: Int
    }

    /**
     * Null before onAttach and after onDetach, so every call through it is skipped while detached.
     */
    private var mCallbacks: Callbacks? = null
    private lateinit var mGameListContainerView: LinearLayout

    private lateinit var mGameListView: LinearLayout
    /**
     * Lets a click clear the previous row's highlight; it is reset each time drawGames rebuilds
     * the rows.
     */
    private var mSelectedGameView: View? = null

    /**
     * Set in onCreateView and changed by drawGames, so drawGames must not run before onCreateView.
     */
    private lateinit var mCreditsSettingView: View


    @Suppress("deprecation")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // fragment view
        val view = inflater.inflate(R.layout.fragment_game_drawer, container, false)

        // CONTENTS PADDING
        val paddingView = view.findViewById<FrameLayout>(R.id.drawer_padding)
        val paddingLayoutParam = paddingView.layoutParams
        // With no host attached, the spacer keeps the height from the layout.
        mCallbacks?.let { paddingLayoutParam.height = it.drawerPadding }
        paddingView.layoutParams = paddingLayoutParam
        paddingView.visibility = View.VISIBLE

        // GAME LIST
        mGameListContainerView = view.findViewById(R.id.fragment_game_drawer_headers_section)
        mGameListView = view.findViewById(R.id.fragment_game_drawer_games_contents)

        // VIEWS
        val viewsListView = view.findViewById<LinearLayout>(R.id.fragment_game_drawer_views_contents)
        // search
        val searchSettingView = createSettingsItem(inflater, R.string.search_hint, R.drawable.ic_search)
        // The entry for the current activity is only marked selected and gets no listener, so
        // tapping it does not relaunch the same screen.
        if (mCallbacks?.activityName == R.string.search_hint) {
            searchSettingView.isSelected = true
        } else {
            searchSettingView.setOnClickListener {
                replaceActivity(SearchActivity.newIntent(activity!!))
            }
        }
        viewsListView.addView(searchSettingView)
        // saved game lists
        val savedListsView = createSettingsItem(inflater, R.string.saved_lists, R.drawable.ic_list)
        if (mCallbacks?.activityName == R.string.saved_lists) {
            savedListsView.isSelected = true
        } else {
            savedListsView.setOnClickListener {
                replaceActivity(ModelListActivity.newIntent(activity!!))
            }
        }
        viewsListView.addView(savedListsView)
        // crafting plans
        val craftingPlansView = createSettingsItem(inflater, R.string.crafting_list, R.drawable.ic_crafting_list)
        if (mCallbacks?.activityName == R.string.crafting_list) {
            craftingPlansView.isSelected = true
        } else {
            craftingPlansView.setOnClickListener {
                replaceActivity(CraftingListActivity.newIntent(activity!!))
            }
        }
        viewsListView.addView(craftingPlansView)

        // SETTINGS
        val settingsListView = view.findViewById<LinearLayout>(R.id.fragment_game_drawer_settings_contents)
        // game credits
        mCreditsSettingView = createSettingsItem(inflater, R.string.game_credits, R.drawable.ic_info)
        mCreditsSettingView.setOnClickListener {
            mCallbacks?.onDrawerItemClicked()
            showGameCredits()
        }
        // Stays hidden until drawGames finds the selected game among the rows.
        mCreditsSettingView.visibility = View.GONE
        settingsListView.addView(mCreditsSettingView)
        // settings
        val settingView = createSettingsItem(inflater, R.string.settings, R.drawable.ic_settings_black)
        settingView.setOnClickListener {
            mCallbacks?.onDrawerItemClicked()
            // Opens on top of the current activity, unlike the entries that go through
            // replaceActivity.
            startActivity(SettingsActivity.newIntent(activity!!))
        }
        settingsListView.addView(settingView)
        // application info
        val aboutView = createSettingsItem(inflater, R.string.app_info, R.drawable.ic_info)
        aboutView.setOnClickListener {
            mCallbacks?.onDrawerItemClicked()
            startActivity(AppInfoActivity.newIntent(activity!!))
        }
        settingsListView.addView(aboutView)


        // draw games
        drawGames()

        return view
    }


    /**
     * Launches the target as a new task over home and finishes the current activity. NO_ANIMATION
     * removes the enter animation, and overridePendingTransition(0, 0) after finish removes the
     * exit one.
     */
    private fun replaceActivity(intent: Intent) {
        mCallbacks?.onDrawerItemClicked()
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION

        startActivity(intent)
        activity?.finish()
        activity?.overridePendingTransition(0, 0)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement Callbacks.
        mCallbacks = context as Callbacks
    }

    override fun onDetach() {
        super.onDetach()
        mCallbacks = null
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding here keeps the rows current after games or the selection change elsewhere; on
        // first display the list is built twice, once in onCreateView and again here.
        drawGames()
    }

    private fun showGameCredits() {
        val settings = SettingsManager.get(context!!)
        // Credits open for the game drawGames shows as selected: the stored one, or the default.
        val game = DbManager.get(context!!).getGameOrDefault(settings.selectedGame)
        // With no stored or default game, the click only closes the drawer.
        if (game != null)
            startActivity(GameCreditsActivity.newIntent(activity!!, game))
    }

    private fun drawGames() {
        val dbManager = DbManager.get(context!!)
        val settings = SettingsManager.get(context!!)
        // For example, if the stored id is 3 and getGames holds a game with id 3, that row becomes
        // selected. If this returns null or a game that is not in the list, no row is selected and
        // both the section and credits are hidden.
        val initialGame = dbManager.getGameOrDefault(settings.selectedGame)
        val gameList = dbManager.getGames()

        // remove and regenerate game list
        mGameListView.removeAllViews()
        var newSelectedView: View? = null
        for (game in gameList) {
            val listItem = createGameListItem(layoutInflater, game)
            if (initialGame != null && game.id == initialGame.id) {
                newSelectedView = listItem
            }
            mGameListView.addView(listItem)
        }

        val newViewVisibility: Int
        if (newSelectedView != null) {
            newViewVisibility = View.VISIBLE
            newSelectedView.isSelected = true
        } else {
            newViewVisibility = View.GONE
        }
        mSelectedGameView = newSelectedView
        mGameListContainerView.visibility = newViewVisibility
        mCreditsSettingView.visibility = newViewVisibility
    }


    private fun createGameListItem(inflater: LayoutInflater, game: GameEntity): View {
        val view = inflater.inflate(R.layout.list_item_navigation_text, null, false)

        val textView = view.findViewById<TextView>(R.id.list_item_navigation_text_textview)
        textView.text = game.name
        textView.isAllCaps = true

        view.setOnClickListener {
            // The order is: unselect the old row, select this one, store the id, then notify the
            // host, so the host already sees the new selection in SettingsManager.
            mSelectedGameView?.isSelected = false
            it.isSelected = true
            mSelectedGameView = it
            SettingsManager.get(context!!).selectedGame = game.id
            mCallbacks?.onSelectedGameChanged(game)
        }

        return view
    }

    private fun createSettingsItem(
        inflater: LayoutInflater,
        @StringRes textId: Int,
        @DrawableRes iconId: Int
    ): View {
        // Inflated without a parent; the list it is added to later supplies its layout params.
        val view = inflater.inflate(R.layout.list_item_navigation_icon, null, false)

        view.findViewById<TextView>(R.id.list_item_navigation_icon_textview).setText(textId)
        view.findViewById<ImageView>(R.id.list_item_navigation_icon_imageview).setImageResource(
            iconId
        )

        return view
    }


    companion object {
        /**
         * Takes no arguments; the host is wired in through onAttach, not through arguments.
         */
        fun newInstance(): GameDrawerFragment {
            return GameDrawerFragment()
        }
    }
}
