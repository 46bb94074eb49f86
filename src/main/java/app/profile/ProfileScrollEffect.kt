/*
 * Scrolls a ScrollState back to the top when the viewed profile's uuid differs from the last one
 * recorded, and again whenever resetScroll is true.
 */
package app.profile

import androidx.compose.runtime.MutableState
import io.pellario.tbc.viewmodel.UserViewModel
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy

suspend fun ProfileScrollEffect (
    viewModel: UserViewModel?,
    scrollState: ScrollState,
    resetScroll: Boolean,
    lastProfileId: MutableState<String>
) {
    val newId = viewModel?.profile?.value?.uuid
    if (newId != lastProfileId.value) {
        // A null uuid is never recorded, so while it stays null every call scrolls to the top.
        newId?.let { lastProfileId.value = it }
        val target = 0 - scrollState.value
        scrollState.scrollBy(target.toFloat())
    }
    if (resetScroll) {
        scrollState.scrollBy((0 - scrollState.value).toFloat())
    }
}
