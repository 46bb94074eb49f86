/*
 * Base of a backward-linked chain of output steps: each step keeps its predecessor in parent and
 * writes its own bits through write.
 */
package encoding;

import bits.SelectCityCallbacks;

public abstract class EncodeStep {

    public final EncodeStep parent;

    public EncodeStep(EncodeStep parent) {
        this.parent = parent;
    }

    /**
     * Zero-bit root with no parent; EncoderState.INITIAL starts its chain here.
     */
    public static final BitsEncoder EMPTY = new BitsEncoder(null, 0, 0);

    public abstract void write(SelectCityCallbacks writer, byte[] bytes);
}
