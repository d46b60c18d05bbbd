/*
 * Crafting list screen built on ModelListActivityBase. It supplies CraftingListFragment as the
 * main fragment, a package-prefixed back-stack tag and its name string, and turns on
 * keep-screen-on support by returning true from supportsKeepScreenOn.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

class CraftingListActivity : ModelListActivityBase() {

    override val backstackTag: String = BACKSTACK_TAG

    override val activityName: Int = R.string.crafting_list

    override fun createMainFragment(): Fragment {
        return CraftingListFragment.newInstance()
    }

    override fun supportsKeepScreenOn(): Boolean = true

    companion object {
        private const val BACKSTACK_TAG = "ca.zennorex.android.rpgrelationguide.craftinglist"

        fun newIntent(packageContext: Context): Intent {
            return Intent(packageContext, CraftingListActivity::class.java)
        }
    }
}
