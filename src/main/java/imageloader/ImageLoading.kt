package imageloader

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * Shows the image at url in a view of width x height pixels, decoded at about reqWidth x reqHeight.
 */
fun SimpleDraweeView.load(url: String?, reqWidth: Int, reqHeight: Int, width: Int, height: Int) {
    // The view must already have layout params; both sizes are pixels.
    layoutParams = layoutParams.apply {
        this.width = width
        this.height = height
    }
    val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url.orEmpty()))
        .setResizeOptions(ResizeOptions(reqWidth, reqHeight))
        .build()
    // Passing the old controller lets Fresco reuse it rather than build one per load.
    controller = Fresco.newDraweeControllerBuilder().setOldController(controller).setImageRequest(request).build()
}
