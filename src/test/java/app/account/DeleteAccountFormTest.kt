/*
 * Drives the delete-account list in a Compose test. The builder gets each piece of form state as a
 * MutableState the test holds, so a click on a rendered node is checked by reading that state
 * back. A change the test makes to the deletion step is picked up on recomposition. Selectable
 * nodes are found by index, so the order of the reasons decides which option each click hits.
 */
package app.account

import android.content.Context
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.coroutines.DeletionStep
import app.models.Options
import io.pellario.tbc.R
import io.pellario.tbc.model.DeleteProfileReason
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeleteAccountFormTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * The five reasons in this order, so indices 0 and 4 clicked below are Met someone and Other;
     * the last argument is -1, the same value selected starts with.
     */
    private val reasons = Options(
        DeleteProfileReason.Companion,
        listOf(
            DeleteProfileReason.MET_SOMEONE, DeleteProfileReason.TAKING_A_BREAK, DeleteProfileReason.POOR_EXPERIENCE,
            DeleteProfileReason.PREFER_NOT_TO_SAY, DeleteProfileReason.OTHER
        ),
        -1
    )

    @Test
    fun theReasonDecidesTheFollowUpAndDeleteAsksForConfirmation() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Starting at -1 selects no reason, so no follow-up shows until a click.
        val selected = mutableStateOf(-1)
        val metOnApp = mutableStateOf(0)
        val confirmed = mutableStateOf(false)
        val step = mutableStateOf(DeletionStep.NOT_STARTED)
        compose.setContent {
            LazyColumn(
                content = DeleteAccountListBuilder(
                    step.value, reasons, selected, metOnApp, mutableStateOf(""), mutableStateOf(175),
                    confirmed, mutableStateOf(0f), mutableStateOf("")
                )
            )
        }

        // "Other" asks for a comment, counting down from 175 characters.
        compose.onAllNodes(isSelectable())[4].performClick()
        compose.onNodeWithText("175").assertExists()
        compose.onNode(hasSetTextAction()).performTextInput("Too far")
        compose.onNodeWithText("168").assertExists()

        // "Met someone" asks instead whether it was here: No, then Yes.
        compose.onAllNodes(isSelectable())[0].performClick()
        compose.onNodeWithText(context.getString(R.string.DELETE_ACCOUNT_MET_SOMEONE_CLARIFICATION)).assertExists()
        compose.onNodeWithText(context.getString(R.string.YES)).assertExists()
        // Index 6 lies past the five reasons, among the follow-up answers that Met someone adds;
        // metOnApp becoming 1 is what shows it is Yes. The scroll comes first because the lazy
        // list may not have that row composed on screen.
        compose.onAllNodes(isSelectable())[6].performScrollTo().performClick()
        assertEquals(1, metOnApp.value)

        compose.onNodeWithText(context.getString(R.string.DELETE_ACCOUNT)).performScrollTo().performClick()
        // The click sets confirmed to true, but step stays NOT_STARTED, so the test moves the step
        // itself below.
        assertTrue(confirmed.value)

        // Once deletion runs, the button has no label.
        step.value = DeletionStep.DELETING_PROFILE
        // Lets the composition apply the new step before the label is looked for.
        compose.waitForIdle()
        compose.onNodeWithText(context.getString(R.string.DELETE_ACCOUNT)).assertDoesNotExist()
    }
}
