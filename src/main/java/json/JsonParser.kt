/*
 * One shared Gson instance converts values to and from JSON text.
 */
package json

import com.google.gson.Gson

object JsonParser {
    private val gson = Gson()

    fun toJson(value: Any?): String = gson.toJson(value)

    fun <T> fromJson(json: String, type: Class<T>): T = gson.fromJson(json, type)
}
