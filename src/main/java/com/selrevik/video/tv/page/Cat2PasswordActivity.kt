package com.selrevik.video.tv.page

import android.content.Context
import app.utils.StringUtils
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.fragment.Cat2PasswordFragment
import storage2.SettingPrefs

/**
 * The adult-mode password page: sets a new password (entered twice) or checks the stored one, then
 * switches adult mode on or off.
 */
class Cat2PasswordActivity : GuidedStepActivity() {

    companion object {
        /**
         * Switches adult mode to [isOpen] behind the password, first setting one if none is stored.
         */
        fun start(context: Context, isOpen: Boolean) =
            verify(context, adultStatus = isOpen, settings = StringUtils.isEmpty(SettingPrefs.getCat2Password()))

        /**
         * [adultStatus] is the mode to switch to; with [settings] a new password is set instead of
         * checked.
         */
        fun verify(
            context: Context,
            title: String = context.getString(R.string.cat2_input_password),
            desc: String = context.getString(R.string.cat2_password_description),
            adultStatus: Boolean = true,
            settings: Boolean = false,
        ) = GuidedStepActivity.start(context, Cat2PasswordFragment::class.java, Cat2PasswordActivity::class.java) {
            // GuidedStepActivity hands these extras to Cat2PasswordFragment as its arguments, so
            // the keys must match what the fragment reads.
            putExtra("args_title", title)
            putExtra("args_desc", desc)
            // The mode to switch to, not the current one.
            putExtra("args_open", adultStatus)
            // True means a new password is set; start passes true when none is stored.
            putExtra("args_settings", settings)
        }
    }
}
