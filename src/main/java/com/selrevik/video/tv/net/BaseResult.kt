package com.selrevik.video.tv.net

import com.selrevik.video.bean.netapi.BaseResponse

/**
 * An answer of the legacy client: the envelope and its entity.
 */
open class BaseResult<T> : BaseResponse() {
    var entity: T? = null

    /**
     * Returns the envelope's flag; entity may still be null when it is true.
     */
    fun success(): Boolean = isSucceed

    fun getResult(): T? = entity
}
