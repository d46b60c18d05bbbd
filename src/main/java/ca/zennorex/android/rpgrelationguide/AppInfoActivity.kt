/*
 * Hosts the fragment from AppInfoFragment.newInstance as the single fragment of a
 * SingleFragmentActivity; newIntent builds the explicit intent that starts it.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

class AppInfoActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return AppInfoFragment.newInstance()
    }

    companion object {
        fun newIntent(packageContext: Context): Intent {
            return Intent(packageContext, AppInfoActivity::class.java)
        }
    }
}
