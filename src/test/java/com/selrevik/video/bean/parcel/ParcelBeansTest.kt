/*
 * Checks the parcel beans' ordering, their diff callbacks and a parcel round trip.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelBeansTest {
    @Test
    fun listsOrderByTheSeqAndRedrawAnItemWhoseShownFieldsChange() {
        val banners = listOf(Banner(1, 1, show = null), Banner(2, 2, show = null))
        // Two banners already in order must stay equal after sorted().
        assertEquals(banners, banners.sorted())

        val episode = Episode().apply { playIdCode = "ep1" }
        val failed = Episode().apply { playIdCode = "ep1"; status = 3; failedReason = Episode.ERROR_NETWORK }
        // Same playIdCode, but a failed status and reason make the contents differ.
        assertFalse(Episode.diffCallback.areContentsTheSame(episode, failed))

        val medal = Medal(1, "Star", "star.png", 0, 1, 1, 0, null, null)
        // Changing only adorn must make a medal redraw.
        assertFalse(Medal.diffCallback.areContentsTheSame(medal, medal.copy(adorn = 1)))

        val row = RecommendBlockItem(type = 1, rowId = 7, blockId = 3, title = RecommendTitleItem("Hot"))
        val retitled = row.copy(title = RecommendTitleItem("New"))
        // Same type, row and block ids count as the same item, while the new title makes the
        // contents differ.
        assertTrue(RecommendBlockItem.diffCallback.areItemsTheSame(row, retitled))
        assertFalse(RecommendBlockItem.diffCallback.areContentsTheSame(row, retitled))
    }

    @Test
    fun aContinentKeepsItsNameThroughAParcel() {
        val parcel = Parcel.obtain()
        Continent(emptyList(), "Asia").writeToParcel(parcel, 0)
        // Rewinds so reading starts from the written data.
        parcel.setDataPosition(0)
        assertEquals("Asia", Continent.createFromParcel(parcel).name)
    }
}
