/*
 * Pairs a model with a sorted list of strings and orders pairs by those strings, then by model
 * name.
 */
package ca.zennorex.android.rpgrelationguide.modelwrappers

import ca.zennorex.android.rpgrelationguide.models.MainSubModel

open class ModelWithStrings @JvmOverloads constructor(
        val model: MainSubModel,
        strings: Iterable<String> = emptyList()
): Comparable<ModelWithStrings> {
    constructor(model: MainSubModel, string: String): this(model, listOf(string))

    /**
     * Stored as a sorted copy, so input order does not matter: b, a is stored as a, b.
     */
    val strings: List<String> = strings.toMutableList().apply { sort() }

    /**
     * Pairs with fewer strings come first; at equal size, the first string that differs decides.
     */
    override fun compareTo(other: ModelWithStrings): Int {
        val lengthCompare = strings.size.compareTo(other.strings.size)
        if (lengthCompare != 0) return lengthCompare

        strings.forEachIndexed { i, item ->
            val elementCompare = item.compareTo(other.strings[i])
            if (elementCompare != 0) return elementCompare
        }

        return model.name.compareTo(other.model.name)
    }
}
