package app.network

import server.ApiServer
import storage2.SettingPrefs
import java.io.File

/**
 * One stand-in API server for the test run; use() points the app's API address setting at it.
 */
object TestServer {
    val server: ApiServer by lazy { ApiServer.start(0, File("stubs/server/data")) }

    fun use(): ApiServer = server.also { SettingPrefs.prefs.putString("api_base_url", it.baseUrl()) }
}
