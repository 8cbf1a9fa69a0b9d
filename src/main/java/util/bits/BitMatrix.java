/*
 * Fixed-size two-dimensional bit grid stored row by row, with each row padded to rowSize 32-bit
 * ints. Cell (x, y) lives in bits[y * rowSize + x / 32] at bit x & 31. toString renders the rows
 * using that formula, and equals and hashCode compare the dimensions plus the whole array.
 */
package util.bits;

import java.util.Arrays;

public final class BitMatrix implements Cloneable {
    public final int width;

    public final int height;

    public final int rowSize;

    public final int[] bits;

    public BitMatrix(int width, int height) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Both dimensions must be greater than 0");
        }
        this.width = width;
        this.height = height;
        // Rounds width up to whole ints: width 40 gives rowSize 2, so 24 bits at the top of each
        // row's second int are padding.
        this.rowSize = (width + 31) / 32;
        bits = new int[rowSize * height];
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return new BitMatrix(bits.clone(), width, height, rowSize);
    }

    /**
     * Does no dimension check and no copy, so the array is shared; clone relies on passing its own
     * copy here.
     */
    public BitMatrix(int[] bits, int width, int height, int rowSize) {
        this.width = width;
        this.height = height;
        this.rowSize = rowSize;
        this.bits = bits;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof BitMatrix)) {
            return false;
        }
        BitMatrix other = (BitMatrix) o;
        return width == other.width && height == other.height && rowSize == other.rowSize &&
                Arrays.equals(bits, other.bits);
    }

    @Override
    public final int hashCode() {
        int hash = width;
        hash = 31 * hash + width;
        hash = 31 * hash + height;
        hash = 31 * hash + rowSize;
        hash = 31 * hash + Arrays.hashCode(bits);
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder(height * (width + 1));
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int offset = y * rowSize + (x / 32);
                // With width 40, the cell x = 35, y = 1 gives offset 1 * 2 + 1 = 3 and bit 35 & 31
                // = 3.
                boolean isSet = ((bits[offset] >>> (x & 0x1f)) & 1) != 0;
                // Each cell prints as "X " or as two spaces, and each row ends with a newline.
                result.append(isSet ? "X " : "  ");
            }
            result.append("\n");
        }
        return result.toString();
    }
}
