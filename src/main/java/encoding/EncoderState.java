/*
 * Immutable encoder state: each operation returns a new state that extends the EncodeStep chain
 * and tracks the current mode (an index into the EncodingTables arrays), the count of literal
 * bytes not yet emitted, and the bits spent so far. addByte only counts and charges literals; they
 * become a ByteRunEncoder step when flushLiterals runs. switchMode and encodeDistance reset the
 * pending count without emitting it, so callers must flush before them. fitsWithin compares the
 * costs of two states.
 */
package encoding;

public final class EncoderState {

    /**
     * Newest step; earlier steps are reached through parent links.
     */
    public final EncodeStep writer;
    public final int mode;
    public final int bytes;
    public final int bits;

    public EncoderState(EncodeStep writer, int mode, int bytes, int bits) {
        this.writer = writer;
        this.mode = mode;
        this.bytes = bytes;
        this.bits = bits;

    }

    public static final EncoderState INITIAL = new EncoderState(EncodeStep.EMPTY, 0, 0, 0);

    public final EncoderState addByte(int b) {
        EncodeStep writer = this.writer;
        int mode = this.mode;
        int bits = this.bits;

        // modes 2 and 4 first switch back to mode 0
        if (mode == 4 || mode == 2) {
            int[] trns = EncodingTables.transitions[mode];
            int extCode = trns[0x00];
            // Entries pack the bit length in the high 16 bits and the code in the low 16, e.g. (5
            // << 16) | 29 means the 5-bit code 29.
            int len = extCode >> 16;
            writer = new BitsEncoder(writer, extCode & 0xFFFF, len);
            mode = 0x00;
            bits += len;
        }

        int byteCost;
        // Costs mirror ByteRunEncoder's headers: the 1st and 32nd byte also pay a 10-bit header (8
        // + 10 = 18), and the 63rd pays one extra bit because the 5+5+5+5 header bits (20) become
        // 5+16 (21).
        if (bytes == 0 || bytes == 31) {
            byteCost = 18;
        } else if (bytes == 62) {
            byteCost = 9;
        } else {
            byteCost = 8;
        }

        EncoderState next = new EncoderState(writer, mode, bytes + 1, bits + byteCost);
        // the byte run is flushed once it reaches 2078 bytes
        return next.bytes == 2078 ? next.flushLiterals(++b) : next;
    }

    public final EncoderState switchMode(int newMode, int dataValue) {
        int bits = this.bits;
        EncodeStep writer = this.writer;
        int oldMode = this.mode;
        int dataLength;

        // Staying in the same mode adds no transition bits.
        if (newMode != oldMode) {
            int code = EncodingTables.transitions[oldMode][newMode];
            int len = code >> 16;
            writer = new BitsEncoder(writer, code & 0xFFFF, len);
            bits += len;
        }

        dataLength = newMode == 2 ? 4 : 5;

        // bytes restarts at 0 without adding a run step, so pending literals have to be flushed
        // before this call.
        return new EncoderState(
                new BitsEncoder(
                        writer,
                        dataValue,
                        dataLength),
                newMode, 0, bits + dataLength);

    }

    public final EncoderState encodeDistance(int newMode, int dataValue) {
        int oldMode = this.mode;
        // The field width follows the current mode, which is kept; from mode 2 this costs 4 + 5 =
        // 9 bits. Unlike transitions, codes entries are written whole.
        int dataLength = oldMode == 2 ? 4 : 5;
        int code = EncodingTables.codes[oldMode][newMode];

        return new EncoderState(
                new BitsEncoder(
                        new BitsEncoder(
                                writer,
                                code,
                                dataLength),
                        dataValue, 5),
                oldMode, 0, bits + dataLength + 5);
    }

    public final EncoderState flushLiterals(int nextI) {
        int bytes = this.bytes;
        // Avoids adding an empty ByteRunEncoder.
        if (bytes == 0) {
            return this;
        }
        EncodeStep writer = this.writer;
        // bits stays unchanged because addByte already charged every byte; e.g. bytes 3 and nextI
        // 10 give a run over indexes 7 to 9.
        EncoderState ret = new EncoderState(
                new ByteRunEncoder(writer, nextI - bytes, bytes),
                this.mode, 0, this.bits);
        return ret;
    }

    /**
     * True when this state, after paying to reach other's mode plus a 10-bit margin in the
     * pending-run case, costs no more than other.
     */
    public final boolean fitsWithin(EncoderState other) {
        int bitsPer = bits;
        int bytes = this.bytes;

        // cost of switching to the other state's mode
        int fromMode = mode;
        int toMode = other.mode;
        int transitionCode = EncodingTables.transitions[fromMode][toMode];
        bitsPer += transitionCode >> 16;

        // extra cost when the other state has a pending byte run
        int minSavings = 10;
        if (other.bytes > 0) {
            if (bytes == 0 || bytes > other.bytes) {
                bitsPer += minSavings;
            }
        }
        // E.g. bits 40 plus a 5-bit transition is 45; other has 3 pending bytes and this none, so
        // 55, which fails against other.bits 50.
        return bitsPer <= other.bits;
    }

    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d",
                EncodingTables.modeNames[mode], bits, bytes);
    }
}
