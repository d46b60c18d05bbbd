@file:JvmName("SettingsManagerKt")

package ca.zennorex.android.rpgrelationguide

import android.content.SharedPreferences

/**
 * The default is used only when the key is absent. A non-numeric stored entry throws
 * NumberFormatException.
 */
fun SharedPreferences.getIntSet(key: String, ints: Set<Int>?): Set<Int>? =
  getStringSet(key, null)?.map { it.toInt() }?.toSet() ?: ints

fun SharedPreferences.Editor.putIntSet(key: String, ints: Set<Int>): SharedPreferences.Editor =
  putStringSet(key, ints.map { it.toString() }.toSet())
