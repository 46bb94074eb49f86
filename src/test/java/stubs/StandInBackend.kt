package stubs

import com.google.firebase.auth.FirebaseAuth
import org.junit.rules.ExternalResource
import stubs.server.BackendServer

/**
 * The stand-in backend on a free port for one test, with the app pointed at it. No Firebase user is signed in before
 * or after: FirebaseAuth is one instance for the whole run, so a user signed in by another test would stay signed in.
 */
class StandInBackend : ExternalResource() {
    private val server = BackendServer(0)
    val port: Int get() = server.port

    override fun before() {
        FirebaseAuth.getInstance().signOut()
        server.start()
        System.setProperty("tbc.server.port", server.port.toString())
    }

    override fun after() {
        FirebaseAuth.getInstance().signOut()
        server.stop()
    }
}
