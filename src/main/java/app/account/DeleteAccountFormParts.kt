package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.pellario.tbc.R
import app.coroutines.DeletionStep
import app.models.Options
import io.pellario.tbc.model.NoYes

/** Characters the deletion comment may hold; DeleteAccountView starts its counter at this. */
private const val DETAIL_LIMIT = 175

/** Whether the person met someone on the app: No, then Yes, so index 1 marks the on-app reason. */
@Composable
fun MetSomeoneOptions(selectedSubOption: MutableState<Int>) {
    ItemListContent(Options(NoYes, NoYes.values().toList(), selectedSubOption.value), selectedSubOption)
}

/** The free-text comment of a deletion, kept within its limit, with the characters left below it. */
@Composable
fun ReasonDetailField(reasonDetail: MutableState<String>, detailLimit: MutableState<Int>) {
    Column(Modifier.padding(horizontal = 24.dp, vertical = 12.dp)) {
        TextField(
            value = reasonDetail.value,
            onValueChange = {
                if (it.length <= DETAIL_LIMIT) {
                    reasonDetail.value = it
                    detailLimit.value = DETAIL_LIMIT - it.length
                }
            },
            modifier = Modifier.fillMaxWidth().height(125.dp),
            placeholder = { SupportTextContent(stringResource(R.string.ENTER_REASON)) }
        )
        Row {
            Spacer(Modifier.weight(1f))
            Text(detailLimit.value.toString(), Modifier.padding(top = 4.dp, end = 8.dp))
        }
    }
}

/** The delete button: before deletion starts it asks for confirmation; while it runs it does nothing. */
class DeleteAccountClick(private val step: DeletionStep, private val confirmed: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        if (step == DeletionStep.NOT_STARTED) confirmed.value = true
    }
}
