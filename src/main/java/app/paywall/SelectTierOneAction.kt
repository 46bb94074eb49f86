/*
 * Returns a callback that selects tier 1 when the viewModel is non-null.
 */
package app.paywall

import io.pellario.tbc.viewmodel.TokensViewModel

public fun selectTierOneAction(viewModel: TokensViewModel?): () -> Unit = {
  viewModel?.selectTier(1)
}
