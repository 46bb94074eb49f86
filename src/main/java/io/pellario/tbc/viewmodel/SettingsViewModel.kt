package io.pellario.tbc.viewmodel

import androidx.lifecycle.ViewModel
import repository.UserRepository
import snapshot.StateFactory
import state.MutableState2

class SettingsViewModel(
    val userRepository: UserRepository,
) : ViewModel() {
    /**
     * Holds null until a caller assigns a user.
     */
    val userState: MutableState2<Any?> = StateFactory.create(null)
    companion object
}
