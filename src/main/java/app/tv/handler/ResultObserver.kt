/*
 * Routes LiveData updates to one of eight screens, picked by which constructor built the observer;
 * the integer kind selects the branch, and the target is cast back to that screen's type. Each
 * branch casts the untyped value to what its screen expects (Result2, GlobalConfigResponse, Int or
 * a list of Series), so a mismatched registration throws a ClassCastException. Login results drive
 * a repeating poll, the global config starts a loader once the activity is resumed, and favorites
 * and history are laid out four cells per row. The other branches toggle views, show messages,
 * finish the host or refresh a list.
 */
package app.tv.handler

import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import com.selrevik.video.bean.netapi.response.GlobalConfigResponse
import com.selrevik.video.bean.netapi.response.VideoFavoriteResponse
import com.selrevik.video.bean.netapi.response.login.LoginResponse
import com.selrevik.video.bean.parcel.RecommendBlockItemCell
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.tv.bean.Footer
import com.selrevik.video.tv.page.LoginActivity
import com.selrevik.video.tv.page.MainActivity
import com.selrevik.video.tv.page.SplashActivity
import com.selrevik.video.tv.page.fragment.Cat2SettingsFragment
import com.selrevik.video.tv.page.fragment.FavoriteFragment
import com.selrevik.video.tv.page.fragment.FeedbackFragment
import com.selrevik.video.tv.page.fragment.HistoryListFragment
import com.selrevik.video.tv.page.fragment.SettingsFragment
import com.selrevik.video.tv.page.presenter.SmallVerticalContentPresenter
import com.tencent.mars.xlog.Log
import result.ErrorResult
import result.Failure
import result.Result2
import result.Success
import kotlinx.coroutines.launch
import animation.MessageToaster
import app.utils.ToastUtil
import app.tv.handler.MainConfigLoader

/**
 * Kind values 0 to 7 match the constructor order below, and 7 is handled by the else branch.
 */
class ResultObserver private constructor(private val kind: Int, private val target: Any) : Observer<Any?> {

    constructor(activity: LoginActivity) : this(0, activity)

    constructor(activity: MainActivity) : this(1, activity)

    constructor(activity: SplashActivity) : this(2, activity)

    constructor(fragment: Cat2SettingsFragment) : this(3, fragment)

    constructor(fragment: FavoriteFragment) : this(4, fragment)

    constructor(fragment: FeedbackFragment) : this(5, fragment)

    constructor(fragment: HistoryListFragment) : this(6, fragment)

