package io.pellario.tbc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.coroutines.SyncStatus
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import io.pellario.tbc.model.ProfileSetupStatus
import io.pellario.tbc.model.Visibility
import io.pellario.tbc.viewmodel.LoggedInUserMediaViewModel
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.idleUntil
import stubs.StandInBackend
import stubs.signUpWithFinishedProfile

/**
 * A signed-in user edits their profile from the settings home: a prompt answered (also from the set-up pager), a
 * visibility flipped, photos added, replaced and swapped.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val backend = StandInBackend()

    private val context = ApplicationProvider.getApplicationContext<App>()
    private fun shows(id: Int) = compose.waitUntil(15_000) { compose.onAllNodesWithText(context.getString(id)).fetchSemanticsNodes().isNotEmpty() }
    private fun tap(id: Int) = compose.onAllNodesWithText(context.getString(id)).onFirst().performClick()
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** A signed-up user past the set-up pager's steps, so the settings home's edit button opens the profile editor. */
    private fun signUpWithCompleteProfile(uid: String, phone: String) =
        signUpWithFinishedProfile(uid, phone) { setupStatus = ProfileSetupStatus.COMPLETE }

    /** From the signed-in home: the bottom bar's Profile tab, then the settings home's edit button. */
    private fun openEditProfile() {
        shows(R.string.SELECT_LOCATION_HELP_TITLE)
        tap(R.string.PROFILE)
        shows(R.string.SETTINGS)
        compose.onAllNodesWithContentDescription(context.getString(R.string.EDIT_PROFILE)).onFirst().performClick()
        shows(R.string.PROFILE_TITLE)
    }

    /**
     * The first of three empty answer rows (scrolled to where the list scrolls): its editor's header opens the prompt
     * list, the chosen prompt comes back to the editor, which saves nothing while the answer is empty; then [answer] is
     * saved.
     */
    private fun answerTheFirstPrompt(answer: String, scroll: Boolean = true) {
        val answerRow = SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick) and hasAnyChild(hasText("", substring = false))
        compose.waitUntil(15_000) { compose.onAllNodes(answerRow, true).fetchSemanticsNodes().size == 3 }
        compose.onAllNodes(answerRow, true).onFirst().apply { if (scroll) performScrollTo() }.performClick()
        shows(R.string.WRITE_ANSWER_TITLE)
        compose.onNodeWithText(context.getString(R.string.SAVE)).assertDoesNotExist()
        compose.onAllNodes(hasClickAction() and hasAnyChild(hasText("", substring = false)), true).onFirst().performClick()
        compose.waitUntil(15_000) { shown("A perfect first date") }
        compose.onNodeWithText("A perfect first date").performClick()
        shows(R.string.WRITE_ANSWER_TITLE)
        compose.onAllNodesWithText("A perfect first date").onFirst().assertExists()
        compose.onNodeWithText(context.getString(R.string.SAVE)).assertDoesNotExist()
        compose.onNode(hasSetTextAction()).performTextInput(answer)
        tap(R.string.SAVE)
    }

    /** An empty answer row gets a chosen prompt and an answer; the answer is stored and shown. */
    @Test
    fun aPromptIsChosenAndAnswered() {
        val user = signUpWithCompleteProfile("phone-447700900131", "+447700900131")
        ActivityScenario.launch(MainActivity::class.java).use {
            openEditProfile()
            answerTheFirstPrompt("A walk by the river")

            shows(R.string.PROFILE_TITLE)
            compose.waitUntil(15_000) { shown("A walk by the river") }
            compose.onAllNodesWithText("A perfect first date").onFirst().assertExists()
            val stored = runBlocking { user.userRepository.userApi.getProfile("firebase", "phone-447700900131") }.profile!!.answers
            assertEquals("prompt-1" to "A walk by the river", stored.prompt1UUID to stored.prompt1Answer)
        }
    }

    /** Set up as far as the prompts, the settings home opens the set-up pager there; an answer saved comes back to it. */
    @Test
    fun theSetUpPagerComesBackToItsPromptsPage() {
        signUpWithFinishedProfile("phone-447700900133", "+447700900133") { setupStatus = ProfileSetupStatus.PROMPT_SELECTION }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var user: LoggedInUserViewModel
            scenario.onActivity { user = it.loggedInUserViewModel }
            shows(R.string.SELECT_LOCATION_HELP_TITLE)
            tap(R.string.PROFILE)
            shows(R.string.SETTINGS)
            compose.onAllNodesWithContentDescription(context.getString(R.string.EDIT_PROFILE)).onFirst().performClick()
            shows(R.string.PROFILE_SETUP_PROMPTS_MESSAGE)
            answerTheFirstPrompt("A walk by the river", scroll = false)

            idleUntil(compose) { user.profileUpdateState.value == SyncStatus.NOT_STARTED && shown("A walk by the river") }
            compose.onNodeWithText(context.getString(R.string.PROFILE_SETUP_PROMPTS_MESSAGE)).assertExists()
            compose.onNodeWithText(context.getString(R.string.PROFILE_SETUP_QUESTIONS_PREAMBLE)).assertDoesNotExist()
        }
    }

    /** The drinking editor's visibility label flips Visible to Hidden, and Save stores it. */
    @Test
    fun aVisibilityControlFlipsAndIsStored() {
        val user = signUpWithCompleteProfile("phone-447700900134", "+447700900134")
        ActivityScenario.launch(MainActivity::class.java).use {
            openEditProfile()
            compose.onAllNodesWithText(context.getString(R.string.DRINKING)).onFirst().performScrollTo().performClick()
            shows(R.string.SAVE)
            compose.waitForIdle()
            tap(R.string.VISIBLE)
            shows(R.string.HIDDEN)
            tap(R.string.SAVE)
            // Stored once the save's request is answered.
            idleUntil(compose) { runBlocking { user.userRepository.userApi.getProfile("firebase", "phone-447700900134") }.profile!!.visibility.drinking == Visibility.HIDDEN }
        }
    }

    /**
     * Photos through the image cropper, as the editor launches it: two added, the first replaced, then the two
     * swapped; the list is stored and the editor and its view pane show it.
     */
    @Test
    fun photosAreAddedReplacedAndSwapped() {
        signUpWithCompleteProfile("phone-447700900132", "+447700900132")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            openEditProfile()
            val user = activity.loggedInUserViewModel
            val media = ViewModelProvider(activity)[LoggedInUserMediaViewModel::class.java]
            fun photos() = listOf(media.profileImage, media.photoOne).map { it.value?.uuid }
            var picked = 0
            // The cropper's result for a real JPEG, handed to the request the tap started.
            fun pick(tile: SemanticsNodeInteraction) {
                val list = media.profileImageList.value
                tile.performClick()
                val request = shadowOf(activity).nextStartedActivityForResult
                assertEquals(CropImageActivity::class.java.name, request.intent.component!!.className)
                val photo = File(activity.cacheDir, "cropped${++picked}.jpg")
                ImageIO.write(BufferedImage(750, 750, BufferedImage.TYPE_INT_RGB), "jpg", photo)
                val result = CropImage.ActivityResult(null, Uri.fromFile(photo), null, FloatArray(8), null, 0, null, 1)
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
                idleUntil(compose) {
                    user.profileUpdateState.value == SyncStatus.NOT_STARTED && media.profileImageList.value.let { it !== list && it!!.getImageUUIDs() == photos().filterNotNull() }
                }
            }
            val addPhoto = compose.onNodeWithContentDescription(context.getString(R.string.ADD_PHOTO))
            pick(addPhoto)
            pick(addPhoto)
            val (first, second) = photos()
            assertNotNull(second)
            val tiles = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick))
            pick(tiles[0])
            val replaced = photos()[0]
            assertEquals(second, photos()[1])
            assertNotEquals(first, replaced)

            // Held, the first photo is chosen for a swap; a tap on the second swaps them.
            val secondTile = tiles[1].fetchSemanticsNode().id
            tiles[0].performTouchInput { longClick() }
            compose.onNode(SemanticsMatcher("the second photo") { it.id == secondTile }).performClick()
            idleUntil(compose) { photos() == listOf(second, replaced) }
            assertEquals(listOf(second, replaced), photos())
            val stored = runBlocking { media.mediaRepository.mediaService.getProfileImageList(user.getUserProfile()!!.uuid) }
            assertEquals(listOf(second, replaced), stored.profileImageList!!.getImageUUIDs())
            compose.onNodeWithText(context.getString(R.string.VIEW), ignoreCase = true).performClick()
            compose.waitForIdle()
        }
    }
}
