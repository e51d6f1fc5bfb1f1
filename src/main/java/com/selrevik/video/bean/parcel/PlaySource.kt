/*
 * Names a playback source and stores it as an ORMLite row in the movie_src table, as a Parcelable
 * and as a Serializable value. sourceId is the table's id column and the only field that equals
 * and hashCode use. The five reserve columns are saved by ORMLite but are not written to the
 * Parcel, so they come back null after unparcelling.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = "movie_src")
data class PlaySource(
    @DatabaseField val sourceName: String,
    @DatabaseField(id = true) val sourceId: Int
) : Parcelable, Serializable {
    /**
     * A Parcel round trip drops this field and the other reserve fields; only the database and
     * Java serialization keep them.
     */
    @DatabaseField
    var reserve1: String? = null

    @DatabaseField
    var reserve2: String? = null

    @DatabaseField
    var reserve3: String? = null

    @DatabaseField
    var reserve4: String? = null

    @DatabaseField
    var reserve5: String? = null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaySource> = object : Parcelable.Creator<PlaySource> {
            override fun createFromParcel(source: Parcel): PlaySource {
                return PlaySource(source)
            }

            override fun newArray(size: Int): Array<PlaySource?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads the name before the id, mirroring writeToParcel; a null name becomes an empty string
     * because sourceName is non-null.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readInt()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlaySource

        if (sourceId != other.sourceId) return false

        return true
    }

    /**
     * The id itself is the hash, which keeps hashCode consistent with equals comparing only
     * sourceId.
     */
    override fun hashCode(): Int {
        return sourceId
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(sourceName)
        writeInt(sourceId)
    }

    override fun describeContents() = 0
    override fun toString(): String {
        return "PlaySource(sourceName=$sourceName, sourceId=$sourceId)"
    }
}
