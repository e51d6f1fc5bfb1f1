package app.network

import server.ApiServer
import storage2.SettingPrefs
import java.io.File

/**
 * One stand-in API server for the test run; use() points the app's API address setting at it.
 */
object TestServer {
    private var running: ApiServer? = null
    private var port = 0

    /** The running server; after down(), a new one on the same port. */
    val server: ApiServer
        get() = running ?: ApiServer.start(port, File("stubs/server/data")).also { running = it; port = it.port() }

    fun use(): ApiServer = server.also { SettingPrefs.prefs.putString("api_base_url", it.baseUrl()) }

    /** Takes the server down: requests fail to connect until the next use() starts it again. */
    fun down() {
        running?.stop()
        running = null
    }
}
