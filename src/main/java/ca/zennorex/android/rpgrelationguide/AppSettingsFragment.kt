/*
 * Shows two checkbox rows that both display and edit the searchKeyboardEnabled and keepScreenOn
 * values held by SettingsManager. onCreateView labels each row, wires its checkbox to write
 * straight to SettingsManager, then calls refreshSettings to load the current values. onResume
 * calls refreshSettings again, so values changed while the screen was away are shown on return.
 * The listeners are attached before the first refresh, so the initial load passes through them.
 */
package ca.zennorex.android.rpgrelationguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment

class AppSettingsFragment : Fragment() {

    private lateinit var settingsManager: SettingsManager

    private lateinit var keyboardCheckBox: CheckBox
    private lateinit var keepScreenOnCheckBox: CheckBox

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_app_settings, container, false)

        settingsManager = SettingsManager.get(requireContext())

        // Both rows reuse the same checkbox row layout, so the label and checkbox are looked up
        // inside each row rather than in the whole view.
        val keyboardView: View = view.findViewById(R.id.fragment_app_settings_keyboard)

        keyboardView.findViewById<TextView>(R.id.list_item_checkbox_text)
            .setText(R.string.enable_keyboard)

        keyboardCheckBox = keyboardView.findViewById(R.id.list_item_checkbox_checkbox)
        keyboardCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            settingsManager.searchKeyboardEnabled = isChecked
        }

        val keepScreenOnView: View = view.findViewById(R.id.fragment_app_settings_keep_screen_on)

        keepScreenOnView.findViewById<TextView>(R.id.list_item_checkbox_text)
            .setText(R.string.keep_screen_on)

        keepScreenOnCheckBox = keepScreenOnView.findViewById(R.id.list_item_checkbox_checkbox)
        keepScreenOnCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            settingsManager.keepScreenOn = isChecked
        }

        refreshSettings()

        return view
    }

    override fun onResume() {
        super.onResume()
        refreshSettings()
    }

    /**
     * Setting isChecked fires a listener only when the box changes; the listener then stores the
     * same value it was just given, which leaves the settings unchanged.
     */
    private fun refreshSettings() {
        keyboardCheckBox.isChecked = settingsManager.searchKeyboardEnabled
        keepScreenOnCheckBox.isChecked = settingsManager.keepScreenOn
    }

    companion object {
        fun newInstance(): AppSettingsFragment {
            return AppSettingsFragment()
        }
    }
}
