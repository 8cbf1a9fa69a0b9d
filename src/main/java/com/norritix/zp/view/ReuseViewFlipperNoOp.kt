/*
 * One shared instance that ignores its view and item, used as the flipper's binder until a real
 * one is set.
 */
package com.norritix.zp.view

import android.view.View

/**
 * 未设置绑定回调时的空实现
 */
class ReuseViewFlipperNoOp : (View, Any?) -> Unit {
    companion object {
        val NO_OP = ReuseViewFlipperNoOp()
    }
    override fun invoke(p1: View, p2: Any?) = Unit
}
