/*
 * Derives the waitlist screen's state from the view model's selected country and city: active
 * status, display name, image URL and whether the user has already joined. One effect recomputes
 * the joined flag, another requests a missing image, and everything feeds a single lazy-list item.
 * The confirmation dialog follows the model's flag.
 */
package app.waitlist

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R
import io.pellario.tbc.model.ActiveStatus
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.EventCountry
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import app.topbar.showAlertDialog

@Composable
fun WaitlistView(
    loggedInUserProfile: UserProfile,
    model: ConnectionsViewModel?,
    onClick: () -> Unit,
    onUpdateClick: () -> Unit,
    onChangeClick: () -> Unit,
    onHelpClick: () -> Unit
) {
    val country: EventCountry? = model?.selectedCountry
    val city: EventCity? = model?.selectedCity
    val status: ActiveStatus? = country?.active
    // An inactive country wins. Otherwise only a city marked NO makes the location inactive, so a
    // null city or country counts as active.
    val active: Boolean = when (status) {
        ActiveStatus.NO -> false
        else -> city?.active != ActiveStatus.NO
    }

    // Uses the city name first, then the country name, then empty when nothing is selected.
    val cityName: String = city?.city ?: country?.country ?: ""

    // Remembered across recompositions. The first effect below keeps it in sync, and it is handed
    // to the list item as the member state.
    val joinedState = remember { mutableStateOf(false) }
    val showConfirmation: Boolean = model?.showWaitlistConfirmation ?: false

    // Looks up the cached URL by uuid, city before country. Inactive locations never get an image,
    // and a missing cache entry yields null.
    val imageUrl = if (active) {
        when {
            model == null -> null
            city != null -> model.cityImageUrls[city.uuid]
            country != null -> model.countryImageUrls[country.uuid]
            else -> null
        }
    } else null

    // Re-runs whenever the profile or the selection changes. Only the first identity is checked.
    // The flag is reset first, then set to true when the selection matches.
    LaunchedEffect(loggedInUserProfile, country, city) {
        joinedState.value = false
        val identity = loggedInUserProfile.userIdentities.firstOrNull()
        val waitlistUUID = identity?.waitlistUUID
        waitlistUUID?.let {
            if (it == country?.uuid) {
                joinedState.value = true
            } else if (it == city?.uuid) {
                joinedState.value = true
            }
        }
    }

    // Re-runs when the URL or the selection changes. For an active location with no cached URL, it
    // asks the model to load the city image, or the country image when no city is picked.
    LaunchedEffect(imageUrl, country, city) {
        if (imageUrl == null && active) {
            if (city != null)
                model?.loadCityImageURL(city.uuid)
            else
                country?.let { model?.loadCountryImageURL(it.uuid) }
        }
    }

    BoxWithConstraints {
        // Screen width in dp, used as the horizontal size and, times 0.5625, as the vertical size:
        // for example, 360 gives 202.5.
        val width = with(LocalDensity.current) { constraints.maxWidth.toDp().value }
        Surface(color = MaterialTheme.colors.background) {
            LazyColumn {
                item {
                    WaitlistLocationItem(
                        imageUrl = imageUrl,
                        paddingHorizontal = width,
                        // 16:9 aspect ratio
                        paddingVertical = width * 0.5625f,
                        onPrimaryClick = onChangeClick,
                        city = city,
                        country = country,
                        locationName = cityName,
                        onMemberClick = onUpdateClick,
                        onJoinClick = onClick,
                        isMember = joinedState
                    )(this)
                }
            }
        }
    }

    // The dialog stays up while showWaitlistConfirmation is true. Dismissing clears the flag, which hides it.
    if (showConfirmation) {
        showAlertDialog(
            title = stringResource(R.string.WAITLIST_CONFIRMATION_TITLE),
            message = stringResource(R.string.WAITLIST_MEMBER_MESSAGE),
            onDismiss = {
                model?.showWaitlistConfirmation = false
            }
        )
    }
}
