/*
 * Empty final class; nothing in it can be read or called.
 */
package com.norritix.zp;

public final class R$dimen {
}
