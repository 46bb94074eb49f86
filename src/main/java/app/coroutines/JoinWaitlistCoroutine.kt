package app.coroutines

import app.models.Success
import app.repository.JoinWaitlistContinuation
import io.pellario.tbc.model.template.WaitlistTemplate
import io.pellario.tbc.viewmodel.ConnectionsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Joins the waitlist and reports the outcome through the status, which is reset after a short delay.
 *
 * The request runs on [Dispatchers.IO].
 */
public suspend fun JoinWaitlistCoroutine(
  `$this`: ConnectionsViewModel,
  name: String,
  phone: String?,
  waitlist: String,
): Unit {
  `$this`.countryImageStatus = SyncStatus.IN_PROGRESS
  val template = WaitlistTemplate(name, phone, waitlist)
  val result = withContext(Dispatchers.IO) {
    JoinWaitlistContinuation(`$this`.eventRepository, template)()
  }
  // Any result other than Success is reported as FAILED.
  `$this`.countryImageStatus = if (result is Success) SyncStatus.SUCCESSFUL else SyncStatus.FAILED
  // The outcome stays visible for 300 ms; the function always ends with NOT_STARTED.
  delay(300)
  `$this`.countryImageStatus = SyncStatus.NOT_STARTED
}
