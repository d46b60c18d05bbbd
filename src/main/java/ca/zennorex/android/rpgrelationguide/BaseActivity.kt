/*
 * Base for the app's activities. onCreate has the subclass set its layout, then sizes the
 * toolbar_padding view to the status bar height so content below clears the status bar. Subclasses
 * whose supportsKeepScreenOn returns true get FLAG_KEEP_SCREEN_ON on each resume if the
 * keepScreenOn setting is on; the flag is cleared on each pause. Every subclass layout must
 * contain toolbar_padding, and must also contain my_toolbar if setupToolbar is used.
 */
package ca.zennorex.android.rpgrelationguide

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

abstract class BaseActivity : AppCompatActivity() {

    protected fun getStatusBarHeight(): Int {
        // Looks up the platform dimension by name; getIdentifier returns 0 when it is not found,
        // and the padding height is then 0.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    protected fun setupToolbar(): Toolbar {
        val toolbar: Toolbar = findViewById(R.id.my_toolbar)
        setSupportActionBar(toolbar)
        return toolbar
    }

    protected abstract fun setContentView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the lookup below, because toolbar_padding comes from the layout the
        // subclass sets.
        setContentView()

        // header padding
        val padding: View = findViewById(R.id.toolbar_padding)
        val params: ViewGroup.LayoutParams = padding.layoutParams
        params.height = getStatusBarHeight()
        padding.layoutParams = params
        padding.visibility = View.VISIBLE
    }

    protected open fun supportsKeepScreenOn(): Boolean = false

    override fun onPause() {
        super.onPause()

        if (supportsKeepScreenOn()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onResume() {
        super.onResume()

        if (supportsKeepScreenOn()) {

            // The setting is read on every resume, so a change made on the settings screen takes
            // effect when the user returns here.
            val keepScreenOn = SettingsManager.get(this).keepScreenOn

            if (keepScreenOn) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

}
