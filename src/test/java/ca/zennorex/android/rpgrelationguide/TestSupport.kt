package ca.zennorex.android.rpgrelationguide

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Each Robolectric test gets a new application and data folder, so the process-wide DbManager and
 * SettingsManager instances of an earlier test are dropped before a test starts.
 */
fun resetSingletons() {
    for (owner in listOf(DbManager::class.java, SettingsManager::class.java)) {
        for (field in owner.declaredFields) {
            if (field.type == owner && java.lang.reflect.Modifier.isStatic(field.modifiers)) {
                field.isAccessible = true
                field.set(null, null)
            }
        }
    }
}

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()
