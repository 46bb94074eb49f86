package io.pellario.tbc

import app.di.BaseApplication
import android.content.Context

class App : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        context = applicationContext
    }

    companion object {
        /** The application context, for code that formats text outside a composition. */
        var context: Context? = null
    }
}
