/*
 * Builds an EventRepository from the default platform locale list, wrapping each locale in
 * SelectCityCallbacks and then PopUpConfig. It hands back the same repository for as long as
 * LocaleList.getDefault() returns the same instance. The remembered list and the repository are
 * read and replaced together under lock.
 */
package app.locale

import android.os.LocaleList
import scheduling.Monitor

/**
 * Caches the wrapped platform locale list and rebuilds it only when
 * [LocaleList.getDefault] returns a different instance.
 */
class LocaleCache {

    var platformLocales: LocaleList? = null
    var cachedLocales: EventRepository? = null
    val lock = Monitor()

    fun getLocales(): EventRepository {
        val platformLocales = LocaleList.getDefault()
        synchronized(lock) {
            val cached = cachedLocales
            // The check uses identity (===), not equality, so a new list with the same locales
            // still causes a rebuild.
            if (cached != null && platformLocales === this.platformLocales) {
                return cached
            }
            val size = platformLocales.size()
            val locales = ArrayList<PopUpConfig>(size)
            for (index in 0 until size) {
                val locale = platformLocales.get(index)
                val selectCityCallbacks = SelectCityCallbacks(locale)
                locales.add(PopUpConfig(selectCityCallbacks))
            }
            return EventRepository(locales).also { eventRepository ->
                this.platformLocales = platformLocales
                cachedLocales = eventRepository
            }
        }
    }
}
