/*
 * Mirrors per-prompt "seen" flags from HelpPromptStore into Compose state, so the UI recomposes
 * when a prompt is marked shown or when all prompts are reset. Each helpPromptNState reads the
 * store once at construction. After that it changes only when refreshHelpPrompt or
 * resetAllHelpPrompts writes the store and then reads the flag back, so store writes made
 * elsewhere do not show up in these fields until one of those two runs. The store's preferences
 * are also read directly for a profile pass counter, and edited directly during a reset.
 */
package io.pellario.tbc.viewmodel

import androidx.compose.runtime.mutableStateOf
import app.repository.PromptTypes as CountryKeyProvider
import androidx.lifecycle.ViewModel
import logging.Logger2
import app.repository.HelpPromptStore
import androidx.compose.runtime.MutableState as MutableState2

class OnboardingViewModel(
    val preferencesRepository: HelpPromptStore
) : ViewModel() {

    /**
     * Each field holds a snapshot taken by helpPromptState at construction. The number passed is
     * the prompt type used as the store key, and for every field here it matches the number in the
     * field name.
     */
    val helpPrompt1State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 1)
    val helpPrompt2State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 2)
    val helpPrompt3State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 3)
    val helpPrompt4State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 4)
    val helpPrompt5State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 5)
    val helpPrompt6State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 6)
    val helpPrompt7State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 7)
    val helpPrompt8State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 8)
    val helpPrompt9State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 9)
    val helpPrompt10State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 10)
    val helpPrompt11State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 11)
    val helpPrompt12State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 12)
    val helpPrompt13State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 13)
    val helpPrompt14State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 14)
    val helpPrompt16State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 16)
    val helpPrompt17State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 17)
    val helpPrompt18State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 18)
    val helpPrompt19State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 19)
    val helpPrompt21State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 21)
    val helpPrompt22State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 22)
    val helpPrompt20State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 20)
    val helpPrompt23State: MutableState2<Boolean> = CountryKeyProvider.helpPromptState(preferencesRepository, 23)

    /**
     * Returns the in-memory state for prompt 17 rather than reading the store again, so it agrees
     * with what the UI currently observes.
     */
    fun isHelpPrompt17State(): Boolean {
        return helpPrompt17State.value
    }

    fun hasCompletedProfilePasses(): Boolean {
        // A missing key counts as 0. For example, a stored count of 2 gives false, and 3 or more
        // gives true.
        val passCount = preferencesRepository.preferences.getInt("tbc_profile_pass_count", 0)
        return passCount >= 3
    }

    /**
     * Clears every prompt key the store lists and marks prompt 1 as shown again. It then copies
     * the store's values into all the state fields so the UI reflects the reset.
     */
    fun resetAllHelpPrompts() {
        Logger2.d("resetAllHelpPrompts()")
        // The keys come from _values() rather than from the fields below, so removal covers
        // whatever types that call returns.
        for (key in CountryKeyProvider._values()) {
            Logger2.d("Removing %s", CountryKeyProvider.promptName(key))
            val prefsKey = HelpPromptStore.helpPromptKey(key)
            // Each key is removed in its own edit followed by apply(), one prompt type at a time.
            preferencesRepository.preferences.edit().remove(prefsKey).apply()
        }

        // The first prompt stays marked as shown after a reset
        preferencesRepository.markHelpPromptShown(1)

        // These reads must run after the removals and after prompt 1 is marked again, because the
        // fields hold snapshots. Without them the UI would keep showing the old flags. Prompt 1
        // reads back as seen because it was marked just above.
        helpPrompt1State.value = preferencesRepository.hasSeenHelpPrompt(1)
        helpPrompt2State.value = preferencesRepository.hasSeenHelpPrompt(2)
        helpPrompt3State.value = preferencesRepository.hasSeenHelpPrompt(3)
        helpPrompt4State.value = preferencesRepository.hasSeenHelpPrompt(4)
        helpPrompt5State.value = preferencesRepository.hasSeenHelpPrompt(5)
        helpPrompt6State.value = preferencesRepository.hasSeenHelpPrompt(6)
        helpPrompt7State.value = preferencesRepository.hasSeenHelpPrompt(7)
        helpPrompt8State.value = preferencesRepository.hasSeenHelpPrompt(8)
        helpPrompt9State.value = preferencesRepository.hasSeenHelpPrompt(9)
        helpPrompt10State.value = preferencesRepository.hasSeenHelpPrompt(10)
        helpPrompt11State.value = preferencesRepository.hasSeenHelpPrompt(11)
        helpPrompt12State.value = preferencesRepository.hasSeenHelpPrompt(12)
        helpPrompt13State.value = preferencesRepository.hasSeenHelpPrompt(13)
        helpPrompt14State.value = preferencesRepository.hasSeenHelpPrompt(14)
        helpPrompt16State.value = preferencesRepository.hasSeenHelpPrompt(16)
        helpPrompt17State.value = preferencesRepository.hasSeenHelpPrompt(17)
        helpPrompt18State.value = preferencesRepository.hasSeenHelpPrompt(18)
        helpPrompt19State.value = preferencesRepository.hasSeenHelpPrompt(19)
        helpPrompt20State.value = preferencesRepository.hasSeenHelpPrompt(20)
        helpPrompt21State.value = preferencesRepository.hasSeenHelpPrompt(21)
        helpPrompt22State.value = preferencesRepository.hasSeenHelpPrompt(22)
        helpPrompt23State.value = preferencesRepository.hasSeenHelpPrompt(23)
    }

    /**
     * Marks the given prompt as shown in the store, then reads the flag back into the matching
     * field. The when has no else, so a number without a branch, such as 15 or 0, is still marked
     * in the store but changes no state.
     */
    fun refreshHelpPrompt(helpPrompt: Int) {
        preferencesRepository.markHelpPromptShown(helpPrompt)
        when (helpPrompt) {
            1 -> {
                helpPrompt1State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
            2 -> {
                helpPrompt2State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
            3 -> {
                helpPrompt3State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
            4 -> {
                helpPrompt4State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
            5 -> {
                helpPrompt5State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
            6 -> {
                helpPrompt6State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
            7 -> {
                helpPrompt7State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
            8 -> {
                helpPrompt8State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
            9 -> {
                helpPrompt9State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
            10 -> {
                helpPrompt10State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
            11 -> {
                helpPrompt11State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
            12 -> {
                helpPrompt12State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
            13 -> {
                helpPrompt13State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
            14 -> {
                helpPrompt14State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
            16 -> {
                helpPrompt16State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
            17 -> {
                helpPrompt17State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
            18 -> {
                helpPrompt18State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
            19 -> {
                helpPrompt19State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
            20 -> {
                helpPrompt20State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
            21 -> {
                helpPrompt21State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
            22 -> {
                helpPrompt22State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
            23 -> {
                helpPrompt23State.value = preferencesRepository.hasSeenHelpPrompt(helpPrompt)
            }
        }
    }

    companion object
}

/** A prompt's seen-flag as observable state, read from the store once. */
private fun CountryKeyProvider.helpPromptState(store: HelpPromptStore, type: Int): MutableState2<Boolean> =
    mutableStateOf(store.hasSeenHelpPrompt(type))

/**
 * Used only for the log line written during a reset.
 */
private fun CountryKeyProvider.promptName(type: Int): String = nameOf(type)
