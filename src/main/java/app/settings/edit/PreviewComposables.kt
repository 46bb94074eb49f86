/*
 * Builds composable lambdas for previews, each with a fixed key and tracking turned off.
 * previewCache holds a gray label read from the I_IDENTIFY_AS string resource. The init block
 * creates two SelectGenderView previews: one at index 1 with text and visible visibility, and one
 * at index 0 with null text and hidden visibility.
 */
package app.settings.edit

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import io.pellario.tbc.R
import io.pellario.tbc.model.Visibility
import androidx.compose.ui.graphics.Color

object PreviewComposables {

    val previewCache = composableLambdaInstance(key = -1565502773, tracked = false, block = @Composable {
        Text(
            text = stringResource(R.string.I_IDENTIFY_AS),
            color = Color.Gray
        )
    })

    init {
        composableLambdaInstance(key = 1177430223, tracked = false, block = @Composable {
            SelectGenderView(1, "Non-Binary", Visibility.VISIBLE, null, NoOpCallback, NonBinaryPreviewAction)
        })
        composableLambdaInstance(key = 1088789905, tracked = false, block = @Composable {
            SelectGenderView(0, null, Visibility.HIDDEN, null, HiddenPreviewCallback, HiddenPreviewAction)
        })
    }
}
