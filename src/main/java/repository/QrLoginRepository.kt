/*
 * Retrofit calls for QR-code login and logout, on a proxy created once from NetworkModule's shared
 * Retrofit; the account goes in the query string.
 */
package repository

import app.network.NetworkModule
import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.bean.netapi.response.login.LoginResponse
import retrofit2.http.GET
import retrofit2.http.Query

object QrLoginRepository {
    interface Api {
        /**
         * The entity stays null until a phone confirms the login code.
         */
        @GET("user/login/qrcode/TV/1.0")
        suspend fun loginByQrCode(@Query("account") account: String): LoginResponse

        @GET("user/logout/TV/1.0")
        suspend fun logout(): BaseResponse
    }

    val api: Api = NetworkModule.retrofit.create(Api::class.java)
}
