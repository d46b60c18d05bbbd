/*
 * Declares an internal class that has no members and no behavior.
 */
package ca.zennorex.android.rpgrelationguide

internal class LoadDataFragmentExternalSyntheticApiModelOutline0 {
}
