/*
 * Adds fid, url and size to BaseResponse, passing status, code and msg to it in that order.
 */
package com.selrevik.video.bean.netapi.response

import com.selrevik.video.bean.netapi.BaseResponse

class UploadResponse(
    val fid: String? = null,
    val url: String? = null,
    val size: Int = 0,
    code: Int = 0,
    status: Int = 0,
    msg: String = ""
) : BaseResponse(status, code, msg)
