/*
 * Hosts LoadDataFragment through SingleFragmentActivity and opens ManageDataSourcesActivity when
 * showManageDataSources is called.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

class LoadDataActivity : SingleFragmentActivity(), IShowManageDataSources {
    override val titleResId = R.string.load_data

    override fun createFragment(): Fragment {
        return LoadDataFragment.newInstance()
    }

    /**
     * Launches it with no extras, and no result is requested back.
     */
    override fun showManageDataSources() {
        val intent = ManageDataSourcesActivity.newIntent(this)
        startActivity(intent)
    }

    companion object {
        /**
         * Explicit intent: packageContext only resolves the package, and no extras are added.
         */
        fun newIntent(packageContext: Context): Intent {
            return Intent(packageContext, LoadDataActivity::class.java)
        }
    }
}
