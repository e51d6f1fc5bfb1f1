/*
 * Builds the app's HTTP clients. The signing client runs every request through SignInterceptor and
 * backs the lazily built Retrofit instance, while the plain client only logs. Both share one
 * logging interceptor and 15-second timeouts.
 */
package app.network

import app.player.AppConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import storage2.SettingPrefs

object NetworkModule {

    private val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT).apply {
        // Headers are logged only in the test environment; otherwise logging is off.
        setLevel(if (AppConfig.isTestEnvironment) HttpLoggingInterceptor.Level.HEADERS else HttpLoggingInterceptor.Level.NONE)
    }

    private val okHttpClient = OkHttpClient.Builder().apply {

        val signInterceptor = SignInterceptor()
        // The rule sets are copied once, when this object initialises.
        ApiRules.requestModifiers.forEach {
            signInterceptor.requestModifiers.add(it)
        }
        ApiRules.responseValidators.forEach {
            signInterceptor.responseValidators.add(it)
        }

        connectTimeout(15, TimeUnit.SECONDS)
        readTimeout(15, TimeUnit.SECONDS)
        writeTimeout(15, TimeUnit.SECONDS)
        proxy(null)
        // The signing interceptor runs first, so the logger sees the signed URL and the response
        // body while it is still encrypted.
        addInterceptor(signInterceptor)
        addInterceptor(loggingInterceptor)
    }.build()

    /**
     * 不需要签名的 OkHttpClient，仅打印日志。
     */
    val plainClient: OkHttpClient = OkHttpClient.Builder().apply {
        connectTimeout(15, TimeUnit.SECONDS)
        readTimeout(15, TimeUnit.SECONDS)
        writeTimeout(15, TimeUnit.SECONDS)
        addInterceptor(loggingInterceptor)
    }.build()

    /**
     * Replacing gson only affects Retrofit if it is done before retrofit is first read, because
     * the converter captures gson at that point.
     */
    var gson: Gson = GsonBuilder().create()

    /**
     * Built on first use, so the API address setting is read then rather than when the player's
     * start-up task first touches this object.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
        .baseUrl(SettingPrefs.apiBaseUrl)
        .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

}
