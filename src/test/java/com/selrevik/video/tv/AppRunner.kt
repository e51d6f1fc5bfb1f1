package com.selrevik.video.tv

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.KeyEvent
import android.view.View
import android.view.ViewRootImpl
import android.view.Window
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import app.network.TestServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowViewRootImpl
import testing.visibleTexts
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.PrintStream
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

/**
 * The run command (README, Run): the app on Robolectric against the stand-in server, driven by
 * lines from standard input, printing the screen after each key.
 */
object AppRunner {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        // The libraries' log lines (Paging's JVM logger prints to standard output) go to standard error.
        System.setOut(System.err)
        // Run as a JUnit test so Robolectric sets up the Android environment first.
        val result = JUnitCore().run(Session::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        // Exit code 1 when the session failed, after its traces are printed.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    @Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    class Session {
        // The screen is printed on the process's standard output.
        private val screen = PrintStream(FileOutputStream(FileDescriptor.out), true)

        /**
         * Activities the runner opened, the topmost last.
         */
        private val stack = ArrayList<ActivityController<out Activity>>()

        private val top: Activity
            get() = stack.last().get()

        private val keys = mapOf(
            "up" to KeyEvent.KEYCODE_DPAD_UP, "down" to KeyEvent.KEYCODE_DPAD_DOWN,
            "left" to KeyEvent.KEYCODE_DPAD_LEFT, "right" to KeyEvent.KEYCODE_DPAD_RIGHT,
            "enter" to KeyEvent.KEYCODE_DPAD_CENTER, "back" to KeyEvent.KEYCODE_BACK, "menu" to KeyEvent.KEYCODE_MENU,
        )

        // A dialog's window while it shows, else the top activity's: keys go there and show prints it.
        private val window: Window
            get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: top.window

        // How many toasts had shown at the last screen: show prints the latest one when more have.
        private var toastsShown = 0

        @Test
        fun run() {
            screen.println("server: " + TestServer.use().baseUrl())
            val app = RuntimeEnvironment.getApplication()
            // A TV starts out of touch mode: the screen's first focus shows at once.
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
            launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            settle(1000)
            show()
            for (line in generateSequence(::readLine)) {
                // Splits once: "text hello world" gives command "text" and argument "hello world";
                // a bare word gets "".
                val (command, argument) = line.trim().split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                when (command) {
                    in keys -> {
                        // The decor view's parent is its ViewRootImpl; keys enter there as real
                        // input would.
                        val root = window.decorView.parent as ViewRootImpl
                        // A window without focus drops keys: a dialog gets it, as the activity got it at its start.
                        if (window !== top.window) Shadow.extract<ShadowViewRootImpl>(root).callWindowFocusChanged(true)
                        // A down and an up make one full key press.
                        root.dispatchInputEvent(KeyEvent(KeyEvent.ACTION_DOWN, keys.getValue(command)))
                        root.dispatchInputEvent(KeyEvent(KeyEvent.ACTION_UP, keys.getValue(command)))
                        settle(500)
                        show()
                    }
                    "text" -> (window.decorView.findFocus() as? TextView)?.append(argument).also { settle(500) }
                    "wait" -> settle(argument.toLong())
                    "show" -> show()
                    "shot" -> shot(File(argument))
                    "quit" -> return
                    "" -> {}
                    else -> screen.println("? up down left right enter back menu, text <chars>, wait <ms>, show, shot <file.png>, quit")
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun launch(intent: Intent) {
            // Intents for other apps (a browser, the installer) are only printed.
            val component = intent.component ?: intent.resolveActivity(RuntimeEnvironment.getApplication().packageManager)
            // An intent that resolves to nothing also ends here and is only printed.
            if (component?.packageName != RuntimeEnvironment.getApplication().packageName) return screen.println("started: $intent")
            val type = Class.forName(component.className) as Class<out Activity>
            // The covered activity is paused and stopped, as on a real stack.
            stack.lastOrNull()?.pause()?.stop()
            // Window focus lets the new activity take keys.
            stack += Robolectric.buildActivity(type, intent).setup().also { it.windowFocusChanged(true) }
        }

        // Runs the main looper, and its clock, for ms while the network answers, opening started activities and
        // closing finished ones.
        private fun settle(ms: Long) {
            // do-while runs at least one round, so settle(0) still idles once.
            val end = System.currentTimeMillis() + ms
            do {
                // The looper's clock and real time both move 20 ms, so posted delays and network
                // threads progress.
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
                Thread.sleep(20)
                // Robolectric hands back the last started first; they open in the order started.
                generateSequence { shadowOf(top).nextStartedActivity }.toList().asReversed().forEach(::launch)
                // filter works on a copy, so removing from the stack inside the loop is allowed.
                stack.filter { it.get().isFinishing }.forEach { finished ->
                    val wasTop = finished === stack.last()
                    stack.remove(finished)
                    (if (wasTop) finished.pause().stop() else finished).destroy()
                    // The activity now on top comes back and takes focus.
                    if (wasTop && stack.isNotEmpty()) stack.last().restart().resume().windowFocusChanged(true)
                }
                // The last activity closing ends the run.
                if (stack.isEmpty()) exitProcess(0)
            } while (System.currentTimeMillis() < end)
        }

        private fun show() {
            val focus = window.decorView.findFocus()
            screen.println("activity: ${top.javaClass.simpleName}")
            if (window !== top.window) screen.println("dialog:")
            screen.println("focus: ${focus?.let { describe(it) }}")
            window.decorView.visibleTexts().forEach { screen.println("  $it") }
            if (ShadowToast.shownToastCount() > toastsShown) {
                // A custom toast view's text first, else the toast's own text.
                screen.println("toast: ${(ShadowToast.getLatestToast().view as? TextView)?.text ?: ShadowToast.getTextOfLatestToast()}")
            }
            toastsShown = ShadowToast.shownToastCount()
        }

        private fun describe(view: View): String {
            // An id of 0 or less, or one not in the resources, prints no name.
            val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            return "${view.javaClass.simpleName}${id?.let { "#$it" } ?: ""} ${view.visibleTexts().joinToString(" | ")}"
        }

        // A screen draws every frame; Robolectric draws only here, so a first draw starts the fades (Fresco fades an
        // image in from its first draw) and a second, once they are over, is saved.
        private fun shot(file: File) {
            val root = window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            settle(500)
            root.draw(Canvas(bitmap))
            // PNG is lossless; the quality of 100 does not change it.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            screen.println("shot: ${file.absolutePath}")
        }
    }
}
