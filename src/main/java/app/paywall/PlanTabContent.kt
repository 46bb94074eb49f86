/*
 * Returns a composable page renderer for one tab. Each page draws a decorative circle with an icon
 * stacked on it, then a caption below. The icon and caption depend on both the page index and
 * tab.ordinal, so features rotate across pages. For ordinal 2, for example, pages 0, 1 and 2 show
 * heart, infinity and sliders. Pages outside 0..2 show only the circle and spacers.
 */
package app.paywall

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.Circle as Decoration
import ui.theme.ThemeColors

public fun PlanTabContent(
  tab: PaywallFeature
): @Composable (Int) -> Unit = { page ->
  Column(
    modifier = Modifier.fillMaxWidth(),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Spacer(modifier = Modifier.height(32.dp))

    Box(
      modifier = Modifier.fillMaxWidth(),
      contentAlignment = Alignment.Center
    ) {
      // The circle is drawn first because later Box children paint on top of earlier ones.
      Decoration(ThemeColors.resolveColor(29), 90.dp)

      // The illustration depends on both the page and the selected tab
      when (page) {
        0 -> when (tab.ordinal) {
          0 -> InfinityIcon()
          1 -> SlidersIcon()
          2 -> HeartIcon()
        }
        1 -> when (tab.ordinal) {
          0 -> SlidersIcon()
          1, 2 -> InfinityIcon()
        }
        2 -> when (tab.ordinal) {
          0, 1 -> HeartIcon()
          2 -> SlidersIcon()
        }
      }
    }

    Spacer(modifier = Modifier.height(16.dp))

    // This table must mirror the icon table. Sliders pairs with advanced preferences, heart with
    // unlimited likes, and infinity with dates or profiles.
    when (page) {
      0 -> when (tab.ordinal) {
        0 -> UnlimitedDatesText()
        1 -> AdvancedPreferencesText()
        2 -> UnlimitedLikesText()
      }
      1 -> when (tab.ordinal) {
        0 -> AdvancedPreferencesText()
        1, 2 -> UnlimitedProfilesText()
      }
      2 -> when (tab.ordinal) {
        0, 1 -> UnlimitedLikesText()
        2 -> AdvancedPreferencesText()
      }
    }
  }
}
