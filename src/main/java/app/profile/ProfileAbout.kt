/*
 * Renders a profile's About section: an uppercase header, then, once a profile is present, a
 * horizontally scrolling row between full-width dividers and optional info rows for work, up to
 * three schools, hometown, politics and religion. Each info row needs its field in
 * profile.visibility to be VISIBLE and a value present, and one flag carried down the rows places
 * the dividers. The row's LazyListState is shared with a nested scroll connection on the enclosing
 * box, which reads the first visible index to decide how much vertical pre-scroll to take.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.cardSize as maxLineWidth
import components.HorizontalLine as HorizontalDivider
import io.pellario.tbc.model.UserPublicProfile
import io.pellario.tbc.model.Visibility
import java.util.Locale
import ui.theme.AppTypography

@Composable
fun AboutMe(profile: UserPublicProfile?) {
    val listState = rememberLazyListState()
    // Remembered so the connection, itself remembered once, keeps reading this same state object
    // and sees the row's current first visible index on every scroll rather than a value fixed at
    // first composition.
    val firstVisibleIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }
    // Consumes a downward pre-scroll whole once it exceeds the row's first visible index
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * The returned Offset is subtracted from what the nested scrolling child receives.
             * Negative y always passes through, and so does a zero y, since a first visible index
             * is never below zero.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (available.y < 0f) {
                    return Offset.Zero
                } else if (firstVisibleIndex.value >= available.y) {
                    return Offset.Zero
                }
                // Example: at first visible index 3, a y of 2f passes through while 5f reaches
                // here; returning available takes its x part too, leaving the child nothing of
                // that delta.
                return available
            }
        }
    }

    // The connection sits above the LazyRow in the nested scroll chain, so the row's deltas reach
    // onPreScroll first.
    BoxWithConstraints(modifier = Modifier.nestedScroll(nestedScrollConnection)) {
        // sll, from maxLineWidth for the current density, is the full divider width; dividers
        // between info rows use sll minus 48.dp.
        val sll = maxLineWidth(LocalDensity.current)

        Column(
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(start = 16.dp, top = 32.dp, bottom = 32.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // Header
            val title = if (profile != null) stringResource(io.pellario.tbc.R.string.ABOUT_ME) else stringResource(
                io.pellario.tbc.R.string.LOADING
            )
            // Shows the LOADING string while profile is null and ABOUT_ME after;
            // uppercase(Locale.getDefault()) applies the device locale's case rules.
            Text(
                text = title.uppercase(Locale.getDefault()),
                color = Color.White,
                style = AppTypography.tooltip
            )

            if (profile != null) {
                val privacy = profile.visibility
                Spacer(Modifier.height(12.dp))

                HorizontalDivider(
                    color = Color.White,
                    width = sll,
                    thickness = 1.5.dp
                )
                Spacer(Modifier.height(4.dp))
                // Sharing listState lets the connection read this row's first visible index;
                // ProfileLazyRowContent supplies the items from the profile, its visibility and
                // its extended profile.
                LazyRow(
                    state = listState,
                    content = ProfileLazyRowContent(profile, privacy, profile.extendedProfile)
                )
                Spacer(Modifier.height(4.dp))
                HorizontalDivider(
                    color = Color.White,
                    width = sll,
                    thickness = 1.5.dp
                )

                // -- Info Rows --
                var showSpaceAfter = false

                // 1. Job & Company
                val isJobVisible = privacy.jobTitle == Visibility.VISIBLE
                val isCompanyVisible = privacy.workplace == Visibility.VISIBLE

                // The work row is considered when either field is public; a public but empty field
                // is dropped by the checks below.
                if (isJobVisible || isCompanyVisible) {

                    val fullJob = profile.extendedProfile.jobTitle ?: ""
                    val company = profile.extendedProfile.workplace ?: ""

                    if (fullJob.isNotEmpty() || company.isNotEmpty()) {
                        // Determine formatted string
                        val formatted = when {
                            // With both fields visible and filled in, the format resource gets
                            // company first and then job.
                            isJobVisible && isCompanyVisible && company.isNotEmpty() && fullJob.isNotEmpty() -> stringResource(io.pellario.tbc.R.string.FORMATTED_OCCUPATION, company, fullJob)
                            // Reached when the combined case fails: a public, filled company wins,
                            // so it shows alone when the job is hidden or empty; a public, filled
                            // job shows alone only when the company is hidden or empty.
                            isCompanyVisible && company.isNotEmpty() -> company
                            isJobVisible && fullJob.isNotEmpty() -> fullJob
                            else -> ""
                        }

                        // Example: job public but empty, company hidden but filled; the emptiness
                        // check above passes on the company, yet every when branch fails,
                        // formatted is empty and no row is drawn.
                        if (formatted.isNotEmpty()) {
                            Spacer(Modifier.height(2.dp))
                            ProfilePhotoPlaceholder(
                                resId = io.pellario.tbc.R.drawable.satchel,
                                label = stringResource(io.pellario.tbc.R.string.JOB_TITLE),
                                formatted
                            )
                            // Once any info row is drawn, each later row first draws an indented
                            // divider, 34.dp in, and the end block adds a closing divider, so
                            // dividers fall only between rows and after the last.
                            showSpaceAfter = true
                        }
                    }
                }

                // 2. School
                if (privacy.school == Visibility.VISIBLE && !profile.extendedProfile.school1.isNullOrEmpty()) {

                    // All three school lines share the single privacy.school flag but check their
                    // own values, so an empty school1 with a filled school2 still shows school2.
                    Spacer(Modifier.height(2.dp))
                    if (showSpaceAfter) {
                        HorizontalDivider(
                            color = Color.White,
                            modifier = Modifier.padding(start = 34.dp),
                            width = sll - 48.dp,
                            thickness = 1.5.dp
                        )
                    }
                    ProfilePhotoPlaceholder(
                        resId = io.pellario.tbc.R.drawable.mortar_board,
                        label = stringResource(io.pellario.tbc.R.string.SCHOOL),
                        profile.extendedProfile.school1 ?: ""
                    )
                    showSpaceAfter = true
                }

                // 3. Second school
                if (privacy.school == Visibility.VISIBLE && !profile.extendedProfile.school2.isNullOrEmpty()) {

                    Spacer(Modifier.height(2.dp))
                    if (showSpaceAfter) {
                        HorizontalDivider(
                            color = Color.White,
                            modifier = Modifier.padding(start = 34.dp),
                            width = sll - 48.dp,
                            thickness = 1.5.dp
                        )
                    }
                    ProfilePhotoPlaceholder(
                        resId = io.pellario.tbc.R.drawable.mortar_board,
                        label = stringResource(io.pellario.tbc.R.string.SCHOOL),
                        profile.extendedProfile.school2 ?: ""
                    )
                    showSpaceAfter = true
                }

                // 4. Third school
                if (privacy.school == Visibility.VISIBLE && !profile.extendedProfile.school3.isNullOrEmpty()) {

                    Spacer(Modifier.height(2.dp))
                    if (showSpaceAfter) {
                        HorizontalDivider(
                            color = Color.White,
                            modifier = Modifier.padding(start = 34.dp),
                            width = sll - 48.dp,
                            thickness = 1.5.dp
                        )
                    }
                    ProfilePhotoPlaceholder(
                        resId = io.pellario.tbc.R.drawable.mortar_board,
                        label = stringResource(io.pellario.tbc.R.string.SCHOOL),
                        profile.extendedProfile.school3 ?: ""
                    )
                    showSpaceAfter = true
                }

                // 5. Hometown
                if (privacy.hometown == Visibility.VISIBLE && !profile.extendedProfile.hometown.isNullOrEmpty()) {

                    Spacer(Modifier.height(2.dp))
                    // Example: with only school2 and hometown shown, school2 draws without a
                    // divider and sets the flag, hometown draws after an indented divider, and the
                    // end block closes the list.
                    if (showSpaceAfter) {
                        HorizontalDivider(
                            color = Color.White,
                            modifier = Modifier.padding(start = 34.dp),
                            width = sll - 48.dp,
                            thickness = 1.5.dp
                        )
                    }
                    ProfilePhotoPlaceholder(
                        resId = io.pellario.tbc.R.drawable.home,
                        label = stringResource(io.pellario.tbc.R.string.HOMETOWN),
                        profile.extendedProfile.hometown ?: ""
                    )
                    showSpaceAfter = true
                }

                // 6. Politics
                if (privacy.politics == Visibility.VISIBLE && profile.extendedProfile.politics != null) {

                    // Politics and religion are checked only for null, not emptiness, so any
                    // non-null value yields a row with whatever label() returns.
                    Spacer(Modifier.height(2.dp))
                    if (showSpaceAfter) {
                        HorizontalDivider(
                            color = Color.White,
                            modifier = Modifier.padding(start = 34.dp),
                            width = sll - 48.dp,
                            thickness = 1.5.dp
                        )
                    }
                    ProfilePhotoPlaceholder(
                        resId = io.pellario.tbc.R.drawable.court,
                        label = stringResource(io.pellario.tbc.R.string.POLITICS),
                        profile.extendedProfile.politics?.label() ?: ""
                    )
                    showSpaceAfter = true
                }

                // 7. Religion
                if (privacy.religion == Visibility.VISIBLE && profile.extendedProfile.religion != null) {

                    Spacer(Modifier.height(2.dp))
                    if (showSpaceAfter) {
                        HorizontalDivider(
                            color = Color.White,
                            modifier = Modifier.padding(start = 34.dp),
                            width = sll - 48.dp,
                            thickness = 1.5.dp
                        )
                    }
                    ProfilePhotoPlaceholder(
                        resId = io.pellario.tbc.R.drawable.book,
                        label = stringResource(io.pellario.tbc.R.string.RELIGION),
                        profile.extendedProfile.religion?.label() ?: ""
                    )
                    showSpaceAfter = true
                }

                // Finally, add the trailing space and divider if content was added
                if (showSpaceAfter) {
                    // Skipped when no info row was drawn, so a profile with every field hidden or
                    // empty ends at the divider under the LazyRow.
                    Spacer(Modifier.height(2.dp))
                    HorizontalDivider(
                        color = Color.White,
                        width = sll,
                        thickness = 1.5.dp
                    )
                }
            }
        }
    }
}
