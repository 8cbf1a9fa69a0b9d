/*
 * Empty final class in this package, holding no values or behaviour.
 */
package com.norritix.zp;

public final class R$mipmap {
}
