/*
 * Empty final class; it defines no constants, fields or methods whatsoever.
 */
package com.norritix.zp;

public final class R$style {
}
