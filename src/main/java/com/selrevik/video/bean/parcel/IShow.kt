package com.selrevik.video.bean.parcel

/**
 * An item that opens a show.
 */
interface IShow {
    /**
     * Nullable, so callers must handle an item with no series.
     */
    fun series(): Series?
}
