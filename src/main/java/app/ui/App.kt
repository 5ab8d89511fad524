/*
 * Root composable that gets the GameViewModel from Koin and shows the home or Tango screen named
 * by its UI state.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.game.ui.HomeScreen
import app.game.ui.TangoScreen
import com.galvorio.tango.presentation.viewmodel.GameViewModel
import gamestate.Screen
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun App() {
  val viewModel = koinViewModel<GameViewModel>()
  // collectAsState makes this recompose whenever the screen changes.
  when (viewModel.uiState.collectAsState().value.screen) {
    Screen.Home -> HomeScreen(viewModel)
    Screen.Tango -> TangoScreen(viewModel)
  }
}
