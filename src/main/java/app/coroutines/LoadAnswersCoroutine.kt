/*
 * Loads the event answer list for a user, event and processing session, and hands it to
 * ProcessEventAnswersJob. The load state is set to LOADING first, and both the fetch and the job
 * run on Dispatchers.IO. A NotFoundException is handled on its own: when createIfMissing is true,
 * a new list is created with placeholder recordings and processed the same way as a fetched one.
 * Every other failure path sets LOAD_FAILED and clears the answer count to null. On the success
 * paths this function sets no final load state itself.
 */
package app.coroutines

import app.error.NotFoundException
import logging.Logger
import app.models.Failure
import app.models.Success
import app.repository.createEventAnswerListSuspend
import app.repository.eventAnswerListFetch
import app.utils.LogUtils
import io.pellario.tbc.model.AudioRecordingMetaData
import io.pellario.tbc.model.EventAnswerList
import io.pellario.tbc.viewmodel.EventAnswersViewModel
import java.util.ArrayList
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadAnswersCoroutine(
    viewModel: EventAnswersViewModel,
    userId: String,
    eventId: String,
    processingSessionId: String,
    createIfMissing: Boolean
) {
    viewModel.setLoadState(LoadState.LOADING)

    val fetchResult = withContext(Dispatchers.IO) {
        eventAnswerListFetch(viewModel.mediaRepository, userId, eventId, processingSessionId)
    }

    if (fetchResult is Success) {
        Logger.tree.info("loadAnswers(%s, %s, %s) Event Answer list loaded successfully", userId, eventId, processingSessionId)
        // The result data is cast to EventAnswerList, so the fetch is expected to carry that type
        // on Success.
        val answersList = fetchResult.data as EventAnswerList
        withContext(Dispatchers.IO) { ProcessEventAnswersJob(viewModel, answersList).run() }
    } else if (fetchResult is Failure) {
        // Only a missing list can lead to creating a new one; any other error goes to the generic
        // failure branch below.
        if (fetchResult.error is NotFoundException) {
            LogUtils.debug(
                "AnswersViewModel",
                "loadAnswers(%s, %s, %s) No existing event answer list found",
                userId,
                eventId,
                processingSessionId
            )

            if (createIfMissing) {
                LogUtils.debug(
                    "AnswersViewModel",
                    "loadAnswers(%s, %s, %s) Creating new event answer list",
                    userId,
                    eventId,
                    processingSessionId
                )

                val answerList: MutableList<AudioRecordingMetaData> = ArrayList()
                // The range 0..2 is inclusive, so the new list starts with exactly three entries.
                // Each entry has a fresh random UUID, an empty list and the value 1.0.
                for (i in 0..2) {
                    answerList.add(
                        AudioRecordingMetaData(
                            UUID.randomUUID().toString(),
                            emptyList(),
                            1.0
                        )
                    )
                }

                val fetchResult2 = withContext(Dispatchers.IO) {
                    viewModel.mediaRepository.createEventAnswerListSuspend(
                        userId,
                        eventId,
                        processingSessionId,
                        answerList
                    )
                }

                if (fetchResult2 is Success) {
                    Logger.tree.info("loadAnswers(%s, %s, %s) New event answer list created successfully", userId, eventId, processingSessionId)
                    val answersList = fetchResult2.data as EventAnswerList
                    // A newly created list goes through the same processing job as a fetched one,
                    // so both paths feed the view model the same way.
                    withContext(Dispatchers.IO) { ProcessEventAnswersJob(viewModel, answersList).run() }
                } else {
                    Logger.tag("AnswersViewModel")
                    Logger.tree.error(
                        "loadAnswers(%s, %s, %s) Failed to create new answer list found",
                        userId, eventId, processingSessionId
                    )
                    viewModel.setLoadState(LoadState.LOAD_FAILED)
                    viewModel.setAnswerCount(null)
                }
            } else {
                // The list is missing and creation was not requested, so this case is treated as a
                // load failure, with no log entry.
                viewModel.setLoadState(LoadState.LOAD_FAILED)
                viewModel.setAnswerCount(null)
            }
        } else {
            Logger.tag("AnswersViewModel")
            Logger.tree.error(
                "loadAnswers(%s, %s, %s) Failed to load answer list",
                userId, eventId, processingSessionId
            )
            viewModel.setLoadState(LoadState.LOAD_FAILED)
            viewModel.setAnswerCount(null)
        }
    }
}
