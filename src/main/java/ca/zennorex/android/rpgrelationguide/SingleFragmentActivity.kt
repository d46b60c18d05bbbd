/*
 * Hosts one fragment in a container view, creating it with createFragment only when the fragment
 * manager has no fragment there yet, then sets the title. Subclasses can override the layout and
 * the title resource.
 */
package ca.zennorex.android.rpgrelationguide

import android.os.Bundle

import androidx.fragment.app.Fragment

abstract class SingleFragmentActivity : BaseActivity() {

    protected open val layoutResId: Int = R.layout.activity_fragment

    protected open val titleResId: Int = R.string.app_name

    protected val fragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    override fun setContentView() {
        setContentView(layoutResId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()

        val fm = supportFragmentManager

        var fragment = fm.findFragmentById(R.id.fragment_container)

        // After recreation the manager restores the earlier fragment, so adding another would
        // stack a duplicate.
        if (fragment == null) {
            fragment = createFragment()

            fm.beginTransaction()
                .add(R.id.fragment_container, fragment)
                    .commit()
        }

        setTitle(titleResId)
    }

    protected abstract fun createFragment(): Fragment
}
