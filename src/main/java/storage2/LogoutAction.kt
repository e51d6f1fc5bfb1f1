/*
 * Asks the server to log out and clears the stored user only if that call returns. Any exception
 * is logged, not rethrown.
 */
package storage2

import com.tencent.mars.xlog.Log
import kotlinx.coroutines.CoroutineScope
import repository.QrLoginRepository

class LogoutAction {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            QrLoginRepository.api.logout()
            UserSession.setUserInfo(null)
        } catch (e: Exception) {
            Log.printErrStackTrace("SessionPref", e, "log out failed.")
        }
    }
}
