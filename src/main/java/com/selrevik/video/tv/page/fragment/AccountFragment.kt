/*
 * Shows the signed-in account and switches the single button's label between a log-out and a
 * log-in text as UserSession.userFlow emits a user or null. The flow is collected only while the
 * view lifecycle is at least STARTED, and the button's clicks are handed to SettingsClickListener.
 */
package com.selrevik.video.tv.page.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.tv.handler.SettingsClickListener
import com.selrevik.video.tv.databinding.FragmentLogoutBinding
import com.selrevik.video.tv.english.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import storage2.UserSession

class AccountFragment : Fragment() {

    private lateinit var binding: FragmentLogoutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_logout, null, false)

        val minState = Lifecycle.State.STARTED
        if (minState == Lifecycle.State.INITIALIZED || minState == Lifecycle.State.DESTROYED) {
            throw IllegalArgumentException("minState must be between INITIALIZED and DESTROYED")
        }
        // repeatOnLifecycle cancels the collection when the view drops below STARTED and restarts
        // it when the view returns, so the views are updated only while the page is visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
                launch {
                    UserSession.userFlow.collectLatest { userInfo ->
                        if (userInfo != null) {
                            binding.tvAccount.visibility = View.VISIBLE
                            binding.tvAccount.text = "当前账户：${userInfo.username}"
                            binding.btnLogout.setText("退出登录")
                        } else {
                            // INVISIBLE keeps the text's space in the layout, unlike GONE, so the
                            // surrounding views keep their positions after sign-out.
                            binding.tvAccount.visibility = View.INVISIBLE
                            binding.btnLogout.setText("登录")
                        }
                    }
                }
            }
        }

        binding.btnLogout.setOnClickListener(SettingsClickListener(this))
        return binding.root
    }
}
