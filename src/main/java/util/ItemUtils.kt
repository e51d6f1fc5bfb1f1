package util

import com.selrevik.video.bean.parcel.Episode

/**
 * Identity only: two episodes can match here and still differ in content.
 */
object ItemUtils {
    /** The same episode: the same play id code. */
    fun isSameItem(oldItem: Episode, newItem: Episode) = oldItem.playIdCode == newItem.playIdCode
}
