/*
 * Hosts the settings fragment in a SingleFragmentActivity and supplies the settings string as the
 * screen title through titleResId; newIntent builds the explicit intent to start it.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

class AppSettingsActivity : SingleFragmentActivity() {

    override val titleResId: Int = R.string.settings

    override fun createFragment(): Fragment {
        return AppSettingsFragment.newInstance()
    }

    companion object {
        fun newIntent(packageContext: Context): Intent {
            return Intent(packageContext, AppSettingsActivity::class.java)
        }
    }
}
