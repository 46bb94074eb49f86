package io.pellario.tbc

import android.app.Application
import android.content.Context

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        context = applicationContext
    }

    companion object {
        /** The application context, for code that formats text outside a composition. */
        var context: Context? = null
    }
}
