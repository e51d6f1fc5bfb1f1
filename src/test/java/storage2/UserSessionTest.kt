/*
 * Checks under Robolectric that UserSession.setUserInfo signs a user in, giving the key, the name
 * through userFlow and the id as a Flurry user property. setUserInfo(null) must sign out and drop
 * that property.
 */
package storage2

import com.flurry.android.FlurryAgent
import com.selrevik.video.bean.parcel.UserInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserSessionTest {
    @Test
    fun signInIsStoredSharedAndSignOutClearsIt() = runBlocking {
        UserSession.setUserInfo(UserInfo("key-1", 7, "ann"))
        assertTrue(UserSession.isLoggedIn)
        assertEquals("key-1", UserSession.userKey)
        assertEquals("ann", UserSession.userFlow.first()?.username)
        // The numeric id 7 is kept as the string "7".
        assertEquals("7", FlurryAgent.UserProperties.getValues()["user"])
        // a new process reads the stored user back
        UserSession.userHolder.emit(null)
        assertEquals(7, UserSession.userId)

        UserSession.setUserInfo(null)
        assertFalse(UserSession.isLoggedIn)
        assertNull(UserSession.userInfo)
        assertNull(FlurryAgent.UserProperties.getValues()["user"])
    }
}
