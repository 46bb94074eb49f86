/*
 * Serializable record of one event city with its identifier, name and active status.
 */
package io.pellario.tbc.model

import kotlinx.serialization.Serializable

@Serializable
data class EventCity(

        val uuid: String,

        val city: String,

        val active: ActiveStatus

) {

    /**
     * The no-argument form gives an empty uuid, Edinburgh and YES.
     */
    constructor() : this("", "Edinburgh", ActiveStatus.YES)

}
