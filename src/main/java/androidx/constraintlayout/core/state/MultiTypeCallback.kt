/*
 * Routes many unrelated callback interfaces through one class. Each constructor records a fixed
 * kind number together with the object it wraps. Each interface method then casts target back to
 * the type that kind implies and forwards the call to it. Methods shared by two or more kinds
 * branch on kind, so an instance must be built with the constructor that matches the interface it
 * will be handed to. The longest paths do three things: send a gzip-compressed JSON POST and turn
 * its outcomes into response objects, group cursor rows into a map of sets, and swap settings
 * fragments while saving the state of the fragments they replace. Both fields are set once in a
 * constructor and never change, so an instance holds no other state.
 */
package androidx.constraintlayout.core.state

import android.content.ClipData
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SelectionFollowUp
import androidx.core.util.Predicate
import androidx.fragment.app.FragmentResultListener
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.OnChildLaidOutListener
import androidx.leanback.widget.OnChildSelectedListener
import androidx.leanback.widget.Presenter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.ProgressiveDownloader
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import com.google.android.exoplayer2.source.BundledExtractorsAdapter
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.selrevik.video.tv.bean.KeywordInfo
import com.selrevik.video.tv.english.R
import com.selrevik.video.tv.page.FilterActivity
import com.selrevik.video.tv.page.HistoryActivity
import com.selrevik.video.tv.page.SearchActivity
import com.selrevik.video.tv.page.SettingsActivity
import com.selrevik.video.tv.page.base.FSRefreshListBaseFragment
import com.selrevik.video.tv.page.fragment.AccountFragment
import com.selrevik.video.tv.page.fragment.FeedbackFragment
import com.selrevik.video.tv.page.fragment.SettingsFragment
import com.selrevik.video.tv.page.presenter.HistoryNavPresenter
import com.selrevik.video.tv.page.presenter.row.FilterListRowPresenter
import com.selrevik.video.tv.widgets.VerticalGridView
import com.selrevik.video.tv.widgets.focus.MyItemBridgeAdapter

import cct.CctTransportBackend

import crashlytics.CrashLogger
import crashlytics.NativeComponent
import crashlytics.NativeComponentProxy

import encoders.EncodingException

import inject.DeferredValue
import inject.ValueProvider

import json.JsonDataEncoder

import transport.util.logDebug
import transport.util.logError
import transport.util.logInfo

import model.BackendResponse
import model.ResponseParser

import persistence.CursorUtil
import persistence.EventStore
import persistence.MetricsStore
import persistence.SchemaManager

import reports.ReportCoordinator

import scheduling.Uploader
import scheduling.WorkInitializer

import search.SearchHandler

import synchronization.SyncGuard

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Shared callback object; [kind] selects which behaviour applies to the wrapped [target].
 */
