/*
 * Draws one row of the dates list: a ConnectionCard for items[index], with an 8dp spacer before
 * the first row and after the last one. Clicking the card selects the date and logs it. The card's
 * date comes from items, but showDate and the trailing spacer read dates, so every index must be
 * valid in both lists.
 */
package app.connection.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.utils.DateUtils
import io.pellario.tbc.model.ConnectionDate
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.DatesViewModel
import io.pellario.tbc.viewmodel.UsersViewModel

class DateItemsContent(
    private val items: List<ConnectionDate>,
    private val profile: UserProfile,
    private val usersViewModel: UsersViewModel,
    private val dates: List<ConnectionDate>,
    private val datesViewModel: DatesViewModel,
    private val analyticsViewModel: AnalyticsViewModel,
    private val onViewDate: () -> Unit
) {
    @Composable
    fun LazyItemScope.invoke2(index: Int) {
        val date = items[index]

        if (index == 0) {
            Spacer(modifier = Modifier.height(8.dp))
        }
        val timezone = date.timezone

        // showDate is true for the first row, and the index == 0 test stops dates[index - 1] from
        // being read there. On later rows it is true only when the start of day, in this row's
        // timezone, differs from that of the previous row. Example: rows at 09:00 and 18:00 on the
        // same local day give false for the second.
        ConnectionCard(
            loggedInUserProfile = profile,
            connectionDate = date,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            model = usersViewModel,
            showDate = index == 0 || index < 1 || DateUtils.startOfDay(
                timezone,
                dates[index].currentDatetime
            ) != DateUtils.startOfDay(timezone, dates[index - 1].currentDatetime),
            indented = index != 0,
            onClick = DateViewAction(datesViewModel, date, analyticsViewModel, onViewDate)
        )

        // The trailing spacer follows the last index of dates, not of items.
        if (index == dates.lastIndex) {
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
