package storage2

import app.player.AppConfig
import app.utils.SignUtils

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

    /**
     * The adult-mode password is kept signed; a check signs the input and compares.
     */
    fun putCat2Password(password: String) = prefs.putString("cat2_password", SignUtils.sign(password))

    fun getCat2Password(): String? = prefs.getString("cat2_password")
}
