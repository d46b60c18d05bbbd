package ca.zennorex.android.rpgrelationguide.extensions

import java.io.Reader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

/**
 * Suspend equivalent of [ResponseBody.string], using IO threads to perform it.
 */
suspend fun ResponseBody.suspendString(): String {
    // string() buffers the whole body and closes it, so call this once.
    return withContext(Dispatchers.IO) {
        return@withContext string()
    }
}

/**
 * Suspend equivalent of [ResponseBody.charStream], using IO threads to perform it.
 */
suspend fun ResponseBody.suspendCharStream(): Reader {
    // Only opening the Reader runs here; reads on it still block.
    return withContext(Dispatchers.IO) {
        return@withContext charStream()
    }
}
