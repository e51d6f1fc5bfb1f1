/*
 * Checks under Robolectric that TypeSixContentPresenter, binding one view holder twice, replaces
 * the description rather than keeping the old one: after "First", an empty description must leave
 * the desc view empty.
 */
package com.selrevik.video.tv.page.presenter

import android.widget.FrameLayout
import com.selrevik.video.tv.bean.Content.DataBean.WidgetsBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContentPresenterTest {
    @Test
    fun aRecycledTileShowsNoOldDescription() {
        val presenter = TypeSixContentPresenter()
        // The cast reaches the presenter's own holder type so the test can read desc.
        val holder = presenter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication())) as TypeSixContentPresenter.ViewHolder
        presenter.onBindViewHolder(holder, WidgetsBean("a.png", "A", "First", false))
        presenter.onBindViewHolder(holder, WidgetsBean("b.png", "B", "", false))
        assertEquals("", holder.desc.text.toString())
    }
}
