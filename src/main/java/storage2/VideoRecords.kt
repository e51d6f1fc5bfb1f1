/*
 * Stores watch history in the "video_record" store. saveRecord writes a timestamped copy of the
 * show under a prefixed key and the playback record under the bare show code. historySeries
 * returns every prefixed entry, newest first, and removeRecord drops only the history entry,
 * leaving the playback record behind.
 */
package storage2

import androidx.annotation.WorkerThread
import app.utils.StringUtils
import com.google.gson.Gson
import com.selrevik.video.bean.parcel.Series

object VideoRecords {

    private const val RECORD_PREFIX = "key_show_id_"

    val recordPrefs = PrefsManager.getPrefs("video_record")

    val historySeries
        /**
         * Parses every history entry on each read. Null or empty values are skipped, and a null
         * key set gives an empty list.
         */
        @WorkerThread
        get() = recordPrefs.allKeys()
            ?.filter { it.startsWith(RECORD_PREFIX) }
            ?.map { recordPrefs.getString(it) }
            ?.filter { !it.isNullOrEmpty() }
            ?.map { Gson().fromJson(it, Series::class.java) }
            ?.sortedByDescending { it.clientHistoryTs }
            ?.toList()
            ?: ArrayList<Series>()

    fun getRecord(showKey: String): VideoRecord? {
        val recordStr = recordPrefs.getString(showKey, null)
        // A missing or empty value means no record, so this returns null before parsing.
        if (StringUtils.isEmpty(recordStr)) {
            return null
        }
        return Gson().fromJson(recordStr, VideoRecord::class.java)
    }

    fun removeRecord(series: Series) {
        recordPrefs.remove(RECORD_PREFIX + series.showIdCode)
    }

    /**
     * Records a show as watched now: its history entry under RECORD_PREFIX, and where it stopped under its raw
     * showIdCode, where getRecord reads it.
     */
    fun saveRecord(series: Series, record: VideoRecord) {
        // The history copy gets the current time for sorting and drops its play list.
        val watched = series.copy(clientHistoryTs = System.currentTimeMillis(), plays = null)
        recordPrefs.putString(RECORD_PREFIX + series.showIdCode, Gson().toJson(watched))
        recordPrefs.putString(series.showIdCode, Gson().toJson(record))
    }
}
