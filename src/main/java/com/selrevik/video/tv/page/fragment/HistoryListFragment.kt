/*
 * Shows the device's watch history in rows and lets the user delete shows one by one or all at
 * once. onViewCreated binds the grid, the delete-all dialog and the login button, and observes the
 * view model's history through ResultObserver. Every resume updates the login prompt and calls
 * load, which starts LoadHistoryTask only when no load is already marked running. Removals run on
 * the IO dispatcher and then call load again.
 */
package com.selrevik.video.tv.page.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import app.config.LoadHistoryTask
import app.dispatch.AppDispatchers
import app.tv.handler.ResultObserver
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.statistics.StatisticsPage
import com.selrevik.video.tv.databinding.FragmentHistoryListBinding
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.LoginActivity
import com.selrevik.video.tv.vm.HistoryViewModel
import com.selrevik.video.tv.widgets.ConfirmDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage2.UserSession
import storage2.VideoRecords
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The shows watched on this device, newest first, four to a row; reloaded each time the page
 * comes back, so a show just played is first.
 */
class HistoryListFragment : ShowGridFragment(R.layout.fragment_history_list, StatisticsPage.HISTORY) {
    lateinit var binding: FragmentHistoryListBinding

    /**
     * Replaces the base fragment's adapter with a single row presenter.
     */
    override val rowsAdapter = ArrayObjectAdapter(rowPresenter)

    /**
     * Guards load: a load starts only by flipping this from false to true.
     */
    val isLoading = AtomicBoolean(false)

    private val viewModel: HistoryViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)!!
        binding.historyGrid.adapter = ItemBridgeAdapter(rowsAdapter)
        // The delete title and delete-all button are always shown on this page.
        binding.tvDeleteTitle.visibility = View.VISIBLE
        binding.tvDeleteAll.visibility = View.VISIBLE
        // Sets the title text for the current delete mode as soon as the view exists.
        setDeleteMode(deleteMode)
        binding.tvDeleteAll.setOnClickListener {
            val dialog = ConfirmDialog()
            dialog.message = getString(R.string.history_clear_confirm)
            dialog.cancelText = getString(R.string.cancel)
            // The lambda reads the full history only when remove runs it on the IO dispatcher, not
            // when the dialog is built.
            dialog.onConfirm = { remove { VideoRecords.historySeries } }
            dialog.show(childFragmentManager, "clear_history")
        }
        binding.btnLogin.setOnClickListener { startActivity(Intent(it.context, LoginActivity::class.java)) }
        viewModel.historyLiveData.observe(viewLifecycleOwner, ResultObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // The login prompt and button are shown only to logged-out users, checked on every resume.
        val loginPrompt = if (UserSession.isLoggedIn) View.GONE else View.VISIBLE
        binding.tips.visibility = loginPrompt
        binding.btnLogin.visibility = loginPrompt
        load()
    }

    private fun load() {
        // A call while a load is marked running returns at once; e.g. the load after a removal is
        // dropped if the resume load is still going.
        if (!isLoading.compareAndSet(false, true)) return
        binding.pbLoading.visibility = View.VISIBLE
        lifecycleScope.launch(block = LoadHistoryTask(viewModel))
    }

    override fun setDeleteMode(on: Boolean) {
        super.setDeleteMode(on)
        binding.tvDeleteTitle.setText(if (on) R.string.history_delete_mode else R.string.history_delete_hint)
    }

    override fun delete(series: Series) = remove { listOf(series) }

    /**
     * Takes a supplier rather than a list so the shows are read off the main thread.
     */
    private fun remove(shows: () -> List<Series>) {
        lifecycleScope.launch {
            // Records are removed one at a time on the IO dispatcher.
            withContext(AppDispatchers.io) { shows().forEach(VideoRecords::removeRecord) }
            // Runs back on the main thread once every removal is done.
            load()
        }
    }
}
