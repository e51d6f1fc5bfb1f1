/*
 * Exercises the network stack against the test API server: signed calls with ciphered and plain
 * answers, log output, a forged signature, the session-ending code 103, response rewriting for
 * show details, and the RetrofitUtil client. Each test first calls TestServer.use() so the API
 * address setting points at that server.
 */
package app.network

import android.content.pm.ApplicationInfo
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.bean.parcel.UserInfo
import com.selrevik.video.tv.net.BaseResult
import com.selrevik.video.tv.net.RetrofitUtil
import com.selrevik.video.tv.net.UIThreadSubscriber
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import app.repository.ChannelRepository
import repository.ShowRepository
import storage2.SettingPrefs
import storage2.UserSession
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    @Test
    fun signedCallsReachTheServerCipheredAndPlain() = runBlocking {
        TestServer.use()
        // First call with the default settings, whose answer the test expects to arrive ciphered.
        val ciphered = ChannelRepository.api.getChannelList()
        assertTrue(ciphered.isSucceed)
        assertTrue(ciphered.list!!.isNotEmpty())

        // a debug build on the test host asks for plain answers
        RuntimeEnvironment.getApplication().applicationInfo.flags =
            RuntimeEnvironment.getApplication().applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        SettingPrefs.prefs.putBoolean("test_host", true)
        // The plain answer must decode to the same channel list as the ciphered one.
        assertEquals(ciphered.list, ChannelRepository.api.getChannelList().list)
    }

    @Test
    fun aReleaseBuildLogsNoSignedAddress() = runBlocking {
        TestServer.use()
        val lines = ArrayList<String>()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { lines += record.message }
            override fun flush() {}
            override fun close() {}
        }
        // Log records from the logger named after OkHttpClient are collected while the call runs.
        val logger = Logger.getLogger(OkHttpClient::class.java.name).apply { addHandler(handler) }
        try {
            assertTrue(ChannelRepository.api.getChannelList().isSucceed)
        } finally {
            // Removed in finally so later tests do not feed lines into this list.
            logger.removeHandler(handler)
        }
        // No logged line may carry the device_code query parameter.
        assertFalse(lines.any { "device_code=" in it })
    }

    @Test
    fun aWrongSignatureIsRefused() {
        val url = TestServer.use().baseUrl() + "show/channel/list/TV/1.0?_ts=1&sign=forged"
        // Sent through plainClient with a forged sign value; the server must refuse it with 403.
        val response = NetworkModule.plainClient.newCall(Request.Builder().url(url).build()).execute()
        assertEquals(403, response.code())
    }

    @Test
    fun code103SignsTheUserOut() = runBlocking {
        TestServer.use()
        // A session the server does not know; the failed favorite check must clear it.
        UserSession.setUserInfo(UserInfo("no-such-session", 1001, "alice"))
        assertFalse(ShowRepository.api.favoriteCheck("mv01").isSucceed)
        assertFalse(UserSession.isLoggedIn)
    }

    @Test
    fun detailAndPlayListItemsCarryTheRequestedShow() {
        for ((path, content) in mapOf(
            "show/detail/TV/1.0" to """{"entity":{"plays":[{"showIdCode":"other"}]}}""",
            "show/play/list/TV/1.0" to """{"list":[{"showIdCode":"other"}]}"""
        )) {
            val request = Request.Builder().url(HttpUrl.get("http://h/$path?show_id_code=mv02")).build()
            // single() fails unless exactly one modifier matches the path.
            val modifier = ApiRules.requestModifiers.single { it.shouldModify(request.url()) }
            // The rewritten body must no longer carry the other show's id code.
            assertFalse(modifier.modifyContent(request, content).contains("other"))
        }
    }

    @Test
    fun theLegacyClientFetchesThroughService() {
        TestServer.use()
        // Called after use() has changed the address setting.
        RetrofitUtil.updateHost()
        var detail: BaseResult<Series>? = null
        RetrofitUtil.getInstance().execute(
            RetrofitUtil.getInstance().remote().getShowDetail("mv01"),
            object : UIThreadSubscriber<Series>() {
                override fun onSuccess(result: BaseResult<Series>) {
                    detail = result
                }

                // Rethrowing makes a failed fetch end the test.
                override fun onFailed(error: Throwable) = throw error
            })
        // Up to 100 rounds of 50 ms, about 5 s in all, each running the main looper's pending
        // tasks so that a result posted there can reach onSuccess.
        for (i in 0 until 100) {
            if (detail != null) break
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        // Throws if no result came within the wait.
        assertEquals("mv01", detail!!.getResult()!!.showIdCode)
    }
}
