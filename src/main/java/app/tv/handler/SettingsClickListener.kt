package app.tv.handler

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selrevik.video.tv.page.LoginActivity
import com.selrevik.video.tv.page.fragment.AccountFragment
import com.selrevik.video.tv.page.presenter.SettingsCheckBoxPresenter
import kotlinx.coroutines.launch
import storage2.LogoutAction
import storage2.UserSession

/**
 * Settings clicks; kind is chosen by the constructor: 0 the account page's login or logout
 * button, 1 a settings checkbox row, forwarded to its presenter's click listener.
 */
class SettingsClickListener private constructor(private val kind: Int, private val target: Any) : View.OnClickListener {

    constructor(fragment: AccountFragment) : this(0, fragment)

    constructor(presenter: SettingsCheckBoxPresenter) : this(1, presenter)

    override fun onClick(v: View) {
        when (kind) {
            // This cast holds only because the AccountFragment constructor is the only one that
            // sets kind 0.
            0 -> with(target as AccountFragment) {
                // The page follows the session: logging out clears it, logging in happens on the
                // QR login page.
                if (UserSession.isLoggedIn) {
                    // Uses the view's lifecycle scope, so the logout is cancelled if the
                    // fragment's view is destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch { LogoutAction()(this) }
                } else {
                    startActivity(Intent(v.context, LoginActivity::class.java))
                }
            }

            else -> (target as SettingsCheckBoxPresenter).clickListener?.onClick(v)
        }
    }
}
