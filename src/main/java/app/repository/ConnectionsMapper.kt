/*
 * Converts a server connections response into the Connections model, yielding null when the
 * response carries no connections.
 */
package app.repository

import io.pellario.tbc.model.Connections
import io.pellario.tbc.model.server.ConnectionsResponse

object ConnectionsMapper : Function1<ConnectionsResponse, Connections?> {
    override fun invoke(response: ConnectionsResponse): Connections? {
        return response.connections?.let{
                Connections(it)
        }
    }
}
