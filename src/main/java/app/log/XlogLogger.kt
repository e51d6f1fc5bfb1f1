/*
 * Adapts the logging.Logger interface to Mars xlog by mapping each level to the matching Log call.
 * The throwable variants either append the throwable's text to the message or print its full stack
 * trace.
 */
package app.log

import com.tencent.mars.xlog.Log
import logging.Logger

class XlogLogger : Logger {
    override fun isLoggable(priority: Int): Boolean {
        // The priority is compared with xlog's current level plus 4; for example, if getLogLevel
        // returns 2, priorities 6 and up are loggable.
        return priority >= Log.getLogLevel() + 4
    }

    override fun verbose(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    override fun debugWithThrowable(tag: String, msg: String, tr: Throwable) {
        Log.d(tag, "$msg. [Error : $tr]")
    }

    override fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun warnWithThrowable(tag: String, msg: String, tr: Throwable) {
        Log.w(tag, "$msg. [Error : $tr]")
    }

    override fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    override fun errorWithStack(tag: String, msg: String, tr: Throwable) {
        Log.printErrStackTrace(tag, tr, msg)
    }

    override fun severe(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    override fun fatalWithStack(tag: String, msg: String, tr: Throwable) {
        Log.printErrStackTrace(tag, tr, msg)
    }

    override fun trace(tag: String?, msg: String?) {
        Log.v(tag, msg)
    }
}
