/*
 * Hosts ManageDataSourcesFragment through SingleFragmentActivity, titled with the
 * manage_data_sources string.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

class ManageDataSourcesActivity : SingleFragmentActivity() {
    override val titleResId = R.string.manage_data_sources

    /**
     * The fragment comes from ManageDataSourcesFragment's own factory.
     */
    override fun createFragment(): Fragment {
        return ManageDataSourcesFragment.newInstance()
    }

    companion object {
        /**
         * Explicit intent carrying no extras, so callers pass only a context.
         */
        fun newIntent(packageContext: Context): Intent {
            return Intent(packageContext, ManageDataSourcesActivity::class.java)
        }
    }
}
