package app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R

/**
 * The bar of the five signed-in destinations ScreenNavigator opens: profile (SettingsView),
 * connections, messages (ConversationsView), notifications (LikesView) and dates. The item whose
 * route is [screenName] is drawn selected. [condition1] enables the items and [condition2] keeps
 * their labels shown. [showConnectionsAlert] (the likes count) badges the notifications item,
 * [showDatesAlert] the dates item, and [showConnectionSheetAlert] puts a dot on the connections item.
 */
@Composable
fun BottomNavigation(
    condition1: Boolean,
    condition2: Boolean,
    screenName: String,
    showConnectionsAlert: Int,
    showConnectionSheetAlert: Boolean,
    showDatesAlert: Int,
    onOpenProfileClick: () -> Unit,
    onOpenConnectionsClick: () -> Unit,
    onOpenMessagesClick: () -> Unit,
    onOpenNotificationsClick: () -> Unit,
    onOpenDatesClick: () -> Unit,
) {
    androidx.compose.material.BottomNavigation(backgroundColor = MaterialTheme.colors.background) {
        BarItem(screenName, "SettingsView", painterResource(R.drawable.icons8_person), R.string.PROFILE, 0, false, condition1, condition2, onOpenProfileClick)
        BarItem(screenName, "ConnectionsView", painterResource(R.drawable.tbc_logo_small), R.string.CONNECTIONS, 0, showConnectionSheetAlert, condition1, condition2, onOpenConnectionsClick)
        BarItem(screenName, "ConversationsView", rememberVectorPainter(Icons.AutoMirrored.Filled.Chat), R.string.MESSAGES, 0, false, condition1, condition2, onOpenMessagesClick)
        BarItem(screenName, "LikesView", rememberVectorPainter(Icons.Filled.Notifications), R.string.NOTIFICATIONS, showConnectionsAlert, false, condition1, condition2, onOpenNotificationsClick)
        BarItem(screenName, "DatesView", rememberVectorPainter(Icons.Filled.CalendarMonth), R.string.DATES, showDatesAlert, false, condition1, condition2, onOpenDatesClick)
    }
}

/** One destination of the bar: selected when [screenName] is its [route], labelled [label], badged as [BarIcon] says. */
@Composable
private fun RowScope.BarItem(
    screenName: String,
    route: String,
    painter: Painter,
    label: Int,
    badgeCount: Int,
    dot: Boolean,
    enabled: Boolean,
    alwaysShowLabel: Boolean,
    onClick: () -> Unit,
) {
    BottomNavigationItem(
        selected = screenName == route,
        onClick = onClick,
        icon = { BarIcon(painter, stringResource(label), badgeCount, dot) },
        label = { Text(stringResource(label)) },
        enabled = enabled,
        alwaysShowLabel = alwaysShowLabel,
        selectedContentColor = MaterialTheme.colors.primary,
        unselectedContentColor = Color.Gray,
    )
}

/**
 * An item's icon with its badge: the count when above zero (100 or more shows "99", as in
 * NavigationBarItem), else a plain dot when [dot] is set, else none.
 */
@Composable
private fun BarIcon(painter: Painter, contentDescription: String, badgeCount: Int, dot: Boolean) {
    BadgedBox(
        badge = {
            if (badgeCount > 0) {
                Badge(backgroundColor = Color.Red) {
                    Text(if (badgeCount < 100) badgeCount.toString() else "99", color = Color.White)
                }
            } else if (dot) {
                Badge(backgroundColor = Color.Red)
            }
        }
    ) {
        Icon(painter, contentDescription, modifier = Modifier.size(24.dp))
    }
}
