/*
 * Returns a callback that selects tier 2 when the viewModel is non-null.
 */
package app.paywall

import io.pellario.tbc.viewmodel.TokensViewModel

public fun selectTierTwoAction(viewModel: TokensViewModel?): () -> Unit = {
  viewModel?.selectTier(2)
}
