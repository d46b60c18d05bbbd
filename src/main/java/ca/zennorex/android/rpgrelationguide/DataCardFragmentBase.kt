/*
 * Base fragment that inflates a shared data screen with an optional title card above a column of
 * titled cards. onCreateView binds the views, then runs loadData, showTitle and showData in that
 * order, so subclass state is ready before the title and cards read it. Subclasses call
 * addCardView while showing data and fill the returned content layout; clearCards empties the
 * column.
 */
package ca.zennorex.android.rpgrelationguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

abstract class DataCardFragmentBase : Fragment() {
    /**
     * Assigned in onCreateView; clearCards or addCardView called earlier throw because these are
     * still uninitialized.
     */
    private lateinit var titleCardView: View
    private lateinit var titleTextView: TextView
    private lateinit var typeTextView: TextView
    private lateinit var cardHolder: LinearLayout

    protected open fun loadData() {
        // optionally override
    }

    protected open fun showData() {
        // optionally override
    }

    protected abstract fun getTitle(): String?

    protected abstract fun getSubtitle(): String?

    protected fun clearCards() = cardHolder.removeAllViews()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_show_data, container, false)

        titleCardView = view.findViewById(R.id.fragment_show_data_title_card)
        titleTextView = view.findViewById(R.id.fragment_show_data_title)
        typeTextView = view.findViewById(R.id.fragment_show_data_type)
        cardHolder = view.findViewById(R.id.fragment_show_data_cards)

        loadData()

        showTitle()
        showData()

        return view
    }

    private fun showTitle() {
        // A null title skips both the title and subtitle and leaves the card's visibility
        // untouched.
        if (getTitle() == null) return

        titleCardView.visibility = View.VISIBLE

        titleTextView.text = getTitle()
        typeTextView.text = getSubtitle()
    }

    protected fun addCardView(title: Int): LinearLayout {
        val titleText = getString(title)
        return addCardView(titleText)
    }

    protected fun addCardView(title: String): LinearLayout {
        val inflater = LayoutInflater.from(activity)
        // Inflated unattached and added explicitly below; only the inner content layout is
        // returned for filling.
        val container = inflater.inflate(R.layout.show_data_cardview, cardHolder, false)

        val headerView = container.findViewById<TextView>(R.id.show_data_cardview_title)
        val dataHolder = container.findViewById<LinearLayout>(R.id.show_data_cardview_content)

        headerView.text = title

        cardHolder.addView(container)

        return dataHolder
    }

}
