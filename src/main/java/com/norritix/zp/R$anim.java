/*
 * Empty final class in this package; it declares no fields or methods.
 */
package com.norritix.zp;

public final class R$anim {
}