class MultiTypeCallback : Interpolator, Predicate<Any?>,
    FragmentResultListener, SyncGuard.CriticalSection,
    CursorUtil.Producer, CursorUtil.Transform,
    DrmSessionManagerProvider,
    ProgressiveMediaExtractor.Factory,
    DeferredValue.Handler, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    OnChildLaidOutListener, OnChildSelectedListener, VerticalGridView.NextPageClickListener,
    MyItemBridgeAdapter.OnItemFocusListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Fixed at construction to a value from 0 to 28, a different one for each constructor. Methods
     * that serve two kinds branch on it and send every other value to their else branch. Methods
     * that serve a single kind never read it.
     */
    @JvmField
    val kind: Int

    /**
     * Typed Any so that every constructor can share one field. Each method casts it back to the
     * type its kind stands for, so a cast only succeeds when the instance was built with the
     * constructor that belongs to that method.
     */
    @JvmField
    val target: Any

    /**
     * Kinds by method: 0 getInterpolation, 1 test, 2 onFragmentResult, 3 and 10 apply, 4 to 7
     * execute, 8 and 9 produce, 12 get, 15 createProgressiveMediaExtractor, 18 handle, 19 and 20
     * then(task), 21 then(value), 22 and 28 onChildLaidOut, 23 and 26 onChildSelected, 24
     * onNextPageClick, 25 onItemFocusChange, 27 onRefresh. ExoPlayer hides what kinds 11, 13, 14,
     * 16 and 17 called, so they serve no method.
     */
    constructor(target: String) {
        // Kind 0: getInterpolation passes this string, together with -1, to
        // Transition.getInterpolator.
        this.kind = 0
        this.target = target
    }

    /**
     * Kind 1: test hands each ClipData item to this predicate.
     */
    constructor(target: java.util.function.Predicate<*>) {
        this.kind = 1
        this.target = target
    }

    /**
     * Kind 2: onFragmentResult calls this two-argument function with the request key and the
     * result bundle.
     */
    constructor(target: Function2<*, *, *>) {
        this.kind = 2
        this.target = target
    }

    /**
     * Kind 3: apply treats its argument as an HTTP request and sends it using this backend's read
     * timeout and data encoder.
     */
    constructor(target: CctTransportBackend) {
        this.kind = 3
        this.target = target
    }

    /**
     * Kinds 4 to 7 all arrive through execute, which picks the call to make on the wrapped object
     * by kind.
     */
    constructor(target: EventStore) {
        this.kind = 4
        this.target = target
    }

    constructor(target: Uploader) {
        this.kind = 5
        this.target = target
    }

    constructor(target: MetricsStore) {
        this.kind = 6
        this.target = target
    }

    constructor(target: WorkInitializer) {
        this.kind = 7
        this.target = target
    }

    /**
     * Kinds 8 and 9 both arrive through produce.
     */
    constructor(target: SchemaManager) {
        this.kind = 8
        this.target = target
    }

    constructor(target: SQLiteDatabase) {
        this.kind = 9
        this.target = target
    }

    /**
     * Kind 10: the else branch of apply fills this map from cursor rows, so the map must accept
     * Long keys and mutable sets of entries.
     */
    constructor(target: Map<*, *>) {
        this.kind = 10
        this.target = target
    }

    constructor(target: FlacStreamMetadata) {
        this.kind = 11
        this.target = target
    }

    /**
     * Kind 12: get hands back this same manager for every media item.
     */
    constructor(target: DrmSessionManager) {
        this.kind = 12
        this.target = target
    }

    constructor(target: DownloadManager) {
        this.kind = 13
        this.target = target
    }

    constructor(target: ProgressiveDownloader) {
        this.kind = 14
        this.target = target
    }

    /**
     * Kind 15: each call to createProgressiveMediaExtractor wraps this factory in a new adapter.
     */
    constructor(target: ExtractorsFactory) {
        this.kind = 15
        this.target = target
    }

    constructor(target: RandomTrackSelection.Factory) {
        this.kind = 16
        this.target = target
    }

    constructor(target: VideoFrameReleaseHelper) {
        this.kind = 17
        this.target = target
    }

    constructor(target: NativeComponentProxy) {
        this.kind = 18
        this.target = target
    }

    /**
     * Kinds 19 and 20 share then(task); kind 20 is its else branch.
     */
    constructor(target: ReportCoordinator) {
        this.kind = 19
        this.target = target
    }

    constructor(target: CountDownLatch) {
        this.kind = 20
        this.target = target
    }

    constructor(target: com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) {
        this.kind = 21
        this.target = target
    }

    /**
     * Kinds 22 and 28 share onChildLaidOut; kind 28 is its else branch.
     */
    constructor(target: FilterActivity) {
        this.kind = 22
        this.target = target
    }

    /**
     * Kinds 23 and 26 share onChildSelected; kind 26 is its else branch.
     */
    constructor(target: HistoryActivity) {
        this.kind = 23
        this.target = target
    }

    constructor(target: SearchActivity) {
        this.kind = 24
        this.target = target
    }

    constructor(target: SearchHandler) {
        this.kind = 25
        this.target = target
    }

    constructor(target: SettingsActivity) {
        this.kind = 26
        this.target = target
    }

    constructor(target: FSRefreshListBaseFragment<*>) {
        this.kind = 27
        this.target = target
    }

    constructor(target: FilterListRowPresenter) {
        this.kind = 28
        this.target = target
    }

    /**
     * Kind 24 only. Asks the search activity for its next page of results and passes nothing from
     * the grid.
     */
    override fun onNextPageClick() {
        (this.target as SearchActivity).loadMore()
    }

    /**
     * Kind 25 only. Starts a new search only when a keyword item gains focus and differs from the
     * current selection. Losing focus, focusing an item that is not a keyword, and refocusing the
     * same keyword all change nothing.
     */
    override fun onItemFocusChange(
        view: View?,
        viewHolder: Presenter.ViewHolder?,
        keyword: Any?,
        hasFocus: Boolean,
        viewType: Int,
    ) {
        val searchHandler = this.target as SearchHandler
        if (hasFocus && keyword is KeywordInfo) {
            val selected = searchHandler.activity.selectedKeyword
            if (selected == null || !selected.equals(keyword)) {
                searchHandler.activity.selectedKeyword = keyword
                // The old results are cleared and nextPageStart is reset before loading, so
                // results for the previous keyword do not mix with those for the new one.
                searchHandler.activity.searchResults.clear()
                searchHandler.activity.nextPageStart = ""
                searchHandler.activity.loadSearchResults()
            }
        }
    }

    /**
     * Serves kind 3, which sends an HTTP request and returns a response object, and kind 10, which
     * groups cursor rows into the wrapped map and returns null.
     */
    override fun apply(obj: Any?): Any? {
        when (this.kind) {
            3 -> {
                val backend = this.target as CctTransportBackend
                // The request must not be null; a null argument throws before any connection is
                // opened.
                val request: CctTransportBackend.HttpRequest = (obj as CctTransportBackend.HttpRequest?)!!
                logDebug(
                    "CctTransportBackend",
                    "Making request to: %s",
                    request.url
                )
                // openConnection does not connect yet. The connection is made when the output
                // stream is first requested below, which is why failures to connect are caught
                // around the write.
                val openConnection = request.url.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30000 ms, while the read timeout comes from the
                // backend.
                openConnection.setConnectTimeout(30000)
                openConnection.setReadTimeout(backend.readTimeout)
                openConnection.setDoOutput(true)
                // Redirects are not followed automatically. A 301, 302 or 307 is handed back to
                // the caller with its Location URL instead.
                openConnection.setInstanceFollowRedirects(false)
                openConnection.setRequestMethod("POST")
                openConnection.setRequestProperty(
                    "User-Agent",
                    String.format("datatransport/%s android/", "3.1.2")
                )
                // These headers declare a gzip JSON body, matching the GZIPOutputStream wrapping
                // below, and accept a gzip reply. The response path unwraps the reply only when
                // the server labels it as gzip.
                openConnection.setRequestProperty("Content-Encoding", "gzip")
                openConnection.setRequestProperty("Content-Type", "application/json")
                openConnection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                // The API key header is sent only when the request carries a key; a null key
                // leaves the header out.
                apiKey?.let { openConnection.setRequestProperty("X-Goog-Api-Key", it) }
                try {
                    val outputStream = openConnection.outputStream
                    try {
                        // The nested try blocks act like try-with-resources. The gzip stream
                        // closes before the raw stream, and a failure while closing is attached as
                        // suppressed to the error already in flight. Closing the gzip stream
                        // writes its trailer, so the body is complete before the response is read.
                        val gZIPOutputStream = GZIPOutputStream(outputStream)
                        try {
                            (backend.dataEncoder as JsonDataEncoder).encode(
                                request.requestBody,
                                BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                            )
                        } catch (th: Throwable) {
                            try {
                                gZIPOutputStream.close()
                            } catch (th2: Throwable) {
                                th.addSuppressed(th2)
                            }
                            throw th
                        }
                        gZIPOutputStream.close()
                    } catch (th3: Throwable) {
                        try {
                            outputStream.close()
                        } catch (th4: Throwable) {
                            th3.addSuppressed(th4)
                        }
                        throw th3
                    }
                    outputStream.close()
                } catch (e: ConnectException) {
                    // ConnectException and UnknownHostException are both IOExceptions, so they are
                    // caught first. Otherwise the last branch would report an unreachable host as
                    // 400 instead of 500. Every failure here returns a response with no redirect
                    // URL and 0 as the next-request delay.
                    logError(
                        "CctTransportBackend",
                        "Couldn't open connection, returning with 500",
                        e
                    )
                    return CctTransportBackend.HttpResponse(500, null, 0)
                } catch (e2: UnknownHostException) {
                    logError(
                        "CctTransportBackend",
                        "Couldn't open connection, returning with 500",
                        e2
                    )
                    return CctTransportBackend.HttpResponse(500, null, 0)
                } catch (e3: EncodingException) {
                    logError(
                        "CctTransportBackend",
                        "Couldn't encode request, returning with 400",
                        e3
                    )
                    return CctTransportBackend.HttpResponse(400, null, 0)
                } catch (e4: IOException) {
                    // Any other I/O error during the write, including one raised while closing the
                    // streams, is reported as 400, the same as an encoding failure.
                    logError(
                        "CctTransportBackend",
                        "Couldn't encode request, returning with 400",
                        e4
                    )
                    return CctTransportBackend.HttpResponse(400, null, 0)
                }
                // Reading the status code waits for the server's reply. The three log lines are
                // for debugging only.
                val responseCode = openConnection.getResponseCode()
                logInfo("CctTransportBackend", "Status Code: $responseCode")
                logInfo(
                    "CctTransportBackend",
                    "Content-Type: " + openConnection.getHeaderField("Content-Type")
                )
                logInfo(
                    "CctTransportBackend",
                    "Content-Encoding: " + openConnection.getHeaderField("Content-Encoding")
                )
                // Example: 307 skips to the final return with the Location header as the redirect
                // URL; 404 returns at once without reading a body; only 200 reads and parses the
                // body.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return CctTransportBackend.HttpResponse(responseCode, null, 0)
                    }
                    val inputStream = openConnection.inputStream
                    val result: CctTransportBackend.HttpResponse
                    try {
                        // The body is unzipped only when Content-Encoding is exactly gzip; any
                        // other value, or no header at all, reads the raw stream.
                        val bodyStream: InputStream =
                            if ("gzip" == openConnection.getHeaderField("Content-Encoding")) {
                                GZIPInputStream(inputStream)
                            } else {
                                inputStream
                            }
                        try {
                            val response: BackendResponse = ResponseParser.parse(
                                BufferedReader(InputStreamReader(bodyStream))
                            ) as BackendResponse
                            // Only nextRequestMillis is kept from the parsed body, and a 200
                            // response never carries a redirect URL.
                            result = CctTransportBackend.HttpResponse(responseCode, null, response.nextRequestMillis)
                        } catch (th4: Throwable) {
                            try {
                                bodyStream.close()
                            } catch (th: Throwable) {
                                th4.addSuppressed(th)
                            }
                            throw th4
                        }
                        bodyStream.close()
                    } catch (th5: Throwable) {
                        if (inputStream != null) {
                            try {
                                inputStream.close()
                            } catch (th6: Throwable) {
                                th5.addSuppressed(th6)
                            }
                        }
                        throw th5
                    }
                    inputStream?.close()
                    return result
                }
                // A redirect carries the URL built from the Location header and 0 as the
                // next-request delay.
                return CctTransportBackend.HttpResponse(
                    responseCode,
                    URL(openConnection.getHeaderField("Location")),
                    0
                )
            }
            else -> {
                // Kind 10: reads every remaining cursor row as a long key in column 0 and strings
                // in columns 1 and 2, and adds an entry to the set for that key, creating the set
                // the first time the key appears. Example: rows (7,a,b), (7,c,d) and (9,e,f) put
                // two entries under key 7 and one under key 9.
                val map = this.target as MutableMap<Long?, MutableSet<CursorUtil.Entry?>?>
                val cursor = obj as Cursor
                while (cursor.moveToNext()) {
                    val key = cursor.getLong(0)
                    var set = map[key]
                    if (set == null) {
                        set = HashSet()
                        map[key] = set
                    }
                    set.add(CursorUtil.Entry(cursor.getString(1), cursor.getString(2), null))
                }
                // The result lives in the wrapped map; the return value carries nothing.
                return null
            }
        }
    }

    /**
     * This runs once the deferred native component is available and stores it in the proxy.
     */
    override fun handle(provider: ValueProvider) {
        val proxy = this.target as NativeComponentProxy
        Objects.requireNonNull(proxy)
        // Logging is gated by Log.isLoggable, so the message appears only when DEBUG is enabled
        // for the FirebaseCrashlytics tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        proxy.component.set(provider.get() as NativeComponent)
    }

    /**
     * Kind 21 only. Returns an already completed task that holds the wrapped fetch response. The
     * argument must be a non-null ConfigContainer, because the cast throws otherwise.
     */
    override fun then(obj: Any?): Task<Any?> {
        val fetchResponse = this.target as com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse
        val container = obj as com.google.firebase.remoteconfig.internal.ConfigContainer
        return Tasks.forResult(fetchResponse)
    }

    /**
     * Kind 19 logs whether a crash report was enqueued and returns true or false. Kind 20, the
     * else branch, counts down the latch and returns null.
     */
    override fun then(task: Task<Any?>): Any? {
        when (this.kind) {
            19 -> {
                val coordinator = this.target as ReportCoordinator
                Objects.requireNonNull(coordinator)
                if (task.isSuccessful()) {
                    val report = task.getResult() as com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
                    val logger = CrashLogger.instance
                    val message =
                        StringBuilder("Crashlytics report successfully enqueued to DataTransport: ")
                    message.append(report.sessionId)
                    logger.debug(message.toString())
                    // The report file is deleted only after a successful enqueue. If the delete
                    // fails, a warning is logged, but the call still returns true.
                    val file = report.reportFile
                    if (file.delete()) {
                        val deletedMessage = StringBuilder("Deleted report file: ")
                        deletedMessage.append(file.getPath())
                        logger.debug(deletedMessage.toString())
                    } else {
                        val failedMessage =
                            StringBuilder("Crashlytics could not delete report file: ")
                        failedMessage.append(file.getPath())
                        logger.warning(failedMessage.toString())
                    }
                    return true
                }
                // On failure the file is left in place, the task's exception is logged, and false
                // is returned.
                Log.w(
                    "FirebaseCrashlytics",
                    "Crashlytics report could not be enqueued to DataTransport",
                    task.getException()
                )
                return false
            }
            else -> {
                val countDownLatch = this.target as CountDownLatch
                // The latch is counted down whatever the task's outcome, so a thread waiting on it
                // is released even when the task failed.
                countDownLatch.countDown()
                return null
            }
        }
    }

    /**
     * Kind 4 returns the event store's clean-up result, kind 5 resets the uploader's store, and
     * kind 6 returns the loaded metrics. Kind 7, the else branch, schedules each active context.
     */
    override fun execute(): Any? {
        when (this.kind) {
            4 -> return (this.target as EventStore).cleanUp()
            5 -> {
                (this.target as Uploader).store.reset()
                return null
            }
            6 -> return (this.target as MetricsStore).loadMetrics()
            else -> {
                val initializer = this.target as WorkInitializer
                // Each active context loaded from the event store goes to the scheduler with 1 as
                // its second argument; an empty list schedules nothing.
                for (context in initializer.eventStore.loadActiveContexts()) {
                    initializer.scheduler.schedule(context, 1)
                }
                return null
            }
        }
    }

    /**
     * Kind 22 restores a remembered selection in a filter row. Kind 28, the else branch, passes
     * the event on to the presenter's own listener when one is set.
     */
    override fun onChildLaidOut(
        parent: ViewGroup?,
        view: View,
        position: Int,
        id: Long,
    ) {
        when (this.kind) {
            22 -> {
                val filterActivity = this.target as FilterActivity
                // A row without a row_content view is skipped. A row that has one needs it to be a
                // HorizontalGridView, or the cast throws.
                val rowContent: View? = view.findViewById(R.id.row_content)
                if (rowContent != null) {
                    val horizontalGridView = rowContent as HorizontalGridView
                    val layoutManager = horizontalGridView.getLayoutManager()
                    // The loop walks only the children the layout manager has laid out, so a
                    // selectedIndex at or beyond that count is not restored in this call. Example:
                    // with 5 children laid out, selectedRow 2 and selectedIndex 3, only the call
                    // for row position 2 selects child 3.
                    val childCount = layoutManager!!.getChildCount()
                    var i = 0
                    while (i < childCount) {
                        // Selection is restored only in the row whose position equals selectedRow,
                        // and only for the child at selectedIndex, so at most one child is
                        // selected per call.
                        if (position == filterActivity.selectedRow && i == filterActivity.selectedIndex) {
                            val childAt = horizontalGridView.getLayoutManager()!!
                                .getChildAt(filterActivity.selectedIndex)
                            if (childAt != null) {
                                horizontalGridView.setSelectedPosition(filterActivity.selectedIndex)
                                // SelectionFollowUp is posted to the child, so it runs after the
                                // current layout pass instead of during it.
                                childAt.post(SelectionFollowUp(childAt))
                            }
                        }
                        i++
                    }
                    return
                }
                return
            }
            else -> {
                // Kind 28: passes all four arguments on unchanged; when no listener is set, the
                // event is dropped.
                val onChildLaidOutListener = (this.target as FilterListRowPresenter).childLaidOutListener
                if (onChildLaidOutListener != null) {
                    onChildLaidOutListener.onChildLaidOut(parent, view, position, id)
                    return
                }
                return
            }
        }
    }

    /**
     * Kind 23 selects a history navigation item, and kind 26 switches the settings content
     * fragment. Both ignore a null view and need the view's tag to be a HistoryNavPresenter.Item.
     */
    override fun onChildSelected(
        parent: ViewGroup?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        when (this.kind) {
            23 -> {
                val historyActivity = this.target as HistoryActivity
                if (view != null) {
                    val tag = view.getTag()
                    // requireNonNull throws with this message when the tag is null; the cast after
                    // it then needs the tag to be an Item.
                    Objects.requireNonNull(
                        tag,
                        "null cannot be cast to non-null type com.selrevik.video.tv.page.presenter.HistoryNavPresenter.Item"
                    )
                    historyActivity.selectNavItem(tag as HistoryNavPresenter.Item)
                    // The follow-up is posted after the item is selected, so it runs once the
                    // current event has finished.
                    view.post(SelectionFollowUp(historyActivity))
                    return
                }
                return
            }
            else -> {
                val settingsActivity = this.target as SettingsActivity
                if (view != null) {
                    val tag = view.getTag()
                    Objects.requireNonNull(
                        tag,
                        "null cannot be cast to non-null type com.selrevik.video.tv.page.presenter.HistoryNavPresenter.Item"
                    )
                    val item = tag as HistoryNavPresenter.Item
                    // Reselecting the current item skips all fragment work, but the follow-up
                    // below is still posted.
                    if (settingsActivity.viewModel().selectedItem != item) {
                        settingsActivity.viewModel().selectedItem = item
                        // Fragments are cached under the ordinal of the item's id, so each section
                        // builds its fragment once and reuses it afterwards.
                        var fragment = settingsActivity.fragments[item.id.ordinal]
                        if (fragment == null) {
                            val ordinal: Int = item.id.ordinal
                            // Only ordinals 2, 3 and 4 lead to a fragment, and each fragment gets
                            // the item under the argument key item. Any other ordinal throws
                            // before anything is cached or committed.
                            if (ordinal == 2) {
                                val settingsFragment = SettingsFragment()
                                val bundle = Bundle()
                                bundle.putParcelable("item", item)
                                settingsFragment.setArguments(bundle)
                                fragment = settingsFragment
                            } else if (ordinal == 3) {
                                val feedbackFragment = FeedbackFragment()
                                val bundle = Bundle()
                                bundle.putParcelable("item", item)
                                feedbackFragment.setArguments(bundle)
                                fragment = feedbackFragment
                            } else if (ordinal == 4) {
                                val accountFragment = AccountFragment()
                                val bundle = Bundle()
                                bundle.putParcelable("item", item)
                                accountFragment.setArguments(bundle)
                                fragment = accountFragment
                            } else {
                                throw IllegalArgumentException("wrong tag [ $item ].")
                            }
                            // The new fragment is cached before the loop, so the loop skips it
                            // while saving the state of every other cached fragment that is still
                            // added. Example: if sections 2 and 4 are cached and 2 is shown,
                            // choosing 3 saves the state of 2 under key 2, and nothing is saved
                            // for 4 because it is not added.
                            settingsActivity.fragments.put(item.id.ordinal, fragment)
                            val sparseArray = settingsActivity.fragments
                            val size = sparseArray.size()
                            for (i in 0 until size) {
                                val key = sparseArray.keyAt(i)
                                val other = sparseArray.valueAt(i)
                                if (other != fragment && other.isAdded()) {
                                    settingsActivity.savedStates.put(
                                        key,
                                        settingsActivity.getSupportFragmentManager()
                                            .saveFragmentInstanceState(other)
                                    )
                                }
                            }
                            val supportFragmentManager = settingsActivity.getSupportFragmentManager()
                            val beginTransaction = supportFragmentManager.beginTransaction()
                            beginTransaction.replace(
                                R.id.fl_content,
                                fragment,
                                item.id.ordinal.toString()
                            )
                            // commitAllowingStateLoss lets the swap happen even after the activity
                            // has saved its state, at the cost that this change may be missing
                            // when that state is restored.
                            beginTransaction.commitAllowingStateLoss()
                        } else {
                            // A cached fragment that is already added is not replaced again. One
                            // that is not added gets back any state saved for its key before it is
                            // shown.
                            if (!fragment.isAdded()) {
                                val savedState =
                                    settingsActivity.savedStates[item.id.ordinal]
                                savedState?.let { fragment.setInitialSavedState(it) }
                                val transaction = settingsActivity.getSupportFragmentManager()
                                    .beginTransaction()
                                transaction.replace(
                                    R.id.fl_content,
                                    fragment,
                                    item.id.ordinal.toString()
                                )
                                transaction.commitAllowingStateLoss()
                            }
                            // The same state-saving loop runs here after the commit. A commit is
                            // carried out later rather than immediately, so the outgoing fragment
                            // still counts as added at this point.
                            val sparseArray = settingsActivity.fragments
                            val size = sparseArray.size()
                            for (i in 0 until size) {
                                val key = sparseArray.keyAt(i)
                                val other = sparseArray.valueAt(i)
                                if (other != fragment && other.isAdded()) {
                                    settingsActivity.savedStates.put(
                                        key,
                                        settingsActivity.getSupportFragmentManager()
                                            .saveFragmentInstanceState(other)
                                    )
                                }
                            }
                        }
                    }
                    // Posted for every non-null view, whether or not the selection changed.
                    view.post(SelectionFollowUp(settingsActivity))
                    return
                }
                return
            }
        }
    }

    /**
     * Kind 27 only. Forwards the swipe-to-refresh gesture to the wrapped fragment's refresh.
     */
    override fun onRefresh() {
        (this.target as FSRefreshListBaseFragment<*>).refresh()
    }

    /**
     * Kind 15 only. Each call builds a new adapter, always around the same extractors factory.
     */
    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
        return BundledExtractorsAdapter(
            this.target as ExtractorsFactory
        )
    }

    /**
     * Kind 12 only. Returns the one wrapped manager whatever the media item is.
     */
    override fun get(mediaItem: MediaItem): DrmSessionManager {
        return this.target as DrmSessionManager
    }

    /**
     * Kind 0 only. Looks up the interpolator again on every call and evaluates it at f.
     */
    override fun getInterpolation(f: Float): Float {
        return Transition.getInterpolator(-1, this.target as String).getInterpolation(f)
    }

    /**
     * Kind 2 only. Passes the request key and bundle to the wrapped function unchanged; whatever
     * the function returns is dropped.
     */
    override fun onFragmentResult(
        requestKey: String,
        bundle: Bundle,
    ) {
        (this.target as Function2<String?, Bundle?, Unit?>).invoke(requestKey, bundle)
    }

    /**
     * Kind 1 only. The argument must be a ClipData item or null, because it is cast before the
     * wrapped predicate sees it.
     */
    override fun test(obj: Any?): Boolean {
        return (this.target as java.util.function.Predicate<ClipData.Item?>).test(obj as ClipData.Item?)
    }

    /**
     * Kind 8 returns the schema manager's writable database. Kind 9, the else branch, begins a
     * transaction on the wrapped database and returns null, so the caller must end that
     * transaction later.
     */
    override fun produce(): Any? {
        when (this.kind) {
            8 -> return (this.target as SchemaManager).writableDatabase
            else -> {
                (this.target as SQLiteDatabase).beginTransaction()
                return null
            }
        }
    }
}
