/*
 * Builds a configurable confirm dialog as a DialogFragment. Callers set the text, color and
 * callback fields, then show it. onCreateDialog inflates dialog_confirm, fills the views from
 * those fields and wraps them in an AlertDialog. onSaveInstanceState writes the text, color and
 * flag fields to the state bundle and the next creation reads them back, but the two callbacks are
 * never saved.
 */
package com.selrevik.video.tv.widgets

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.selrevik.video.tv.english.R
import extensions.optInt
import extensions.optString
import extensions.saveInt
import extensions.saveString
import app.utils.ResourceUtil
import app.context.AppContext
import app.utils.StringUtils

class ConfirmDialog : DialogFragment() {
    /**
     * 提示信息
     */
    var message: String = ""

    /**
     * 确定按钮文字
     */
    var confirmText: String = ResourceUtil.getString(R.string.confirm)

    /**
     * 取消按钮文字
     */
    var cancelText: String? = null

    /**
     * 其他
     */
    var centerText: String? = null

    /**
     * 确定颜色
     */
    var confirmTextColor: Int = ResourceUtil.getColor(R.color.colorAccent)

    /**
     * 不确定颜色
     */
    var cancelTextColor: Int = ResourceUtil.getColor(R.color.textSecond)

    /**
     * 其他颜色
     */
    var centerTextColor: Int = ResourceUtil.getColor(R.color.textSecond)

    /**
     * 点击中间「按钮」自动消失
     */
    var autoDismiss = true

    /**
     * 「不再提示」复选框的文字
     */
    var checkBoxTips: String? = null

    /**
     * Runs on the confirm click before the dialog is dismissed. It is not written to the bundle,
     * so after recreation it stays null unless the caller sets it again.
     */
    var onConfirm: (() -> Unit)? = null
    /**
     * Runs on both the cancel click and the center click, and like onConfirm it is not kept across
     * recreation.
     */
    var onCancel: (() -> Unit)? = null

    /**
     * Every field is read only here, so fields must be set before the dialog is shown. Changing
     * them afterwards does not update the views until the next creation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = View.inflate(requireContext(), R.layout.dialog_confirm, null)
        val tvMsg = dialogView.findViewById<TextView>(R.id.tv_msg)
        val tvConfirm = dialogView.findViewById<TextView>(R.id.tv_confirm)
        val tvCancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
        val tvCenter = dialogView.findViewById<TextView>(R.id.tv_center)
        val checkBox = dialogView.findViewById<CheckBox>(R.id.remind)


        // After recreation, a missing cancelText stays null, so a hidden cancel button stays hidden.
        if (savedInstanceState != null) {
            message = savedInstanceState.optString("message") ?: ""
            confirmText = savedInstanceState.optString("confirmText")
                ?: AppContext.contextProvider().getString(R.string.confirm)
            cancelText = savedInstanceState.optString("cancelText")
            // A missing centerText becomes an empty string rather than null, and both count as
            // empty below and hide the center button.
            centerText = savedInstanceState.optString("centerText") ?: ""
            confirmTextColor = savedInstanceState.optInt("confirmTextColor")
            cancelTextColor = savedInstanceState.optInt("cancelTextColor")
            centerTextColor = savedInstanceState.optInt("centerTextColor")
            // The flag is stored as 1 or 0, so any other stored value restores as false.
            autoDismiss = savedInstanceState.optInt("autoDismiss") == 1
            checkBoxTips = savedInstanceState.optString("checkBoxTips")
        }
        tvMsg.setText(message)
        tvConfirm.text = confirmText

        // An empty or null cancelText sets the cancel button to GONE, so it takes no space in the
        // row.
        if (StringUtils.isEmpty(cancelText)) {
            tvCancel.visibility = View.GONE
        } else {
            tvCancel.text = cancelText
        }

        if (StringUtils.isEmpty(centerText)) {
            tvCenter.visibility = View.GONE
        } else {
            tvCenter.visibility = View.VISIBLE
            tvCenter.text = centerText
        }

        if (StringUtils.isEmpty(checkBoxTips)) {
            checkBox.visibility = View.GONE
        } else {
            checkBox.visibility = View.VISIBLE
            checkBox.text = checkBoxTips
        }

        checkBox.setOnCheckedChangeListener { _, isChecked ->
        }
        // The box starts checked on every creation, including after recreation, because its state
        // is not written to the bundle.
        checkBox.isChecked = true


        tvConfirm.setTextColor(confirmTextColor)
        tvCancel.setTextColor(cancelTextColor)
        tvCenter.setTextColor(centerTextColor)

        // The buttons are plain TextViews inside the custom view, not AlertDialog buttons, so each
        // click handler below must dismiss the dialog itself.
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .create()

        tvConfirm.setOnClickListener {
            onConfirm?.invoke()
            dialog.dismiss()
        }
        tvCancel.setOnClickListener {
            onCancel?.invoke()
            dialog.dismiss()
        }
        // With autoDismiss false, this click runs onCancel and leaves the dialog open, so it can
        // be pressed again.
        tvCenter.setOnClickListener {
            onCancel?.invoke()
            if (autoDismiss) dialog.dismiss()
        }

        //默认选中确定按钮
        tvConfirm.requestFocus()

        return dialog
    }

    /**
     * Each key here must match the key read in onCreateDialog. Renaming only one side would make
     * that field restore from a missing key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.saveString("message", message)
        outState.saveString("confirmText", confirmText)
        outState.saveString("cancelText", cancelText)
        outState.saveString("centerText", centerText)
        outState.saveInt("confirmTextColor", confirmTextColor)
        outState.saveInt("cancelTextColor", cancelTextColor)
        outState.saveInt("centerTextColor", centerTextColor)
        outState.saveInt("autoDismiss", if (autoDismiss) 1 else 0)
        outState.saveString("checkBoxTips", checkBoxTips)
    }
}
