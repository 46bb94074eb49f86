/*
 * Optionally waits 300 ms, then starts loading profile images and profile questions as two
 * concurrent child coroutines of the given scope.
 */
package app.coroutines

import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.loadProfileCoroutine(
    initializeLoadStates: Boolean,
    vm: LoggedInUserMediaViewModel
) {
    if (initializeLoadStates) delay(300)
    launch { vm.loadProfileImages() }
    launch { vm.loadProfileQuestions() }
}
