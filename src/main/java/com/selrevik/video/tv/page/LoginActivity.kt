package com.selrevik.video.tv.page

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.config.GlobalConfigManager
import app.config.LoginRequestLambda
import app.player.QrCodeBitmaps
import app.tv.handler.ResultObserver
import app.utils.DensityUtils
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.base.TvBaseActivity
import com.selrevik.video.tv.vm.LoginViewModel
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * QR login: shows the login URL with a fresh login code and asks the server every 2 s whether a
 * phone confirmed it; ResultObserver closes the page once the user arrives.
 */
class LoginActivity : TvBaseActivity() {
    private val viewModel: LoginViewModel by viewModels()

    val pollHandler = Handler(Looper.getMainLooper())

    val pollRunnable = Runnable { viewModel.viewModelScope.launch(block = LoginRequestLambda(viewModel)) }

    override fun getStatisticsPage() = StatisticsPage.SETTINGS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val account = viewModel.account ?: UUID.randomUUID().toString().also { viewModel.account = it }
        lifecycleScope.launch {
            val config = runCatching { GlobalConfigManager.fetchGlobalConfig() }.getOrNull()
            val loginUrl = config?.configs?.qrcodeLoginUrl ?: return@launch
            val size = DensityUtils.dpToPx(this@LoginActivity, 240)
            findViewById<ImageView>(R.id.iv_qrcode).setImageBitmap(QrCodeBitmaps.createQrBitmap(loginUrl + account, size, size))
        }
        viewModel.loginResult.observe(this, ResultObserver(this))
        pollHandler.post(pollRunnable)
    }

    override fun onDestroy() {
        pollHandler.removeCallbacks(pollRunnable)
        super.onDestroy()
    }
}
