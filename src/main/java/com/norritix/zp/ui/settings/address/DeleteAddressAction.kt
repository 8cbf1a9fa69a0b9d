/*
 * Deletes an address on the server, then updates the address book list that AddressBookActivity
 * shows. The network call runs on the caller's dispatcher, and all UI work is moved to the main
 * thread with withContext. The loading dialog is dismissed whatever the result. On success the
 * matching entry is removed from the adapter's addresses list, and on an error a toast shows the
 * message.
 */
package com.norritix.zp.ui.settings.address

import android.view.View
import com.norritix.zp.R
import com.norritix.zp.data.model.Address
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zp.network.commonApiCall
import app.zp.datasource.deleteAddress
import result.Result2
import app.ext.showToast

/**
 * 删除收货地址
 */
suspend fun AddressBookActivity.deleteAddressAction(addressId: String, address: Address) {
    val result = commonApiCall { deleteAddress(addressId, viewModel.zpRepository.api) }
    withContext(Dispatchers.Main) {
        dismissLoading()
        when (result) {
            is Result2.Success -> {
                adapter.run {
                    // indexOf matches by equals and finds the first equal entry. If the address is
                    // not in the list it returns -1, and nothing is removed.
                    val position = addresses.indexOf(address)
                    if (position != -1 && position < addresses.size) {
                        addresses.removeAt(position)
                        notifyItemRemoved(position)
                        // Removing the last row triggers a full refresh as well as the single-item
                        // removal.
                        if (addresses.isEmpty()) {
                            notifyDataSetChanged()
                        }
                        // Rebinds every row after the removed one so their positions stay current.
                        // For example, removing position 1 from 4 items leaves 3 and refreshes
                        // positions 1 to 2, a count of 2.
                        notifyItemRangeChanged(position, addresses.size - position)
                    }
                }
                // An empty list makes the hint view visible with the no-address image.
                if (adapter.itemCount <= 0) {
                    mBinding.hintView.run {
                        visibility = View.VISIBLE
                        showHintResource(2131886463, R.drawable.ic_no_address, null)
                    }
                }
            }
            is Result2.Error -> {
                showToast(result.errorMessage)
            }
            else -> {
                // noop
            }
        }
    }
}
