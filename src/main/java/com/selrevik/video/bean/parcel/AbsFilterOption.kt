package com.selrevik.video.bean.parcel

/**
 * One choice of a filter row: its id as sent to the server and the text shown.
 */
abstract class AbsFilterOption {
    /**
     * StringUtils.isSelectedOption compares options by this id and by their class.
     */
    abstract fun id(): String

    abstract fun text(): String
}
