/*
 * Declares only methods: one priority check, then writers by level, each taking a tag and message,
 * some also a throwable; trace alone accepts a null tag and message.
 */
package logging

/**
 * A logging back end by priority and tag (priorities as android.util.Log's).
 */
interface Logger {
    fun isLoggable(priority: Int): Boolean
    fun verbose(tag: String, msg: String)
    fun debugWithThrowable(tag: String, msg: String, tr: Throwable)
    fun warn(tag: String, msg: String)
    fun warnWithThrowable(tag: String, msg: String, tr: Throwable)
    fun error(tag: String, msg: String)
    fun errorWithStack(tag: String, msg: String, tr: Throwable)
    fun severe(tag: String, msg: String)
    fun fatalWithStack(tag: String, msg: String, tr: Throwable)
    fun trace(tag: String?, msg: String?)
}
