package task

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CountDownLatch

/**
 * A start-up task: start() runs it on the main thread or on a thread of its own, and with await
 * returns only when it is done.
 */
abstract class BaseInitTask(val name: String, private val mainThread: Boolean, private val await: Boolean) {
    abstract fun run()

    fun start() {
        val done = CountDownLatch(1)
        val work = Runnable {
            try {
                run()
            } finally {
                done.countDown()
            }
        }
        when {
            !mainThread -> Thread(work, name).start()
            // Already on the main thread, so it runs inline: posting and then awaiting would block
            // the looper that has to run it.
            Looper.myLooper() == Looper.getMainLooper() -> work.run()
            else -> Handler(Looper.getMainLooper()).post(work)
        }
        if (await) done.await()
    }
}
