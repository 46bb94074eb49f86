/*
 * Opens the remove-like confirmation. It only records the like as the selected profile and raises
 * the shared dialog flag while status is NOT_STARTED. Otherwise it shows a short wait toast.
 */
package app.chat.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import io.pellario.tbc.R
import io.pellario.tbc.model.UserCoreProfile
import io.pellario.tbc.viewmodel.LikesViewModel
import app.coroutines.SyncStatus

class ShowRemoveLikeDialogAction(private val status: SyncStatus, private val viewModel: LikesViewModel,
  private val like: UserCoreProfile, private val context: Context,
  private val showDialogState: MutableState<Boolean>): () -> Unit {
  override fun invoke() {
    if (status == SyncStatus.NOT_STARTED) {
      // The dialog in LikesView reads this value for its title, so it is set before the flag.
      viewModel.profiles.value = like
      showDialogState.value = true
    } else
      Toast.makeText(context, R.string.PLEASE_WAIT, Toast.LENGTH_SHORT).show()
  }
}
