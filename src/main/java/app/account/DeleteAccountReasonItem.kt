/*
 * Draws the account deletion form as one lazy-list item: a reason list, an extra control that
 * depends on the chosen reason, the delete button and, once deletion has started, a progress bar
 * and error text. The caller owns the MutableState fields and shares them with the child
 * composables, which read and write them. Reading selectedReason here means a new selection
 * redraws this item. The button sets confirmed only while status is NOT_STARTED; whatever
 * confirmed then triggers happens outside this class.
 */
package app.account

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.topbar.AlphaFade as LoadingIndicator
import app.topbar.TitleCard as SectionCard
import app.coroutines.DeletionStep
import app.models.Options
import app.ui.controls.ClickableButton as AppButton

/**
 * status is a plain value, not state, so the button, spinner and progress follow it only when the
 * caller passes a new one.
 */
class DeleteAccountFormItem(
    val status: DeletionStep,
    val viewModel: Options,
    val selectedReason: MutableState<Int>,
    val selectedSubOption: MutableState<Int>,
    val reasonDetail: MutableState<String>,
    val detailLimit: MutableState<Int>,
    val confirmed: MutableState<Boolean>,
    val progress: MutableState<Float>,
    val errorMessage: MutableState<String>
) {
    @Composable
    operator fun invoke(LazyItemScope: LazyItemScope) {
        val modifier = Modifier
        val sectionSpacing = 28.dp
        Spacer(modifier.height(sectionSpacing))
        val textColor = Color.White
        val horizontalPadding = 24.dp
        Text(
            stringResource(io.pellario.tbc.R.string.DELETE_ACCOUNT_SELECT_REASON_MESSAGE),
            modifier.padding(horizontal = horizontalPadding),
            textColor,
            style = MaterialTheme.typography.h3
        )
        // The empty title and null arguments give a bare card, and ItemListContent is given
        // selectedReason, whose index the when below reads.
        SectionCard("", null, null, false, false, null, null, null) {
            ItemListContent(viewModel, selectedReason)
        }
        // Reasons 2 and 4 add a free-text detail field, reason 0 adds a second option list,
        // and any other value adds nothing.
        when (selectedReason.value) {
            2, 4 -> {
                Spacer(modifier.height(16.dp))
                Surface(color = MaterialTheme.colors.background) {
                    // The field refuses any text longer than 175 characters, so at 175 typed the
                    // counter shows 0 and a further key leaves both states unchanged.
                    ReasonDetailField(reasonDetail, detailLimit)
                }
            }
            0 -> {
                Spacer(modifier.height(sectionSpacing))
                Text(
                    stringResource(io.pellario.tbc.R.string.DELETE_ACCOUNT_MET_SOMEONE_CLARIFICATION),
                    modifier.padding(horizontal = horizontalPadding),
                    textColor,
                    style = MaterialTheme.typography.h3
                )
                SectionCard("", null, null, false, false, null, null, null) {
                    // Index 0 is No and 1 is Yes, and the choice is stored in selectedSubOption.
                    MetSomeoneOptions(selectedSubOption)
                }
            }
            else -> {}
        }
        Spacer(modifier.height(32.dp))

        // Box holding the delete button and its loading indicator
        Box(contentAlignment = Alignment.Center) {
            val buttonModifier = modifier.height(50.dp)
            val step = status
            // Keyed on step and confirmed, so the handler is rebuilt when the step changes; a tap
            // after deletion has started does nothing.
            val onClick = remember(step, confirmed) { DeleteAccountClick(step, confirmed) }
            AppButton(buttonModifier, onClick = onClick, content = { DeleteAccountTitle(step)() })
            val notStarted = DeletionStep.NOT_STARTED
            if (step != notStarted) {
                LoadingIndicator(modifier.size(25.dp), strokeWidth = 2.dp)
            }
        }

        // The progress value is read as a fraction from 0 to 1 across the 256 dp bar.
        if (status != DeletionStep.NOT_STARTED) {
            LinearProgressIndicator(
                progress.value,
                modifier.padding(top = 20.dp, bottom = 8.dp).width(256.dp),
                textColor
            )
            Text(errorMessage.value)
        }
        Spacer(modifier.height(100.dp))
    }
}
