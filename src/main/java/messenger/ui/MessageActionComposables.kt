/*
 * Wraps singleton composable objects as untracked ComposableLambda values under fixed keys.
 * imageContent draws ImageContent, which in turn renders availabilityContent.
 */
package messenger.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

val replyButtonContent: ComposableLambda = composableLambdaInstance(1081708579, false, ReplyButtonContent)

val availabilityContent: ComposableLambda = composableLambdaInstance(-1068942418, false, AvailabilityContent)

val imageContent: ComposableLambda = composableLambdaInstance(-981081486, false, ImageContent)
