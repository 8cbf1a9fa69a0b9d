/*
 * Declares an equality check between two values of one type, with a nested form for another type
 * and a shared instance.
 */
package compare;

import qh.c1_2;
import qh.e0_2;

import compare.l_2;
import compare.m_2;

public interface ItemComparator {
    public static final m_2 instance = l_2.a_2.b;

    public interface PairComparator {
        boolean isEqual(c1_2 first, c1_2 second);
    }

    boolean isEqual(e0_2 first, e0_2 second);
}
