/*
 * Refreshes the view model's Instagram media list. It fetches the current profile's media through
 * the view model's repository on the IO dispatcher, passing the profile UUID as eventId. It then
 * publishes the non-video items to instagramMedia, or logs an error when the fetch result is not a
 * Success.
 */
package app.coroutines

import app.models.Success
import app.repository.instagramMediaListFetch
import io.pellario.tbc.model.InstagramMediaType
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadInstagramRecentMediaList(viewModel: LoggedInUserMediaViewModel) {
    // With no current profile UUID the function returns before any fetch, so instagramMedia is
    // left untouched.
    val currentProfileUuid = viewModel.currentProfileUuid ?: return
    val recentMediaUpdate = withContext(
        context = Dispatchers.IO,
        block = { instagramMediaListFetch(
            repository = viewModel.mediaRepository,
            eventId = currentProfileUuid,
        ) }
    )
    if (recentMediaUpdate is Success) {
        val recentMedia = recentMediaUpdate.data
        // Videos are dropped. On failure instagramMedia keeps its previous value.
        viewModel.instagramMedia.value = recentMedia.filter { media ->
            media.media_type != InstagramMediaType.VIDEO
        }
    } else {
        // Tags the next log line.
        timber.log.Timber.tag("LoggedInUserMediaViewModel")
        timber.log.Timber.e(
            "Failed to refresh recent Instagram media list",
        )
    }
}
