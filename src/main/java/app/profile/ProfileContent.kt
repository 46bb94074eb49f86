/*
 * Builds one scrollable profile page inside a single Column, with photos from the model
 * interleaved with written prompt answers, voice prompts, the info section and an optional
 * Instagram block, always in this fixed order. The profile supplies the answers and flags, the
 * model supplies photos, voice questions and Instagram media, and staticData turns each prompt
 * UUID into its prompt text. A non-null scrollToPage scrolls by whole viewport heights, plus an
 * offset when Instagram is on, and then calls onScrolled. voicePromptFirst swaps the first written
 * answer with the first voice prompt, and showVoicePrompts hides all voice prompts and their
 * dividers.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import layout.paneWidth as widthInDp
import components.HorizontalLine as DashedLine
import app.coroutines.loadInstagramRecentMediaList
import app.profile.AboutMe as ProfileInfoSection
import app.profile.HeaderTitle as QuestionCard
import app.profile.QuestionContent as VoicePromptCard
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.AudioPlayerViewModel
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import io.pellario.tbc.viewmodel.StaticDataViewModel

@Composable
fun ProfileContent(
    profile: UserPublicProfile?,
    headerContent: (@Composable () -> Unit)? = null,
    showVoicePrompts: Boolean = true,
    voicePromptFirst: Boolean = false,
    bottomPadding: Dp = 0.dp,
    scrollToPage: Int? = null,
    onScrolled: (() -> Unit)? = null,
    audioPlayer: AudioPlayerViewModel?,
    model: LoggedInUserMediaViewModel?,
    staticData: StaticDataViewModel?,
) {

    // The Column's verticalScroll and the LaunchedEffect below share this state, so scrolling from
    // code moves the visible column.
    val scrollState = rememberScrollState()

    BoxWithConstraints {

        val contentWidth = widthInDp(LocalDensity.current)
        // One page of scrolling equals the box's maximum height in pixels.
        val maxHeightPx = constraints.maxHeight

        // Extra scroll distance taken up by the Instagram section
        val extraScroll = if (profile?.instagram == true) {
            (maxHeightPx.toFloat() * 1.25).toInt()
        } else {
            0
        }

        // Keyed on scrollToPage, so asking for the same page twice in a row does not scroll again.
        // For example, page 2 with maxHeightPx 2000 and Instagram on scrolls to 2*2000 + 2500 =
        // 6500 px. onScrolled runs only after the suspending animation returns.
        LaunchedEffect(scrollToPage) {
            if (scrollToPage != null) {
                scrollState.animateScrollTo(scrollToPage * maxHeightPx + extraScroll)
                onScrolled?.invoke()
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            headerContent?.invoke()

            // A photo shows only when the model, its state and its URL are all non-null; otherwise
            // the slot takes no space.
            model?.profileImage?.value?.s3URL?.let { AnimatedScaleOffsetContent(it) }

            // The first voice prompt and the first question swap places
            if (showVoicePrompts && voicePromptFirst) {
                // Index 0 goes with questionOne, just as 1 and 2 go with questionTwo and
                // questionThree further down.
                VoicePromptCard(0, model?.questionOne?.value, audioPlayer)
            } else {
                QuestionCard(
                    staticData?.getStaticPrompts()?.get(profile?.answers?.prompt1UUID)?.prompt,
                    profile?.answers?.prompt1Answer,
                )
            }

            model?.photoOne?.value?.s3URL?.let { AnimatedScaleOffsetContent(it) }

            ProfileInfoSection(profile)

            model?.photoTwo?.value?.s3URL?.let { AnimatedScaleOffsetContent(it) }

            // This is the second slot of the swapped pair, and it shows whichever of the two was
            // not placed above.
            if (showVoicePrompts) {
                if (voicePromptFirst) {
                    QuestionCard(
                        staticData?.getStaticPrompts()?.get(profile?.answers?.prompt1UUID)?.prompt,
                        profile?.answers?.prompt1Answer,
                    )
                } else {
                    VoicePromptCard(0, model?.questionOne?.value, audioPlayer)
                }
            }

            Spacer(Modifier.height(8.dp))

            model?.photoThree?.value?.s3URL?.let { AnimatedScaleOffsetContent(it) }

            QuestionCard(
                staticData?.getStaticPrompts()?.get(profile?.answers?.prompt2UUID)?.prompt,
                profile?.answers?.prompt2Answer,
            )

            if (showVoicePrompts) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Spacer(Modifier.weight(1f))
                    // The equal-weight spacers center a gray dashed divider that is 32dp narrower
                    // than the pane width.
                    DashedLine(color = Color.Gray, width = contentWidth - 32.dp, thickness = 2.dp)
                    Spacer(Modifier.weight(1f))
                }
                VoicePromptCard(1, model?.questionTwo?.value, audioPlayer)
                Spacer(Modifier.height(8.dp))
            }

            model?.photoFour?.value?.s3URL?.let { AnimatedScaleOffsetContent(it) }

            QuestionCard(
                staticData?.getStaticPrompts()?.get(profile?.answers?.prompt3UUID)?.prompt,
                profile?.answers?.prompt3Answer,
            )

            if (showVoicePrompts) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Spacer(Modifier.weight(1f))
                    DashedLine(color = Color.Gray, width = contentWidth - 32.dp, thickness = 2.dp)
                    Spacer(Modifier.weight(1f))
                }
                VoicePromptCard(2, model?.questionThree?.value, audioPlayer)
                Spacer(Modifier.height(8.dp))
            }

            model?.photoFive?.value?.s3URL?.let { AnimatedScaleOffsetContent(it) }

            // Showing the block needs both the Instagram flag and Visibility.VISIBLE, while
            // extraScroll above checks only the flag.
            if (profile?.instagram == true && profile.visibility.instagram == Visibility.VISIBLE) {
                // Starts when this block enters composition and restarts whenever the profile
                // changes, and it only runs if a model is present.
                LaunchedEffect(profile) {
                    model?.let { loadInstagramRecentMediaList(it) }
                }
                val instagramMedia = model?.instagramMedia?.value
                // Until media is available, the taller 80dp spacer holds the space. Once it is
                // available, the view plus a 48dp spacer replace it.
                if (instagramMedia != null) {
                    ProfileInstagramView(instagramMedia)
                    Spacer(Modifier.height(48.dp))
                } else {
                    Spacer(Modifier.height(80.dp))
                }
            } else {
                Spacer(Modifier.height(80.dp))
            }

            // The caller's bottomPadding is added after the fixed trailing spacer.
            Spacer(Modifier.height(bottomPadding))

        }

    }

}
