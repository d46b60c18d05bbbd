/*
 * Wraps an item entity and turns its join records into presenter-ready lists. Locations and
 * monsters keep their constraints, quests and synthesized items are taken out of their join rows,
 * and stats are paired with their values. Every getter builds its list again on each read. present
 * calls the helpers in a fixed order, and that order is the order in which the sections reach the
 * presenter.
 */
package ca.zennorex.android.rpgrelationguide.modelwrappers

import ca.zennorex.android.rpgrelationguide.R
import ca.zennorex.android.rpgrelationguide.models.ItemCategoryEntity
import ca.zennorex.android.rpgrelationguide.models.ItemEntity
import ca.zennorex.android.rpgrelationguide.models.QuestEntity

class Item (model: ItemEntity) : Base<ItemEntity>(model) {
    val locations: Iterable<ModelWithConstraints>
        get() = TransformIterable(model.locations) { ModelWithConstraints(it.location, it.constraints) }
    val monsters: Iterable<ModelWithConstraints>
        get() = TransformIterable(model.monsters) { ModelWithConstraints(it.monster, it.constraints) }
    val categories: Iterable<ItemCategoryEntity>
        get() = model.categories
    val questsGatheredIn: Iterable<QuestEntity>
        get() = TransformIterable(model.questsGatheredIn) { it.quest }
    val questsRewardedIn: Iterable<QuestEntity>
        get() = TransformIterable(model.questsRewardedIn) { it.quest }
    /**
     * Each synthesis record that uses this item leads to the item that synthesis produces.
     */
    val synthesizes: Iterable<ItemEntity>
        get() = TransformIterable(model.synthesesUsedIn) { it.synthesis.item }
    /**
     * Builds one inner list per record in model.synthesizedBy, with consumed items first and
     * consumed categories after, each paired with its count. For example, a recipe that consumes
     * item A twice and category B once gives [A/2, B/1].
     */
    val synthesizedBy: List<List<ModelWithCount>>
        get() = model.synthesizedBy.map {
                    val itemModels = it.consumedItems.map { ModelWithCount(it.item, it.count) }
                    val categoryModels = it.consumedCategories.map { ModelWithCount(it.category, it.count) }
                    itemModels + categoryModels
                }
    /**
     * The stat's value is carried in the count slot.
     */
    val itemStats: Iterable<ModelWithCount>
        get() = TransformIterable(model.itemStats) { ModelWithCount(it.itemStat, it.value) }

    /**
     * This call order differs from the order the properties are declared in: stats come first and
     * synthesizes comes last.
     */
    override fun present(presenter: Presenter) {
        presentItemStats(presenter)
        presentLocations(presenter)
        presentMonsters(presenter)
        presentQuestsRewardedIn(presenter)
        presentSynthesizedBy(presenter)
        presentCategories(presenter)
        presentQuestsGatheredIn(presenter)
        presentSynthesizes(presenter)
    }

    private fun presentLocations (presenter: Presenter) {
        presenter.addModelWithStrings(R.string.locations, locations)
    }

    private fun presentMonsters (presenter: Presenter) {
        presenter.addModelWithStrings(R.string.monsters, monsters)
    }

    private fun presentCategories (presenter: Presenter) {
        presenter.addModel(R.string.categories, categories)
    }

    private fun presentQuestsGatheredIn (presenter: Presenter) {
        presenter.addModel(R.string.questsGatheredIn, questsGatheredIn)
    }

    private fun presentQuestsRewardedIn (presenter: Presenter) {
        presenter.addModel(R.string.questsRewardedIn, questsRewardedIn)
    }

    private fun presentSynthesizes (presenter: Presenter) {
        presenter.addModel(R.string.synthesizes, synthesizes)
    }

    private fun presentSynthesizedBy (presenter: Presenter) {
        // Adds one section per recipe, and every section has the same synthesizedBy title. An item
        // with no recipes adds no section here.
        synthesizedBy.forEach { presenter.addModelWithCount(R.string.synthesizedBy, it) }
    }

    private fun presentItemStats (presenter: Presenter) {
        // This is the only call in this wrapper that passes addLink = false.
        presenter.addModelWithCount(R.string.itemStats, itemStats, addLink = false)
    }

    override val typeName: Int = R.string.type_item
}
