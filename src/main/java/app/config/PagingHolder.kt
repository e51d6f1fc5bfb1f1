/*
 * Bundles a paging setup: a factory that builds a BasePagingSource on each call, the page size,
 * and an optional String-keyed RemoteMediator.
 */
package app.config

import android.os.Parcelable
import androidx.paging.ExperimentalPagingApi
import androidx.paging.RemoteMediator
import com.selrevik.video.bean.netapi.BaseMoreResponse
import com.selrevik.video.tv.vm.BasePagingSource

@ExperimentalPagingApi
class PagingHolder<P : Parcelable, V : Parcelable, PR : BaseMoreResponse<P>>(
    val pagingSourceFactory: () -> BasePagingSource<P, V, PR>,
    val pageSize: Int,
    val remoteMediator: RemoteMediator<String, V>?,
)
