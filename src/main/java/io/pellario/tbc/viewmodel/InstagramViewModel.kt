package io.pellario.tbc.viewmodel

import androidx.lifecycle.ViewModel
import data.network.ApiSettings

/**
 * The Instagram sign-in page that the web view opens; the login screen adds the profile's uuid as
 * the state parameter, and the page hands the result back through the app's JavaScript interface.
 * The setting tbc.instagram.authorizationUrl names it, else the backend's page is used.
 */
class InstagramViewModel : ViewModel() {

    val authorizationUrl: String =
        System.getProperty("tbc.instagram.authorizationUrl") ?: "${ApiSettings.baseUrl}instagram/authorize?client_id=tbc"
}
