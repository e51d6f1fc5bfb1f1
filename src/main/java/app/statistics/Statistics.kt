/*
 * Sends analytics to Firebase and Flurry through one API, buffering calls made before init.
 * context, channel and userIdProvider must be assigned before init. init enables each backend only
 * if its configuration is found, then replays the buffered events, default parameters and user
 * properties. After that, each call goes straight to whichever backends are enabled. Events and
 * property updates refresh the user id first.
 */
package app.statistics

import android.content.Context
import android.os.Bundle
import json.JsonParser
import app.utils.SignUtils
import com.flurry.android.FlurryAgent
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.selrevik.video.statistics.FlurryKeys
import com.tencent.mars.xlog.Log
import java.util.concurrent.atomic.AtomicBoolean

object Statistics {
    private const val TAG = "Statistics"
    /**
     * These three are lateinit, so reading them before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var channel: String
    lateinit var userIdProvider: () -> String?
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    @Volatile
    private var initialized = AtomicBoolean(false)
    @Volatile
    var firebaseEnabled = false
        private set
    @Volatile
    private var flurryEnabled = false
    /**
     * These buffers are filled only while uninitialized, and init empties them after replaying
     * them.
     */
    private val pendingEvents = ArrayList<ParameterEvent>()
    private val pendingParams = HashMap<String, String>()
    private val userProperties = HashMap<String, String>()
    @Volatile
    private var userIdSet = AtomicBoolean(false)

    fun init() {
        if (initialized.get()) return

        // Init Firebase
        firebaseEnabled = FirebaseOptions.fromResource(context)?.let {
            FirebaseApp.initializeApp(context, it)
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            Log.i(TAG, "Success to init firebase.")
            true
        } ?: run {
            Log.e(TAG, "Firebase option is WRONG!")
            false
        }

        // Init Flurry
        val key: String = run {
            try {
                val flurryChannels =
                    context.assets.open("flurry_channel.json").bufferedReader().use { reader ->
                        JsonParser.fromJson(
                            reader.readText(),
                            FlurryKeys::class.java
                        )
                    }
                val packageName = context.packageName
                val flurryKey = flurryChannels.keys?.find {
                    it.pkg == packageName
                } ?: return@run "" // no matched pkg -> no key
                flurryKey.channels?.find {
                    it.channel == channel
                }?.also {
                    Log.i(TAG, "Use flurry channel key : $it")
                }?.key ?: flurryKey.defaultKey.also {
                    Log.i(TAG, "Use flurry default key.")
                }
            } catch (e: Exception) {
                Log.printErrStackTrace(TAG, e, "Read flurry key failed.")
                ""
            }
        }
        flurryEnabled = if (key.isNotEmpty()) {
            FlurryAgent.Builder().build(context, key)
            Log.i(TAG, "Success to init flurry.")
            true
        } else {
            Log.e(TAG, "Flurry key is WRONG!")
            false
        }

        // Set before the replay so the calls below send to the backends instead of queuing again.
        initialized.set(true)
        pendingEvents.forEach {
            logEvent(it.eventId, it.params)
        }
        logParams(pendingParams)
        setUserProperties(userProperties)
        pendingEvents.clear()
        pendingParams.clear()
        userProperties.clear()
    }

    /**
     * Firebase default parameters attach to every later Firebase event, and Flurry receives none
     * of these. Before init, later values replace earlier ones with the same key.
     */
    fun logParams(params: Map<String, String>) {
        if (!initialized.get()) {
            pendingParams.putAll(params)
            return
        }
        if (firebaseEnabled) {
            firebaseAnalytics.setDefaultEventParameters(Bundle().apply {
                params.forEach {
                    putString(it.key, it.value)
                }
            })
        }
    }

    /**
     * Before init, properties merge into the buffer; after init, the user id is refreshed and each
     * property goes to every enabled backend.
     */
    fun setUserProperties(properties: Map<String, String>) {
        if (!initialized.get()) {
            userProperties.putAll(properties)
            return
        }
        updateUserId()
        properties.forEach {
            if (firebaseEnabled) {
                firebaseAnalytics.setUserProperty(it.key, it.value)
            }
            if (flurryEnabled) {
                FlurryAgent.UserProperties.add(it.key, it.value)
            }
        }
    }

    fun setUserProperty(key: String, value: String) {
        setUserProperties(mapOf(key to value))
    }

    /**
     * Before init this only drops a buffered value; afterwards a null value clears the property in
     * Firebase.
     */
    fun removeUserProperty(key: String) {
        if (!initialized.get()) {
            userProperties.remove(key)
            return
        }
        if (firebaseEnabled) {
            firebaseAnalytics.setUserProperty(key, null)
        }
        if (flurryEnabled) {
            FlurryAgent.UserProperties.remove(key)
        }
    }

    /**
     * Does nothing when the provider returns null; otherwise both backends get the signed form of
     * "s_userid_" plus the id, not the raw id.
     */
    fun updateUserId() {
        userIdProvider.invoke()?.let {
            if (firebaseEnabled) {
                firebaseAnalytics.setUserId(SignUtils.sign("s_userid_$it"))
            }
            if (flurryEnabled) {
                FlurryAgent.setUserId(SignUtils.sign("s_userid_$it"))
            }
        }
    }

    fun logEvent(eventId: String, params: Map<String, String>?) {
        if (!initialized.get()) {
            pendingEvents.add(ParameterEvent(eventId, params))
            return
        }
        updateUserId()
        // With null params, let yields null and the parameterless overload runs. With params, the
        // parameterized call runs, and its result being non-null skips the second call.
        if (flurryEnabled && (params?.let { FlurryAgent.logEvent(eventId, it) } == null)) {
            FlurryAgent.logEvent(eventId)
        }
        if (firebaseEnabled) {
            // Firebase always receives a bundle, which is empty when params is null.
            val bundle = Bundle()
            params?.forEach {
                bundle.putString(it.key, it.value)
            }
            firebaseAnalytics.logEvent(eventId, bundle)
        }
    }

    /**
     * equals and hashCode compare eventId and params by value. The hash is 31 times the eventId
     * hash plus the params hash, or 0 when params is null.
     */
    data class ParameterEvent(val eventId: String, val params: Map<String, String>?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is ParameterEvent) {
                return false
            }


            if (eventId != other.eventId) {
                return false
            }
            if (params != other.params) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = eventId.hashCode()
            result = 31 * result + (params?.hashCode() ?: 0)
            return result
        }
    }

}
