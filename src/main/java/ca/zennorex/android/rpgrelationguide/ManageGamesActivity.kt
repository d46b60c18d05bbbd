/*
 * Hosts ManageGamesFragment in a single-fragment activity with the manage-games title. It serves
 * the fragment's navigation requests through IShowLoadData and IShowManageDataSources by starting
 * the matching activities.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

class ManageGamesActivity :
        SingleFragmentActivity(),
        IShowManageDataSources,
        IShowLoadData {

    override val titleResId: Int = R.string.manage_games

    override fun createFragment(): Fragment {
        return ManageGamesFragment.newInstance()
    }

    override fun showLoadData() {
        val intent = LoadDataActivity.newIntent(this)
        startActivity(intent)
    }

    override fun showManageDataSources() {
        val intent = ManageDataSourcesActivity.newIntent(this)
        startActivity(intent)
    }

    companion object {
        fun newIntent(packageContext: Context): Intent {
            return Intent(packageContext, ManageGamesActivity::class.java)
        }
    }
}
