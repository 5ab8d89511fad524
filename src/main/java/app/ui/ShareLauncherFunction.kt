package app.ui

import android.content.Context
import android.content.Intent
import org.koin.core.module.Module

class ShareLauncherFunction(
  val context: Context,
  val kind: Int,
) : (Any?) -> Unit {
  /**
   * Kind 0 expects a String and opens a plain-text share chooser. Any other kind expects a Koin
   * Module and declares the context in it.
   */
  override operator fun invoke(argument: Any?) {
    when(kind) {
      0 -> {
        argument as String
        val intent = Intent(Intent.ACTION_SEND).apply {
          type = "text/plain"
          putExtra(Intent.EXTRA_TEXT, argument)
        }
        context.startActivity(Intent.createChooser(intent, null))
      }
      else -> {
        argument as Module
        argument.single { context }
      }
    }
  }
}
