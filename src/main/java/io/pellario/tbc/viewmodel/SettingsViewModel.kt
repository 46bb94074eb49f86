package io.pellario.tbc.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.UserRepository
import snapshot.StateFactory
import androidx.compose.runtime.MutableState

class SettingsViewModel(
    val userRepository: UserRepository,
) : ViewModel() {
    /**
     * Holds null until a caller assigns a user.
     */
    val userState: MutableState2<Any?> = StateFactory.create(null)
    companion object
}
