/*
 * Orders values by natural String order; arguments that are not Strings throw ClassCastException.
 */
package net;

import java.util.Comparator;

/**
 * 比较器
 */
public final class StringComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        return ((String) o1).compareTo((String) o2);
    }
}
