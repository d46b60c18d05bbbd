/*
 * Shows the guide sources of one game as cards, one per source, each with an authors row and a
 * tappable URL row. loadData fetches the game by the id in the arguments, and showData builds the
 * cards from that game. showData adds nothing when the game is null or has no sources. The title
 * and subtitle come from the game's name and developer, falling back to null and an empty string.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import ca.zennorex.android.rpgrelationguide.models.GameEntity

class GameCreditsFragment : DataCardFragmentBase() {
	companion object {
		private const val ARG_GAME_ID = "id"

		fun newInstance(gameId: Int): GameCreditsFragment {
			val args = Bundle()
			args.putInt(ARG_GAME_ID, gameId)
			val ret = GameCreditsFragment()
			ret.arguments = args
			return ret
		}
	}

	private var game: GameEntity? = null

	override fun getTitle(): String? = game?.name
	override fun getSubtitle(): String = game?.developer ?: ""

	override fun loadData() {
		// -1 is used both when the arguments are missing and when the key is absent.
		val gameId = arguments?.getInt(ARG_GAME_ID, -1) ?: -1
		game = DbManager.get(requireContext()).getGame(gameId)
	}

	override fun showData() {
		val inflater = LayoutInflater.from(activity)

		game?.guideSources?.let {
			for (source in it) {
				val layout = addCardView(source.name)
				layout.addView(inflater.inflate(R.layout.divider, layout, false))
				val authors = inflater.inflate(R.layout.list_item_card_row, layout, false)
				authors.findViewById<TextView>(R.id.list_item_card_row_title).setText(R.string.authors)
				authors.findViewById<TextView>(R.id.list_item_card_row_content).text = source.author
				layout.addView(authors)
				layout.addView(inflater.inflate(R.layout.divider, layout, false))
				val url = inflater.inflate(R.layout.list_item_card_row, layout, false)
				url.findViewById<TextView>(R.id.list_item_card_row_title).setText(R.string.url)
				val contentView = url.findViewById<TextView>(R.id.list_item_card_row_content)
				contentView.setTextColor(ContextCompat.getColor(contentView.context, R.color.colorAccent))
				val attr = SpannableString(source.url)
				attr.setSpan(UnderlineSpan(), 0, attr.length, 0)
				contentView.text = attr
				contentView.isClickable = true

				// Each listener captures its own source, so tapping a row opens that source's URL
				// with an ACTION_VIEW intent.
				contentView.setOnClickListener(View.OnClickListener {
					gotoUrl(source.url)
				})
				layout.addView(url)
			}
		}
	}

	private fun gotoUrl(url: String) {
		startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
	}
}
