package messenger.ui

import androidx.compose.foundation.lazy.LazyListScope
import io.pellario.tbc.model.AvailabilityOption
import io.pellario.tbc.viewmodel.MessengerViewModel

object AvailabilityOptionsRowLambda {
    /**
     * Returns a LazyListScope block with one item per option; a null key keys items by position.
     */
    operator fun invoke(viewModel: MessengerViewModel,options: List<AvailabilityOption>) = { lazyListScope: LazyListScope ->
        lazyListScope.items(
            count = options.size,
            key = null,
            contentType = { null },
            itemContent = AvailabilityOptionsItemsContent.invoke(viewModel, options)
        )
    }
}
