/*
 * Maps LocalDateTime to and from an offset-free ISO-8601 string, so the value crosses the wire as
 * written, with no zone shift.
 */
package serializers

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * LocalDateTime on the wire as ISO-8601 without a zone, e.g. "2024-05-01T19:30:00".
 */
object LocalDateTimeSerializer : KSerializer<LocalDateTime> {
    override val descriptor = PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)

    /**
     * Fractional seconds are written only when non-zero; for example, 500 ms gives
     * "2024-05-01T19:30:00.5".
     */
    override fun serialize(encoder: Encoder, value: LocalDateTime) =
        encoder.encodeString(value.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))

    /**
     * Parsing also accepts a value without seconds; a string with a trailing offset or zone
     * throws.
     */
    override fun deserialize(decoder: Decoder): LocalDateTime =
        LocalDateTime.parse(decoder.decodeString(), DateTimeFormatter.ISO_LOCAL_DATE_TIME)
}
