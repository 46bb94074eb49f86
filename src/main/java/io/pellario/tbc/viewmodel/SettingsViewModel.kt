/*
 * Holds one Compose-observable slot for user data, starting as null and typed Any?, and settings
 * returns that same state object.
 */
package io.pellario.tbc.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.UserRepository
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState

class SettingsViewModel(
    val userRepository: UserRepository,
) : ViewModel() {
    val userState: MutableState<Any?> = mutableStateOf(null)
    /** The settings refresh keeps the loaded settings here. */
    val settings get() = userState
    companion object
}
