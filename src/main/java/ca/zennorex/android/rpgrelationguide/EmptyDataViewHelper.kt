package ca.zennorex.android.rpgrelationguide

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * Manages the views which display the empty message and an optional button when there is no data
 * to show.
 *
 * Call setup with the text and the optional button, then render whenever the data may have become
 * empty or non-empty to toggle between the data view and the empty view.
 */
class EmptyDataViewHelper(private val dataView: View?, private val emptyView: View) {
	/**
	 * emptyView must contain both view_empty_text and view_empty_button.
	 */
	private val textView: TextView = emptyView.findViewById(R.id.view_empty_text)
	private val button: Button = emptyView.findViewById(R.id.view_empty_button)

	/**
	 * For use on a view with a button
	 */
	fun setup(@StringRes text: Int, @StringRes buttonText: Int?, buttonAction: () -> Unit) {
		textView.setText(text)
		if (buttonText != null) {
			button.visibility = View.VISIBLE
			button.setText(buttonText)
			button.setOnClickListener { buttonAction.invoke() }
		} else {
			// Clears the text and listener so that an earlier setup with a button leaves no action
			// attached.
			button.visibility = View.GONE
			button.text = ""
			button.setOnClickListener(null)
		}
	}

	/**
	 * For use on a view without a button
	 */
	fun setup(@StringRes text: Int) {
		// The empty action is never invoked, because the button stays hidden.
		setup(text, null){}
	}

	fun render(empty: Boolean) {
		// dataView is optional. When it is null, only the empty view is toggled.
		dataView?.let {
			it.visibility = if (empty) View.GONE else View.VISIBLE
		}
		emptyView.visibility = if (empty) View.VISIBLE else View.GONE
	}
}
