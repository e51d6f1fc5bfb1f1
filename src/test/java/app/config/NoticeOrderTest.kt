/*
 * Checks how notices are ordered and whether a BaseResponse still counts as a success after a
 * parcel round trip.
 */
package app.config

import android.os.Parcel
import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.bean.netapi.response.Notice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoticeOrderTest {
    @Test
    fun noticesShowInDisplayOrder() {
        val notices = listOf(Notice(1, 3, null, "c"), Notice(2, 1, "http://a", "a"), Notice(3, 2, null, "b"))
        // Ordered by the second constructor argument: values 1, 2, 3 give contents a, b, c.
        assertEquals(listOf("a", "b", "c"), notices.sortedWith(NoticeOrderComparator()).map { it.content })
    }

    @Test
    fun onlyStatusOneSucceedsAndSurvivesParcel() {
        val parcel = Parcel.obtain()
        BaseResponse(1, 0, "ok").writeToParcel(parcel, 0)
        // Rewinds the parcel so reading starts where writing began.
        parcel.setDataPosition(0)
        assertTrue(BaseResponse.CREATOR.createFromParcel(parcel).isSucceed)
        // A first argument of 0 does not count as success.
        assertFalse(BaseResponse(0, 1, "ok").isSucceed)
    }
}
