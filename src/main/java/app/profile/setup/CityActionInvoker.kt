/*
 * Returns a callback that invokes the city-selection action when a city is given, otherwise the
 * country-selection action.
 */
package app.profile.setup

import io.pellario.tbc.model.EventCity

@Suppress("FunctionName")
internal fun CityActionInvoker(
  city: EventCity?,
  callbacks: SettingsNavActions?,
): () -> Unit = {
  if (city != null) {
    callbacks?.selectCityAction?.invoke()
  } else {
    callbacks?.selectCountryAction?.invoke()
  }
}
