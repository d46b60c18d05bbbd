/*
 * Base for master/detail list activities, hosting a main list fragment and a game drawer and
 * routing detail, game-selection and navigation requests. The mode depends on whether the layout
 * has a detail container: with one, details show as ShowDataFragment inside it and other screens
 * open through SettingsActivity; without one, each opens its own activity. Subclasses supply
 * backstackTag and the main fragment, and may override onModelListsUpdated.
 */
package ca.zennorex.android.rpgrelationguide

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import ca.zennorex.android.rpgrelationguide.models.DisplayableMainSubModel
import ca.zennorex.android.rpgrelationguide.models.GameEntity
import ca.zennorex.android.rpgrelationguide.models.MainSubModel

abstract class ModelListActivityBase : SingleFragmentDrawerActivity(), IModelDetailActivity,
        GameDrawerFragment.Callbacks, IModelListFragment.Callbacks, IShowLoadData,
        IShowManageDataSources, ShowDataFragment.Callbacks {
    abstract protected val backstackTag: String

    override val mainLayoutResId = R.layout.activity_masterdetail

    /**
     * Null when there is no main fragment; throws if the main fragment does not implement
     * IModelListFragment.
     */
    private val modelListFragment: IModelListFragment?
        get() = getMainFragment() as IModelListFragment?

    private val isModelDetailMode: Boolean
        get() = findViewById<View>(R.id.detail_fragment_container) != null

    override fun createDrawerFragment(): Fragment {
        return GameDrawerFragment.newInstance()
    }

    override fun showModelDetail(model: MainSubModel, clearStack: Boolean) {
        if (!isModelDetailMode) {
            val intent = ShowDataActivity.newIntent(this, model)
            startActivity(intent)
        } else {
            // clear back stack
            if (clearStack) {
                // Every detail entry is added under the same tag, so an inclusive pop removes
                // those stacked details and Back will not return through them.
                supportFragmentManager
                        .popBackStackImmediate(backstackTag,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }

            val fragment = ShowDataFragment.newInstance(model)
            supportFragmentManager.commit {
                replace(R.id.detail_fragment_container, fragment)
                // Each replacement is recorded so Back returns to the previous detail.
                addToBackStack(backstackTag)
            }
        }
    }

    /**
     * Pads the drawer by the status bar height.
     */
    override val drawerPadding: Int
        get() = getStatusBarHeight()

    override fun onDrawerItemClicked() {
        drawerLayout.closeDrawers()
    }

    override fun onSelectedGameChanged(game: GameEntity) {
        // Closes the drawer first; if there is no main fragment, the selection is not forwarded.
        onDrawerItemClicked()

        modelListFragment?.onSelectedGameChanged(game)
    }

    override fun onModelListsUpdated(model: DisplayableMainSubModel) {
        // override in ModelListActivity
    }

    override fun setSelectedGameInfo(game: GameEntity?) {
        // With no action bar nothing changes; a null game clears both title and subtitle to empty
        // strings.
        supportActionBar?.let { myActionBar ->
            myActionBar.title = game?.name ?: ""
            myActionBar.subtitle = game?.developer ?: ""
        }
    }

    override fun showLoadData() {
        // Two-pane layouts open data loading as a SettingsActivity page named by the string
        // resource; single-pane layouts open LoadDataActivity directly.
        val intent = if (isModelDetailMode) {
            SettingsActivity.newIntent(this, R.string.load_data)
        } else {
            LoadDataActivity.newIntent(this)
        }
        startActivity(intent)
    }

    override fun showManageDataSources() {
        val intent = if (isModelDetailMode) {
            SettingsActivity.newIntent(this, R.string.manage_data_sources)
        } else {
            ManageDataSourcesActivity.newIntent(this)
        }
        startActivity(intent)
    }
}
