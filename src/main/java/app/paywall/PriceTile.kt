/*
 * Draws one clickable price option showing a month count, a month label and a price. Being
 * selected widens the horizontal padding from 12 to 22 dp. It also switches to larger text styles
 * and puts a 24 dp gap below the text. An unselected tile puts a 12 dp gap above the text instead.
 * Clicks go straight to onClick, with no ripple indication. The interaction source is remembered,
 * so it survives recomposition.
 */
package app.paywall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ui.theme.AppTypography
import io.pellario.tbc.R

@Composable
public fun PriceTile(
  modifier: Modifier = Modifier,
  count: Int,
  price: String,
  isSelected: Boolean,
  onClick: () -> Unit
): Unit = Column(
  modifier = modifier
    .padding(horizontal = if (isSelected) 22.dp else 12.dp)
    .clickable(
      interactionSource = remember { MutableInteractionSource() },
      indication = null,
      onClick = onClick
    ),
  verticalArrangement = Arrangement.Center,
  horizontalAlignment = Alignment.CenterHorizontally
) {
  // Singular label for one month, plural otherwise
  val monthLabel = if (count == 1) {
    // Only exactly 1 takes the singular, so a count of 0 or less also reads as plural. Kotlin's
    // uppercase() is locale-independent, so the label's casing does not change with the device
    // language.
    stringResource(R.string.MONTH).uppercase()
  } else {
    stringResource(R.string.MONTHS).uppercase()
  }

  if (isSelected) {
    Text(
      text = "$count",
      style = AppTypography.splashTitle
    )

    Text(
      text = monthLabel,
      style = AppTypography.quoteText
    )

    Text(
      text = price,
      style = MaterialTheme.typography.headlineMedium
    )

    Spacer(modifier = Modifier.height(24.dp))
  } else {
    // The gaps sit on opposite sides in the two states, so the text block shifts differently
    // within the centered Column.
    Spacer(modifier = Modifier.height(12.dp))

    Text(
      text = "$count",
      style = AppTypography.cardHeadline
    )

    Text(
      text = monthLabel,
      style = MaterialTheme.typography.headlineMedium
    )

    Text(
      text = price,
      style = MaterialTheme.typography.headlineSmall
    )
  }
}
