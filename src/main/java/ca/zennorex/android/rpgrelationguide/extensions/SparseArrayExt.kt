package ca.zennorex.android.rpgrelationguide.extensions

import android.util.SparseArray

/**
 * Collects all values into a list.
 */
fun <E> SparseArray<E>.values(): List<E> {
    // Values come in ascending key order; keys are dropped.
    val result = mutableListOf<E>()
    for (i in 0 until size()) {
        result += valueAt(i)
    }
    return result
}
