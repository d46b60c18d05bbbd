/*
 * Wraps a monster entity for display. Each property maps one association list through
 * TransformIterable into ModelWithConstraints, ModelWithCount, ModelWithStrings or bare quests.
 * present then hands these to a Presenter as titled sections in a fixed order.
 */
package ca.zennorex.android.rpgrelationguide.modelwrappers

import ca.zennorex.android.rpgrelationguide.R
import ca.zennorex.android.rpgrelationguide.models.MonsterEntity
import ca.zennorex.android.rpgrelationguide.models.QuestEntity
import ca.zennorex.android.rpgrelationguide.models.QuestMonsterAssociationEntity

class Monster(model: MonsterEntity): Base<MonsterEntity>(model) {
    override val typeName: Int = R.string.type_monster;

    /**
     * Each location is paired with the names of the constraints on it.
     */
    val locations: Iterable<ModelWithConstraints>
        get() = TransformIterable(model.locations) { ModelWithConstraints(it.location, it.constraints) }

    val items: Iterable<ModelWithConstraints>
        get() = TransformIterable(model.items) { ModelWithConstraints(it.item, it.constraints) }

    /**
     * Unwraps each association to its QuestEntity, so this list goes to addModel rather than to a
     * method that takes a wrapper.
     */
    val questsHuntedIn: Iterable<QuestEntity>
        get() = TransformIterable(model.questsHuntedIn) { it.quest }

    val monsterStats: Iterable<ModelWithCount>
        get() = TransformIterable(model.monsterStats) { ModelWithCount(it.monsterStat, it.value) }

    /**
     * The strength's name is the only string, so affinities sort by strength first and then by
     * element name.
     */
    val elementalAffinities: Iterable<ModelWithStrings>
        get() = TransformIterable(model.elementalAffinities) { ModelWithStrings(it.element, it.elementalStrength.name) }

    override fun present(presenter: Presenter) {
        presentMonsterStats(presenter)
        presentElementalAffinities(presenter)
        presentLocations(presenter)
        presentItems(presenter)
        presentQuestsHuntedIn(presenter)
    }

    private fun presentLocations(presenter: Presenter) =
        presenter.addModelWithStrings(R.string.locations, locations)

    private fun presentItems(presenter: Presenter) =
        presenter.addModelWithStrings(R.string.items, items)

    private fun presentQuestsHuntedIn(presenter: Presenter) =
        presenter.addModel(R.string.questsHuntedIn, questsHuntedIn)

    /**
     * Stats and affinities pass false as the third argument, while the other sections keep the
     * presenter's default.
     */
    private fun presentMonsterStats(presenter: Presenter) =
        presenter.addModelWithCount(R.string.monsterStats, monsterStats, false)

    private fun presentElementalAffinities(presenter: Presenter) =
        presenter.addModelWithStrings(R.string.elementalAffinities, elementalAffinities, false)
}
