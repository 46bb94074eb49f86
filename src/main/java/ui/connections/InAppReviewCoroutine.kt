package ui.connections

import android.content.ComponentName
import android.content.Context
import app.storage.EventSyncCallback
import auth.MultiWrapper
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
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
    if (viewModel == null || !viewModel.hasFirstDate.value || viewModel.reviewPromptShown.value) {
      return
    }
    timber.log.Timber.i("User has first date, launching in-app review prompt...")
    delay(300)
    PlayCoreDialogWrapperActivity.b
    n9.a_2.h(
      context.packageManager,
      ComponentName(
        context.packageName,
        "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"
      ),
      1
    )
    val applicationContext: Context? = context.applicationContext
    // Falls back to the given context when there is no application context.
    val reviewContext: Context = applicationContext ?: context
    val reviewManager = ob.d_2(ob.g_2(reviewContext))
    val reviewService = reviewManager.a
    ob.g_2.c.b(4, "requestInAppReview (%s)", arrayOf<Any?>(reviewService.b))
    val taskSource = MultiWrapper(19, 0)
    reviewService.a.a(ob.e_2(reviewService, taskSource, taskSource))
    // The cast relies on the wrapper holding the task created by the request just above.
    val reviewFlowTask = taskSource.value as qb.n_2
    val callback = EventSyncCallback(reviewManager, context, viewModel)
    reviewFlowTask.b.a(qb.f(qb.d_2.a, callback))
    reviewFlowTask.b()
  }
}
