/*
 * Packs eight two-argument function bodies into one callable, chosen by kind. Two values, first
 * and second, are captured at construction, and two more, value and other, come with each call.
 * Most branches cast all four and forward them to a helper, returning its result. Kind 1 does its
 * own work instead: it renders a view into a bitmap for sharing, and the path it takes depends on
 * the view's size, the API level and whether the context is an Activity.
 */
package app.render

import app.ui.PixelCopyCallback
import app.ui.cropBitmap
import app.ui.shareBitmap
import app.ui.shareText

import android.content.Context

import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.material3.carousel.CarouselStateKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerImplKt
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt

import kotlin.jvm.internal.H_2

import kotlinx.serialization.KSerializer

import t1.B

import u0.d_2

// Holds several small two-argument lambda bodies in one class; kind selects which one runs.
class CaptureLambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?, Any?) -> Any? {
    /**
     * The suppression covers generic casts such as KSerializer<Any?>. A value of the wrong type
     * for the chosen kind still fails its cast with an exception.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, other: Any?): Any? = when (kind) {
        0 -> SerializableSaverKt.b(
            first as KSerializer<Any?>,
            second as d_2,
            value as SaverScope,
            other
        )

        // Captures the view into a bitmap and shares it with the link; falls back to sharing the link alone.
        1 -> {
            val context = first as android.content.Context
            val view = second as android.view.View
            val link = value as String
            val chromeRect = other as androidx.compose.ui.unit.IntRect
            val width = view.width
            val height = view.height
            // A view that is not laid out has zero size, and Bitmap.createBitmap rejects zero
            // dimensions, so only the link is shared.
            if (width <= 0 || height <= 0) {
                shareText(context, link)
            } else {
                // ARGB_8888 takes 4 bytes per pixel, so a 1080×2400 view needs about 10.4 MB.
                val bitmap = android.graphics.Bitmap.createBitmap(
                    width,
                    height,
                    android.graphics.Bitmap.Config.ARGB_8888
                )
                val activity = context as? android.app.Activity
                // PixelCopy needs API 26 and a window, so it runs only when the context is an
                // Activity. Its callback runs on the main looper and gets the bitmap, rect,
                // context and link, and this branch returns before the copy finishes.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && activity != null) {
                    android.view.PixelCopy.request(
                        activity.window,
                        bitmap,
                        PixelCopyCallback(bitmap, chromeRect, context, link),
                        android.os.Handler(android.os.Looper.getMainLooper())
                    )
                } else {
                    try {
                        // On older devices, or with a non-Activity context, the view is drawn
                        // straight into the bitmap on the calling thread.
                        view.draw(android.graphics.Canvas(bitmap))
                        val cropped = cropBitmap(bitmap, chromeRect)
                        shareBitmap(context, cropped, link)
                    } catch (e: Exception) {
                        // Any failure while drawing, cropping or sharing recycles the bitmap and
                        // falls back to sharing the link alone.
                        bitmap.recycle()
                        shareText(context, link)
                    }
                }
            }
            Unit
        }

        // Here and in kind 4 the per-call arguments swap places: other is the Context and value is
        // the builder scope.
        2 -> TextFieldSelectionState_androidKt.b(
            first as TextFieldSelectionState,
            second as B,
            other as Context,
            value as TextContextMenuBuilderScope
        )

        3 -> SelectionContainerKt.g(
            first as (Composer, Int) -> Unit,
            second as SelectionManager,
            value as Composer,
            other as Int
        )

        4 -> TextFieldSelectionManager_androidKt.l(
            first as TextFieldSelectionManager,
            second as B,
            other as Context,
            value as TextContextMenuBuilderScope
        )

        5 -> CarouselStateKt.b(
            first as H_2,
            second as LazyLayoutScrollScope,
            value as Float,
            other as Float
        )

        // second is passed on without a cast, and so is other in the last branch.
        6 -> ComposerImpl.c(
            first as MovableContent<Any?>,
            second,
            value as Composer,
            other as Int
        )

        else -> ComposerImplKt.b(
            first as RememberManager,
            second as SlotWriter,
            value as Int,
            other
        )
    }
}
