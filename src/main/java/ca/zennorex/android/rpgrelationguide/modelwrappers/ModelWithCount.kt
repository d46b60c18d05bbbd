/*
 * Pairs a model with a count, ordered by model and then by count.
 */
package ca.zennorex.android.rpgrelationguide.modelwrappers

import ca.zennorex.android.rpgrelationguide.models.MainSubModel

class ModelWithCount(val model: MainSubModel, val count: Int): Comparable<ModelWithCount> {
    /**
     * When the models tie, the lower count comes first, so counts 2 and 5 give -1.
     */
    override fun compareTo(other: ModelWithCount): Int {
        val result = model.compareTo(other.model)
        if (result != 0)
            return result
        if (count < other.count)
            return -1
        if (count > other.count)
            return 1
        return 0
    }
}
