package messenger.ui

import androidx.compose.foundation.lazy.LazyListScope
import io.pellario.tbc.model.AvailabilityOption
import io.pellario.tbc.viewmodel.MessengerViewModel

object AvailabilityOptionsRowLambda {
    /**
     * Returns a LazyListScope block with one item per option (AvailabilityOptionsItemsContent).
     */
    operator fun invoke(viewModel: MessengerViewModel,options: List<AvailabilityOption>) = { lazyListScope: LazyListScope ->
        lazyListScope.AvailabilityOptionsItemsContent(options, viewModel)
    }
}
