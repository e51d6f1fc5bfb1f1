/*
 * Merges Paging's local-source and remote-mediator load states into one state per load type. It
 * keeps the last merged LoadState for refresh, prepend and append, plus a RemoteLoadState phase
 * for each. resolveRemoteState is a pure transition from the previous phase and the current source
 * and mediator states to the next merged state and phase. The phase passed in chooses which branch
 * runs, so the caller must store the returned pair back into the matching fields before the next
 * call.
 */
package app.player

import androidx.paging.LoadState
import com.selrevik.video.tv.utils.RemoteLoadState

class LoadStateHolder {
    // 分别维护三个合并后的状态（refresh/prepend/append）
    var refreshState: LoadState = LoadState.NotLoading(false)
    var prependState: LoadState = LoadState.NotLoading(false)
    var appendState: LoadState = LoadState.NotLoading(false)

    // 各加载类型当前所处的远程加载阶段
    var refreshRemote: RemoteLoadState = RemoteLoadState.NOT_LOADING
    /**
     * resolveRemoteState neither reads nor writes these fields itself; the previous phase arrives
     * as an argument and the result is stored by the caller.
     */
    var prependRemote: RemoteLoadState = RemoteLoadState.NOT_LOADING
    var appendRemote: RemoteLoadState = RemoteLoadState.NOT_LOADING

    // 合并单个加载类型的来源状态与中介状态
    fun resolveRemoteState(
        sourceRefreshState: LoadState,   // 来源的 refresh 状态
        sourceState: LoadState,          // 本类型的来源状态（refresh/append/prepend）
        mediatorState: LoadState?,       // 本类型的中介状态（可能为null）
        prevRemote: RemoteLoadState
    ): Pair<LoadState, RemoteLoadState> {
        // 1. 中介为null：直接返回来源状态
        if (mediatorState == null) {
            // sourceState is read only here; once a mediator exists the result depends only on the
            // mediator and source refresh states. Returning NOT_LOADING means a mediator that
            // appears later starts from the idle branch.
            return sourceState to RemoteLoadState.NOT_LOADING
        }

        // 2. 中介不为null：按上一次的远程加载阶段处理
        return when (prevRemote) {
            RemoteLoadState.NOT_LOADING -> {
                when {
                    // 中介加载中 → 远程加载中
                    mediatorState is LoadState.Loading -> {
                        LoadState.Loading to RemoteLoadState.REMOTE_STARTED
                    }
                    // 中介加载错误 → 远程加载失败
                    mediatorState is LoadState.Error -> {
                        mediatorState to RemoteLoadState.REMOTE_ERROR
                    }
                    // 中介完成 → 显示中介的完成状态
                    else -> {
                        // Only endOfPaginationReached is kept from the mediator: a mediator in
                        // NotLoading(true) gives NotLoading(true) and the phase stays idle.
                        LoadState.NotLoading(mediatorState.endOfPaginationReached) to RemoteLoadState.NOT_LOADING
                    }
                }
            }

            RemoteLoadState.REMOTE_STARTED -> {
                when {
                    // 中介加载失败 → 远程加载失败
                    mediatorState is LoadState.Error -> {
                        mediatorState to RemoteLoadState.REMOTE_ERROR
                    }
                    // 来源 refresh 加载中 → 来源加载中
                    sourceRefreshState is LoadState.Loading -> {
                        // The phase moves on only once source refresh is seen loading. Example:
                        // the mediator is NotLoading and the source refresh is NotLoading, so the
                        // else below keeps Loading and REMOTE_STARTED.
                        LoadState.Loading to RemoteLoadState.SOURCE_LOADING
                    }
                    else -> {
                        LoadState.Loading to RemoteLoadState.REMOTE_STARTED
                    }
                }
            }

            RemoteLoadState.REMOTE_ERROR -> {
                when {
                    // 中介仍然失败 → 保持远程加载失败
                    mediatorState is LoadState.Error -> {
                        mediatorState to RemoteLoadState.REMOTE_ERROR
                    }
                    // 否则重新进入远程加载
                    else -> {
                        // Any non-error mediator state, NotLoading included, goes back to
                        // REMOTE_STARTED and reports Loading, so a success after an error passes
                        // through the loading phases before it can finish.
                        LoadState.Loading to RemoteLoadState.REMOTE_STARTED
                    }
                }
            }

            RemoteLoadState.SOURCE_LOADING -> {
                when {
                    // 来源 refresh 失败 → 错误优先
                    sourceRefreshState is LoadState.Error -> {
                        // Checked before the mediator error, so when source refresh and mediator
                        // both fail, the source error is the one reported.
                        sourceRefreshState to RemoteLoadState.SOURCE_ERROR
                    }
                    // 中介加载失败 → 远程加载失败
                    mediatorState is LoadState.Error -> {
                        mediatorState to RemoteLoadState.REMOTE_ERROR
                    }
                    // 来源 refresh 完成 → 中介完成状态
                    sourceRefreshState is LoadState.NotLoading -> {
                        // Example: mediator NotLoading(true) with source refresh NotLoading(false)
                        // yields NotLoading(true) and returns the phase to NOT_LOADING.
                        LoadState.NotLoading(mediatorState.endOfPaginationReached) to RemoteLoadState.NOT_LOADING
                    }
                    else -> {
                        // Reached while source refresh is still Loading, so the phase waits here.
                        LoadState.Loading to RemoteLoadState.SOURCE_LOADING
                    }
                }
            }

            RemoteLoadState.SOURCE_ERROR -> {
                when {
                    // 来源 refresh 错误覆盖一切
                    sourceRefreshState is LoadState.Error -> {
                        sourceRefreshState to RemoteLoadState.SOURCE_ERROR
                    }
                    // 其他情况回到来源加载阶段
                    else -> {
                        // Any non-error source refresh state, NotLoading included, is returned as
                        // is while the phase goes to SOURCE_LOADING. The next call can then finish
                        // through the SOURCE_LOADING branch.
                        sourceRefreshState to RemoteLoadState.SOURCE_LOADING
                    }
                }
            }
        }
    }

}
