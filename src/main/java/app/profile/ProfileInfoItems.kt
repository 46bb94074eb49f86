/*
 * Renders the profile's detail rows, each an icon, a localized label and a value drawn by
 * ProfilePhotoPlaceholder. Age and height always appear, and gender appears only when its
 * visibility is VISIBLE. Every lifestyle row needs both a VISIBLE setting and a non-null value, so
 * a hidden or unset field leaves no row at all. The calls run in sequence, so the order here is
 * the on-screen order, and the age row is the only one that does not pass showDivider.
 */
package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.model.UserPublicProfileExtended
import io.pellario.tbc.model.UserPublicProfileVisibility
import io.pellario.tbc.model.Visibility
import app.utils.HeightUtils
import io.pellario.tbc.R

@Composable
fun ProfileInfoItems(
    profile: UserPublicProfile,
    visibility: UserPublicProfileVisibility,
    extended: UserPublicProfileExtended,
) {
    // Age is always shown and leaves showDivider unset, so the first row takes the parameter's
    // default.
    ProfilePhotoPlaceholder(
        resId = R.drawable.icons8_identification_documents,
        label = stringResource(R.string.AGE),
        value = profile.age.toString()
    )
    // A non-empty genderIdentity wins. A null or empty one falls back to the gender enum's label.
    if (visibility.gender == Visibility.VISIBLE)
        ProfilePhotoPlaceholder(
            resId = R.drawable.icons8_person,
            label = stringResource(R.string.GENDER),
            value = if ((extended.genderIdentity?.isEmpty() == false)) extended.genderIdentity.toString()
            else extended.gender.label(),
            showDivider = true
        )
    // Height is always shown, stored in centimeters and converted to feet and inches for display.
    ProfilePhotoPlaceholder(
        resId = R.drawable.ruler,
        label = stringResource(R.string.HEIGHT),
        value = HeightUtils.cmToFeetInches(extended.height.toDouble()),
        showDivider = true
    )
    // The same two-part check is used down to drugs: a hidden setting skips the row even if a
    // value exists, and a null value skips it even when visible.
    if (visibility.exercise == Visibility.VISIBLE)
        extended.exercise?.let {
            ProfilePhotoPlaceholder(
                resId = R.drawable.icons8_sneakers,
                label = stringResource(R.string.EXERCISE),
                value = it.label(),
                showDivider = true
            )
        }
    if (visibility.diet == Visibility.VISIBLE)
        extended.diet?.let {
            ProfilePhotoPlaceholder(
                resId = R.drawable.knife_fork_plate,
                label = stringResource(R.string.DIET),
                value = it.label(),
                showDivider = true
            )
        }
    if (visibility.children == Visibility.VISIBLE)
        extended.children?.let {
            ProfilePhotoPlaceholder(
                resId = R.drawable.stroller,
                label = stringResource(R.string.CHILDREN),
                value = it.label(),
                showDivider = true
            )
        }
    // Family plans reuses the stroller icon from the children row.
    if (visibility.familyPlans == Visibility.VISIBLE)
        extended.familyPlans?.let {
            ProfilePhotoPlaceholder(
                resId = R.drawable.stroller,
                label = stringResource(R.string.FAMILY_PLANS),
                value = it.label(),
                showDivider = true
            )
        }
    if (visibility.drinking == Visibility.VISIBLE)
        extended.drinking?.let {
            ProfilePhotoPlaceholder(
                resId = R.drawable.wine_bottle_glass,
                label = stringResource(R.string.DRINKING),
                value = it.label(),
                showDivider = true
            )
        }
    if (visibility.smoking == Visibility.VISIBLE)
        extended.smoking?.let {
            ProfilePhotoPlaceholder(
                resId = R.drawable.household_smoking_icon,
                label = stringResource(R.string.SMOKING),
                value = it.label(),
                showDivider = true
            )
        }
    if (visibility.herb == Visibility.VISIBLE)
        extended.herb?.let {
            ProfilePhotoPlaceholder(
                resId = R.drawable.icons8_cannabis,
                label = stringResource(R.string.HERB),
                value = it.label(),
                showDivider = true
            )
        }
    if (visibility.drugs == Visibility.VISIBLE)
        extended.drugs?.let {
            ProfilePhotoPlaceholder(
                resId = R.drawable.pill,
                label = stringResource(R.string.DRUGS),
                value = it.label(),
                showDivider = true
            )
        }
}
