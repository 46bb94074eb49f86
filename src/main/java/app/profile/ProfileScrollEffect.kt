package app.profile

import androidx.compose.runtime.MutableState
import io.pellario.tbc.viewmodel.UserViewModel
import v.h3_2
import w.o0_2

suspend fun ProfileScrollEffect (
    viewModel: UserViewModel?,
    scrollState: h3_2,
    resetScroll: Boolean,
    lastProfileId: MutableState<String>
) {
    val newId = viewModel?.profile?.id
    // A changed id triggers the same call as resetScroll, including a null view model compared
    // against a stored id.
    if (newId != lastProfileId.value) {
        val target = 0 - scrollState.j()
        o0_2.b(scrollState, target)
    }
    if (resetScroll) {
        o0_2.b(scrollState, 0 - scrollState.j())
    }
}
