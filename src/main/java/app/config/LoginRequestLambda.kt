/*
 * Runs a QR-code login on the IO dispatcher and, when it succeeds, stores the returned user entity
 * in UserSession and starts UserSyncer. The resulting Result2 is then published to the view
 * model's loginResult.
 */
package app.config

import com.selrevik.video.bean.netapi.response.login.LoginResponse
import com.selrevik.video.tv.vm.LoginViewModel
import app.dispatch.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import repository.QrLoginRepository
import result.ErrorResult
import result.Result2
import result.Success
import storage2.UserSession

internal class LoginRequestLambda(private val model: LoginViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result = withContext(AppDispatchers.io) {
                // With no account, no request is made, and the IO block returns an ErrorResult
                // instead.
                val account = model.account ?: return@withContext IllegalArgumentException("qr code is NULL.").let {
                    ErrorResult(0, it, it.message ?: "unkonwn error")
                }

                Result2.fromResponse(QrLoginRepository.api.loginByQrCode(account))
            }

            if (result is Success) {
                val data = (result as Success<LoginResponse>).data.entity
                if (data != null) {
                    // The session is saved and the sync is started before loginResult is set, so
                    // observers are notified only after the user is stored.
                    UserSession.setUserInfo(data)

                    UserSyncer.sync()
                }
            }

            model.loginResult.value = result
        } catch (e: Exception) {
            //Login Failed.
            model.loginResult.value = ErrorResult(0, e, e.message ?: "unkonwn error")
        }
    }
}
