package app.waitlist

import androidx.compose.runtime.Composable

/**
 * Preview rendering SelectCityView with null arguments and an empty string.
 */
val ShowMorePreviewLambda: @Composable () -> Unit = {
    SelectCityView(null, null, null, null, "", null)
}
