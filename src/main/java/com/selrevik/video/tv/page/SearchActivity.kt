/*
 * Runs the TV search screen. Every change to the search box, and one empty query at start, goes to
 * the search handler for keywords. showKeywords fills the keyword column with them. showResults
 * appends each page of shows ahead of a single trailing footer and keeps the returned cursor in
 * nextPageStart, so loadMore continues the same keyword. Clicking a show opens its detail page.
 */
package com.selrevik.video.tv.page

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.core.state.MultiTypeCallback
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemBridgeAdapter
import app.config.GlobalConfigManager
import com.selrevik.video.bean.netapi.response.SearchResponse
import com.selrevik.video.bean.parcel.SearchHotWord
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.bean.Footer
import com.selrevik.video.tv.bean.KeywordInfo
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.base.BaseViewHolder
import com.selrevik.video.tv.page.base.TvBaseActivity
import com.selrevik.video.tv.page.presenter.BasePresenter
import com.selrevik.video.tv.page.presenter.KeywordPresenter
import com.selrevik.video.tv.page.presenter.SmallVerticalContentPresenter
import com.selrevik.video.tv.page.presenter.TypeFooterPresenter
import com.selrevik.video.tv.widgets.VerticalGridView
import com.selrevik.video.tv.widgets.focus.MyItemBridgeAdapter
import navigation.ShowNavigator
import search.SearchHandler

/**
 * Search: the typed text asks for keywords, a focused keyword shows its results page by page.
 */
class SearchActivity : TvBaseActivity(), BasePresenter.ItemClickListener<Any, BaseViewHolder> {
    /**
     * Backs the keyword column; showKeywords replaces its whole contents each time.
     */
    val keywordAdapter = ArrayObjectAdapter(KeywordPresenter())
    /**
     * loadSearchResults dereferences this with !!, so it must be set before any results page is
     * requested.
     */
    var selectedKeyword: KeywordInfo? = null

    // The results, then a footer once a page has arrived.
    val searchResults = ArrayObjectAdapter(
        ClassPresenterSelector()
            .addClassPresenter(Series::class.java, SmallVerticalContentPresenter().apply { setOnItemClickListener(this@SearchActivity) })
            .addClassPresenter(Footer::class.java, TypeFooterPresenter())
    )

    // The cursor of the next results page; "" asks for the first.
    var nextPageStart = ""
    private val searchHandler = SearchHandler(this)
    /**
     * resultGrid and emptyView are assigned in onCreate; touching them earlier throws.
     */
    private lateinit var resultGrid: VerticalGridView
    private lateinit var emptyView: View

    override fun getStatisticsPage() = StatisticsPage.SEARCH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        emptyView = findViewById(R.id.tv_empty)
        // The keyword column is the plain leanback grid, while the result grid is the app's own
        // widget that carries hasMore and a load-more listener.
        findViewById<androidx.leanback.widget.VerticalGridView>(R.id.vg_keyword).adapter =
            MyItemBridgeAdapter(keywordAdapter).apply { onItemFocusListener = MultiTypeCallback(searchHandler) }
        resultGrid = findViewById<VerticalGridView>(R.id.vg_result).apply {
            // Four results per row.
            setNumColumns(4)
            adapter = ItemBridgeAdapter(searchResults)
            loadMoreListener = MultiTypeCallback(this@SearchActivity)
        }
        val input = findViewById<EditText>(R.id.et_search)
        // The hint follows the current suggestion only while this activity's lifecycle is active.
        GlobalConfigManager.currentSuggestion.observe(this) { input.hint = it }
        // Each edit, including clearing the box, sends the whole current text, not only the
        // changed characters.
        input.doAfterTextChanged { searchHandler.searchKeywords(it.toString()) }
        // One request with empty text before anything is typed.
        searchHandler.searchKeywords("")
    }

    /**
     * Passes the stored cursor, so the first call after a reset asks for the first page and later
     * calls continue from it.
     */
    fun loadSearchResults() = searchHandler.searchShows(selectedKeyword!!.text, nextPageStart)

    fun loadMore() = loadSearchResults()

    /**
     * Clearing before adding at index 0 leaves exactly the new words, in the order given.
     */
    fun showKeywords(words: List<SearchHotWord>) {
        keywordAdapter.clear()
        keywordAdapter.addAll(0, words.map { KeywordInfo(it.keyword) })
    }

    fun showResults(response: SearchResponse) {
        // The footer is added only when the adapter is empty, so it stays the single last item.
        // For example, 8 shows on an empty list give footer plus shows at index 0, size 9; the
        // next 4 go in at index 8, size 13.
        if (searchResults.size() == 0) searchResults.add(Footer())
        searchResults.addAll(searchResults.size() - 1, response.list.orEmpty())
        // A missing cursor is stored as "".
        nextPageStart = response.start.orEmpty()
        resultGrid.hasMore = response.hasMore
        // Size 1 means only the footer is there, that is, no show has arrived yet.
        emptyView.isVisible = searchResults.size() == 1
    }

    override fun onItemClick(viewHolder: BaseViewHolder, item: Any) {
        // Only the Series presenter registers this listener, which is why the cast holds.
        ShowNavigator.openShow(this, (item as Series).showIdCode, Page(StatisticsPage.SEARCH))
    }
}
