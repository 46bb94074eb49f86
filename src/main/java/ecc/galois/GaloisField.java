package ecc.galois;

/**
 *
 * Class representing an arithmetic field for Galois Fields.
 * A finite field is defined by a primitive number of size order.
 *
 */
public final class GaloisField {
	public final static GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1);
	public final static GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1);
	public final static GaloisField FIELD_64 = new GaloisField(0x043, 64, 1);
	public final static GaloisField FIELD_16 = new GaloisField(0x013, 16, 1);

	public final static GaloisField FIELD_256_PLAIN = new GaloisField(0x011D, 256, 0); // x^8 + x^4 + x^3 + x^2 + 1

	public final static GaloisField FIELD_256 = new GaloisField(0x012D, 256, 1); // x^8 + x^5 + x^3 + x^2 + 1

	public final int size;
	public final int primitive;
	public final int generatorBase;
	public final int[] expTable;
	public final int[] logTable;
	public final GaloisPolynomial zeroPolynomial;

	/**
	 * Create a representation of GF(size) using the given primitive polynomial.
	 *
	 * @param primitive irreducible polynomial whose coefficients are represented by
	 *                  the bits of an int, where the least-significant bit represents the constant
	 *                  coefficient
	 * @param size      the size of the field
	 * @param b         the factor b in the generator polynomial can be 0- or 1-based
	 *                  (g(x) = (x+a^b)(x+a^(b+1))...(x+a^(b+2t-1))).
	 */
	public GaloisField(int primitive, int size, int b) {
		this.primitive = primitive;
		this.size = size;
		this.generatorBase = b;

		// Each power of the generator 2 is reduced into the field. For FIELD_16 (x^4 + x + 1), 8
		// doubles to 16, and 16 ^ 0x13 = 3, which stays 3 after masking with 15.
		expTable = new int[size];
		logTable = new int[size];
		int x = 1;
		for (int i = 0; i < size; i++) {
			expTable[i] = x;
			x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
			if (x >= size) {
				x ^= primitive;
				x &= size-1;
			}
		}
		// With a primitive polynomial the powers repeat after size-1 steps, so expTable[size-1] is
		// 1 again. Stopping at size-2 keeps logTable[1] at 0.
		for (int i = 0; i < size-1; i++) {
			logTable[expTable[i]] = i;
		}
		// logTable[0] == 0 but this should never be used
		zeroPolynomial = new GaloisPolynomial(this, new int[]{0});
		new GaloisPolynomial(this, new int[]{1});
	}


	/**
	 * Zero has no logarithm, so it is handled first. In GF(16), logs 10 and 9 sum to 19, and 19
	 * mod 15 = 4.
	 */
	public final int multiply(int a, int b) {
		if (a == 0 || b == 0) {
			return 0;
		}
		int logSum = logTable[a] + logTable[b];
		return expTable[logSum % (size - 1)];
	}

	@Override
	public final String toString() {
		return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
	}
}
