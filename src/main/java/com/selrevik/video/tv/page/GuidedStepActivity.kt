package com.selrevik.video.tv.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.page.base.TvBaseActivity

/**
 * Hosts one guided step page (a notice, the update offer, the adult-mode questions); the page class
 * and its arguments come in the intent.
 */
open class GuidedStepActivity : TvBaseActivity() {

    override fun getStatisticsPage() = StatisticsPage.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory
                .instantiate(classLoader, intent.getStringExtra(FRAGMENT)!!) as GuidedStepSupportFragment
            fragment.arguments = intent.extras
            GuidedStepSupportFragment.addAsRoot(this, fragment, android.R.id.content)
        }
    }

    companion object {
        private const val FRAGMENT = "fragment"

        /**
         * [args] puts the page's arguments into the intent.
         */
        fun start(context: Context, fragment: Class<out GuidedStepSupportFragment>,
                  host: Class<out GuidedStepActivity> = GuidedStepActivity::class.java, args: Intent.() -> Unit) {
            context.startActivity(Intent(context, host).putExtra(FRAGMENT, fragment.name).apply(args))
        }
    }
}
