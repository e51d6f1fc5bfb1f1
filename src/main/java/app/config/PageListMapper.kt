/*
 * Returns a paged response's list as is, or an empty list when null; start is ignored.
 */
package app.config

import android.os.Parcelable
import com.selrevik.video.bean.netapi.BaseMoreResponse

class PageListMapper<P : Parcelable, PR : BaseMoreResponse<P>>
    : MoreResponseMapper<P, P, PR> {
    override fun mapItems(response: PR, start: String): List<P> = response.list.orEmpty()
}
