/*
 * Turns combined source and mediator load states into a single LoadStates by running
 * LoadStateHolder's transition once each for refresh, prepend and append. After each call the
 * holder's merged state and phase for that type are overwritten. The holder therefore carries
 * every phase forward to the next invocation.
 */
package app.player

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadStates

class SyncRemoteStateLambda(
    private val syncRemoteState: LoadStateHolder,// 外部依赖
) {
    suspend operator fun invoke(
        incrementLoadStates: LoadStates,
        loadStatesOfLastPresent: CombinedLoadStates
    ): androidx.paging.LoadStates {
        // 同步refresh状态
        val (newRefreshState, newRefreshRemoteState) = syncRemoteState.resolveRemoteState(
            sourceRefreshState = loadStatesOfLastPresent.source.refresh,
            sourceState = loadStatesOfLastPresent.source.refresh,
            mediatorState = loadStatesOfLastPresent.mediator?.refresh,
            prevRemote = syncRemoteState.refreshRemote
        )
        // For refresh, source refresh is passed as both sourceRefreshState and sourceState. The
        // result is stored straight back so the next invocation starts from this phase.
        syncRemoteState.refreshState = newRefreshState
        syncRemoteState.refreshRemote = newRefreshRemoteState

        // 同步prepend状态
        val (newPrependState, newPrependRemoteState) = syncRemoteState.resolveRemoteState(
            sourceRefreshState = loadStatesOfLastPresent.source.refresh,
            sourceState = loadStatesOfLastPresent.source.prepend,
            mediatorState = loadStatesOfLastPresent.mediator?.prepend,
            prevRemote = syncRemoteState.prependRemote
        )
        // Prepend and append still read source refresh, so a local refresh in progress keeps them
        // Loading while their phase is SOURCE_LOADING.
        syncRemoteState.prependState = newPrependState
        syncRemoteState.prependRemote = newPrependRemoteState

        // 同步append状态
        val (newAppendState, newAppendRemoteState) = syncRemoteState.resolveRemoteState(
            sourceRefreshState = loadStatesOfLastPresent.source.refresh,
            sourceState = loadStatesOfLastPresent.source.append,
            mediatorState = loadStatesOfLastPresent.mediator?.append,
            prevRemote = syncRemoteState.appendRemote
        )
        syncRemoteState.appendState = newAppendState
        syncRemoteState.appendRemote = newAppendRemoteState

        // Built from the fields just written, so it matches the three computed pairs. With no
        // mediator it equals the plain source states.
        return androidx.paging.LoadStates(
            refresh = syncRemoteState.refreshState,
            prepend = syncRemoteState.prependState,
            append = syncRemoteState.appendState
        )
    }
}
