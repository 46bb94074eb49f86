/*
 * Loads three sets of reference data (country codes, profile static prompts and static questions),
 * each into a pair of Compose states: a LoadState status and the data itself, which is null until
 * the first success. Every refresh sets LOADING at once, then fetches on Dispatchers.IO inside
 * viewModelScope. It ends by writing LOADED with the data, or LOAD_FAILED, and on failure any
 * earlier data is left in place. Country codes and prompts are reordered before they are stored,
 * while questions are kept as a plain list of values.
 */
package io.pellario.tbc.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.pellario.tbc.model.CountryCode
import io.pellario.tbc.model.UserProfileStaticPrompt
import java.util.SortedMap
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.coroutines.LoadState
import logging.Logger2
import app.models.Failure
import app.models.Success
import app.repository.getCountryCodes
import app.repository.StaticQuestionsFetch
import app.repository.UserRepository
import app.repository.UserStaticPromptsFetch
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState as MutableState2

class StaticDataViewModel(val userRepository: UserRepository) : ViewModel() {
    val staticPromptsStatus: MutableState2<LoadState> = mutableStateOf(LoadState.NOT_STARTED)
    val staticPrompts: MutableState2<SortedMap<String, UserProfileStaticPrompt>?> = mutableStateOf(null)
    val countryCodesStatus: MutableState2<LoadState> = mutableStateOf(LoadState.NOT_STARTED)
    val countryCodes: MutableState2<List<CountryCode>?> = mutableStateOf(null)
    val staticQuestionsStatus: MutableState2<LoadState> = mutableStateOf(LoadState.NOT_STARTED)
    val staticQuestions: MutableState2<List<*>?> = mutableStateOf(null)

    /**
     * Both getters return the current state value, so callers get a snapshot rather than the
     * observable state.
     */
    fun getStaticPromptsStatus(): LoadState {
        return staticPromptsStatus.value
    }

    fun getStaticPrompts(): SortedMap<String, UserProfileStaticPrompt>? {
        return staticPrompts.value
    }

    /**
     * Passing true waits 300 ms before fetching, so a splash screen stays up at least that long.
     * Calling again while a load is running starts a second job, and whichever job finishes last
     * sets the final values.
     */
    fun refreshCountryCodes(delayForMinimumSplashScreenDuration: Boolean) {
        Logger2.d("refreshCountryCodes()")
        countryCodesStatus.value = LoadState.LOADING
        viewModelScope.launch {
            if (delayForMinimumSplashScreenDuration) {
                delay(300)
            }
            // The fetch runs on the IO dispatcher, and the result is handled back on
            // viewModelScope's dispatcher, where the state is written.
            val data = withContext(Dispatchers.IO) { userRepository.getCountryCodes("en_gb") }
            when (data) {
                is Success -> {
                    Logger2.d("requestCountryCodes() Retrieved CountryCodes")
                    // Codes whose defaultCode has ordinal 1 come first, then ordered by country name
                    countryCodes.value =
                        data.data.codes.values.sortedWith(
                            compareBy(
                                { when (it.defaultCode.ordinal) {
                                    // Any ordinal other than 0 or 1 throws here inside the launch,
                                    // so neither countryCodes nor the LOADED status gets set.
                                    // Example: Zambia with ordinal 1 and Austria with ordinal 0
                                    // sort as Zambia, then Austria.
                                    0 -> 1
                                    1 -> 0
                                    else -> throw NoWhenBranchMatchedException()
                                } },
                                { it.countryName }
                            )
                        )
                    countryCodesStatus.value = LoadState.LOADED
                }
                is Failure -> {
                    Logger2.tag("StaticDataViewModel").e("requestCountryCodes() Failed to load CountryCodes")
                    countryCodesStatus.value = LoadState.LOAD_FAILED
                }
            }
        }
    }

    /**
     * Follows the same flow as refreshCountryCodes, but stores the prompts in a TreeMap ordered by
     * prompt text.
     */
    fun refreshStaticPrompts(delayForMinimumSplashScreenDuration: Boolean) {
        Logger2.d("refreshStaticPrompts()")
        staticPromptsStatus.value = LoadState.LOADING
        viewModelScope.launch {
            if (delayForMinimumSplashScreenDuration) {
                delay(300)
            }
            val data = withContext(Dispatchers.IO) { UserStaticPromptsFetch(userRepository, "en_gb") }
            when (data) {
                is Success -> {
                    Logger2.d("requestStaticPrompts() Retrieved StaticPrompts")
                    val map = data.data.prompts
                    // Orders keys by their prompt text, with null text first. Two keys whose texts
                    // are equal are ordered by key, so the TreeMap keeps an entry for each.
                    val comparator = Comparator<String> { key1, key2 ->
                        val prompt1 = map[key1]?.prompt
                        val prompt2 = map[key2]?.prompt
                        // Example: if a maps to "Zoo", b to "Apple" and c to "Apple", the order is
                        // b, c, a, with b before c decided by key.
                        val byPrompt = compareValues(prompt1, prompt2)
                        if (byPrompt != 0) byPrompt else key1.compareTo(key2)
                    }

                    // Lookups on the resulting map go through the same comparator, so get()
                    // matches by prompt text taken from the original map, then by key; a key absent from that
                    // map compares as null text.
                    staticPrompts.value = TreeMap<String, UserProfileStaticPrompt>(comparator).apply {
                        // putAll calls the comparator for each key, and the comparator looks up
                        // prompt text in the captured source map, so that map must be the same
                        // object the comparator reads.
                        putAll(map)
                    }
                    staticPromptsStatus.value = LoadState.LOADED
                }
                is Failure -> {
                    Logger2.tag("StaticDataViewModel").e("requestStaticPrompts() Failed to load StaticPrompts")
                    staticPromptsStatus.value = LoadState.LOAD_FAILED
                }
            }
        }
    }

    /**
     * Unlike the other refreshes, this one takes no splash delay. The questions map's keys are
     * dropped and only its values are kept.
     */
    fun refreshStaticQuestions() {
        Logger2.d("refreshStaticQuestions()")
        staticQuestionsStatus.value = LoadState.LOADING
        viewModelScope.launch {
            val data = withContext(Dispatchers.IO) { StaticQuestionsFetch(userRepository, "en_gb") }
            when (data) {
                is Success -> {
                    Logger2.d("requestStaticQuestions() Retrieved StaticQuestions")
                    staticQuestions.value = data.data.questions.values.toList()
                    staticQuestionsStatus.value = LoadState.LOADED
                }
                is Failure -> {
                    Logger2.tag("StaticDataViewModel").e("requestStaticQuestions() Failed to load StaticQuestions")
                    staticQuestionsStatus.value = LoadState.LOAD_FAILED
                }
            }
        }
    }

    companion object
}
