package com.selrevik.video.tv.bean

import com.selrevik.video.bean.parcel.Episode

/** A tab of consecutive episodes, named by its first and last episode. */
class PlayItemGroup(val name: String, val items: List<Episode>) {
    companion object {
        private const val GROUP_SIZE = 20

        /**
         * Keeps the order, 20 per group: 45 episodes give 20, 20 and 5.
         */
        fun of(episodes: List<Episode>): List<PlayItemGroup> = episodes.chunked(GROUP_SIZE).map {
            val first = it.first().displayName
            val last = it.last().displayName
            // A lone episode names its group; a null name becomes empty.
            PlayItemGroup(if (it.size == 1) first.orEmpty() else "$first-$last", it)
        }
    }
}
