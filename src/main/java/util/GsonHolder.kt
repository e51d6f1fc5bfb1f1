/*
 * Gives Java callers NetworkModule's Gson as a static field.
 */
package util

import app.network.NetworkModule
import com.google.gson.Gson

object GsonHolder {
    @JvmField
    val gson: Gson = NetworkModule.gson
}
