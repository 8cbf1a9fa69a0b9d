/*
 * Passes every fragment result on to the view's listener as a data-change notice, ignoring key and
 * bundle.
 */
package com.norritix.zp.view

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class OrderButtonResultListener(private val view: GoodsOrderBottomMultiButtonView): FragmentResultListener {

    override fun onFragmentResult(key: String, bundle: Bundle) {
        view.listener?.onDataChanged()
    }
}
