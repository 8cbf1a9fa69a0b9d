/*
 * A final class with nothing declared inside its body at all.
 */
package com.norritix.zp;

public final class R$string {
}
