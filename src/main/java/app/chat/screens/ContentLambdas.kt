/*
 * Holds composable lambdas that render either a likes header item or a likes screen filled with
 * sample profile data.
 */
package app.chat.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.dating.SampleProfiles

object ContentLambdas {
    val contentLambda: @Composable LazyItemScope.() -> Unit = { ItemContent() }
    val viewModelScreenContent: @Composable () -> Unit = { ViewModelScreen() }

    @Composable
    fun ViewModelScreen() {
        // Each viewModel() call gets its view model from the current ViewModelStoreOwner. The
        // view-like callback ignores both of its strings.
        LikesView(
            profile = SampleProfiles.userProfile,
            analyticsViewModel = viewModel(),
            likesViewModel = viewModel(),
            onboardingViewModel = viewModel(),
            usersViewModel = viewModel(),
            viewLikeAction = NoOpStringPairAction
        )
    }

    @Composable
    fun ItemContent() {
        LikesHeader()
    }
}
