/*
 * Passes straight through to Compose's BackHandler, which intercepts system back while enabled.
 */
package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

@Composable
fun AppBackHandler(
  enabled: Boolean = true,
  onBack: () -> Unit,
) = BackHandler(enabled, onBack)
