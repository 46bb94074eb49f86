/*
 * Supplies the content of the intro pages as composable lambdas. One is a page body that takes a
 * page index and shows the logo, a header and a body text. The other is the label for the
 * get-started button. The page index chooses which pair of header and body strings appears, and a
 * preview renders IntroPagerView with a no-op action.
 */
package onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import ui.theme.AppTypography

object IntroComposables {

    val introContentLambda: @Composable (Int) -> (Unit) = { pageIndex: Int ->
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The logo has a fixed size of 120dp and a top margin of 60dp, so it sits in the same
            // spot on every page.
            Image(
                painter = painterResource(R.drawable.tbc_logo),
                contentDescription = "tbc Logo",
                modifier = Modifier.padding(top = 60.dp).size(120.dp),
                contentScale = ContentScale.Fit,
            )

            // Index 1 picks the second message and index 2 the third. Index 0 and every other
            // value, negative or out of range, fall back to the first, so a fourth page would
            // repeat the text of page one.
            @Suppress("KotlinConstantConditions") val topText = when (pageIndex) {
                1 -> stringResource(R.string.INTRODUCTION_HEADER_MESSAGE_2)
                2 -> stringResource(R.string.INTRODUCTION_HEADER_MESSAGE_3)
                else -> stringResource(R.string.INTRODUCTION_HEADER_MESSAGE_1)
            }

            Text(
                text = topText,
                modifier = Modifier.padding(start = 24.dp, top = 22.dp),
                color = MaterialTheme.colors.onBackground,
                style = AppTypography.heroDisplay,
            )

            // Uses the same index mapping as the header, so the header and body of each page stay
            // paired.
            @Suppress("KotlinConstantConditions") val bottomText = when (pageIndex) {
                1 -> stringResource(R.string.INTRODUCTION_BODY_MESSAGE_2)
                2 -> stringResource(R.string.INTRODUCTION_BODY_MESSAGE_3)
                else -> stringResource(R.string.INTRODUCTION_BODY_MESSAGE_1)
            }

            Text(
                text = bottomText,
                modifier = Modifier.padding(
                    start = 24.dp, end = 24.dp,
                    top = 16.dp
                ),
                color = Color.White,
                style = AppTypography.sectionTitle,
            )
        }
    }

    /**
     * The RowScope receiver lets this lambda be passed directly as a button's content slot.
     */
    val getStartedButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.GET_STARTED),
            modifier = Modifier.padding(horizontal = 42.dp),
            style = MaterialTheme.typography.button
        )
    }

    @Composable
    @Preview
    private fun IntroPreview() {
        IntroPagerView(NoOpAction)
    }
}
