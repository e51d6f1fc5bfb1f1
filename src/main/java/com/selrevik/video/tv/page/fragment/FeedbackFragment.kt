/*
 * Wires the submit button and draws a QR code of the feedback URL from the global config, fetched
 * in the view's scope. Submit hides the button and tips and shows progress. It then packs the log
 * folders into a zip on the IO dispatcher, and hands loadFeedback the zip path with a listing of
 * the packed files. The upload's result goes to feedbackResult, which ResultObserver handles.
 */
package com.selrevik.video.tv.page.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.config.GlobalConfigManager
import app.config.loadFeedback
import app.dispatch.AppDispatchers
import app.player.QrCodeBitmaps
import app.player.StoragePaths
import app.tv.handler.ResultObserver
import app.utils.DensityUtils
import app.utils.FileUtil
import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.tv.databinding.FragmentFeedbackBinding
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.base.BaseFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logs.LogFileFilter
import result.Result2
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Feedback: submit packs the app's log files into one zip and uploads it with the feedback; the QR
 * code leads to the feedback page for more words.
 */
class FeedbackFragment : BaseFragment(R.layout.fragment_feedback) {
    lateinit var binding: FragmentFeedbackBinding

    /**
     * Written by loadFeedback and observed for the view's lifetime.
     */
    private val feedbackResult = MutableLiveData<Result2<BaseResponse>>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind(view)!!
        feedbackResult.observe(viewLifecycleOwner, ResultObserver(this))
        binding.submitFeedback.setOnClickListener { submit() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Any failure of the fetch gives a null config, and so a null URL below.
            val config = runCatching { GlobalConfigManager.fetchGlobalConfig() }.getOrNull()
            // 200dp in pixels, used as both width and height of the QR image.
            val size = DensityUtils.dpToPx(context, 200)
            binding.qrcodeImg.setImageBitmap(QrCodeBitmaps.createQrBitmap(config?.configs?.tvFeedbackUrl, size, size))
        }
    }

    private fun submit() {
        binding.submitFeedback.visibility = View.GONE
        binding.tips.visibility = View.GONE
        binding.pbLoading.visibility = View.VISIBLE
        // One fixed name in the cache folder, so each submit overwrites the previous zip, because
        // outputStream truncates the file.
        val zip = File(requireContext().cacheDir, "feedback_logs.zip")
        lifecycleScope.launch {
            // Packing runs on the IO dispatcher; the returned listing becomes the feedback text.
            val desc = withContext(AppDispatchers.io) { packLogs(zip) }
            // Upload starts only after packLogs has closed the zip.
            loadFeedback(feedbackResult, zip.path, desc, null)
        }
    }

    /**
     * Packs the log files of the log folders into zip and returns their names and sizes.
     */
    private fun packLogs(zip: File): String {
        // Each of the two folders is read with each of the two filters. A folder that cannot be
        // listed adds nothing.
        val logs = listOf(StoragePaths.xlogDir, StoragePaths.xcrashDir).flatMap { dir ->
            listOf(LogFileFilter.xlogFilter, LogFileFilter.aeFilter).flatMap { File(dir).listFiles(it)?.asList().orEmpty() }
        }
        // use closes the zip even if copying a log throws.
        ZipOutputStream(zip.outputStream()).use { out ->
            for (log in logs) {
                // Entries take only the file name, so the zip is flat.
                out.putNextEntry(ZipEntry(log.name))
                log.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        // Name and size pairs joined with ", ", in the same order as the zip entries.
        return logs.joinToString { "${it.name} ${FileUtil.getFileSize(it)}" }
    }
}
