package coroutine

import com.tencent.mars.xlog.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * A scope for work that outlives any screen; a failing child is logged and does not cancel the
 * others.
 */
fun createScope(dispatcher: CoroutineDispatcher): CoroutineScope =
    CoroutineScope(SupervisorJob() + dispatcher + CoroutineExceptionHandler { _, e ->
        Log.printErrStackTrace("CoroutineScope", e, "uncaught")
    })
