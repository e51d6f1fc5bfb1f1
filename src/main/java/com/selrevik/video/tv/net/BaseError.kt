package com.selrevik.video.tv.net

/**
 * The error an unsuccessful answer may carry as its entity.
 */
class BaseError(val code: Int, val msg: String?)
