/*
 * Final class with no members; its body is empty.
 */
package com.norritix.zp;

public final class R$xml {
}
