/*
 * Declares twelve static descriptors and registers every one of them with the registry passed to
 * a, in declaration order. Each is built by h_2.i or h_2.a from a static value of a ug type, a
 * number from 150 to 153, an x_2 type tag and a value class. All but a and h pair their ug type
 * with a list of ug.a_2 items. Numbers repeat across different ug types, but m_2 uses a distinct
 * one for each of e, f, g and h: 150, 152, 153 and 151.
 */
package vg;

import ah.h_2;
import ah.x_2;

import java.util.List;

import ug.c_2;
import ug.f_2;
import ug.k_2;
import ug.m_2;
import ug.p_2;
import ug.r_2;
import ug.t_2;

public final class b_2 {
    /**
     * The only INT32 entry, built with 0 and null where h passes two values.
     */
    public static final h_2.e_2<k_2, Integer> a = h_2.i(k_2.k, 0, null, 151, x_2.INT32, Integer.class);
    public static final h_2.e_2<ug.b_2, List<ug.a_2>> b = h_2.a(ug.b_2.J, ug.a_2.g, 150, x_2.MESSAGE, ug.a_2.class);
    public static final h_2.e_2<c_2, List<ug.a_2>> c = h_2.a(c_2.i, ug.a_2.g, 150, x_2.MESSAGE, ug.a_2.class);
    public static final h_2.e_2<ug.h_2, List<ug.a_2>> d = h_2.a(ug.h_2.u, ug.a_2.g, 150, x_2.MESSAGE, ug.a_2.class);
    public static final h_2.e_2<m_2, List<ug.a_2>> e = h_2.a(m_2.u, ug.a_2.g, 150, x_2.MESSAGE, ug.a_2.class);
    public static final h_2.e_2<m_2, List<ug.a_2>> f = h_2.a(m_2.u, ug.a_2.g, 152, x_2.MESSAGE, ug.a_2.class);
    public static final h_2.e_2<m_2, List<ug.a_2>> g = h_2.a(m_2.u, ug.a_2.g, 153, x_2.MESSAGE, ug.a_2.class);
    /**
     * Unlike the others, h holds a single nested ug.a_2.b_2.c_2 value and passes the same static
     * value twice to h_2.i.
     */
    public static final h_2.e_2<m_2, ug.a_2.b_2.c_2> h = h_2.i(m_2.u, ug.a_2.b_2.c_2.p, ug.a_2.b_2.c_2.p, 151, x_2.MESSAGE, ug.a_2.b_2.c_2.class);
    public static final h_2.e_2<f_2, List<ug.a_2>> i = h_2.a(f_2.g, ug.a_2.g, 150, x_2.MESSAGE, ug.a_2.class);
    public static final h_2.e_2<t_2, List<ug.a_2>> j = h_2.a(t_2.l, ug.a_2.g, 150, x_2.MESSAGE, ug.a_2.class);
    public static final h_2.e_2<p_2, List<ug.a_2>> k = h_2.a(p_2.t, ug.a_2.g, 150, x_2.MESSAGE, ug.a_2.class);
    public static final h_2.e_2<r_2, List<ug.a_2>> l = h_2.a(r_2.m, ug.a_2.g, 150, x_2.MESSAGE, ug.a_2.class);

    public static void a(ah.f_2 registry) {
        registry.a(a);
        registry.a(b);
        registry.a(c);
        registry.a(d);
        registry.a(e);
        registry.a(f);
        registry.a(g);
        registry.a(h);
        registry.a(i);
        registry.a(j);
        registry.a(k);
        registry.a(l);
    }
}
