/*
 * Returns a callback that selects tier 3 when the viewModel is non-null.
 */
package app.paywall

import io.pellario.tbc.viewmodel.TokensViewModel

public fun selectTierThreeAction(viewModel: TokensViewModel?): () -> Unit = {
  viewModel?.selectTier(3)
}
