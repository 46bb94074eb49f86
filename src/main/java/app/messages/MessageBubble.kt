/*
 * Renders one chat message as a rounded, colored bubble whose web links are styled and tappable.
 * MessageBubble picks the color, corner shape and side from the sender flag and the message's
 * place in its group, caps the width with bubbleMaxWidth, and hands the text to LinkifyText.
 * LinkifyText scans the text with urlPattern and marks each match with a style and a "URL"
 * annotation. On a tap it maps the position back through the stored layout and opens that
 * annotation's address.
 */
package app.messages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import io.pellario.tbc.model.Message
import java.util.regex.Pattern
import ui.layout.bubbleMaxWidth
import ui.theme.AppTypography
import ui.theme.ThemeColors.resolveColor as paletteColor

// ── Shared bubble shapes ───────────────────────────────────────────
val bubbleShape = RoundedCornerShape(18.dp, 18.dp, 18.dp, 18.dp)
/**
 * Corner order is topStart, topEnd, bottomEnd, bottomStart, so this shape flattens only the
 * bottom-end corner and the next one flattens only the bottom-start corner.
 */
val bubbleShapeSharpBottomEnd = RoundedCornerShape(18.dp, 18.dp, 0.dp, 18.dp)
val bubbleShapeSharpBottomStart = RoundedCornerShape(18.dp, 18.dp, 18.dp, 0.dp)

// ── Linkify helper ─────────────────────────────────────────────────
val urlPattern: Pattern = Pattern.compile(
    "(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*" +
            "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)",
    Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
)

@Composable
fun LinkifyText(
    text: String,
    modifier: Modifier = Modifier,
) {
    val uriHandler = LocalUriHandler.current
    // Holds the latest layout written by onTextLayout; the tap handler reads it, and a tap made
    // before the first layout, while it is still null, is ignored.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    val matcher = urlPattern.matcher(text)
    val links = mutableListOf<LinkData>()
    while (matcher.find()) {
        val start = matcher.start(1)
        val end = matcher.end()
        val url = text.substring(start, end).let {
            if (it.startsWith("http://") || it.startsWith("https://")) it else "https://$it"
        }
        links.add(LinkData(url, start, end))
    }

    // The spans index into the unchanged text appended first, so they line up with the offsets
    // taken from the matcher.
    val annotatedString = buildAnnotatedString {
        append(text)
        links.forEach { link ->
            addStyle(
                style = SpanStyle(color = Color.White, textDecoration = TextDecoration.Underline),
                start = link.start,
                end = link.end
            )
            addStringAnnotation(
                tag = "URL",
                annotation = link.url,
                start = link.start,
                end = link.end
            )
        }
    }

    // Only text with a link gets the tap detector: it takes every tap before the caller's modifiers, so without a
    // link the tap reaches the bubble's clickable (a venue message opens its map).
    Text(
        text = annotatedString,
        modifier = if (links.isEmpty()) modifier else modifier.pointerInput(annotatedString) {
            // The pointerInput key is the annotated string, so a changed text restarts the
            // detector with the new annotations.
            detectTapGestures(onTap = { position ->
                layoutResult.value?.let { layout ->
                    val offset = layout.getOffsetForPosition(position)
                    // A zero-width query returns the annotations covering the tapped character; a
                    // tap outside every link finds none and does nothing.
                    val annotation = annotatedString.getStringAnnotations(offset, offset).firstOrNull()
                    if (annotation != null && annotation.tag == "URL") {
                        uriHandler.openUri(annotation.item)
                    }
                }
            })
        },
        color = Color.White,
        onTextLayout = { layoutResult.value = it }
    )
}

// ── Message Bubble Composable ──────────────────────────────────────
@Composable
fun MessageBubble(
    message: Message,
    isOutgoing: Boolean,
    isFirstInGroup: Boolean,
    isLastInGroup: Boolean,
    showStatus: Boolean,
    onClick: (() -> Unit)? = null,
) {
    val bubbleColor = if (isOutgoing) MaterialTheme.colors.primary else paletteColor(22)

    // First-in-group is checked before last-in-group, so a one-message group (both first and last)
    // gets the sharp bottom-end corner, and a middle message is fully rounded.
    val shape = when {
        isFirstInGroup -> bubbleShapeSharpBottomEnd
        isLastInGroup -> bubbleShapeSharpBottomStart
        else -> bubbleShape
    }

    Column {
        Spacer(Modifier.height(2.dp))
        BoxWithConstraints {
            // The width cap comes from this box's measured constraints and the current density.
            val maxBubbleWidth = bubbleMaxWidth(this, LocalDensity.current)
            Row(modifier = Modifier.padding(horizontal = 12.dp)) {
                // Outgoing bubbles are pushed to the end, incoming ones stay at the start
                if (isOutgoing) {
                    Spacer(Modifier.weight(1f))
                }
                Surface(shape = shape, color = bubbleColor) {
                    // A null message text shows as an empty bubble. The click handler is attached
                    // even when onClick is null, and then a tap does nothing. Because clickable
                    // comes before padding, the clickable area includes the inner padding.
                    LinkifyText(
                        text = message.message.text ?: "",
                        modifier = Modifier
                            .widthIn(max = maxBubbleWidth)
                            .clickable { onClick?.invoke() }
                            .padding(horizontal = 8.dp, vertical = 8.dp)
                    )
                }
                if (!isOutgoing) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }

        // "Sent" status label under the bubble
        if (isFirstInGroup && showStatus) {
            // The status label appears only under the first bubble of a group, and only when
            // showStatus is true.
            Spacer(Modifier.height(2.dp))
            Row(
                modifier = Modifier.padding(end = 12.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // This weighted spacer takes the free width, so the label sits at the end edge.
                Spacer(Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.SENT),
                    color = Color.Gray,
                    style = AppTypography.micro
                )
            }
        }
    }
}
