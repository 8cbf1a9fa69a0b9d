/*
 * Final class declared with no body content: no fields, no methods.
 */
package com.norritix.zp;

public final class R$layout {
}
