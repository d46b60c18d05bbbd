/*
 * Wraps a quest entity for display. Each property maps one association list through
 * TransformIterable into ModelWithConstraints or ModelWithCount. present passes these, together
 * with notes and game sections taken straight from the entity, to a Presenter in a fixed order.
 */
package ca.zennorex.android.rpgrelationguide.modelwrappers

import ca.zennorex.android.rpgrelationguide.R
import ca.zennorex.android.rpgrelationguide.models.QuestEntity

class Quest(model: QuestEntity): Base<QuestEntity>(model) {
    override val typeName: Int = R.string.type_quest;

    val locations: Iterable<ModelWithConstraints>
        get() = TransformIterable(model.locations) { ModelWithConstraints(it.location, it.constraints) }

    /**
     * Hunted, gathered and rewarded lists all use ModelWithCount, so equal models sort by count.
     */
    val monstersHunted: Iterable<ModelWithCount>
        get() = TransformIterable(model.monstersHunted) { ModelWithCount(it.monster, it.count) }

    val itemsGathered: Iterable<ModelWithCount>
        get() = TransformIterable(model.itemsGathered) { ModelWithCount(it.item, it.count) }

    val itemsRewarded: Iterable<ModelWithCount>
        get() = TransformIterable(model.itemsRewarded) { ModelWithCount(it.item, it.count) }

    /**
     * A stat's value serves as its count.
     */
    val questStats: Iterable<ModelWithCount>
        get() = TransformIterable(model.questStats) { ModelWithCount(it.questStat, it.value) }

    /**
     * Stats come first and game sections come last, with notes between the rewards and the
     * sections.
     */
    override fun present(presenter: Presenter) {
        presentQuestStats(presenter)
        presentLocations(presenter)
        presentMonstersHunted(presenter)
        presentItemsGathered(presenter)
        presentItemsRewarded(presenter)
        presentNotes(presenter)
        presentGameSections(presenter)
    }

    private fun presentLocations(presenter: Presenter) =
        presenter.addModelWithStrings(R.string.locations, locations)

    private fun presentMonstersHunted(presenter: Presenter) =
        presenter.addModelWithCount(R.string.monstersHunted, monstersHunted)

    private fun presentItemsGathered(presenter: Presenter) =
        presenter.addModelWithCount(R.string.itemsGathered, itemsGathered)

    private fun presentItemsRewarded(presenter: Presenter) =
        presenter.addModelWithCount(R.string.itemsRewarded, itemsRewarded)

    /**
     * Game sections need no wrapping and go to addModel as stored on the entity.
     */
    private fun presentGameSections(presenter: Presenter) {
        val gameSections = model.gameSections
        presenter.addModel(R.string.gameSections, gameSections)
    }

    /**
     * Like quest stats, notes pass false as the third argument, while the other sections use the
     * default.
     */
    private fun presentNotes(presenter: Presenter) =
        presenter.addModel(R.string.notes, model.notes, false);

    private fun presentQuestStats(presenter: Presenter) =
        presenter.addModelWithCount(R.string.questStats, questStats, false)
}
