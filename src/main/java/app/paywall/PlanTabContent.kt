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
import app.components.Decoration
import ui.theme.ThemeColors

/**
 * Page builder for a pager. The illustration and description come from the page index combined
 * with the tab ordinal.
 */
public fun PlanTabContent(
  tab: PlanTab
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
      // Box stacks its children, so the decoration is drawn behind the illustration.
      Decoration(ThemeColors.color(29), 90)

      // The illustration depends on both the page and the selected tab
      when (page) {
        // Pages outside 0..2 show no illustration. For example, page 1 with tab 2 shows
        // FirstIllustration.
        0 -> when (tab.ordinal) {
          0 -> FirstIllustration()
          1 -> SecondIllustration()
          2 -> ThirdIllustration()
        }
        1 -> when (tab.ordinal) {
          0 -> SecondIllustration()
          1, 2 -> FirstIllustration()
        }
        2 -> when (tab.ordinal) {
          0, 1 -> ThirdIllustration()
          2 -> SecondIllustration()
        }
      }
    }

    Spacer(modifier = Modifier.height(16.dp))

    // This mirrors the illustration table, except page 1 with tabs 1 or 2 pairs FirstIllustration
    // with FourthDescription.
    when (page) {
      0 -> when (tab.ordinal) {
        0 -> FirstDescription()
        1 -> SecondDescription()
        2 -> ThirdDescription()
      }
      1 -> when (tab.ordinal) {
        0 -> SecondDescription()
        1, 2 -> FourthDescription()
      }
      2 -> when (tab.ordinal) {
        0, 1 -> ThirdDescription()
        2 -> SecondDescription()
      }
    }
  }
}
