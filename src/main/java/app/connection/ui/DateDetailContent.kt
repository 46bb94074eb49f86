package app.connection.ui

import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.AnswersViewModel
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import n0.Composer
import app.audio.ui2.PlaybackAnswersView

class DateDetailContent(
    private val date: ConnectionDate?,
    private val fallbackName: String?,
    private val profile: UserProfile?,
    private val publicProfile: UserPublicProfile?,
    private val analyticsViewModel: AnalyticsViewModel,
    private val answersViewModel: AnswersViewModel,
    private val audioPlayerViewModel: AudioPlayerViewModel,
    private val loggedInUserViewModel: LoggedInUserViewModel
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When the changed flags and the composer allow skipping, nothing is re-emitted and the
        // previous output is kept.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val date = date
            val fallbackName = fallbackName
            // Nothing is rendered until both the date and the fallback name are present.
            if (date != null && fallbackName != null) {

                // Throws if profile is null while date and fallbackName are set.
                val profile = profile!!
                val userName = profile.uuid
                // When this profile is user1 of the date, its uuid goes first and fallbackName
                // second; otherwise the order is swapped.
                val isUser1 = userName == date.user1Uuid
                val first = if (isUser1) userName else fallbackName
                val second = if (isUser1) fallbackName else userName
                // Only set when the profile is user1; otherwise null.
                val uuidToNameMap = if (isUser1) publicProfile?.name ?: "" else null

                PlaybackAnswersView(
                    user1Name = first,
                    user2Name = second,
                    uuidToNameMap = uuidToNameMap,
                    isDate = false,
                    displayTimestamps = null,
                    analyticsViewModel = analyticsViewModel,
                    answersViewModel = answersViewModel,
                    audioPlayerViewModel = audioPlayerViewModel,
                    loggedInUserViewModel = loggedInUserViewModel,
                    pauseWhenNotVisible = null,
                    composer = composer
                )
            }
        }
    }
}
