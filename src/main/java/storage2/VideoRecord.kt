/*
 * Holds a playback position for an id; VideoRecords stores it as JSON.
 */
package storage2

data class VideoRecord(val playIdCore: String, val position: Long)
