package app.waitlist

import androidx.compose.runtime.Composable

/**
 * Preview of HowDoesThisHelpView with a null first argument and a no-op callback.
 */
val TermsPreviewLambda: @Composable () -> Unit = {
  HowDoesThisHelpView(null, EmptyAction)
}
