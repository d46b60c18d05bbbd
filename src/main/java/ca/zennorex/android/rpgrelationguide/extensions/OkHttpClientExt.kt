package ca.zennorex.android.rpgrelationguide.extensions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Loads a URL asynchronously using this client.
 */
suspend fun OkHttpClient.loadUrl(url: String): Response {
    // run the blocking call on an IO thread
    return withContext(Dispatchers.IO) {
        val request = Request.Builder()
                .url(url)
                .build()
        // execute() blocks; HTTP error codes are returned, not thrown, and the caller must close
        // the Response.
        return@withContext newCall(request).execute()
    }
}
