package ca.zennorex.android.rpgrelationguide

import com.google.gson.Gson
import com.google.gson.stream.JsonReader

// Parses the next value from the reader with Gson and passes it on to f.
internal class ExJsonConsumer(private val f: (Any) -> Unit) : (JsonReader, Gson) -> Unit {
  override fun invoke(reader: JsonReader, gson: Gson) {
    // Typed as Any, default Gson yields maps, lists, strings, booleans or doubles.
    f(gson.fromJson<Any>(reader, Any::class.java))
  }
}
