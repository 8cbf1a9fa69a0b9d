/*
 * An empty final class that holds no constants and no methods.
 */
package com.norritix.zp;

public final class R$id {
}
