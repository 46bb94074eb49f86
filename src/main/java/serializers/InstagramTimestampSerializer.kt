/*
 * Converts timestamp strings that carry a numeric offset to and from LocalDateTime normalised to
 * UTC, so values decoded from any offset compare on one clock. Serialising treats the stored value
 * as UTC and always writes +0000.
 */
package serializers

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Instagram's media timestamps, e.g. "2024-05-01T19:30:00+0000", as UTC LocalDateTime.
 */
object InstagramTimestampSerializer : KSerializer<LocalDateTime> {
    /**
     * Pattern letter Z reads and writes offsets as +0000, with no colon.
     */
    private val format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")

    override val descriptor = PrimitiveSerialDescriptor("InstagramTimestamp", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDateTime) =
        encoder.encodeString(value.atOffset(ZoneOffset.UTC).format(format))

    /**
     * Example: "2024-05-01T21:30:00+0200" is moved to the same instant at UTC, giving
     * 2024-05-01T19:30.
     */
    override fun deserialize(decoder: Decoder): LocalDateTime =
        OffsetDateTime.parse(decoder.decodeString(), format).withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime()
}
