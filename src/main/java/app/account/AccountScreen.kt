/*
 * Builds the account data screen: a Scaffold with a back-arrow top bar and a LazyColumn body
 * holding one item, DataRequestContent, which receives the profile, the analytics model and the
 * Context read here.
 */
package app.account

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.topbar.topAppBar
import app.topbar.NavigationIcon
import io.pellario.tbc.R
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel

@Composable
fun AccountScreen(
    userProfile: UserProfile?,
    viewModel: AnalyticsViewModel?,
    navigation: AccountNavigation?
) {
    // Taken from the composition locals and passed down to the email-sending action.
    val ctx = LocalContext.current

    Scaffold(
            topBar = {
                topAppBar(
                        stringResource(R.string.YOUR_DATA),
                        NavigationIcon.BACK,
                        navigation?.back ?: EmptyAction
                )
            },
            content = { innerPadding: PaddingValues ->
                LazyColumn(content = {
                    item { DataRequestContent(userProfile, viewModel, ctx) }
                })
            }
    )
}
