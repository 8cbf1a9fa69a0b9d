/*
 * Declares nothing: a final class with no fields, methods or nested types.
 */
package com.norritix.zp;

public final class R$attr {
}
