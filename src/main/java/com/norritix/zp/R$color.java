/*
 * A final class left empty, with no constants or methods at all.
 */
package com.norritix.zp;

public final class R$color {
}
