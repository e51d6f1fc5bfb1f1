package storage2

import app.player.AppConfig

object SettingPrefs {

    val prefs = PrefsManager.getPrefs("setting")

    val cat2Handle: Int
        get() = prefs.getInt("cat2_handle", -1)

    /**
     * The stored flag is ignored outside the test environment.
     */
    val isTestHost: Boolean
        get() = AppConfig.isTestEnvironment && prefs.getBoolean("test_host", false)

    /**
     * The API server's address; runs and tests point it at a server of their own.
     */
    val apiBaseUrl: String
        get() = prefs.getString("api_base_url", "https://api.videoapp.example/")!!
}
