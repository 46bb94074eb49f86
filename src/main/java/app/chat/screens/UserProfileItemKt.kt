/*
 * Draws one square, tappable user card as wide as the space it is given, showing the user's
 * profile photo, optional overlays and a name-and-age label near the bottom. The photo is looked
 * up by the user's uuid in the view model's profileImages map on each composition; if no entry is
 * found, the model is asked to load one. Layers are stacked in one Box in drawing order: photo,
 * highlight tint, selection marker, count badge, then label, so each later layer paints over the
 * earlier ones. Taps anywhere on the card go to onClick, while taps on the selection marker go to
 * onInnerClick.
 */
package app.chat.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import components.Circle
import app.topbar.AlphaFade as LoadingSpinner
import app.chat.components.ProfileLabel
import ui.theme.AppTypography.counterText as badgeTextStyle
import ui.theme.AppTypography.cardTitle as nameTextStyle
import ui.theme.ThemeColors.resolveColor as themeColor
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.models.NetworkImage
import io.pellario.tbc.model.UserCoreProfile
import io.pellario.tbc.viewmodel.UsersViewModel

/**
 * With a null model no image is looked up or requested, so the card shows only the Surface colour
 * behind its overlays. The selection marker depends on selected and showBadge, and the count badge
 * depends only on badgeCount.
 */
@Composable
fun userProfileItem(
    userProfile: UserCoreProfile,
    modifier: Modifier = Modifier,
    model: UsersViewModel?,
    textColor: Color = MaterialTheme.colors.primary,
    content: (@Composable () -> Unit)? = null,
    alignment: Alignment.Horizontal = Alignment.Start,
    selected: Boolean = false,
    showBadge: Boolean = false,
    badgeCount: Int? = null,
    readOnly: Boolean = false,
    highlighted: Boolean = false,
    onClick: () -> Unit,
    onInnerClick: (() -> Unit)? = null
) {

    // If the model or its map is null, images is null and networkImage stays null, which leads to
    // the load request below.
    val images = model?.profileImages?.value
    var networkImage: NetworkImage? = null
    if (images != null) {
        networkImage = images[userProfile.uuid]
    }
    // Request the image once it is not cached in the view model yet
    if (networkImage == null) {
        // This runs in the composition body rather than in an effect, so it runs again on every
        // recomposition while the uuid has no entry, and the same uuid can be requested more than
        // once.
        model?.loadProfileImage(userProfile.uuid)
    }

    BoxWithConstraints {
        // Square item as wide as the available space
        val itemSize = with(LocalDensity.current) { constraints.maxWidth.toDp() }
        Column {
            // The caller's modifier is applied first, before size and clickable. indication = null
            // means a tap on the card shows no ripple.
            Surface(
                modifier = modifier
                    .size(itemSize)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onClick
                    ),
                shape = MaterialTheme.shapes.medium,
                color = themeColor(30)
            ) {
                Box {
                    networkImage?.s3URL?.let {
                        // No image is drawn without an s3URL, and the Surface colour shows
                        // through. FillHeight fits the height, so wider images are cropped at the
                        // sides.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(it)
                                .crossfade(300).build(),
                            contentDescription = "",
                            modifier = Modifier
                                .background(themeColor(30), RectangleShape)
                                .fillMaxSize(),
                            contentScale = ContentScale.FillHeight
                        )
                    }
                    // The highlight is an empty Surface the full size of the item in
                    // themeColor(16), drawn over the photo.
                    if (highlighted) {
                        Surface(
                            Modifier.size(itemSize, itemSize),
                            color = themeColor(16)
                        ) {

                        }
                    }
                    // The selection marker sits at top centre inside 20.dp of padding. In both
                    // branches a tap on it runs onInnerClick if one is set and otherwise does
                    // nothing.
                    if (selected) {
                        Column(
                            Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // showBadge only swaps the heart icon for the spinner; whether the
                            // count badge appears depends on badgeCount alone.
                            if (!showBadge) {
                                Box(
                                    Modifier
                                        .padding(20.dp)
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null
                                        ) { onInnerClick?.invoke() },
                                    contentAlignment = Alignment.Center
                                ) {
                                    // A 48.dp black circle with a 20.dp shadow, clipped to a
                                    // circle, forms the backdrop for the white icon or spinner
                                    // above it.
                                    Circle(Color.Black, 48.dp, Modifier.shadow(20.dp, CircleShape, true))
                                    Image(
                                        imageVector = Icons.Filled.Favorite,
                                        contentDescription = "",
                                        modifier = Modifier
                                            .width(28.dp)
                                            .height(28.dp),
                                        contentScale = ContentScale.Crop,
                                        colorFilter = ColorFilter.tint(Color.White)
                                    )
                                }
                            } else {
                                Box(
                                    Modifier
                                        .padding(20.dp)
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null
                                        ) { onInnerClick?.invoke() },
                                    contentAlignment = Alignment.Center
                                ) {
                                    Circle(Color.Black, 48.dp, Modifier.shadow(20.dp, CircleShape, true))
                                    LoadingSpinner(
                                        Modifier
                                            .width(26.dp)
                                            .height(26.dp),
                                        Color.White,
                                        2.dp
                                    )
                                }
                            }
                        }
                    }
                    // A non-null badgeCount draws a 50.dp circle in the same top-centre slot as
                    // the selection marker. When selected is also true, this larger circle is
                    // drawn later and lies over the marker.
                    badgeCount?.let {
                        Column(
                            Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Box(
                                Modifier.padding(20.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // highlighted takes precedence over readOnly; for example,
                                // highlighted and readOnly together give a gray circle that still
                                // shows the lock.
                                val circleColor = if (highlighted) {
                                    Color.Gray
                                } else if (readOnly) {
                                    Color.Black
                                } else {
                                    MaterialTheme.colors.primary
                                }
                                Circle(circleColor, 50.dp, Modifier.shadow(20.dp, CircleShape, true))
                                // When readOnly is set, a lock icon replaces the number, so the
                                // count is not shown at all.
                                if (readOnly) {
                                    Image(
                                        imageVector = Icons.Filled.Lock,
                                        contentDescription = "",
                                        modifier = Modifier
                                            .width(25.dp)
                                            .height(25.dp),
                                        contentScale = ContentScale.Crop,
                                        colorFilter = ColorFilter.tint(Color.White)
                                    )
                                } else {
                                    // A count of -1 is shown as "?" and every other value as its
                                    // digits, so 0 shows "0" and 120 shows "120".
                                    Text(
                                        text = if (it == -1) "?" else it.toString(),
                                        color = Color.White,
                                        style = badgeTextStyle
                                    )
                                }
                            }
                        }
                    }
                    // This column is the same square as the item, so Arrangement.Bottom pushes the
                    // label down to the bottom edge, and alignment places it horizontally.
                    Column(
                        Modifier.size(itemSize, itemSize),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = alignment
                    ) {
                        // The text joins firstName and age with a comma, for example "Sam, 30".
                        // centered is true only when alignment is exactly CenterHorizontally.
                        // trailing is always passed, and it draws nothing when content is null.
                        ProfileLabel(
                            text = userProfile.firstName + ", " + userProfile.age,
                            color = if (highlighted) Color.Gray else textColor,
                            style = nameTextStyle,
                            trailing = { content?.invoke() },
                            centered = alignment == Alignment.CenterHorizontally
                        )
                        // The gap under the label is one ninth of the item size, so a 360.dp item
                        // leaves 40.dp between the label and the bottom edge.
                        Spacer(Modifier.height(itemSize / 9))
                    }
                }
            }
        }
    }

}
