/*
 * Represents a language filter option that is also a row of the ORMLite table "movie_lang", with
 * langId as its primary key. It gives the option base type its id and display text, and it can be
 * written to a Parcel or serialized with Java serialization. The five reserve columns are stored
 * in the table but are never parceled or compared.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import java.io.Serializable

@DatabaseTable(tableName = "movie_lang")
data class FilterLang(
        @DatabaseField
        val langName: String,
        @DatabaseField(id = true)
        val langId: Int) : AbsFilterOption(), Parcelable, Serializable {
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

    /**
     * Only langName and then langId pass through a parcel, so the reserve fields of a rebuilt
     * object start as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readInt())

    /**
     * Identity rests on langId alone: two languages with the same id but different names are
     * equal. hashCode returns langId to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FilterLang

        if (langId != other.langId) return false

        return true
    }

    override fun hashCode(): Int {
        return langId
    }

    override fun id(): String {
        return langId.toString()
    }

    override fun text(): String {
        return langName
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(langName)
        parcel.writeInt(langId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterLang> {
        override fun createFromParcel(parcel: Parcel): FilterLang {
            return FilterLang(parcel)
        }

        override fun newArray(size: Int): Array<FilterLang?> {
            return arrayOfNulls(size)
        }
    }
}
