/*
 * Builds the rows of the likes list as a LazyListScope receiver, so an instance can be passed to a
 * lazy list as its content. Invoking it adds a header item, then one item per profile in list
 * order. Each profile is drawn by userProfileItem with a click action and an inner click action
 * built for that profile. All inputs are fixed at construction, so a changed list, selection or
 * sync status needs a new instance.
 */
package app.chat.screens

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.pellario.tbc.model.UserCoreProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import io.pellario.tbc.viewmodel.UsersViewModel
import app.coroutines.SyncStatus

class ProfileListBuilder(
    private val profiles: List<UserCoreProfile>,
    private val usersViewModel: UsersViewModel,
    private val showActions: Boolean,
    private val matchSyncStatus: SyncStatus,
    private val currentProfile: UserCoreProfile?,
    private val likesViewModel: LikesViewModel,
    private val analyticsViewModel: AnalyticsViewModel,
    private val onShowConfirmation: (String, String) -> Unit,
    private val context: Context,
    private val showRemoveLikeDialog: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {

        scope.item { LikesHeader() }

        // Only the first and last rows get an extra 8dp spacer. With a single profile both spacers
        // fall in the same item, and an empty list produces only the header.
        scope.items(profiles.size) { index ->
            val profile = profiles[index]

            if (index == 0) Spacer(Modifier.size(8.dp))

            // showBadge and selected both depend on showActions. selected also needs a match sync
            // that has started and a uuid equal to the current profile's, which is compared
            // against null when there is no current profile. Both click actions receive the same
            // sync status and profile.
            userProfileItem(
                userProfile = profile,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                model = usersViewModel,
                showBadge = showActions,
                selected = showActions
                        && matchSyncStatus != SyncStatus.NOT_STARTED
                        && profile.uuid == currentProfile?.uuid,
                onClick = ViewLikeAction(
                    status = matchSyncStatus,
                    viewModel = likesViewModel,
                    like = profile,
                    analyticsViewModel = analyticsViewModel,
                    onViewLike = onShowConfirmation,
                    context = context
                ),
                onInnerClick = ShowRemoveLikeDialogAction(
                    status = matchSyncStatus,
                    viewModel = likesViewModel,
                    like = profile,
                    context = context,
                    showDialogState = showRemoveLikeDialog
                )
            )

            if (index == profiles.lastIndex) Spacer(Modifier.size(8.dp))
        }
    }
}
