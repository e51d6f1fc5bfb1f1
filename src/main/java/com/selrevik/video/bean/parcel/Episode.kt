/*
 * Describes one downloadable episode as a row that ORMLite stores in table_episode, which is also
 * passed between Android components as a Parcelable and diffed in RecyclerView lists. The parcel
 * constructor must read fields in the same order that writeToParcel writes them. Identity rests on
 * playIdCode alone: it is the primary key, the only input to equals and hashCode, and the value
 * toString shows.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable
import kotlin.jvm.JvmField
import util.ItemUtils

@DatabaseTable(tableName = "table_episode")
class Episode() : Parcelable, Serializable {

    companion object {
        const val ERROR_UNKNOWN = -1

        const val ERROR_DISK_SPACE_TOO_LOW = 0x10

        const val ERROR_NETWORK = 0x20

        @JvmField
        val CREATOR = object : Parcelable.Creator<Episode> {
            override fun createFromParcel(parcel: Parcel): Episode = Episode(parcel)
            override fun newArray(size: Int): Array<Episode?> = arrayOfNulls(size)
        }

        /**
         * The same item is the same play id code; its content also takes in the status and the
         * failure reason, so a row whose download state changes is redrawn.
         */
        val diffCallback: DiffUtil.ItemCallback<Episode> = object : DiffUtil.ItemCallback<Episode>() {

            override fun areItemsTheSame(oldItem: Episode, newItem: Episode): Boolean =
                ItemUtils.isSameItem(oldItem, newItem)

            override fun areContentsTheSame(oldItem: Episode, newItem: Episode): Boolean =
                ItemUtils.isSameItem(oldItem, newItem) && oldItem.status == newItem.status &&
                    oldItem.failedReason == newItem.failedReason

        }
    }

    @DatabaseField
    var status: Int = 0

    /**
     * Primary key of the table and the only field that equals and hashCode look at, so two
     * episodes with the same code count as equal whatever their other fields hold.
     */
    @DatabaseField(id = true)
    lateinit var playIdCode: String

    @DatabaseField
    var langId: Int = 0

    @DatabaseField
    var sourceId: Int = 0

    @DatabaseField
    var resolution: String? = null

    @DatabaseField
    var seq: Int = 0

    @DatabaseField
    var createTime: Long = 0

    @DatabaseField
    var displayName: String? = null

    /**
     * The no-arg constructor leaves this field, playIdCode and showIdCode unset, and reading any
     * of them before assignment throws UninitializedPropertyAccessException.
     */
    @DatabaseField
    lateinit var episodeName: String

    @DatabaseField
    lateinit var showIdCode: String

    @DatabaseField
    var playType: Int = 0

    @DatabaseField
    var playUrl: String? = null

    @DatabaseField
    var dbUpdateMs: Long = 0

    @DatabaseField
    var failedReason: Int = 0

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

    @DatabaseField
    var external: Int = 0

    /**
     * Reads values in exactly the order writeToParcel writes them; moving, adding or removing a
     * field on one side without the other shifts every later read.
     */
    constructor(source: Parcel) : this() {
        status = source.readInt()
        // orEmpty turns a written null into an empty string, so nullable fields such as resolution
        // or playUrl come back as "" rather than null after a round trip.
        playIdCode = source.readString().orEmpty()
        langId = source.readInt()
        sourceId = source.readInt()
        resolution = source.readString().orEmpty()
        seq = source.readInt()
        createTime = source.readLong()
        displayName = source.readString().orEmpty()
        episodeName = source.readString().orEmpty()
        showIdCode = source.readString().orEmpty()
        playType = source.readInt()
        playUrl = source.readString().orEmpty()
        dbUpdateMs = source.readLong()
        failedReason = source.readInt()
        reserve1 = source.readString().orEmpty()
        reserve2 = source.readString().orEmpty()
        reserve3 = source.readString().orEmpty()
        reserve4 = source.readString().orEmpty()
        reserve5 = source.readString().orEmpty()
    }

    /**
     * True only when both episodes have a non-empty episodeName, the names match and the show
     * codes match; for example, two episodes named "E1" under show "s" match, but two episodes
     * with empty names never do.
     */
    fun isSameGroup(episode: Episode): Boolean {
        return if (episode.episodeName.isNotEmpty()) {
            episodeName.isNotEmpty() && episodeName == episode.episodeName && showIdCode == episode.showIdCode
        } else {
            false
        }
    }

    /**
     * Builds a new Episode and assigns it field by field; the string fields are shared rather than
     * copied, which is harmless because Kotlin strings are immutable.
     */
    fun deepCopy(): Episode {
        val copy = Episode()
        copy.status = status
        copy.playIdCode = playIdCode
        copy.langId = langId
        copy.sourceId = sourceId
        copy.resolution = resolution
        copy.seq = seq
        copy.createTime = createTime
        copy.displayName = displayName
        copy.episodeName = episodeName
        copy.showIdCode = showIdCode
        copy.playType = playType
        copy.playUrl = playUrl
        copy.dbUpdateMs = dbUpdateMs
        copy.failedReason = failedReason
        copy.reserve1 = reserve1
        copy.reserve2 = reserve2
        copy.reserve3 = reserve3
        copy.reserve4 = reserve4
        copy.reserve5 = reserve5
        return copy
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes instead of using is means that an instance of a subclass never
        // equals an Episode.
        if (other?.javaClass != Episode::class.java) return false
        other as Episode
        if (playIdCode != other.playIdCode) return false
        return true
    }

    /**
     * Kept in step with equals, since both depend only on playIdCode, so equal episodes hash alike
     * in sets and maps.
     */
    override fun hashCode(): Int {
        return playIdCode.hashCode()
    }

    override fun toString(): String {
        return "Episode(playIdCode='$playIdCode')"
    }

    /**
     * Zero, because the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(status)
        writeString(playIdCode)
        writeInt(langId)
        writeInt(sourceId)
        writeString(resolution)
        writeInt(seq)
        writeLong(createTime)
        writeString(displayName)
        writeString(episodeName)
        writeString(showIdCode)
        writeInt(playType)
        writeString(playUrl)
        writeLong(dbUpdateMs)
        writeInt(failedReason)
        writeString(reserve1)
        writeString(reserve2)
        writeString(reserve3)
        writeString(reserve4)
        writeString(reserve5)
    }

    /**
     * Fills the twelve listed fields, and every other field keeps its default of 0 or null.
     */
    constructor(
        status: Int,
        playIdCode: String,
        langId: Int,
        sourceId: Int,
        resolution: String,
        seq: Int,
        createTime: Long,
        displayName: String,
        episodeName: String,
        showIdCode: String,
        playType: Int,
        playUrl: String
    ) : this() {
        this.status = status
        this.playIdCode = playIdCode
        this.langId = langId
        this.sourceId = sourceId
        this.resolution = resolution
        this.seq = seq
        this.createTime = createTime
        this.displayName = displayName
        this.episodeName = episodeName
        this.showIdCode = showIdCode
        this.playType = playType
        this.playUrl = playUrl
    }
}
