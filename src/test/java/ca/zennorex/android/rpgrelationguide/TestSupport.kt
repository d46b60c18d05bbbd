package ca.zennorex.android.rpgrelationguide

import android.content.Context
import android.os.Looper
import ca.zennorex.android.rpgrelationguide.models.DataSourceEntity
import guideserver.GuideDataServer
import java.net.ServerSocket
import java.nio.file.Path
import java.util.Collections
import kotlinx.coroutines.runBlocking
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

/** Starts the stub guide data server (stubs/) on a port the system picks. */
fun startGuideServer(): GuideDataServer =
    GuideDataServer(Path.of("stubs/guide-data.json"), 0).also { it.start() }

fun dataSourceAt(port: Int, name: String = "Stub"): DataSourceEntity = DataSourceEntity().apply {
    this.name = name
    scheme = "http"
    hostname = "127.0.0.1"
    this.port = port
    directory = "guide"
}

/** A port that nothing listens on. */
fun closedPort(): Int = ServerSocket(0).use { it.localPort }

/** Runs DataLoader.loadData to its end and returns the progress values it reported. */
fun loadGames(context: Context, source: DataSourceEntity, gameIds: Collection<Int>): List<Double> {
    val progress = Collections.synchronizedList(mutableListOf<Double>())
    runBlocking {
        DataLoader(context).loadData(source, gameIds, object : DataLoader.Callback {
            override suspend fun handleDataProgress(progressPercent: Double) {
                progress += progressPercent
            }

            override suspend fun handleDataLoaded(loader: DataLoader) {}

            override suspend fun handleDataFailed(error: String) {
                progress += -1.0
            }
        })
    }
    return progress
}
