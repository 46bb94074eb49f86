/*
 * Empty composable content that draws nothing when invoked.
 */
package app.chat.screens

import androidx.compose.runtime.Composable

val PlaceholderContent = @Composable {}
