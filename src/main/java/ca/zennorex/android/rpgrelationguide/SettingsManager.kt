/*
 * Persists four user settings in a private SharedPreferences file and exposes them as typed
 * properties on a single shared instance. Getters read with defaults of false, -1 or an empty set.
 * Setters go through spApply, and integer sets are stored as string sets by the two extension
 * functions at the end.
 */
package ca.zennorex.android.rpgrelationguide

import android.content.Context
import android.content.SharedPreferences

class SettingsManager private constructor(context: Context) {
  private val sharedPreferences: SharedPreferences =
    context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
  var searchKeyboardEnabled: Boolean
    get() = sharedPreferences.getBoolean(KEY_SEARCH_KEYBOARD, false)
    set(enabled) = spApply { putBoolean(KEY_SEARCH_KEYBOARD, enabled) }

  var keepScreenOn: Boolean
    get() = sharedPreferences.getBoolean(KEY_KEEP_SCREEN_ON, false)
    set(keepScreenOn) = spApply { putBoolean(KEY_KEEP_SCREEN_ON, keepScreenOn) }

  /**
   * -1 when no game has been stored.
   */
  var selectedGame: Int
    get() = sharedPreferences.getInt(KEY_SELECTED_GAME, -1)
    set(gameId) = spApply { putInt(KEY_SELECTED_GAME, gameId) }

  var previousCraftingLists: Set<Int>
    get() = sharedPreferences.getIntSet(KEY_PREVIOUS_CRAFTING_LISTS, null) ?: emptySet()
    set(lists) = spApply { putIntSet(KEY_PREVIOUS_CRAFTING_LISTS, lists) }

  /**
   * Runs the block on a fresh editor and then calls apply(), which updates the in-memory values at
   * once and writes to disk in the background.
   */
  private fun spApply(f: SharedPreferences.Editor.() -> Unit) {
    val editor = sharedPreferences.edit()
    editor.f()
    editor.apply()
  }

  companion object {
    @Volatile
    private var instance: SettingsManager? = null

    /**
     * Double-checked locking: a volatile read on the fast path, then a recheck under the lock so
     * only one instance is created. The context passed on later calls is not used.
     */
    operator fun get(context: Context) =
      instance ?: synchronized(this) {
        instance ?: SettingsManager(context).also { instance = it }
      }

    private const val SETTINGS = "settings"
    private const val KEY_SEARCH_KEYBOARD = "search_keyboard"
    private const val KEY_KEEP_SCREEN_ON = "keep_screen_on"
    private const val KEY_SELECTED_GAME = "selected_game"
    private const val KEY_PREVIOUS_CRAFTING_LISTS = "previous_crafting_lists"
  }
}

/**
 * Converts each stored string to an Int, so {"3","7"} gives {3, 7}. Returns the supplied default
 * when the key is absent.
 */
fun SharedPreferences.getIntSet(key: String, ints: Set<Int>?): Set<Int>? =
  getStringSet(key, null)?.map { it.toInt() }?.toSet() ?: ints

/**
 * Stores {3, 7} as the string set {"3","7"}, the form getIntSet reads back.
 */
fun SharedPreferences.Editor.putIntSet(key: String, ints: Set<Int>): SharedPreferences.Editor =
  putStringSet(key, ints.map { it.toString() }.toSet())
