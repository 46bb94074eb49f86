package app.navigation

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
        BottomNavigationItem(
            selected = screenName == "SettingsView",
            onClick = onOpenProfileClick,
            icon = { BarIcon(painterResource(R.drawable.icons8_person), stringResource(R.string.PROFILE), 0, false) },
            label = { Text(stringResource(R.string.PROFILE)) },
            enabled = condition1,
            alwaysShowLabel = condition2,
            selectedContentColor = MaterialTheme.colors.primary,
            unselectedContentColor = Color.Gray,
        )
        BottomNavigationItem(
            selected = screenName == "ConnectionsView",
            onClick = onOpenConnectionsClick,
            icon = {
                BarIcon(
                    painterResource(R.drawable.tbc_logo_small), stringResource(R.string.CONNECTIONS), 0,
                    showConnectionSheetAlert,
                )
            },
            label = { Text(stringResource(R.string.CONNECTIONS)) },
            enabled = condition1,
            alwaysShowLabel = condition2,
            selectedContentColor = MaterialTheme.colors.primary,
            unselectedContentColor = Color.Gray,
        )
        BottomNavigationItem(
            selected = screenName == "ConversationsView",
            onClick = onOpenMessagesClick,
            icon = {
                BarIcon(rememberVectorPainter(Icons.AutoMirrored.Filled.Chat), stringResource(R.string.MESSAGES), 0, false)
            },
            label = { Text(stringResource(R.string.MESSAGES)) },
            enabled = condition1,
            alwaysShowLabel = condition2,
            selectedContentColor = MaterialTheme.colors.primary,
            unselectedContentColor = Color.Gray,
        )
        BottomNavigationItem(
            selected = screenName == "LikesView",
            onClick = onOpenNotificationsClick,
            icon = {
                BarIcon(
                    rememberVectorPainter(Icons.Filled.Notifications), stringResource(R.string.NOTIFICATIONS),
                    showConnectionsAlert, false,
                )
            },
            label = { Text(stringResource(R.string.NOTIFICATIONS)) },
            enabled = condition1,
            alwaysShowLabel = condition2,
            selectedContentColor = MaterialTheme.colors.primary,
            unselectedContentColor = Color.Gray,
        )
        BottomNavigationItem(
            selected = screenName == "DatesView",
            onClick = onOpenDatesClick,
            icon = {
                BarIcon(
                    rememberVectorPainter(Icons.Filled.CalendarMonth), stringResource(R.string.DATES),
                    showDatesAlert, false,
                )
            },
            label = { Text(stringResource(R.string.DATES)) },
            enabled = condition1,
            alwaysShowLabel = condition2,
            selectedContentColor = MaterialTheme.colors.primary,
            unselectedContentColor = Color.Gray,
        )
    }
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
