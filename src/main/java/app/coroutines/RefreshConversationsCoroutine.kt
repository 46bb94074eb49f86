/*
 * Clears the load-failed flag, then fetches the conversations for userId on the IO dispatcher,
 * passing hide through. When block is true it first waits 750 ms. On success it publishes the new
 * list and swaps the selected conversation for its same-uuid entry, refreshing that conversation
 * and loading date details when it has a dateUUID. isRefreshing is then set to whether any
 * conversation is unread. On failure the flag is set again unless archive is true.
 */
package app.coroutines

import app.models.Success
import app.repository.getConversations
import io.pellario.tbc.model.Conversation
import io.pellario.tbc.model.Conversations
import io.pellario.tbc.viewmodel.MessengerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Reloads the conversations and keeps the selected conversation in step with the new list.
 *
 * The conversations are fetched on [Dispatchers.IO].
 */
public suspend fun RefreshConversationsCoroutine(
  scope: CoroutineScope,
  viewModel: MessengerViewModel,
  block: Boolean,
  userId: String,
  hide: Boolean,
  archive: Boolean,
): Unit {
  Timber.d("refreshConversation()s: Loading conversations from repository")
  viewModel.conversationsLoadFailed.value = false
  if (block) {
    // Only an already empty list is set to null, so a populated list stays visible during the 750
    // ms wait.
    if (viewModel.conversations()?.conversations?.isEmpty() == true) {
      viewModel.conversations.value = null
    }
    delay(750)
  }
  val result = withContext(Dispatchers.IO) {
    viewModel.messengerRepository.getConversations(userId, hide)
  }
  if (result is Success<*>) {
    val conversations = (result as Success<*>).data as Conversations
    Timber.d("refreshConversations(): Loaded " + conversations.conversations.size + " conversations")
    // Locking on scope makes other blocks that lock the same object wait until both the list and
    // the selection have been updated.
    synchronized(scope) {
      viewModel.conversations.value = conversations
      val selectedConversation = viewModel.selectedConversation()
      if (selectedConversation != null) {
        val current = viewModel.conversations()
        var updatedConversation: Conversation? = null
        update@ for (element in current?.conversations ?: emptyList()) {
          if (element.uuid == selectedConversation.uuid) {
            updatedConversation = element
            break@update
          }
        }
        // A selected conversation that is missing from the new list is left unchanged.
        if (updatedConversation != null) {
          Timber.d("refreshConversations(): Updated selectedConversation")
          viewModel.selectedConversation.value = updatedConversation
          viewModel.refreshConversation(userId)
          if (updatedConversation.dateUUID != null) {
            viewModel.loadDateDetails(userId, true)
          }
        }
      }
      viewModel.isRefreshing.value = viewModel.hasUnreadConversation(userId, conversations.conversations)
    }
  } else {
    Timber.tag("MessengerViewModel")
    Timber.e("Failed to load conversations from repository")
    // conversationsLoadFailed was cleared at the start. It is set again on failure unless archive is
    // true.
    if (!archive) {
      viewModel.conversationsLoadFailed.value = true
    }
  }
}
