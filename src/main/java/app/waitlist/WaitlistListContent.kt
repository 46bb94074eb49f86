/*
 * Builds a LazyListScope lambda that adds exactly one item, a WaitlistLocationItem, passing every
 * parameter through; itemCount does not set how many list items are added.
 */
package app.waitlist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import io.pellario.tbc.model.EventCity
import io.pellario.tbc.model.EventCountry

fun WaitlistListContent(
    title: String,
    horizontalPadding: Dp,
    verticalSpacing: Dp,
    onDismiss: () -> Unit,
    itemCount: Int,
    city: EventCity?,
    country: EventCountry?,
    email: String,
    onJoin: () -> Unit,
    onCancel: () -> Unit,
    successFlag: MutableState<Boolean>
): LazyListScope.() -> Unit = {

    item {
        // Arguments are positional, so their order must match WaitlistLocationItem's parameters,
        // which differ from this function's order.
        WaitlistLocationItem(
            horizontalPadding,
            verticalSpacing,
            itemCount,
            successFlag,
            city,
            country,
            title,
            email,
            onDismiss,
            onJoin,
            onCancel
        )
    }
}
