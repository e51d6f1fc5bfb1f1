/*
 * A guided step that either sets a new password, typed twice, or checks a typed one against the
 * stored value, depending on the settings flag. readArguments fills the fields from the fragment
 * arguments on first creation and from the bundle written by onSaveInstanceState after recreation.
 * Both onCreateActions and onCreateGuidance call it, so either can run first. Only the button with
 * id 3 acts: it stores or verifies the password, starts a follow-up coroutine and finishes the
 * activity, or else shows a toast and leaves the page open.
 */
package com.selrevik.video.tv.page.fragment

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import animation.MessageToaster
import app.dispatch.AppDispatchers
import app.tv.handlers.PasswordRetryLambda
import app.tv.handlers.PasswordToggleLambda
import app.utils.SignUtils
import app.utils.StringUtils
import com.selrevik.video.tv.english.R
import com.tencent.mars.xlog.Log
import coroutine.createScope
import kotlinx.coroutines.launch
import storage2.SettingPrefs

class Cat2PasswordFragment : GuidedStepSupportFragment() {

    private var title: String? = null
    private var desc: String? = null
    var isOpen: Boolean = true
    /**
     * When true, which is also the default, the page sets a password with two fields; when false,
     * it checks one field against the stored value.
     */
    private var settings: Boolean = true

    /**
     * A missing title or description stays null, and both flags fall back to true, so a bundle
     * without flags opens the set-password form.
     */
    private fun readArguments(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            title = arguments?.getString("args_title")
            desc = arguments?.getString("args_desc")
            isOpen = arguments?.getBoolean("args_open", true) ?: true
            settings = arguments?.getBoolean("args_settings", true) ?: true
        } else {
            title = savedInstanceState.getString("args_title")
            desc = savedInstanceState.getString("args_desc")
            isOpen = savedInstanceState.getBoolean("args_open", true)
            settings = savedInstanceState.getBoolean("args_settings", true)
        }
        Log.i("Cat2PasswordFragment", "open : $isOpen, settings : $settings")
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        readArguments(savedInstanceState)

        // Ids 1 and 2 are added first and in this order, so their rows sit at positions 0 and 1,
        // which the click handler relies on when it reads text from the item views; the confirm
        // row exists only in settings mode.
        val firstActionId = 1L
        val firstAction =
            GuidedAction.Builder(context).id(firstActionId).descriptionEditable(true)
                .descriptionEditInputType(
                    android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
                ).title(getString(R.string.cat2_input_password)).build()
        actions.add(firstAction)

        if (settings) {
            val secondActionId = 2L
            val secondAction =
                GuidedAction.Builder(context).id(secondActionId).descriptionEditable(true)
                    .descriptionEditInputType(
                        android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
                    ).title(getString(R.string.cat2_confirm_password)).build()
            actions.add(secondAction)
        }

        // The button keeps id 3 whether or not the confirm field exists, so the click handler
        // matches one id in both modes; clicks on the two fields fall to the empty else branch.
        val withdrawActionId = 3L
        val withdrawAction =
            GuidedAction.Builder(context).id(withdrawActionId).title(getString(R.string.confirm))
                .build()
        actions.add(withdrawAction)
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        readArguments(savedInstanceState)
        val titleString = title
        val descriptionString = desc
        val breadcrumbString = ""
        return GuidanceStylist.Guidance(titleString, descriptionString, breadcrumbString, null)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            3L -> {
                // In settings mode a new password is entered twice and stored; otherwise the stored one is checked.
                if (settings) {
                    val passwordAction = findActionById(1L)
                    val confirmPasswordAction = findActionById(2L)
                    var strPass = passwordAction?.description

                    // The action's description can be null while the text has not been committed
                    // to it, so the text is read from the EditText in row 0; if that row's view is
                    // missing too, the value stays null and counts as empty below.
                    if (strPass == null) {
                        strPass = (getActionItemView(0)?.findViewById<EditText>(
                            R.id.guidedactions_item_description
                        ))?.text
                    }

                    var strConfirmPass = confirmPasswordAction?.description
                    if (strConfirmPass == null) {
                        strConfirmPass = (getActionItemView(1)?.findViewById<EditText>(
                            R.id.guidedactions_item_description
                        ))?.text
                    }
                    if (!TextUtils.isEmpty(strPass) && !TextUtils.isEmpty(strConfirmPass)) {
                        // Both values are compared as strings, so "1234" against "1234" stores the
                        // password, while "1234" against "12345" shows the mismatch toast.
                        if (StringUtils.isEqual(strPass.toString(), strConfirmPass.toString())) {
                            SettingPrefs.putCat2Password(strPass.toString())

                            // A scope that outlives the finishing page; the main thread, where the
                            // mode's LiveData is set.
                            createScope(AppDispatchers.main).launch {
                                PasswordRetryLambda(this@Cat2PasswordFragment)
                            }
                            activity?.finish()
                        } else {
                            MessageToaster.show("密码不一致，请重新输入")
                        }
                    } else {
                        MessageToaster.show("请输入密码和确认密码")
                    }
                } else {
                    val passwordAction = findActionById(1L)
                    var strPass = passwordAction?.description

                    if (strPass == null) {
                        strPass = (getActionItemView(0)?.findViewById<EditText>(
                            R.id.guidedactions_item_description
                        ))?.text
                    }
                    if (TextUtils.isEmpty(strPass)) {
                        MessageToaster.show("请输入密码")
                    } else {
                        // The stored value is compared with SignUtils.sign of the typed text, not
                        // with the text itself; a wrong entry shows a toast and leaves the page
                        // open for another try.
                        val password = SettingPrefs.getCat2Password()

                        if (StringUtils.isEqual(
                                password, SignUtils.sign(
                                    strPass.toString()
                                )
                            )
                        ) {
                            createScope(AppDispatchers.main).launch {
                                PasswordToggleLambda(this@Cat2PasswordFragment)
                            }
                            activity?.finish()
                        } else {
                            MessageToaster.show("密码错误，请重新输入")
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Writes the same four keys that readArguments reads, so a recreated page keeps its mode,
     * title and description.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(
            "args_title", title
        )
        outState.putString(
            "args_desc", desc
        )
        outState.putBoolean(
            "args_open", isOpen
        )
        outState.putBoolean(
            "args_settings", settings
        )
    }
}
