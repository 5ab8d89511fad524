/*
 * Shares the current screen as a picture together with a puzzle link by capturing the given view
 * into a bitmap of the same size. On API 26 and later, when the context is an Activity, PixelCopy
 * copies the window asynchronously and hands the result to PixelCopyCallback on the main thread.
 * Otherwise the view draws itself synchronously, and the picture is cropped and shared at once.
 */
package app.render

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import androidx.compose.ui.unit.IntRect
import app.ui.PixelCopyCallback
import app.ui.cropBitmap
import app.ui.shareBitmap
import app.ui.shareText

// Captures the view into a bitmap and shares it with the link; falls back to sharing the link alone.
class ShareWithScreenshotFunction(
    val context: Context,
    val view: View,
) : (String, IntRect?) -> Unit {
    override fun invoke(link: String, chromeRect: IntRect?) {
        val width = view.width
        val height = view.height
        // A view that has not been laid out yet reports zero size, and Bitmap.createBitmap rejects
        // zero dimensions, so only the text is shared.
        if (width <= 0 || height <= 0) {
            shareText(context, link)
        } else {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val activity = context as? Activity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity != null) {
                PixelCopy.request(
                    activity.window,
                    bitmap,
                    PixelCopyCallback(bitmap, chromeRect, context, link),
                    Handler(Looper.getMainLooper())
                )
            } else {
                try {
                    view.draw(Canvas(bitmap))
                    val cropped = cropBitmap(bitmap, chromeRect)
                    shareBitmap(context, cropped, link)
                } catch (e: Exception) {
                    // On any failure while drawing, cropping or sharing, the bitmap is released
                    // and the link goes out alone.
                    bitmap.recycle()
                    shareText(context, link)
                }
            }
        }
    }
}
