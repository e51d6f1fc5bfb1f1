/*
 * Keeps the current user. setUserInfo updates the analytics user property, stores the user as JSON
 * or removes it, and then emits it through userHolder. Reads prefer the holder's value and fall
 * back to the stored JSON.
 */
package storage2

import app.statistics.Statistics
import com.selrevik.video.bean.parcel.UserInfo
import holder.UserHolder
import json.JsonParser
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

object UserSession {

    private const val KEY_USER_INFO = "userInfo"

    val prefs = PrefsManager.getPrefs("session")

    // Starts from the stored user, so a restart keeps the session in userFlow too.
    val userHolder = UserHolder<UserInfo?>(prefs.getString(KEY_USER_INFO)?.let { JsonParser.fromJson(it, UserInfo::class.java) })

    /**
     * Replay 1 gives each new collector the latest user, and sharing runs only while someone
     * collects.
     */
    val userFlow: Flow<UserInfo?> = userHolder.flow
        .shareIn(GlobalScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * With no user the key is "", so isLoggedIn is false; userId likewise falls back to 0.
     */
    val userKey: String
        get() = userInfo?.key ?: ""

    val userId: Int
        get() = userInfo?.userId ?: 0

    /**
     * When the holder has no user, this parses the stored JSON again on each read.
     */
    val userInfo: UserInfo?
        get() = userHolder.state.value.second ?: prefs
            .getString(KEY_USER_INFO)
            ?.let { JsonParser.fromJson(it, UserInfo::class.java) }

    val isLoggedIn: Boolean
        get() = userKey.isNotEmpty()

    fun setUserInfo(userInfo: UserInfo?) {
        userInfo?.let {
            val userId = it.userId.toString()
            Statistics.setUserProperty("user", userId)
        } ?: run {
            Statistics.removeUserProperty("user")
        }

        if (userInfo == null) {
            prefs.remove(KEY_USER_INFO)
        } else {
            prefs.putString(KEY_USER_INFO, JsonParser.toJson(userInfo))
        }
        // Emits only after the store is updated, so a collector that calls userInfo already finds
        // the new value there.
        userHolder.emit(userInfo)
    }
}
