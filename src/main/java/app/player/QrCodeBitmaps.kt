/*
 * Renders text as a QR code bitmap. ZXing's QRCodeWriter encodes the content into a BitMatrix of
 * the requested size, each set module becomes a black pixel and every other a white one, and the
 * pixels are copied into a new ARGB_8888 bitmap. Empty content or a negative size returns null,
 * and so does a WriterException.
 */
package app.player

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import androidx.annotation.Nullable
import java.util.Hashtable
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

object QrCodeBitmaps {

    private const val BLACK = Color.BLACK
    private const val WHITE = Color.WHITE

    @JvmStatic
    @Nullable
    fun createQrBitmap(content: String?, widthPix: Int, heightPix: Int): Bitmap? {
        if (TextUtils.isEmpty(content) || widthPix < 0 || heightPix < 0) {
            return null
        }
        try {
            /** 配置参数 */
            val hints = Hashtable<EncodeHintType, Any?>()
            if (!TextUtils.isEmpty(null)) {
                hints[EncodeHintType.CHARACTER_SET] = null
            }
            if (!TextUtils.isEmpty(null)) {
                hints[EncodeHintType.ERROR_CORRECTION] = null
            }

            if (!TextUtils.isEmpty(null)) {
                hints[EncodeHintType.MARGIN] = null
            }

            /** 图像数据转换，使用了矩阵转换 */
            val bitMatrix = QRCodeWriter()
                .encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints)

            // The array is row-major: with width 200, pixel (x=3, y=2) lands at 2*200+3 = 403.
            val pixels = IntArray(widthPix * heightPix)

            for (y in 0 until heightPix) {
                for (x in 0 until widthPix) {
                    pixels[y * widthPix + x] = if (bitMatrix.get(x, y)) BLACK else WHITE
                }
            }

            /** 生成二维码图 */
            val bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888)

            // Offset 0 and stride widthPix match the row-major layout of the pixels array.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix)

            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }
}
