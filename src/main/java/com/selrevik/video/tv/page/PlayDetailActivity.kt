package com.selrevik.video.tv.page

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import animation.MessageToaster
import app.config.FavoriteCheckLambda
import app.config.PlayDetailLoader
import app.config.ShowCancelLambda
import app.config.ShowCollectLambda
import app.dispatch.AppDispatchers
import com.bumptech.glide.Glide
import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.bean.netapi.response.PlayDetailResponse
import com.selrevik.video.bean.netapi.response.home.ShowFavoriteCheck
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.bean.PlayItemGroup
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.base.TvBaseActivity
import com.selrevik.video.tv.page.presenter.EpisodeContentPresenter
import com.selrevik.video.tv.page.presenter.EpisodeGroupPresenter
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ShowRepository
import result.ErrorResult
import result.Failure
import result.Result2
import result.Success
import storage2.VideoRecords

/**
 * A show: title, poster, description, episodes in group tabs, its favourite state and its introduction. Choosing
 * an episode plays it; the page it was opened from is its statistics page.
 */
class PlayDetailActivity : TvBaseActivity() {
    private val detail = MutableLiveData<Result2<PlayDetailResponse>>()
    private val favorite = MutableLiveData<Result2<ShowFavoriteCheck>>()
    private val collect = MutableLiveData<Result2<BaseResponse>>()
    private val groupPresenter = EpisodeGroupPresenter { view, keyCode, event -> onGroupKey(view, keyCode, event) }
    private val contentPresenter = EpisodeContentPresenter()
    private val groups = ArrayObjectAdapter(groupPresenter)
    private val episodes = ArrayObjectAdapter(contentPresenter)
    private var plays: List<Episode> = emptyList()
    private var series: Series? = null
    private var isFavorite = false
    private lateinit var showIdCode: String
    private lateinit var page: Page
    private lateinit var messageView: TextView
    private lateinit var favoriteView: TextView
    private lateinit var episodesView: HorizontalGridView

    override fun getStatisticsPage(): StatisticsPage = page.page

    override fun onCreate(savedInstanceState: Bundle?) {
        showIdCode = intent.getStringExtra(EXTRA_SHOW_ID_CODE).orEmpty()
        page = intent.getParcelableExtra(EXTRA_PAGE) ?: Page(StatisticsPage.NONE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_detail)
        messageView = findViewById(R.id.tv_message)
        favoriteView = findViewById(R.id.tv_favorite)
        episodesView = findViewById(R.id.hg_episodes)
        findViewById<HorizontalGridView>(R.id.hg_groups).adapter = ItemBridgeAdapter(groups)
        episodesView.adapter = ItemBridgeAdapter(episodes).apply {
            setAdapterListener(object : ItemBridgeAdapter.AdapterListener() {
                override fun onCreate(viewHolder: ItemBridgeAdapter.ViewHolder) {
                    viewHolder.itemView.setOnClickListener { view ->
                        series?.let { PlayerActivity.start(this@PlayDetailActivity, it, view.tag as Episode, page) }
                    }
                }
            })
        }
        favoriteView.setOnClickListener {
            val change = if (isFavorite) ShowCancelLambda(collect, showIdCode) else ShowCollectLambda(collect, showIdCode)
            lifecycleScope.launch(block = change)
        }
        findViewById<View>(R.id.tv_introduction).setOnClickListener { series?.let { EpisodeIntroductionActivity.start(this, it) } }
        detail.observe(this) { onDetail(it) }
        favorite.observe(this) {
            if (it !is Success) return@observe
            isFavorite = it.data.favorite == 1
            favoriteView.setText(if (isFavorite) R.string.detail_favorite_remove else R.string.detail_favorite_add)
        }
        // The state shown is always the server's: after a change it is asked again.
        collect.observe(this) { if (it is Success) checkFavorite() else MessageToaster.show(message(it)) }
        lifecycleScope.launch { PlayDetailLoader(detail, showIdCode).load() }
        checkFavorite()
    }

    override fun onResume() {
        super.onResume()
        markWatched()
    }

    private fun checkFavorite() = lifecycleScope.launch(block = FavoriteCheckLambda(favorite, showIdCode))

    private fun message(result: Result2<*>) = (result as? Failure)?.msg ?: (result as? ErrorResult)?.msg.orEmpty()

    private fun onDetail(result: Result2<PlayDetailResponse>) {
        val show = (result as? Success)?.data?.entity
        if (show == null) {
            messageView.text = message(result)
            return
        }
        series = show
        messageView.visibility = View.GONE
        findViewById<View>(R.id.layout_content).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_title).text = show.showTitle
        findViewById<TextView>(R.id.tv_desc).text = show.showDesc
        Glide.with(this).load(show.showImg).into(findViewById(R.id.iv_poster))
        if (show.plays.isNullOrEmpty()) lifecycleScope.launch { showEpisodes(loadPlayList()) } else showEpisodes(show.plays)
    }

    /** The show's episodes from the play list, page by page, for a detail that brings none. */
    private suspend fun loadPlayList(): List<Episode> {
        val list = ArrayList<Episode>()
        var start = ""
        try {
            do {
                val response = withContext(AppDispatchers.io) { ShowRepository.api.getPlayList(showIdCode, start) }
                if (!response.isSucceed) break
                list += response.list.orEmpty()
                start = response.start.orEmpty()
            } while (response.hasMore)
        } catch (e: Exception) {
            Log.w(simpleClassName, "play list failed : " + e.message)
        }
        return list
    }

    private fun showEpisodes(list: List<Episode>) {
        plays = list
        groups.clear()
        groups.addAll(0, PlayItemGroup.of(list))
        episodes.clear()
        episodes.addAll(0, list)
        markWatched()
        episodesView.requestFocus()
    }

    /** Marks the episode last played here, and its group. */
    private fun markWatched() {
        val playIdCode = VideoRecords.getRecord(showIdCode)?.playIdCore
        contentPresenter.selectedPlayIdCode = playIdCode
        groupPresenter.selectedEpisode = plays.firstOrNull { it.playIdCode == playIdCode }
        groups.notifyArrayItemRangeChanged(0, groups.size())
        episodes.notifyArrayItemRangeChanged(0, episodes.size())
    }

    /** Down or enter on a group tab goes to the group's first episode. */
    private fun onGroupKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN || keyCode !in GROUP_KEYS) return false
        episodesView.selectedPosition = plays.indexOf((view.tag as PlayItemGroup).items.first())
        episodesView.requestFocus()
        return true
    }

    companion object {
        const val EXTRA_SHOW_ID_CODE = "show_id_code"
        const val EXTRA_PAGE = "page"
        private val GROUP_KEYS = setOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER)
    }
}
