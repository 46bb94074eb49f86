/*
 * Lays out three equally spaced controls in a row filling the available space. Two buttons with up
 * and down arrow icons forward to onIncrement and onDecrement. A DismissButton labelled with the
 * CANCEL string calls onDrag.
 */
package messenger.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R

@Composable
fun HourSpinnerBox(
  onIncrement: () -> Unit,
  onDecrement: () -> Unit,
  onDrag: () -> Unit
) {
  // BoxWithConstraints exposes maxHeight. Each control's width is 29% of it, so a 200 dp tall box
  // gives 58 dp wide controls, while button height stays 50 dp.
  BoxWithConstraints {
    // Calculate item size
    val dpValue = maxHeight * 0.29f
    
    Row(
      modifier = Modifier.fillMaxSize(),
      horizontalArrangement = Arrangement.SpaceEvenly,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // Increment button
      Button(
        onClick = onIncrement,
        modifier = Modifier
          .height(50.dp)
          .width(dpValue),
        shape = RoundedCornerShape(8.dp)
      ) {
        // A null contentDescription marks the arrow as decorative, so screen readers get no label
        // from the icon.
        Icon(imageVector = Icons.Default.KeyboardArrowUp, contentDescription = null)
      }
      
      // Decrement button
      Button(
        onClick = onDecrement,
        modifier = Modifier
          .height(50.dp)
          .width(dpValue),
        shape = RoundedCornerShape(8.dp)
      ) {
        Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = null)
      }
      
      // DismissButton gets the same dpValue the arrow buttons use, with onDrag as its click
      // handler.
      DismissButton(dpValue, onClick = onDrag, R.string.CANCEL)
    }
  }
}
