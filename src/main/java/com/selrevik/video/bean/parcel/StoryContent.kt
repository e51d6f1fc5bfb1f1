package com.selrevik.video.bean.parcel

import android.os.Parcelable

/**
 * The typed content of a Story (a comment story), parsed from its JSON text.
 */
abstract class StoryContent(val raw: String? = null) : Parcelable
