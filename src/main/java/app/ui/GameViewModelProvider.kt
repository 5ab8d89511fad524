/*
 * Function object that resolves the activity-scoped GameViewModel through Koin each time it is
 * invoked.
 */
package app.ui

import com.galvorio.tango.MainActivity
import com.galvorio.tango.presentation.viewmodel.GameViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class GameViewModelProvider(
  val activity: MainActivity,
) : () -> GameViewModel {
  override fun invoke(): GameViewModel = activity.getViewModel<GameViewModel>()
}
