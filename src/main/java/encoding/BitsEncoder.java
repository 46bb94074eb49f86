/*
 * Encode step that emits a single fixed-width bit field by passing value and bitCount to
 * writer.writeBits.
 */
package encoding;

import bits.SelectCityCallbacks;

public final class BitsEncoder extends EncodeStep {

    public final short value;
    public final short bitCount;

    /**
     * Both ints are narrowed to short, so any value outside the short range wraps when it is
     * stored.
     */
    public BitsEncoder(EncodeStep step, int value, int bitCount) {
        super(step);
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    public final void write(SelectCityCallbacks writer, byte[] bytes) {
        writer.writeBits(value, bitCount);
    }

    @Override
    public final String toString() {
        // the extra leading 1 keeps leading zeros, it is cut off again below
        String br = Integer.toBinaryString((1 << bitCount) | (value & ((1 << bitCount) - 1)) | (1 << bitCount));
        return "<" + br.substring(1) + ">";
    }

}
