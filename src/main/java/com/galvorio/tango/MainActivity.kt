/*
 * Starts the app. It registers the dependency graph with Koin once per process, shows the Compose
 * UI and, on a fresh launch, opens the puzzle named by the launching link. The view model is
 * fetched lazily through GameViewModelProvider, so its first use in onCreate has to come after
 * Koin is started. Content reads the theme flag from the view model's state and keeps the
 * system-bar icons in step with it.
 */
package com.galvorio.tango

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.core.view.WindowCompat
import app.ui.App
import app.ui.GameViewModelProvider
import com.galvorio.tango.domain.engine.ConflictDetector
import com.galvorio.tango.domain.engine.HintEngine
import com.galvorio.tango.domain.usecase.FetchPuzzleUseCase
import com.galvorio.tango.domain.usecase.FindHintUseCase
import com.galvorio.tango.domain.usecase.GetConflictsUseCase
import com.galvorio.tango.network.PuzzleRepository
import com.galvorio.tango.network.TelemetryRepository
import com.galvorio.tango.network.createHttpClient
import com.galvorio.tango.presentation.viewmodel.GameViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The singles are built once and shared, while each use case is a factory and is built anew on
 * every request. Koin resolves every get() by its parameter type, so the view model's five
 * arguments come from the declarations above.
 */
val appModule = module {
    single { createHttpClient() }
    single { PuzzleRepository(get()) }
    single { TelemetryRepository(get()) }
    single { HintEngine() }
    single { ConflictDetector() }
    factory { FetchPuzzleUseCase(get()) }
    factory { FindHintUseCase(get()) }
    factory { GetConflictsUseCase(get()) }
    viewModel { GameViewModel(get(), get(), get(), get(), get()) }
}

class MainActivity : ComponentActivity() {

    private val viewModel: GameViewModel by lazy(GameViewModelProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        // Koin refuses a second start, so this check lets a recreated activity reuse the running
        // graph. Tests call stopKoin afterwards, so the next launch starts Koin again.
        if (GlobalContext.getOrNull() == null) startKoin { modules(appModule) }
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent { Content() }
        // A shared puzzle's link (https://puzzles.example/play?id=<id>) opens that puzzle.
        if (savedInstanceState == null) intent?.data?.getQueryParameter("id")?.let(viewModel::onOpenSharedPuzzle)
    }

    @Composable
    private fun Content() {
        val isDark = viewModel.uiState.collectAsState().value.isDark
        // The system-bar icons follow the theme: light icons on the dark theme, dark on the light.
        LaunchedEffect(isDark) {
            WindowCompat.getInsetsController(window, window.decorView).run {
                isAppearanceLightStatusBars = !isDark
                isAppearanceLightNavigationBars = !isDark
            }
        }
        App()
    }
}
