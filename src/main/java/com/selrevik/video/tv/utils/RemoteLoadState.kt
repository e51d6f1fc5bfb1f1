package com.selrevik.video.tv.utils

/**
 * Where one load type stands when a remote mediator loads before the local source.
 */
enum class RemoteLoadState {
    /**
     * Remote states come before source states, as the remote loads first.
     */
    NOT_LOADING,
    REMOTE_STARTED,
    REMOTE_ERROR,
    SOURCE_LOADING,
    SOURCE_ERROR
}
