/*
 * Builds a lazy-list body that renders every option as a checkbox row. Each toggle writes a new
 * list into selectedOptions, so the changed state value recomposes the rows.
 */
package app.settings.edit

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import options.Option

/**
 * The rows of SelectMultiOptionsView: one checkbox per option in allOptions, checked while the
 * option is in selectedOptions; a tap adds or removes it there.
 */
fun MultiOptionsListContent(
    selectedOptions: MutableState<List<Option>?>,
    allOptions: List<Option>
): LazyListScope.() -> Unit = {
    items(allOptions) { option ->
        val checked = selectedOptions.value?.contains(option) == true
        // A row is checked when the current selection contains an option equal to this one; a null
        // selection counts as nothing checked.
        Row(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The toggle uses the captured checked, not the callback's argument. With [A]
            // selected, tapping A gives [] and tapping B gives [A, B]; from null, tapping B gives
            // [B].
            Checkbox(
                checked = checked,
                onCheckedChange = {
                    val current = selectedOptions.value.orEmpty()
                    selectedOptions.value = if (checked) current - option else current + option
                }
            )
            // Only the checkbox takes the tap, since the label and the row have no click handler.
            Text(text = option.label(), modifier = Modifier.padding(start = 8.dp))
        }
    }
}
