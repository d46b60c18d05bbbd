package ca.zennorex.android.rpgrelationguide

import android.util.Log

import ca.zennorex.android.rpgrelationguide.extensions.loadUrl
import ca.zennorex.android.rpgrelationguide.extensions.suspendString
import ca.zennorex.android.rpgrelationguide.models.DataSourceEntity

import com.google.gson.Gson
import com.google.gson.JsonParseException

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

import okhttp3.OkHttpClient

/**
 * Loads every data source concurrently, reports each success or failure (an IOException, or a
 * body that is not games JSON) through the callback, then calls handleAllDataSourcesLoaded once
 * all have finished.
 */
class GameListLoader (private val dataSources: List<DataSourceEntity>, private val callback: Callback) {
    /**
     * One client is shared by every request this loader makes.
     */
    private val okHttpClient = OkHttpClient()

    interface Callback {
        suspend fun handleDataSourceLoaded(dataSource: DataSourceEntity, games: List<JsonModels.Game>)
        suspend fun handleDataSourceFailed(dataSource: DataSourceEntity, error: String)
        suspend fun handleAllDataSourcesLoaded()
    }

    /**
     * Matches a top-level JSON object whose "games" array Gson fills by field name.
     */
    private data class JsonGames (
        val games: List<JsonModels.Game>
    )

    // Load the games from a single data source
    // Note: Suspend functions can be cancelled (once their coroutine has been cancelled)
    private suspend fun loadGamesFromDataSource(dataSource: DataSourceEntity) {
        /**
         * An IOException or a body that is not games JSON is routed to handleDataSourceFailed; any
         * other exception propagates out of this function.
         */
        try {
            // Fetch the model JSON data
            val response = okHttpClient.loadUrl(dataSource.gamesEndpoint)

            // Extract the JSON string from the response
            val json = response.body?.suspendString()

            // Convert the JSON string to data objects; an empty body or one without games gives null
            val jsonGames: JsonGames? = Gson().fromJson(json, JsonGames::class.java)

            // Send the new games to the callback
            callback.handleDataSourceLoaded(dataSource,
                jsonGames?.games ?: throw JsonParseException("No games in the response"))
        } catch (e: Exception) {
            if (e !is IOException && e !is JsonParseException) throw e
            Log.d(TAG, "Request for ${dataSource.printableName} failed: $e")
            // An exception without a message is reported as an empty string.
            callback.handleDataSourceFailed(dataSource, e.localizedMessage ?: "")
        }
    }

    // Load each data source, and then notify the callback once all of them have finished
    suspend fun loadGames() {
        // Represents the range of dispatchers a coroutine can use to operate on
        // Note: This scope isn't automatically bound to a lifecycle!
        val scope = CoroutineScope(Dispatchers.IO)

        // Start loading each data source concurrently
        val deferredList = dataSources.map { dataSource ->
            // Start the process of executing the coroutine
            // This returns a Deferred object that allows any result of the coroutine to be accessed later on
            scope.async {
                // Runs on Dispatchers.IO, so the callback methods are invoked on background
                // threads, not the main thread.
                loadGamesFromDataSource(dataSource)
            }
        }

        // Wait for the async'd coroutines to complete
        deferredList.awaitAll()

        // Notify the callback that all data sources have been loaded
        callback.handleAllDataSourcesLoaded()
    }

    companion object {
        private const val TAG = "GameListLoader"
    }

}
