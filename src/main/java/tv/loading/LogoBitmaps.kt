/*
 * Builds placeholder drawables that are created lazily and then cached. Each property makes an
 * RGB_565 bitmap of a fixed dp size or a fraction of the screen width, fills it with one color
 * resource, decodes a logo resource, draws it centered and wraps the bitmap in a BitmapDrawable.
 * AppConfig.context must be usable when a property is first read, because that read is when the
 * work happens. Kotlin's default lazy is synchronized, so the tile is built once even if several
 * threads read it.
 */
package tv.loading

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import app.player.AppConfig
import com.selrevik.video.tv.english.R
import utils.ScreenUtils
import transport.util.dpToPx

object LogoBitmaps {

    /**
     * Square 96 dp tile; at density 2 the bitmap is 192 by 192 px.
     */
    val logo96 by lazy {
        val bitmap = Bitmap.createBitmap(dpToPx(96), dpToPx(96), Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        // RGB_565 has no alpha channel, so this fill is the opaque background that shows through
        // the logo's transparent pixels.
        canvas.drawColor(AppConfig.context.resources.getColor(R.color.white_light_2))

        val logo =
            BitmapFactory.decodeResource(
                AppConfig.context.resources,
                R.drawable.ic_white_logo_192
            )
        // Centers by halving the leftover space: a 288 px bitmap and a 192 px logo give 48. A logo
        // larger than the bitmap gives a negative offset and is cropped evenly on both sides.
        val left = (bitmap.width - logo.width) / 2
        val top = (bitmap.height - logo.height) / 2

        val paint = Paint()
        paint.isAntiAlias = true
        canvas.drawBitmap(logo, left.toFloat(), top.toFloat(), paint)

        // Every later read returns this same drawable instance.
        BitmapDrawable(AppConfig.context.resources, bitmap)
    }

    val logo128 by lazy {
        val bitmap = Bitmap.createBitmap(dpToPx(128), dpToPx(128), Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(AppConfig.context.resources.getColor(R.color.white_light_2))

        val logo =
            BitmapFactory.decodeResource(
                AppConfig.context.resources,
                R.drawable.ic_white_logo_192
            )
        val left = (bitmap.width - logo.width) / 2
        val top = (bitmap.height - logo.height) / 2

        val paint = Paint()
        paint.isAntiAlias = true
        canvas.drawBitmap(logo, left.toFloat(), top.toFloat(), paint)

        BitmapDrawable(AppConfig.context.resources, bitmap)
    }

    val logo192 by lazy {
        val bitmap = Bitmap.createBitmap(dpToPx(192), dpToPx(192), Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(AppConfig.context.resources.getColor(R.color.white_light_2))

        val logo =
            BitmapFactory.decodeResource(
                AppConfig.context.resources,
                R.drawable.ic_white_logo_192
            )
        val left = (bitmap.width - logo.width) / 2
        val top = (bitmap.height - logo.height) / 2

        val paint = Paint()
        paint.isAntiAlias = true
        canvas.drawBitmap(logo, left.toFloat(), top.toFloat(), paint)

        BitmapDrawable(AppConfig.context.resources, bitmap)
    }

    val logo256 by lazy {
        val bitmap = Bitmap.createBitmap(dpToPx(256), dpToPx(256), Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(AppConfig.context.resources.getColor(R.color.white_light_2))

        val logo =
            BitmapFactory.decodeResource(
                AppConfig.context.resources,
                R.drawable.ic_white_logo_192
            )
        val left = (bitmap.width - logo.width) / 2
        val top = (bitmap.height - logo.height) / 2

        val paint = Paint()
        paint.isAntiAlias = true
        canvas.drawBitmap(logo, left.toFloat(), top.toFloat(), paint)

        BitmapDrawable(AppConfig.context.resources, bitmap)
    }

    /**
     * Width comes from the screen width at first read; a later change in screen width doesn't
     * rebuild it.
     */
    val halfWidthLogo by lazy {
        val bitmap =
            Bitmap.createBitmap(ScreenUtils.getScreenWidth() / 2, dpToPx(128), Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(AppConfig.context.resources.getColor(R.color.white_light_2))

        val logo =
            BitmapFactory.decodeResource(
                AppConfig.context.resources,
                R.drawable.ic_white_logo_192
            )
        val left = (bitmap.width - logo.width) / 2
        val top = (bitmap.height - logo.height) / 2

        val paint = Paint()
        paint.isAntiAlias = true
        canvas.drawBitmap(logo, left.toFloat(), top.toFloat(), paint)

        BitmapDrawable(AppConfig.context.resources, bitmap)
    }

    val wideLogo by lazy {
        // Multiplying before dividing keeps precision: width 1366 gives 1024 px, whereas dividing
        // first would give 1023.
        val bitmap = Bitmap.createBitmap(
            ScreenUtils.getScreenWidth() * 3 / 4,
            dpToPx(256),
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(AppConfig.context.resources.getColor(R.color.white_light_2))

        // Only this tile uses the 348 logo resource; the others all draw the 192 one.
        val logo =
            BitmapFactory.decodeResource(
                AppConfig.context.resources,
                R.drawable.ic_white_logo_348
            )
        val left = (bitmap.width - logo.width) / 2
        val top = (bitmap.height - logo.height) / 2

        val paint = Paint()
        paint.isAntiAlias = true
        canvas.drawBitmap(logo, left.toFloat(), top.toFloat(), paint)

        BitmapDrawable(AppConfig.context.resources, bitmap)
    }
}
