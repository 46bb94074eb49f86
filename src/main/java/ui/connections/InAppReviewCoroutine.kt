package ui.connections

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewManagerFactory
import io.pellario.tbc.viewmodel.OnboardingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Asks for an in-app review once the user has a first date, at most until the prompt is marked
 * shown.
 */
class InAppReviewCoroutine(
  val onboardingViewModel: OnboardingViewModel?,
  val context: Context
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val viewModel: OnboardingViewModel? = onboardingViewModel
    // Prompt only after the first date, and only when no prompt was shown yet.
    // hasFirstDate is prompt 20, marked when the user first opens a date (DateView); the review
    // prompt's own flag is prompt 23.
    if (viewModel == null || !viewModel.helpPrompt20State.value || viewModel.helpPrompt23State.value) {
      return
    }
    timber.log.Timber.i("User has first date, launching in-app review prompt...")
    delay(300)
    val applicationContext: Context? = context.applicationContext
    // Falls back to the given context when there is no application context.
    val reviewContext: Context = applicationContext ?: context
    val reviewManager = ReviewManagerFactory.create(reviewContext)
    val reviewFlowTask = reviewManager.requestReviewFlow()
    // Completion of the in-app review request: launches the review flow or logs the failure.
    reviewFlowTask.addOnCompleteListener { task ->
      if (task.isSuccessful) {
        val activity = context as Activity
        val flowTask = reviewManager.launchReviewFlow(activity, task.result)
        flowTask.addOnCompleteListener { viewModel.refreshHelpPrompt(23) }
      } else {
        val message = "Failed to launch in-app review prompt: ${task.exception}"
        timber.log.Timber.tag("ConnectionsView")
        timber.log.Timber.e(message)
      }
    }
  }
}
