/*
 * Manages the address list. onCreate attaches the adapter, routes taps on each row's child views
 * to onItemChildClick, observes AddressViewModel and loads the list. Setting a default through
 * updateAddress, or saving in address_edit, reloads the whole list from the server. In pick mode,
 * set by a choose_address extra other than DEFAULT_MODE, tapping a row returns that row.
 */
package com.norritix.zp.ui.settings.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.address.AddressBookActivityBase
import app.address.AddressBookEditToggle
import app.address.getAddressListCoroutine
import app.address2.AddressAdapter
import app.ext.showToast
import app.ui.personal.PersonalClickListener
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.didi.drouter.router.RouterCallback
import com.norritix.zp.R
import com.norritix.zp.data.model.Address
import com.norritix.zp.data.model.AddressList
import com.norritix.zp.databinding.ActivityAddressListBinding
import kotlinx.coroutines.launch
import result.Result2

/**
 * 收货地址簿: lists the addresses, with an edit mode for delete and default. Opened with
 * choose_address (1 or 2) it is a picker: tapping a row returns it as "address".
 */
@Router(scheme = "norritix", host = "app", path = "/app/address_book")
class AddressBookActivity : AddressBookActivityBase() {

    companion object {
        /** choose_address when absent: the book is managed, not picked from */
        @JvmField
        val DEFAULT_MODE = 0
    }

    lateinit var mBinding: ActivityAddressListBinding
    val viewModel: AddressViewModel by viewModels()
    /**
     * Holds the addresses itself; showAddresses refills them in place.
     */
    val adapter = AddressAdapter()
    /** true in edit mode (AddressBookEditToggle) */
    var choosing = false
    /**
     * Read once; a missing extra gives DEFAULT_MODE, the managing mode.
     */
    private val chooseMode by lazy { intent.getIntExtra("choose_address", DEFAULT_MODE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityAddressListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitleText(R.string.address)
        setMenuClickListener(AddressBookEditToggle(this))
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        // The stand-in adapter keeps the child ids but dispatches no clicks; each bound row's
        // child views get the listener here.
        mBinding.recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Runs on every attach, so a recycled row gets fresh listeners on each id the
                // adapter lists.
                for (id in adapter.childClickViewIds) {
                    view.findViewById<View>(id)?.setOnClickListener { child ->
                        val position = mBinding.recyclerView.getChildAdapterPosition(view)
                        if (position != RecyclerView.NO_POSITION) onItemChildClick(child, adapter.getItem(position))
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        mBinding.addAddress.setOnClickListener { openEdit(null) }
        viewModel.uiState.observe(this) { state ->
            state ?: return@observe
            // showProgress only shows the loading dialog; each event below is consumed once and
            // hides it.
            if (state.showProgress) showLoading()
            // Success data that is not an AddressList shows as an empty list, with the empty hint.
            state.addressListResponse?.getContentIfNotHandled()?.let { result ->
                dismissLoading()
                when (result) {
                    is Result2.Success -> showAddresses((result.data.data as? AddressList)?.list ?: emptyList())
                    is Result2.Error -> {
                        // A failed load shows the default hint in place of the list; its click
                        // goes to PersonalClickListener.
                        mBinding.hintView.visibility = View.VISIBLE
                        mBinding.hintView.showDefaultHint(PersonalClickListener(2, this))
                    }
                }
            }
            state.updateSuccess?.getContentIfNotHandled()?.let {
                dismissLoading()
                // A default change reloads the list instead of patching the row.
                loadAddresses()
            }
            state.updateError?.getContentIfNotHandled()?.let {
                dismissLoading()
                showToast(it)
            }
        }
        loadAddresses()
    }

    fun loadAddresses() {
        // Hides the hint left by a previous empty or failed load before each request.
        mBinding.hintView.visibility = View.GONE
        showLoading()
        lifecycleScope.launch { getAddressListCoroutine(viewModel, 1, null) }
    }

    private fun showAddresses(list: List<Address>) {
        adapter.addresses.clear()
        adapter.addresses.addAll(list)
        // Every row's type flag is set to the opposite of choosing after the copy, so the loaded
        // rows match the current mode.
        adapter.addresses.forEach { it.type = !choosing }
        // The whole list is redrawn, because its rows are replaced wholesale.
        adapter.notifyDataSetChanged()
        if (list.isEmpty()) {
            // An empty book hides the menu text and shows the no-address hint.
            setMenuTextVisible(false)
            mBinding.hintView.visibility = View.VISIBLE
            mBinding.hintView.showHintResource(R.string.address_list_empty, R.drawable.ic_no_address, null)
        } else {
            setMenuText(if (choosing) R.string.address_complete else R.string.address_edit)
        }
    }

    private fun onItemChildClick(view: View, address: Address) {
        when (view.id) {
            // A row with no id is not deleted.
            R.id.delete -> address.id?.let {
                showLoading()
                lifecycleScope.launch { deleteAddressAction(it, address) }
            }
            R.id.edit -> openEdit(address)
            // Only a row whose status is not already 1 is sent, as a copy with status 1; a success
            // then reloads the list.
            R.id.selector -> if (address.status != 1) viewModel.updateAddress(address.copy(status = 1))
            // In managing mode a tap on the row does nothing here.
            R.id.item_layout -> if (chooseMode != DEFAULT_MODE) {
                setResult(Activity.RESULT_OK, Intent().putExtra("address", address))
                finish()
            }
        }
    }

    /** Opens address_edit for a new (null) or an existing address; a saved one reloads the list. */
    private fun openEdit(address: Address?) {
        Request.build("norritix://app/app/address_edit")
            .putExtra("edit_address", address)
            .putExtra("address_edit_type", 2)
            .start(this, object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    // A cancelled edit, with no data or with neither extra, leaves the list as it
                    // is.
                    if (data?.hasExtra("addAddress") == true || data?.hasExtra("updateAddress") == true) {
                        loadAddresses()
                    }
                }
            })
    }
}
