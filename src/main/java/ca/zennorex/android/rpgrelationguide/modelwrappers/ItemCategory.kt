/*
 * Wraps an item category and presents two sections. The first is the items in the category,
 * wrapped as ModelWithConstraints. The second is the items produced by syntheses that consume this
 * category.
 */
package ca.zennorex.android.rpgrelationguide.modelwrappers

import ca.zennorex.android.rpgrelationguide.R
import ca.zennorex.android.rpgrelationguide.models.ItemCategoryEntity
import ca.zennorex.android.rpgrelationguide.models.ItemEntity

class ItemCategory (model: ItemCategoryEntity) : Base<ItemCategoryEntity>(model) {
    /**
     * Built from the item alone, with no constraints argument. Because it goes to
     * addModelWithStrings, ModelWithConstraints must be a ModelWithStrings.
     */
    val items: Iterable<ModelWithConstraints>
        get() = TransformIterable(model.items) { ModelWithConstraints(it) }
    val synthesizes: Iterable<ItemEntity>
        get() = TransformIterable(model.synthesesUsedIn) { it.synthesis.item }

    override fun present(presenter: Presenter) {
        presentItems(presenter)
        presentSynthesizes(presenter)
    }

    private fun presentItems (presenter: Presenter) {
        presenter.addModelWithStrings(R.string.items, items)
    }

    private fun presentSynthesizes (presenter: Presenter) {
        presenter.addModel(R.string.synthesizes, synthesizes)
    }

    override val typeName: Int = R.string.type_category
}
