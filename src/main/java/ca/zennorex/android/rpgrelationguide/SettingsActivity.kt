/*
 * Settings screen that hosts a SettingsFragment list and handles its menu callbacks. When the
 * layout has R.id.detail_fragment_container (two-pane), each choice puts the matching fragment
 * into that pane; otherwise it starts a separate activity. The pane's fragment is found by the
 * TAG_DETAIL tag, so it is added the first time and replaced after that. newIntent passes the
 * starting setting as a string resource id, which createFragment reads back.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment

class SettingsActivity : SingleFragmentActivity(),
    SettingsFragment.Callbacks,
    IShowManageDataSources,
    IShowLoadData
{
    override val layoutResId = R.layout.activity_masterdetail
    override val titleResId = R.string.settings

    private val settingsFragment: SettingsFragment get() = fragment as SettingsFragment

    override fun createFragment(): Fragment {
        // Falls back to R.string.settings when the intent has no start setting.
        val startSetting = intent.getIntExtra(EXTRA_START_SETTING, R.string.settings)
        return SettingsFragment.newInstance(startSetting)
    }

    override fun onSettings() {
        if(detailContainerExists()) {
            replaceDetailFragment(AppSettingsFragment.newInstance())
        } else {
            val intent = AppSettingsActivity.newIntent(this)
            startActivity(intent)
        }
    }

    override fun onManageDataSources() {
        if(detailContainerExists()) {
            replaceDetailFragment(ManageDataSourcesFragment.newInstance())
        } else {
            val intent = ManageDataSourcesActivity.newIntent(this)
            startActivity(intent)
        }
    }

    override fun onManageGames() {
        if(detailContainerExists()) {
            replaceDetailFragment(ManageGamesFragment.newInstance())
        } else {
            val intent = ManageGamesActivity.newIntent(this)
            startActivity(intent)
        }
    }

    override fun onLoadData() {
        if (detailContainerExists()) {
            replaceDetailFragment(LoadDataFragment.newInstance())
        } else {
            val intent = LoadDataActivity.newIntent(this)
            startActivity(intent)
        }
    }

    // Selection is shown only in two-pane layout, where the detail pane displays the chosen
    // setting.
    override fun shouldShowSelectedSetting(): Boolean {
        return detailContainerExists()
    }

    // Only when no detail fragment is held yet, so one the fragment manager already holds is not
    // replaced.
    override fun shouldInitFirstSetting(): Boolean {
        return detailContainerExists() &&
                supportFragmentManager.findFragmentByTag(TAG_DETAIL) == null
    }

    // Add for the first detail fragment, replace afterwards; the same tag keeps later lookups
    // working.
    private fun replaceDetailFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        val existing = supportFragmentManager.findFragmentByTag(TAG_DETAIL)
        if (existing == null) {
            transaction.add(R.id.detail_fragment_container, fragment, TAG_DETAIL)
        } else {
            transaction.replace(R.id.detail_fragment_container, fragment, TAG_DETAIL)
        }
        transaction.commit()
    }

    // Two-pane layout is detected by whether the inflated layout contains the detail container.
    private fun detailContainerExists(): Boolean {
        return findViewById<View?>(R.id.detail_fragment_container) != null
    }

    // Selects the list entry by its string resource id, the same id kind newIntent takes as
    // startSetting.
    override fun showManageDataSources() {
        settingsFragment.selectItemByName(R.string.manage_data_sources)
    }

    override fun showLoadData() {
        settingsFragment.selectItemByName(R.string.load_data)
    }

    companion object {
        private const val EXTRA_START_SETTING =
            "ca.zennorex.android.rpgrelationguide.start_setting"
        private const val TAG_DETAIL = "DETAIL"
        @JvmOverloads
        fun newIntent(
            packageContext: Context,
            startSetting: Int = R.string.settings
        ): Intent {
            val intent = Intent(packageContext, SettingsActivity::class.java)
            intent.putExtra(EXTRA_START_SETTING, startSetting)
            return intent
        }
    }
}
