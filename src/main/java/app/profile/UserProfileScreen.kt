/*
 * Renders a user's public profile as one vertically scrolling column that interleaves up to six
 * photos, prompt answers, an about section, audio question cards and, when allowed, recent
 * Instagram media. Photos and question files come from the UserViewModel, prompt texts are looked
 * up in StaticDataViewModel by each answer's prompt UUID, and question cards receive the
 * AudioPlayerViewModel for playback. Two effects drive one shared scroll state: one returns to the
 * top when the view model's profile changes, and the other jumps to a viewport-sized page chosen
 * by dynamicHeight, then calls onBack. Each view model is nullable, and a missing one only drops
 * the parts that read from it.
 */
package app.profile

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import components.HorizontalLine as LineDivider
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel
import io.pellario.tbc.viewmodel.UserViewModel

/**
 * showMedia swaps the order of the first prompt and the first question card, and it also blocks
 * the reset-to-top scroll; showPrompts decides whether any question cards and dividers appear at
 * all.
 */
@Composable
fun ProfileContent(
    user: UserPublicProfile?,
    header: (@Composable () -> Unit)? = null,
    showPrompts: Boolean = true,
    showMedia: Boolean = false,
    bottomSpace: Dp = 0.dp,
    dynamicHeight: Int? = null,
    onBack: (() -> Unit)? = null,
    audio: AudioPlayerViewModel?,
    staticVM: StaticDataViewModel?,
    userViewModel: UserViewModel?
) {

    val state = rememberScrollState()

    // remember has no key, so this keeps the uuid of the first user composed even if user changes
    // later; it serves only as a non-null check in the reset effect.
    val profileUuid = remember { mutableStateOf(user?.uuid) }

    BoxWithConstraints {

        val maxWidthDp = with(LocalDensity.current) { constraints.maxWidth.toDp() }
        // Kept in pixels because scroll offsets are in pixels, while the width is turned into dp
        // for the divider.
        val maxHeightPx = constraints.maxHeight

        // Adds 1.25 viewport heights when the user has Instagram, e.g. maxHeightPx 2000 gives
        // 2500.
        val instagramOffsetPx =
            if (user?.instagram == true) (maxHeightPx.toFloat() * 1.25).toInt()
            else 0

        LaunchedEffect(userViewModel?.profile) {
            // A newly loaded profile is shown from the top
            if (userViewModel?.profile != null && !showMedia && profileUuid.value != null) {
                state.scrollTo(0)
            }
        }

        LaunchedEffect(dynamicHeight) {
            dynamicHeight?.let {
                // dynamicHeight counts whole viewport heights: 2 with maxHeightPx 2000 and
                // Instagram gives 4000 + 2500 = 6500 px; animateScrollTo suspends, so onBack runs
                // after the animation ends.
                state.animateScrollTo(it * maxHeightPx + instagramOffsetPx)
                onBack?.invoke()
            }
        }

        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(state),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            header?.invoke()

            // Photo slots 0 to 5 render only when their URL is loaded, and an absent slot leaves
            // no gap.
            userViewModel?.photoUrl0?.value?.s3URL?.let { AnimatedScaleOffsetContent(it) }

            // With prompts and media the question card comes first and the prompt later,
            // otherwise the prompt comes first
            if (showPrompts && showMedia) {
                QuestionContent(0, userViewModel?.questionFile0?.value, audio)
            } else {
                HeaderTitle(
                    staticVM?.getStaticPrompts()?.get(user?.answers?.prompt1UUID)?.prompt,
                    user?.answers?.prompt1Answer
                )
            }

            userViewModel?.photoUrl1?.value?.s3URL?.let { AnimatedScaleOffsetContent(it) }

            AboutMe(user)

            userViewModel?.photoUrl2?.value?.s3URL?.let { AnimatedScaleOffsetContent(it) }

            // With showPrompts this is the other half of the swap above, so prompt 1 and question
            // 0 each show once; without it, only prompt 1 shows and no question card appears.
            if (showPrompts) {
                if (showMedia) {
                    HeaderTitle(
                        staticVM?.getStaticPrompts()?.get(user?.answers?.prompt1UUID)?.prompt,
                        user?.answers?.prompt1Answer
                    )
                } else {
                    QuestionContent(0, userViewModel?.questionFile0?.value, audio)
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            userViewModel?.photoUrl3?.value?.s3URL?.let { AnimatedScaleOffsetContent(it) }

            HeaderTitle(
                staticVM?.getStaticPrompts()?.get(user?.answers?.prompt2UUID)?.prompt,
                user?.answers?.prompt2Answer
            )

            if (showPrompts) {
                Row {
                    // The two weighted spacers share the leftover width, centring the divider with
                    // 16 dp on each side.
                    Spacer(modifier = Modifier.weight(1f))
                    LineDivider(color = Color.Gray, width = maxWidthDp - 32.dp, thickness = 2.dp)
                    Spacer(modifier = Modifier.weight(1f))
                }
                QuestionContent(1, userViewModel?.questionFile1?.value, audio)
                Spacer(modifier = Modifier.height(8.dp))
            }

            userViewModel?.photoUrl4?.value?.s3URL?.let { AnimatedScaleOffsetContent(it) }

            HeaderTitle(
                staticVM?.getStaticPrompts()?.get(user?.answers?.prompt3UUID)?.prompt,
                user?.answers?.prompt3Answer
            )

            if (showPrompts) {
                Row {
                    Spacer(modifier = Modifier.weight(1f))
                    LineDivider(color = Color.Gray, width = maxWidthDp - 32.dp, thickness = 2.dp)
                    Spacer(modifier = Modifier.weight(1f))
                }
                QuestionContent(2, userViewModel?.questionFile2?.value, audio)
                Spacer(modifier = Modifier.height(8.dp))
            }

            userViewModel?.photoUrl5?.value?.s3URL?.let { AnimatedScaleOffsetContent(it) }

            // Needs both the Instagram flag and VISIBLE visibility; the load is relaunched only
            // when user changes, and until the list arrives an 80 dp spacer holds the place,
            // replaced by the media view plus 48 dp.
            if (user?.instagram == true && user.visibility.instagram == Visibility.VISIBLE) {

                LaunchedEffect(user) {
                    userViewModel?.loadInstagramRecentMediaList()
                }

                val instagramData = userViewModel?.recentMediaList?.value
                if (instagramData != null) {
                    ProfileInstagramView(
                        recentMediaList = instagramData,
                    )
                    Spacer(modifier = Modifier.height(48.dp))
                } else {
                    Spacer(modifier = Modifier.height(80.dp))
                }
            } else {
                Spacer(modifier = Modifier.height(80.dp))
            }

            // Extra caller-supplied space follows the fixed bottom spacer.
            Spacer(modifier = Modifier.height(bottomSpace))
        }
    }
}
