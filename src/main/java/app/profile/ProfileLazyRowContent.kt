/*
 * Turns three profile models into lazy-list content. As a (LazyListScope) -> Unit it can be passed
 * wherever a lazy row or column expects content, and each call adds exactly one item that composes
 * ProfileInfoItems with all three models.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyListScope
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.model.UserPublicProfileExtended
import io.pellario.tbc.model.UserPublicProfileVisibility

internal class ProfileLazyRowContent(
    private val profile: UserPublicProfile,
    private val visibility: UserPublicProfileVisibility,
    private val extended: UserPublicProfileExtended,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.item {
            ProfileInfoItems(
                profile = profile,
                visibility = visibility,
                extended = extended,
            )
        }
    }
}
