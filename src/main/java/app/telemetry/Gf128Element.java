/*
 * Raises a stored 128-bit field element to a power in GF(2^128) and writes the result as 16 bytes.
 * setBase loads the element from the first 16 bytes of its input. power then works on a copy of it
 * by square-and-multiply, using Gf128Ops.multiply for products and an inline carryless squaring
 * with reduction for the squares. setBase must run before power is called with a positive
 * exponent.
 */
package app.telemetry;

public final class Gf128Element implements BlockMultiplier {
    /**
     * Two 64-bit words of the base: word 0 is built from input bytes 0 to 7 and word 1 from bytes
     * 8 to 15, high int first.
     */
    public long[] block;

    public Gf128Element() {
    }

    @Override
    public void setBase(byte[] input) {
        long[] words = new long[2];
        int offset = 0;
        int index = 0;

        while(index < 2) {
            long high = (long) IntCodec.readInt(input, offset);
            words[index] = ((long)IntCodec.readInt(input, offset + 4) & 4294967295L | (high & 4294967295L) << 32);
            offset += 8;
            ++index;
        }

        this.block = words;
    }

    @Override
    public void power(long exponent, byte[] output) {
        long[] result = new long[2];
        // Only the top bit of word 0 is set, which is the multiplicative identity in this bit
        // order, so an exponent of zero or less writes the identity.
        result[0] = Long.MIN_VALUE;
        long remaining = exponent;
        if(exponent > 0L) {
            long[] base;
            if(this.block == null) {
                base = null;
            } else {
                base = new long[this.block.length];
                System.arraycopy(this.block, 0, base, 0, this.block.length);
            }

            while(true) {
                // Square-and-multiply from the low bit up. For exponent 5 (binary 101): result
                // becomes H and base H^2, then base H^4, then result H^5, and the loop stops when
                // remaining reaches 0.
                if ((remaining & 1L) != 0L) {
                    Gf128Ops.multiply(result, base);
                }

                long low = base[0];
                long high = base[1];
                long[] squared = new long[4];
                CarrylessMultiplier.square(low, squared, 0);
                CarrylessMultiplier.square(high, squared, 2);
                long z0 = squared[0];
                long z1 = squared[1];
                long z2 = squared[2];
                long z3 = squared[3];
                // Folds the upper 128 bits of the 256-bit square back into the lower half. The
                // shifts by 1, 2 and 7, with their complements 63, 62 and 57, match the x, x^2 and
                // x^7 terms of the reduction polynomial in this reversed bit order.
                long folded = z2 ^ z3 << 63 ^ z3 << 62 ^ z3 << 57;
                base[0] = z0 ^ (folded ^ folded >>> 1 ^ folded >>> 2 ^ folded >>> 7);
                base[1] = z1 ^ (z3 ^ z3 >>> 1 ^ z3 >>> 2 ^ z3 >>> 7) ^ (folded << 63 ^ folded << 62 ^ folded << 57);
                remaining >>>= 1;
                if(remaining <= 0L) {
                    break;
                }
            }
        }

        int outOffset = 0;
        int word = 0;

        // Writes each word high 32 bits first, giving 16 bytes in the same layout that setBase
        // reads.
        while(word < 2) {
            long value = result[word];
            IntCodec.writeInt((int)(value >>> 32), output, outOffset);
            IntCodec.writeInt((int)value, output, outOffset + 4);
            outOffset += 8;
            ++word;
        }

    }
}
