/*
 * Maps a BaseMoreResponse holding P items to a list of V items, given an identity string.
 */
package app.config

import android.os.Parcelable
import com.selrevik.video.bean.netapi.BaseMoreResponse

interface MoreResponseMapper<P : Parcelable, V : Parcelable, PR : BaseMoreResponse<P>> {
    fun mapItems(response: PR, configIdentity: String): List<V>
}
