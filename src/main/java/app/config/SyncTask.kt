/*
 * Runs the user syncer's sync each time the task is invoked.
 */
package app.config

import kotlinx.coroutines.CoroutineScope

class SyncTask() : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: CoroutineScope) {
    UserSyncer.sync()
  }

}
