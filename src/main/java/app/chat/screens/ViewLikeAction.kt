/*
 * Handles a tap on a like row. While status is NOT_STARTED, it selects the like, logs a View Like
 * event and passes a title and the uuid to onViewLike. In any other state, it only shows a wait
 * toast.
 */
package app.chat.screens

import android.content.Context
import android.widget.Toast
import io.pellario.tbc.R
import io.pellario.tbc.model.UserCoreProfile
import io.pellario.tbc.viewmodel.AnalyticsViewModel
import io.pellario.tbc.viewmodel.LikesViewModel
import org.json.JSONObject
import app.coroutines.SyncStatus

class ViewLikeAction(private val status: SyncStatus, private val viewModel: LikesViewModel,
  private val like: UserCoreProfile, private val analyticsViewModel: AnalyticsViewModel,
  private val onViewLike: (String, String) -> Unit, private val context: Context): () -> Unit {
  override fun invoke() {
    if (status == SyncStatus.NOT_STARTED) {
      viewModel.profiles.value = like
      analyticsViewModel.trackEvent("View Like", JSONObject().apply {
        put("profileUUID", like.uuid)
      })
      // For example, a firstName of A with age 29 gives "A, 29".
      val name = "${like.firstName}, ${like.age}"
      // The two strings go in the order title, then uuid.
      onViewLike(name, like.uuid)
    } else
      Toast.makeText(context, R.string.PLEASE_WAIT, Toast.LENGTH_SHORT).show()
  }
}
