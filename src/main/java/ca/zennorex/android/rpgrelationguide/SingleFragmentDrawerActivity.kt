package ca.zennorex.android.rpgrelationguide

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

/**
 * Activity that handles navigation by popping up a navigation drawer.
 */
abstract class SingleFragmentDrawerActivity : BaseActivity() {

    protected open val drawerLayoutResId = R.layout.activity_drawer_fragment

    protected open val mainLayoutResId = R.layout.activity_fragment

    protected lateinit var drawerLayout: DrawerLayout

    private lateinit var drawerToggle: ActionBarDrawerToggle

    /**
     * Fragment that gets created to the main area of this activity's layout.
     */
    protected abstract fun createMainFragment(): Fragment

    /**
     * Fragment that gets created as the navigation drawer of this activity's layout.
     */
    protected abstract fun createDrawerFragment(): Fragment

    /**
     * Retrieves an existing main fragment that was inflated.
     */
    protected fun getMainFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.fragment_container)
    }

    /**
     * Drawer layout goes in first because the main_content_container stub lives inside it; a
     * ViewStub can be inflated only once.
     */
    override fun setContentView() {
        setContentView(drawerLayoutResId)

        // inflate the main content layout
        val stub = findViewById<ViewStub>(R.id.main_content_container)
        // Must be set before inflate(), which swaps the stub for this layout.
        stub.layoutResource = mainLayoutResId
        stub.inflate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the content view to be set by this point, or this lookup fails.
        drawerLayout = findViewById(R.id.drawer_layout)

        // toggle that handles drawer state
        drawerToggle = object : ActionBarDrawerToggle(
                this,
                drawerLayout,
                R.string.drawer_open,
                R.string.drawer_close
        ) {

            // Passing 0 instead of slideOffset keeps the icon a hamburger while the drawer moves.
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // Disables the burger/arrow animation by default.
                super.onDrawerSlide(drawerView, 0F)
            }

        }
        drawerLayout.addDrawerListener(drawerToggle)

        val toolbar: Toolbar = setupToolbar()
        // add a hamburger icon to the app bar to show drawer
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // marquee-ify the heading
        try {
            // getDeclaredField does not search superclasses, so a Toolbar subclass or a renamed
            // field throws, and the title is left plain.
            val f = toolbar::class.java.getDeclaredField("mTitleTextView")
            f.isAccessible = true
            val titleTextView: TextView = f.get(toolbar) as TextView

            titleTextView.ellipsize = TextUtils.TruncateAt.MARQUEE
            titleTextView.isFocusable = true
            titleTextView.isFocusableInTouchMode = true
            titleTextView.requestFocus()
            titleTextView.isSingleLine = true
            titleTextView.isSelected = true
            // -1 repeats the marquee forever; isSelected above lets it scroll without holding
            // focus.
            titleTextView.marqueeRepeatLimit = -1
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        }


        // drawer fragment
        // reuse the existing fragment if there is one, otherwise create a new one
        val drawerFragment = supportFragmentManager.findFragmentById(R.id.navigation_drawer_container)
                ?: createDrawerFragment()
        // After recreation the restored fragment is put back rather than a duplicate added.
        supportFragmentManager.beginTransaction().replace(R.id.navigation_drawer_container, drawerFragment).commit()

        // main content fragment
        val mainFragment = getMainFragment() ?: createMainFragment()
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, mainFragment).commit()
    }

    /**
     * Runs after state restore so the icon matches whether the drawer is open.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle.onConfigurationChanged(newConfig)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle claims home-button clicks first; other items fall through.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
