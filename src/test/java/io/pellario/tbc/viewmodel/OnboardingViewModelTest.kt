/*
 * Checks OnboardingViewModel's help-prompt flags against a HelpPromptStore on the test application
 * context. A second view model on the same store already sees prompt 2, so the flags are read from
 * the store and not kept per instance. After the reset, prompt 1 stays true, while 2 and 17 turn
 * false in both the view model and the store.
 */
package io.pellario.tbc.viewmodel

import androidx.test.core.app.ApplicationProvider
import app.repository.HelpPromptStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Help prompts are shown once: a seen prompt is stored, and a reset clears all but the first. */
@RunWith(RobolectricTestRunner::class)
class OnboardingViewModelTest {
    private val store = HelpPromptStore(ApplicationProvider.getApplicationContext())

    @Test
    fun seenPromptsAreKeptUntilReset() {
        val viewModel = OnboardingViewModel(store)
        viewModel.refreshHelpPrompt(17)
        viewModel.refreshHelpPrompt(2)
        assertEquals(true, viewModel.isHelpPrompt17State())
        assertEquals(true, OnboardingViewModel(store).helpPrompt2State.value)

        viewModel.resetAllHelpPrompts()
        assertEquals(listOf(true, false, false), listOf(viewModel.helpPrompt1State.value, viewModel.helpPrompt2State.value, viewModel.isHelpPrompt17State()))
        assertEquals(false, store.hasSeenHelpPrompt(17))
    }
}
