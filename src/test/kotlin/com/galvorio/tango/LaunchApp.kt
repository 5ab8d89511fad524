package com.galvorio.tango

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app on Robolectric, the host here, and prints the texts its first screen shows:
 * mvn -B -q test -Dtest=LaunchApp (the normal test run leaves it out).
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @get:Rule val app = createAndroidComposeRule<MainActivity>()

    /**
     * Koin's context is global to the process; stopping it lets the next launch start the app's
     * module again.
     */
    @After fun stop() = stopKoin()

    @Test fun launch() {
        // The unmerged tree keeps each Text node separate, and Text holds a list, so flatMap
        // prints every string on its own line.
        app.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes()
            .flatMap { it.config[SemanticsProperties.Text] }
            .forEach { println(it.text) }
    }
}
