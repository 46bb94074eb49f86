/*
 * Holds two fixed composable lambdas. One is a gray prompt asking for a reason. The other is a
 * report view built with a sample name, a not-started sync status and callbacks that do nothing.
 */
package app.profile

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.coroutines.SyncStatus

object SingletonComposables {
    val enterReasonContent: @Composable () -> Unit = {
        Text(
            stringResource(io.pellario.tbc.R.string.ENTER_REASON),
            color = Color.Gray,
        )
    }

    val reportPreviewContent: @Composable () -> Unit = {
        ReportProfileView(
            "Report Alex",
            SyncStatus.NOT_STARTED,
            { _, _ -> },
            {},
            {},
        )
    }
}
