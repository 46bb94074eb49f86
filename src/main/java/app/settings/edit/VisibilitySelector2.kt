/*
 * Shows a height picker centred in a row, with 24 dp horizontal padding and 8 dp spacers above and
 * below. It starts from the shared index state. Picks go through OnIndexChanged, which receives
 * the callback and both the index and visibility states.
 */
package app.settings.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.controls.HeightPickerContent
import io.pellario.tbc.model.Visibility

@Composable
fun VisibilitySelector2(index: MutableState<Int>, onVisibilityChange: (Int, Visibility) -> Unit, visibility: MutableState<Visibility>) {
  Column(
    Modifier
  ) {
    Spacer(Modifier.height(8.dp))
    Row(
      Modifier
        .padding(horizontal = 24.dp)
        .fillMaxWidth(),
      horizontalArrangement = Arrangement.Center
    ) {
      // Reading index.value here means this composable recomposes whenever the index state
      // changes.
      HeightPickerContent(index.value, OnIndexChanged(onVisibilityChange, index, visibility))
    }
    Spacer(Modifier.height(8.dp))
  }
}
