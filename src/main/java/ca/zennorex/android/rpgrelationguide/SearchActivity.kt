/*
 * Hosts SearchFragment as the main fragment in a layout that has a keyboard container, and adds or
 * removes a KeyboardFragment to match the searchKeyboardEnabled setting. The check runs in
 * onCreate and again in onResume, so a change made to the setting elsewhere takes effect when the
 * user returns to this activity. When the keyboard is present, its listener is wired to the search
 * fragment's keyboardListener.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

public class SearchActivity : ModelListActivityBase() {
    override val backstackTag: String = BACKSTACK_TAG
    override val activityName: Int = R.string.search_hint
    override fun createMainFragment(): Fragment {
        return SearchFragment.newInstance()
    }

    override val mainLayoutResId: Int = R.layout.activity_masterdetail_keyboard

    /**
     * This is looked up from the container on every access, so it is null whenever no keyboard
     * fragment has been added.
     */
    private val keyboardFragment: KeyboardFragment?
        get() = supportFragmentManager.findFragmentById(R.id.keyboard_fragment_container) as KeyboardFragment?

    override fun supportsKeepScreenOn(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addOrRemoveKeyboard()
    }

    override fun onResume() {
        super.onResume()

        addOrRemoveKeyboard()
    }

    private fun addOrRemoveKeyboard() {
        val settingsManager = SettingsManager.get(this)
        val fragment = keyboardFragment
        if (settingsManager.searchKeyboardEnabled) {
            // The keyboard is added only when it is missing, which avoids a second copy on each
            // resume, but it is rewired in both cases.
            if (fragment == null) {
                supportFragmentManager
                        .beginTransaction()
                        .add(R.id.keyboard_fragment_container, KeyboardFragment.newInstance())
                        .commit()
            }
            attachKeyboard()
        } else {
            if (fragment != null) {
                supportFragmentManager
                        .beginTransaction()
                        .remove(fragment)
                        .commit()
            }
        }
    }

    private fun attachKeyboard() {
        // Commits are asynchronous, so pending transactions are run first so that a just-added
        // keyboard can be found by the lookup below.
        supportFragmentManager.executePendingTransactions()
        val searchFragment = getMainFragment() as SearchFragment
        // If no keyboard fragment can be found, the ?. skips the wiring.
        keyboardFragment?.keyboardListener = searchFragment.keyboardListener
    }

    public companion object {
        private const val BACKSTACK_TAG = "ca.zennorex.android.rpgrelationguide.search"

        public fun newIntent(packageContext: Context): Intent {
            return Intent(packageContext, SearchActivity::class.java)
        }
    }
}