    constructor(fragment: SettingsFragment) : this(7, fragment)
    /**
     * The value is cast inside each branch, so its accepted type depends on which constructor
     * built this observer.
     */
    override fun onChanged(result: Any?) {
        when (kind) {

            0 -> with(target as LoginActivity) {
                result as Result2<*>?
                if (result is Success<*>) {
                    // A successful reply without an entity re-posts pollRunnable after 2000 ms, so
                    // polling continues until an entity arrives.
                    if ((result.data as LoginResponse).entity == null) {
                        pollHandler.postDelayed(pollRunnable, 2000)
                    } else {
                        ToastUtil.showToast("登录成功")
                        finish()
                    }
                } else {
                    // Any non-success result, null included, also schedules the next poll instead
                    // of stopping.
                    pollHandler.postDelayed(pollRunnable, 2000)
                }
            }

            1 -> with(target as MainActivity) {
                result as GlobalConfigResponse?
                if (result != null && result.isSucceed) {
                    val state = Lifecycle.State.RESUMED
                    if (state == Lifecycle.State.INITIALIZED || state == Lifecycle.State.DESTROYED) {
                        throw IllegalArgumentException("minState must be between INITIALIZED and DESTROYED")
                    }
                    // whenStateAtLeast suspends until the activity reaches RESUMED, so
                    // MainConfigLoader is only built while the activity is in the foreground.
                    lifecycleScope.launch {
                        lifecycle.whenStateAtLeast(state) {
                            MainConfigLoader(this@with)
                        }
                    }
                }
            }

            // The splash screen only logs the result; nothing else reacts to it.
            2 -> with(target as SplashActivity) {
                result as Result2<*>?
                Log.i(simpleClassName, "Send last crash : $result")
            }

            3 -> with(target as Cat2SettingsFragment) {
                result as Int?
                if (result == null || result != -1) {
                    activity?.finish()
                }
            }

            4 -> with(target as FavoriteFragment) {
                // The progress bar is hidden for every outcome, before success is checked.
                result as Result2<*>?
                binding.pbLoading.visibility = View.GONE
                if (result is Success<*>) {
                    val list: List<Series>? = (result.data as VideoFavoriteResponse).list
                    if (list != null) {
                        // The current row count is read first so the new rows are inserted after
                        // the existing ones, adding to the list rather than replacing it.
                        val size = rowsAdapter.size()
                        val rows = ArrayList<ListRow>()
                        var rowAdapter = ArrayObjectAdapter(SmallVerticalContentPresenter(this, this))
                        // 每四个条目组成一行
                        for ((i, series) in list.withIndex()) {
                            // A new row starts at indices 0, 4, 8 and so on, so 10 series give
                            // three rows holding 4, 4 and 2 cells.
                            if (i % 4 == 0) {
                                rowAdapter = ArrayObjectAdapter(SmallVerticalContentPresenter(this, this))
                                rows.add(ListRow(rowAdapter))
                            }
                            val cell = RecommendBlockItemCell().apply {
                                title = series.showTitle ?: ""
                                img = series.showImg ?: ""
                                show = series
                            }
                            rowAdapter.add(cell)
                        }
                        rowsAdapter.addAll(size, rows)
                        if ((result.data as VideoFavoriteResponse).hasMore) {
                            // A Footer is appended after the new rows only when the response
                            // reports more favorites.
                            rowsAdapter.add(rowsAdapter.size(), Footer())
                        }
                    }
                } else {
                    // Failure, error and null results all show the same message.
                    MessageToaster.show("获取收藏列表失败！")
                }
            }

            5 -> with(target as FeedbackFragment) {
                result as Result2<*>?
                binding.pbLoading.visibility = View.GONE
                if (result is Success<*>) {
                    binding.successLayout.visibility = View.VISIBLE
                } else if (result is Failure<*>) {
                    // A Failure shows its code and message, then brings back the submit button and
                    // tips so the upload can be retried.
                    MessageToaster.show("上传日志失败[failure : ${result.code}]，请检查网络情况 : ${result.msg}")
                    binding.submitFeedback.visibility = View.VISIBLE
                    binding.tips.visibility = View.VISIBLE
                } else if (result is ErrorResult<*>) {
                    MessageToaster.show("上传日志失败，请检查网络情况 : ${result.exception.message}")
                    binding.submitFeedback.visibility = View.VISIBLE
                    binding.tips.visibility = View.VISIBLE
                } else {
                    // A null or unrecognized result restores the same controls without a message.
                    binding.submitFeedback.visibility = View.VISIBLE
                    binding.tips.visibility = View.VISIBLE
                }
            }

            6 -> with(target as HistoryListFragment) {
                @Suppress("UNCHECKED_CAST")
                result as List<Series>?
                if (result != null) {
                    val rows = ArrayList<ListRow>()
                    var rowAdapter = ArrayObjectAdapter(SmallVerticalContentPresenter(this, this))
                    // 每四个条目组成一行
                    for ((i, series) in result.withIndex()) {
                        if (i % 4 == 0) {
                            rowAdapter = ArrayObjectAdapter(SmallVerticalContentPresenter(this, this))
                            rows.add(ListRow(rowAdapter))
                        }
                        val cell = RecommendBlockItemCell().apply {
                            title = series.showTitle ?: ""
                            img = series.showImg ?: ""
                            show = series
                        }
                        rowAdapter.add(cell)
                    }
                    rowsAdapter.setItems(rows, null)
                }
                // These resets run even when the list is null, so the grid is shown and the
                // loading flag is cleared either way.
                binding.pbLoading.visibility = View.GONE
                binding.historyGrid.visibility = View.VISIBLE
                isLoading.set(false)
            }

            else -> with(target as SettingsFragment) {
                // The value itself is ignored; every item in itemAdapter is marked as changed so
                // each one is rebound.
                result as Int?
                itemAdapter.notifyArrayItemRangeChanged(0, itemAdapter.size())
            }
        }
    }

}
