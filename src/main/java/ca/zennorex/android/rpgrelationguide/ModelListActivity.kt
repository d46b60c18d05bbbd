/*
 * The saved-lists screen on top of ModelListActivityBase: supplies its back-stack tag, its title
 * resource and a ModelListFragment as the main fragment, and forwards list-update notifications to
 * that fragment.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import ca.zennorex.android.rpgrelationguide.models.DisplayableMainSubModel

class ModelListActivity : ModelListActivityBase() {
    companion object {
        private const val BACKSTACK_TAG = "ca.zennorex.android.rpgrelationguide.modellist"

        fun newIntent(packageContext: Context): Intent {
            return Intent(packageContext, ModelListActivity::class.java)
        }
    }

    override val backstackTag = BACKSTACK_TAG

    override val activityName = R.string.saved_lists

    override fun createMainFragment(): Fragment {
        return ModelListFragment.newInstance()
    }

    /**
     * The cast assumes the main fragment is the ModelListFragment from createMainFragment; it
     * throws if another fragment is in place.
     */
    override fun onModelListsUpdated(model: DisplayableMainSubModel) {
        (getMainFragment() as ModelListFragment).onModelListsUpdated(model)
    }

    override fun supportsKeepScreenOn() = true
}
