package com.selrevik.video.util.video

import android.content.Context
import com.google.android.exoplayer2.DefaultRenderersFactory

/** The Exo core's renderers. */
class ExoRenderersFactory(context: Context) : DefaultRenderersFactory(context)
