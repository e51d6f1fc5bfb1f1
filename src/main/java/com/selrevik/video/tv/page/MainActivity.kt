package com.selrevik.video.tv.page

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.config.FetchIdentityTask
import app.config.GlobalConfigManager
import app.config.LoadConfigTask
import app.config.SyncTask
import app.download.UpdateManager
import app.tv.handler.ResultObserver
import com.selrevik.video.bean.netapi.response.GlobalConfigResponse
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.base.TvBaseActivity
import com.selrevik.video.tv.page.fragment.HomeFragment
import com.selrevik.video.tv.utils.PackageManagerUtils
import com.selrevik.video.tv.vm.HomeViewModel
import kotlinx.coroutines.launch

/**
 * The home screen: the search, history and settings entries over the channel tabs and feed. It
 * loads the global config, the device identity and the user's sync at start.
 */
class MainActivity : TvBaseActivity() {
    private val homeViewModel: HomeViewModel by viewModels()

    fun viewModel(): HomeViewModel = homeViewModel

    private val config = MutableLiveData<GlobalConfigResponse?>()

    override fun getStatisticsPage() = StatisticsPage.MAIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val search = findViewById<TextView>(R.id.tv_search)
        search.setOnClickListener { startActivity(Intent(this, SearchActivity::class.java)) }
        findViewById<TextView>(R.id.tv_history).setOnClickListener { startActivity(Intent(this, HistoryActivity::class.java)) }
        findViewById<TextView>(R.id.tv_settings).setOnClickListener { startActivity(Intent(this, SettingsActivity::class.java)) }
        GlobalConfigManager.currentSuggestion.observe(this) { search.hint = it }
        config.observe(this, ResultObserver(this))
        lifecycleScope.launch(block = LoadConfigTask(config, homeViewModel))
        lifecycleScope.launch(block = FetchIdentityTask(homeViewModel))
        lifecycleScope.launch(block = SyncTask())
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fl_home, HomeFragment()).commit()
        }
    }

    // The search hint rotates while this screen shows, once the config has given suggestions.
    override fun onResume() {
        super.onResume()
        GlobalConfigManager.mainHandler.postDelayed({
            if (GlobalConfigManager.suggestionQueue.isNotEmpty()) GlobalConfigManager.rotateSuggestion()
        }, 10000)
    }

    override fun onPause() {
        super.onPause()
        GlobalConfigManager.mainHandler.removeCallbacksAndMessages(null)
    }

    /** Back from the unknown-sources screen that installApk opened (request 1002): once allowed, the install is retried. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && packageManager.canRequestPackageInstalls()) {
            UpdateManager.apk?.let { PackageManagerUtils.installApk(this, it.path, true) }
        }
    }
}
