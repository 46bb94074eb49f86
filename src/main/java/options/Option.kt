package options

import androidx.compose.runtime.Composable

/**
 * A choice of a profile option enum (gender, diet, religion, ...): its label, and the label that
 * filters show, where an undisclosed choice reads as open to all.
 */
interface Option {
    @Composable
    fun label(): String

    @Composable
    fun filterLabel(): String
}
