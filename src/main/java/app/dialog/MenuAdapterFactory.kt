/*
 * Returns a new ShareMenuAdapter on each call; serves as a lazy initializer.
 */
package app.dialog

import app.adapter.ShareMenuAdapter

object MenuAdapterFactory:()-> ShareMenuAdapter {
    override fun invoke(): ShareMenuAdapter = ShareMenuAdapter()
}
