/*
 * Final class with an empty body, so it exposes no members.
 */
package com.norritix.zp;

public final class R$drawable {
}
