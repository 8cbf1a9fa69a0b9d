/*
 * Growable list of bits packed into 32-bit ints, lowest bit first within each word; size counts
 * the bits appended so far. Every append goes through ensureCapacity, which enlarges words to
 * exactly the number of ints needed and copies the old contents.
 */
package util.bits;

import java.util.Arrays;

public final class BitArray implements Cloneable {
    public int[] words;

    public int size;

    public BitArray() {
        size = 0;
        words = new int[1];
    }

    public final void ensureCapacity(int newSize) {
        if (newSize > words.length * 32) {
            // Grows to the exact size needed, not by doubling: appending one bit to a full single
            // word gives (33 + 31) / 32 = 2 words.
            int[] newBits = new int[(newSize + 31) / 32];
            System.arraycopy(words, 0, newBits, 0, words.length);
            words = newBits;
        }
    }

    public final boolean getBit(int i) {
        // Bit i lives in word i / 32 at position i & 31; for i = 37 that is word 1 with mask 1 <<
        // 5.
        return (words[i / 32] & (1 << (i & 0x1F))) != 0;
    }

    public final void appendBit(boolean bit) {
        ensureCapacity(size + 1);
        if (bit) {
            words[size / 32] |= 1 << (size & 0x1F);
        }
        size++;
    }

    public final void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(size + numBits);
        // Appends the lowest numBits bits of value, most significant first.
        for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
            // For value 5 and numBits 3 this appends 1, 0, 1; numBits 0 appends nothing.
            appendBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The copy gets its own words array, so later appends to either object leave the other
        // unchanged.
        return new BitArray(words.clone(), size);
    }

    public BitArray(int[] words, int size) {
        // Stores the given array without copying it, so the caller and this object share it.
        this.words = words;
        this.size = size;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof BitArray)) {
            return false;
        }
        BitArray other = (BitArray) o;
        return size == other.size && Arrays.equals(words, other.words);
    }

    @Override
    public final int hashCode() {
        return 31 * size + Arrays.hashCode(words);
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder(size + (size / 8) + 1);
        for (int i = 0; i < size; i++) {
            // A space opens every group of eight bits, including the first, so ten set bits print
            // as " XXXXXXXX XX".
            if ((i & 0x07) == 0) {
                result.append(' ');
            }
            result.append(getBit(i) ? 'X' : '.');
        }
        return result.toString();
    }
}
