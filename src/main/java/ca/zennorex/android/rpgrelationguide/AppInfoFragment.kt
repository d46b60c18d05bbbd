package ca.zennorex.android.rpgrelationguide

/**
 * Shows the app's name and its version from BuildConfig in the title card.
 */
class AppInfoFragment : DataCardFragmentBase() {
    companion object {
        fun newInstance(): AppInfoFragment {
            return AppInfoFragment()
        }
    }

    override fun getTitle(): String? = getString(R.string.app_name)

    override fun getSubtitle(): String? = BuildConfig.VERSION_NAME
}
