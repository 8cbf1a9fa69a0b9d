/*
 * Passes the owner, values read from D and F, and whether E is non-null to f_2's constructor; the
 * remaining arguments are fixed.
 */
package lg

import ag.n0_2
import ag.s0_2
import bg.h_2

class d_2
constructor(

    ownerDescriptor: ag.e_2,

    val D: s0_2,

    val E: s0_2?,

    val F: n0_2

) : f_2(
    ownerDescriptor,
    h_2.a_2.a,
    D.p(),
    D.e(),
    E != null,
    F.name,
    D.m(),
    null,
    ag.b_2.a_2.DECLARATION,
    false,
    null
)
