/*
 * A paging source base in which the loaded element and the shown item are both type P, mapped by
 * PageListMapper.
 */
package com.selrevik.video.tv.vm

import android.os.Parcelable
import app.config.PageListMapper
import com.selrevik.video.bean.netapi.BaseMoreResponse

abstract class FlatPagingSource<P : Parcelable, PR : BaseMoreResponse<P>> :
    BasePagingSource<P, P, PR>(
        transform = PageListMapper(),
    )
