/*
 * Wraps a game-section entity. Presenting it gives the presenter a single titled section, the
 * section's quests, through the addModel overload that takes no addLink flag.
 */
package ca.zennorex.android.rpgrelationguide.modelwrappers

import ca.zennorex.android.rpgrelationguide.R
import ca.zennorex.android.rpgrelationguide.models.GameSectionEntity

class GameSection (model: GameSectionEntity) : Base<GameSectionEntity>(model) {
    override fun present(presenter: Presenter) {
        presentQuests(presenter)
    }

    private fun presentQuests (presenter: Presenter) {
        presenter.addModel(R.string.quests, model.quests)
    }

    override val typeName: Int = R.string.type_gameSection
}
