/*
 * Joins the show id codes of the local history into one comma-separated value and sends it on the
 * IO dispatcher; logged-out users and an empty history send nothing.
 */
package app.config

import app.dispatch.AppDispatchers
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.withContext
import repository.ShowRepository
import storage2.UserSession
import storage2.VideoRecords

/**
 * Sends the shows watched on this device to the logged-in user's account.
 */
object UserSyncer {
    suspend fun sync() {
        if (!UserSession.isLoggedIn) return
        try {
            withContext(AppDispatchers.io) {
                // For example, two records with codes a1 and b2 give "a1,b2".
                val showIdCodes = VideoRecords.historySeries.joinToString(",") { it.showIdCode }
                if (showIdCodes.isNotEmpty()) ShowRepository.api.fetchShowIdCodes(showIdCodes)
            }
        } catch (e: Exception) {
            // A failed request is only logged; the caller gets no exception from it.
            Log.printErrStackTrace("UserSyncer", e, "history sync failed.")
        }
    }
}
