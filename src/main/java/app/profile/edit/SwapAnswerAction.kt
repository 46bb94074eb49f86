/*
 * Handles a swap gesture on one of three answer slots. In swap mode, with a different slot already
 * selected, it exchanges the prompt UUID and answer between the two slots on a copy of the
 * profile. It then sends that copy to the view model's profile update, and the composable's effect
 * ends swap mode once the update settles. Outside swap mode it records this slot's index and
 * prompt UUID on the view model, then calls onSwapped.
 */
package app.profile.edit

import androidx.lifecycle.viewModelScope
import app.utils.LogUtils
import io.pellario.tbc.model.UserProfile
import io.pellario.tbc.model.UserProfileAnswers
import io.pellario.tbc.viewmodel.LoggedInUserViewModel
import kotlinx.coroutines.launch

internal class SwapAnswerAction(
    private val index: Int,
    private val isSwapping: () -> Boolean,
    private val setSwapping: (Boolean) -> Unit,
    private val selected: () -> Int?,
    private val select: (Int?) -> Unit,
    private val profile: UserProfile,
    private val viewModel: LoggedInUserViewModel?,
    private val promptUuid: String?,
    private val onSwapped: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (isSwapping()) {
            // The selection counts only when it is a different slot; acting on the selected slot
            // itself gives null and exits swap mode.
            val otherIndex = selected()?.takeIf { it != index }
            if (otherIndex != null) {
                // All reads below use profile.answers and all writes go to updatedProfileAnswers,
                // which is attached to updatedProfile.
                val updatedProfile = profile.copy()
                val updatedProfileAnswers = profile.answers.copy()
                updatedProfile.answers = updatedProfileAnswers
                // Both slots are read before any write, so the second pair of setters still gets
                // the original values. Example: slot 0 holds (A, a) and slot 2 holds (C, c);
                // afterwards slot 0 holds (C, c) and slot 2 holds (A, a).
                val atPromptUUID = profile.answers.uuidAt(index)
                val atPromptAnswer = profile.answers.answerAt(index)
                val withPromptUUID = profile.answers.uuidAt(otherIndex)
                val withPromptAnswer = profile.answers.answerAt(otherIndex)
                // If either slot lacks a UUID or an answer, no field changes, yet the update below
                // is still sent with the unchanged copy.
                if (atPromptUUID != null && atPromptAnswer != null &&
                    withPromptUUID != null && withPromptAnswer != null
                ) {
                    LogUtils.debug(
                        "HASHTAG",
                        "before $updatedProfile.answers"
                    )

                    LogUtils.debug(
                        "HASHTAG",
                        "atPromptUUID $atPromptUUID, atPromptAnswer $atPromptAnswer"
                    )
                    LogUtils.debug(
                        "HASHTAG",
                        "withPromptUUID $withPromptUUID, withPromptAnswer $withPromptAnswer"
                    )

                    updatedProfileAnswers.setUuidAt(index, withPromptUUID)
                    updatedProfileAnswers.setAnswerAt(index, withPromptAnswer)

                    LogUtils.debug(
                        "HASHTAG",
                        "middle $updatedProfile.answers"
                    )

                    updatedProfileAnswers.setUuidAt(otherIndex, atPromptUUID)
                    updatedProfileAnswers.setAnswerAt(otherIndex, atPromptAnswer)

                    LogUtils.debug(
                        "HASHTAG",
                        "after $updatedProfile.answers"
                    )
                }
                // The update runs in the view model's scope, and its result reaches the UI only
                // through profileUpdateState, not through this action.
                viewModel?.viewModelScope?.launch {
                    viewModel.updateProfileAnswers(updatedProfile)
                }
            } else {
                // With no distinct second slot there is no update whose result would end swap
                // mode, so it ends here.
                setSwapping(false)
            }
            // Selection is cleared in both branches; after a real swap, swap mode stays on until
            // the update state reports success or failure.
            select(null)
        } else {
            viewModel?.apply {
                // Stores which slot and prompt the edit concerns before onSwapped is called.
                pendingAnswerIndex.value = index
                pendingPromptUuid.value = promptUuid
            }
            onSwapped()
        }
    }

    /**
     * Maps slot 0, 1 or 2 to its field, and any other index reads as null, which stops the swap at
     * the null check.
     */
    private fun UserProfileAnswers.uuidAt(index: Int): String? = when (index) {
        0 -> prompt1UUID
        1 -> prompt2UUID
        2 -> prompt3UUID
        else -> null
    }

    private fun UserProfileAnswers.answerAt(index: Int): String? = when (index) {
        0 -> prompt1Answer
        1 -> prompt2Answer
        2 -> prompt3Answer
        else -> null
    }

    /**
     * Indices outside 0 to 2 match no branch and leave the answers unchanged, and the same holds
     * for setAnswerAt.
     */
    private fun UserProfileAnswers.setUuidAt(index: Int, value: String) {
        when (index) {
            0 -> prompt1UUID = value
            1 -> prompt2UUID = value
            2 -> prompt3UUID = value
        }
    }

    private fun UserProfileAnswers.setAnswerAt(index: Int, value: String) {
        when (index) {
            0 -> prompt1Answer = value
            1 -> prompt2Answer = value
            2 -> prompt3Answer = value
        }
    }
}
