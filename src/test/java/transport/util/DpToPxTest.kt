/*
 * Checks dpToPx at hdpi, a density of 1.5: 24 dp gives 36 px, and 1 dp gives 1.5, rounded up to 2.
 */
package transport.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DpToPxTest {
    @Test
    @Config(qualifiers = "hdpi")
    fun scalesByTheScreenDensityAndRoundsHalfUp() {
        assertEquals(36, dpToPx(24))
        assertEquals(2, dpToPx(1))
    }
}
