package data.network

/**
 * Where the app's backend is: the system property tbc.api.baseUrl, else the replacement backend in
 * stubs/ on this machine at the port tbc.server.port (8080 when unset).
 */
object ApiSettings {
    val baseUrl: String
        get() = System.getProperty("tbc.api.baseUrl")
            ?: "http://127.0.0.1:${System.getProperty("tbc.server.port") ?: "8080"}/"
}
