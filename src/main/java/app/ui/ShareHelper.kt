/*
 * Helpers for sharing text or a PNG image through the Android share chooser. shareBitmap writes
 * the image to the app cache and exposes it through a FileProvider URI, falling back to a
 * text-only share on any exception. cropBitmap trims a bitmap to an optional rectangle. The
 * remember functions give composables launcher lambdas that are kept across recompositions.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntRect
import androidx.core.content.FileProvider
import app.render.ShareWithScreenshotFunction
import java.io.File

fun shareBitmap(context: Context, bitmap: Bitmap, text: String) {
  try {
    // The fixed name means each share overwrites the previous image.
    val file = File(context.cacheDir, "tango_share.png")
    file.outputStream().use { out ->
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
    }
    // The bitmap is recycled here, so callers must not use it after this call.
    bitmap.recycle()

    // getUriForFile throws if no provider with this authority is configured, and the catch then
    // shares the text alone.
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    val intent = Intent(Intent.ACTION_SEND).apply {
      type = "image/png"
      putExtra(Intent.EXTRA_STREAM, uri)
      putExtra(Intent.EXTRA_TEXT, text)
      // This lets the receiving app read the content URI.
      addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    context.startActivity(Intent.createChooser(intent, null))
  } catch (_: Exception) {
    shareText(context, text)
  }
}

fun shareText(context: Context, text: String) {
  val intent = Intent(Intent.ACTION_SEND).apply {
    type = "text/plain"
    putExtra(Intent.EXTRA_TEXT, text)
  }
  context.startActivity(Intent.createChooser(intent, null))
}

@Composable
fun rememberShareLauncher(): (String) -> Unit {
  val context = LocalContext.current
  // The launcher is rebuilt only when the context changes.
  return remember(context) {
    ShareLauncherFunction(context, 0)
  }
}

@Composable
fun rememberShareWithScreenshotLauncher(): (String, IntRect?) -> Unit {
  val context = LocalContext.current
  val view = LocalView.current
  return remember(context, view) {
    ShareWithScreenshotFunction(context, view)
  }
}

fun cropBitmap(bitmap: Bitmap, rect: IntRect?): Bitmap {
  // Example: a 100x80 bitmap with left -10, top 20, width 50 and height 100 gives left 0, top 20,
  // width 50 and height min(100, 60) = 60. A rectangle entirely off the bitmap gives a size of at
  // most 0 and returns the original.
  if (rect == null) return bitmap
  val left = rect.left.coerceAtLeast(0)
  val top = rect.top.coerceAtLeast(0)
  val width = rect.width.coerceAtMost(bitmap.width - left)
  val height = rect.height.coerceAtMost(bitmap.height - top)
  if (width <= 0 || height <= 0) return bitmap
  val cropped = Bitmap.createBitmap(bitmap, left, top, width, height)
  // createBitmap can return the source itself when the crop covers it whole. Only a distinct
  // source is recycled.
  if (cropped !== bitmap) bitmap.recycle()
  return cropped
}
