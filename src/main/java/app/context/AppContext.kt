/*
 * Holds a lambda that supplies the Android Context; assign it before reading.
 */
package app.context

import android.content.Context

object AppContext {

    lateinit var contextProvider: () -> Context
}
