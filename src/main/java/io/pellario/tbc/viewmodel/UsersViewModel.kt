package io.pellario.tbc.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.loadProfileImageUrlContinuation
import app.models.NetworkImage
import app.models.Success
import app.repository.MediaRepository
import app.repository.profileImageUrlFetch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * The first profile photo of other users, by user id, for the lists of likes, conversations and
 * dates.
 */
class UsersViewModel(
    val mediaRepository: MediaRepository
) : ViewModel() {

    val profileImages = mutableStateOf<Map<String, NetworkImage>>(emptyMap())
    /** The date cards read the same photos as avatars. */
    val avatars: MutableState<Map<String, NetworkImage>> get() = profileImages

    fun loadProfileImage(userId: String) {
        viewModelScope.launch {
            loadProfileImageUrlContinuation(userId, false)
        }
    }

    fun loadAvatar(userId: String) = loadProfileImage(userId)

    /** Fetches the signed URL of the user's image and keeps it under the user's id. */
    suspend fun fetchProfileImageUrl(userId: String, imageUuid: String, force: Boolean) {
        when (val result = withContext(Dispatchers.IO, profileImageUrlFetch(mediaRepository, userId, imageUuid, force))) {
            is Success -> profileImages.value = profileImages.value + (userId to NetworkImage(imageUuid, result.data.url))
            else -> Logger.tag("UsersViewModel").warn("fetchProfileImageUrl(%s, %s): Failed to get S3 URL", userId, imageUuid)
        }
    }
}
