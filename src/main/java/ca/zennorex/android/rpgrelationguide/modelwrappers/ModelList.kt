/*
 * Flattens six entity lists of a ModelListEntity into one stream, in a fixed order from game
 * sections to quests, and wraps every entity through WrapperFactory.getWrapper.
 */
package ca.zennorex.android.rpgrelationguide.modelwrappers

import ca.zennorex.android.rpgrelationguide.models.ModelListEntity

class ModelList(private val modelList: ModelListEntity) {
    /**
     * Rebuilt on each read, and each pass over the result creates new wrappers.
     */
    val listedModels: Iterable<Base<*>>
        get() =
            (modelList.gameSections.asSequence() +
            modelList.items.asSequence() +
            modelList.categories.asSequence() +
            modelList.locations.asSequence() +
            modelList.monsters.asSequence() +
            modelList.quests.asSequence())
            // forward the Sequence operator outputs to an Iterable
            .map { WrapperFactory.getWrapper(it) }.asIterable()
}
