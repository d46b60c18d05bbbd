/*
 * Wraps a location entity and presents three sections: monsters, items and quests. Each join
 * record is mapped to its related model, paired with that record's constraints, and sent through
 * addModelWithStrings.
 */
package ca.zennorex.android.rpgrelationguide.modelwrappers

import ca.zennorex.android.rpgrelationguide.R
import ca.zennorex.android.rpgrelationguide.models.LocationEntity

class Location (model: LocationEntity) : Base<LocationEntity>(model) {
    /**
     * Every read builds a new TransformIterable, so nothing is cached between reads.
     */
    val monsters: Iterable<ModelWithConstraints>
        get() = TransformIterable(model.monsters) { ModelWithConstraints(it.monster, it.constraints) }
    val items: Iterable<ModelWithConstraints>
        get() = TransformIterable(model.items) { ModelWithConstraints(it.item, it.constraints) }
    val quests: Iterable<ModelWithConstraints>
        get() = TransformIterable(model.quests) { ModelWithConstraints(it.quest, it.constraints) }

    /**
     * The sections reach the presenter in this order, and none of the calls passes addLink.
     */
    override fun present(presenter: Presenter) {
        presentMonsters(presenter)
        presentItems(presenter)
        presentQuests(presenter)
    }

    private fun presentMonsters (presenter: Presenter) {
        presenter.addModelWithStrings(R.string.monsters, monsters)
    }

    private fun presentItems (presenter: Presenter) {
        presenter.addModelWithStrings(R.string.items, items)
    }

    private fun presentQuests (presenter: Presenter) {
        presenter.addModelWithStrings(R.string.quests, quests)
    }

    override val typeName: Int = R.string.type_location
}
