/*
 * Acts as an (Int, String) -> Unit callback that stores the chosen index and message. It then
 * writes to proposalText the result of ellipsizeWithTime, applied to that message with the time
 * and slot timezone fixed when the callback was built.
 */
package messenger.ui

import io.pellario.tbc.model.AvailabilitySlot
import androidx.compose.runtime.MutableState
import java.time.LocalDateTime

class ProposalSlotChangeCallback(
    private val time: LocalDateTime,
    private val slot: AvailabilitySlot,
    private val indexState: MutableState<Int>,
    private val messageState: MutableState<String>,
    private val proposalText: MutableState<String>) : Function2<Int, String, Unit> {
    override fun invoke(indexValue: Int, newMessage: String) {
        indexState.value = indexValue
        messageState.value = newMessage
        // Reads back the value written one line above, so it uses newMessage.
        val combinedMessageFloat = ellipsizeWithTime(messageState.value, time, slot.timezone)
        proposalText.value = combinedMessageFloat
    }
}
