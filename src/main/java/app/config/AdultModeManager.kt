/*
 * Holds the adult-mode flag in one LiveData, taken from the stored "cat2_handle" preference or,
 * for a logged-in user with nothing stored, from the server settings. setAdultMode writes and
 * publishes the new value at once, then syncs it to the server and restores the earlier value if
 * that fails. Both methods set LiveData.value, so they must be called on the main thread.
 */
package app.config

import androidx.lifecycle.MutableLiveData
import com.selrevik.video.bean.netapi.response.SettingsResponse
import app.dispatch.AppDispatchers
import kotlinx.coroutines.withContext
import result.Failure
import result.Result2
import result.Success
import remote.SettingsRemote
import storage2.SettingPrefs
import storage2.UserSession

object AdultModeManager {
    /**
     * -1 marks "unknown": it is the initial value and the stored value that triggers a server
     * lookup.
     */
    val adultStatus = MutableLiveData<Int>(-1)

    suspend fun refreshAdultStatus() {
        val local = SettingPrefs.cat2Handle
        if (!UserSession.isLoggedIn) {
            adultStatus.value = local
            return
        }
        // Only a stored -1 reaches the network; a stored 0 or 1 is published without a call.
        if (local != -1) {
            adultStatus.value = local
            return
        }
        val response = withContext(AppDispatchers.io) { SettingsRemote.api.getSettings() }
        val result: Result2<SettingsResponse> =
            if (response.isSucceed) Success(response) else Failure(response.code, response.msg)
        if (result is Success) {
            // Storing the server value means later refreshes skip the network.
            SettingPrefs.prefs.putInt("cat2_handle", result.data.adult)
            adultStatus.value = result.data.adult
        } else {
            adultStatus.value = local
        }
    }

    suspend fun setAdultMode(enable: Boolean) {
        val newValue = if (enable) 1 else 0
        // Read before the write so that a rollback can restore it.
        val prev = SettingPrefs.cat2Handle
        if (enable) {
            SettingPrefs.prefs.putInt("cat2_handle", 1)
        } else {
            SettingPrefs.prefs.putInt("cat2_handle", 0)
        }
        adultStatus.value = newValue

        // Logged-out users keep the change on the device only.
        if (!UserSession.isLoggedIn) return

        try {
            val response = withContext(AppDispatchers.io) {
                SettingsRemote.api.updateSetting("adult", newValue.toString())
            }
            // Roll back to the stored value when the server rejects the change
            if (!response.isSucceed) {
                SettingPrefs.prefs.putInt("cat2_handle", prev)
                adultStatus.value = prev
            }
        } catch (e: Exception) {
            // A failed call restores the earlier value too.
            SettingPrefs.prefs.putInt("cat2_handle", prev)
            adultStatus.value = prev
        }
    }
}
