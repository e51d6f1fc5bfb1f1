/*
 * Orders notices by ascending display index for the notice list sort.
 */
package app.config

import com.selrevik.video.bean.netapi.response.Notice

class NoticeOrderComparator : Comparator<Notice> {
  override fun compare(o1: Notice, o2: Notice): Int {
    return compareValues(o1.displayIndex, o2.displayIndex)
  }

}
