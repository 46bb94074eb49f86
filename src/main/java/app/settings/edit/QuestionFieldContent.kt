/*
 * Draws one row with the chosen question, or a prompt when none is chosen, centred between two
 * flexible spacers, followed by a light-grey divider and a fixed box holding a pencil image. The
 * text's maximum width comes from availableHeightDp minus 160dp. For example, 400 gives at most
 * 240dp of text before it wraps.
 */
package app.settings.edit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dividers.DividerLine
import io.pellario.tbc.R

@Composable
internal fun QuestionFieldContent(
    selectedQuestion: String?,
    placeholder: String,
    availableHeightDp: Float,
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both spacers have weight 1, so they split the leftover width equally and keep the
            // text centred in the space before the divider.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = if (selectedQuestion.isNullOrEmpty()) {
                    // Both a null and an empty question fall back to the SELECT_PROMPT string.
                    stringResource(R.string.SELECT_PROMPT)
                } else {
                    // The smart cast to non-null holds here because isNullOrEmpty returned false.
                    selectedQuestion
                },
                // Leaves room for the two 32dp gaps and the 96dp edit box
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .widthIn(max = availableHeightDp.dp - 160.dp),
                style = MaterialTheme.typography.headlineMedium,
            )
            Spacer(modifier = Modifier.weight(1f))
            // Sits between the question text and the edit box. Its thickness and height are passed
            // to DividerLine as plain integers.
            DividerLine(
                color = Color.LightGray,
                thickness = 1,
                height = 70,
            )
            // A fixed 96dp by 32dp box that centres the pencil image. Its width is part of the
            // 160dp taken off the text width.
            Column(
                modifier = Modifier
                    .width(96.dp)
                    .height(32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Crop fills the 32dp square. The EDIT_PROFILE string gives accessibility services
                // a description for the image.
                Image(
                    painter = painterResource(R.drawable.pencil),
                    contentDescription = stringResource(R.string.EDIT_PROFILE),
                    modifier = Modifier
                        .width(32.dp)
                        .height(32.dp),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
