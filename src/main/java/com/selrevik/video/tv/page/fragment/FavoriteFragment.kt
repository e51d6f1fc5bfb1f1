/*
 * Lists the logged-in user's favourites as rows of rowPresenter, followed by a footer whose clicks
 * come back to onClick. reload empties the rows and the cursor, then loadPage fetches the page at
 * nextStart off the main thread and posts it, or an error, to favoriteResult for ResultObserver.
 * Deleting a show sends the cancel through ShowCancelLambda into cancelResult; success reloads
 * from the first page, anything else shows a toast.
 */
package com.selrevik.video.tv.page.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import animation.MessageToaster
import app.config.ShowCancelLambda
import app.dispatch.AppDispatchers
import app.tv.handler.ResultObserver
import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.bean.netapi.response.VideoFavoriteResponse
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.bean.Footer
import com.selrevik.video.tv.databinding.FragmentContentBinding
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.presenter.TypeFooterPresenter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ShowRepository
import result.ErrorResult
import result.Result2
import result.Success

/**
 * The logged-in user's favourites from the server, page by page: the footer's next page button
 * loads the next one, and a favourite deleted in delete mode is removed on the server.
 */
class FavoriteFragment : ShowGridFragment(R.layout.fragment_content, StatisticsPage.FAVORITE), View.OnClickListener {
    /**
     * Assigned in onViewCreated.
     */
    lateinit var binding: FragmentContentBinding

    /**
     * Replaces the base fragment's adapter; Footer items get a presenter that reports clicks to
     * this fragment.
     */
    override val rowsAdapter = ArrayObjectAdapter(
        ClassPresenterSelector()
            .addClassPresenter(ListRow::class.java, rowPresenter)
            .addClassPresenter(Footer::class.java, TypeFooterPresenter(this))
    )

    private val favoriteResult = MutableLiveData<Result2<VideoFavoriteResponse>>()

    private val cancelResult = MutableLiveData<Result2<BaseResponse>>()

    /**
     * Cursor of the next page; "" requests the first.
     */
    private var nextStart = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)!!
        binding.hgContent.adapter = ItemBridgeAdapter(rowsAdapter)
        favoriteResult.observe(viewLifecycleOwner, ResultObserver(this))
        cancelResult.observe(viewLifecycleOwner) {
            // Only Success reloads; every other result shows the failure toast.
            if (it is Success) reload() else MessageToaster.show(R.string.favorite_cancel_failed)
        }
        reload()
    }

    private fun reload() {
        // Clearing the rows and the cursor together makes the next load start from the first page.
        rowsAdapter.clear()
        nextStart = ""
        loadPage()
    }

    private fun loadPage() {
        // The progress bar is shown before every request.
        binding.pbLoading.visibility = View.VISIBLE
        lifecycleScope.launch {
            favoriteResult.value = try {
                // The network call runs on the IO dispatcher, while the assignment to value
                // happens back on the main thread of lifecycleScope.
                val response = withContext(AppDispatchers.io) { ShowRepository.api.getFavoriteList(nextStart) }
                // The cursor moves only when the call returned; a missing start becomes "".
                nextStart = response.start ?: ""
                Result2.fromResponse(response)
            } catch (e: Exception) {
                // Any exception becomes an error with code 0 and its message, or the fallback text
                // when the message is null.
                ErrorResult(0, e, e.message ?: "unkonwn error")
            }
        }
    }

    override fun delete(series: Series) {
        // The cancel request runs in the fragment's scope and reports through cancelResult.
        lifecycleScope.launch(block = ShowCancelLambda(cancelResult, series.showIdCode))
    }

    /**
     * The footer's buttons: next page replaces the footer with the next page's rows, back to top
     * selects the first row.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.cl_next_page) {
            // Drops the last row before asking for the page at nextStart.
            rowsAdapter.removeItems(rowsAdapter.size() - 1, 1)
            loadPage()
        } else {
            // Any other click moves the selection to the first row.
            binding.hgContent.selectedPosition = 0
        }
    }
}
