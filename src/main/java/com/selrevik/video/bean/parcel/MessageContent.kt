package com.selrevik.video.bean.parcel

import android.os.Parcelable

/**
 * The typed content of a Message (a comment or a medal), parsed from its JSON text.
 */
abstract class MessageContent(val raw: String? = null) : Parcelable
