/*
 * Encode step that copies length bytes, starting at offset in the array given to write, into the
 * bit writer as 8-bit fields, preceded by headers made of a 5-bit marker 31 and a count; a zero
 * length writes nothing.
 */
package encoding;

import bits.SelectCityCallbacks;

public final class ByteRunEncoder extends EncodeStep {

    public final short offset;
    public final short length;

    public ByteRunEncoder(EncodeStep writer, int offset, int length) {
        super(writer);
        this.offset = (short) offset;
        this.length = (short) length;
    }

    @Override
    public final void write(SelectCityCallbacks writer, byte[] bytes) {
        for (int i = 0; i < length; ++i) {
            // A run of up to 62 bytes gets a second header before byte 31: length 40 writes 31,31,
            // bytes 0-30, then 31,9 and bytes 31-39; longer runs get one 16-bit count of length -
            // 31.
            if (i == 0 || (i == 31 && length <= 62)) {
                writer.writeBits(31, 5);
                if (length > 62) {
                    writer.writeBits(length - 31, 16);
                } else if (i == 0) {
                    writer.writeBits(Math.min(length, 31), 5);
                } else {
                    writer.writeBits(length - 31, 5);
                }
            }
            writer.writeBits(bytes[offset + i], 8);
        }
    }

    @Override
    public final String toString() {
        // Shows the inclusive index range, e.g. offset 4 and length 3 give "<4::6>".
        return "<" + offset + "::" + (offset + length - 1) + ">";
    }
}
