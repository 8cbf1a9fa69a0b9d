/*
 * Renders a PublishGoodsUiModel onto the publish fragment: it shows loading when asked, opens an
 * address linkage picker for a data event not yet handled, and shows a toast for an unhandled
 * error event. A null model changes nothing.
 */
package app.goods.ui

import app.address.AddressLinkagePicker
import app.ext.showToast

class AddressStateObserver(private val view: PublishGoodsFragment2) : Function1<PublishGoodsUiModel?, Unit> {
    override fun invoke(uiModel: PublishGoodsUiModel?) {
        uiModel?.run {
            if (showProgress) {
                view.showLoading()
            }
            if (dataSource != null && !dataSource.hasBeenHandled) {
                dataSource.getContentIfNotHandled()?.let { data ->
                    view.dismissLoading()
                    val picker = AddressLinkagePicker(view.requireActivity())
                    // The fragment's earlier choice is preselected only when province, city and
                    // district are all non-empty.
                    if (view.province.isNotEmpty() && view.city.isNotEmpty() && view.district.isNotEmpty()) {
                        val wheelLayout = picker.wheelLayout
                        wheelLayout.selectedProvince = view.province
                        wheelLayout.selectedCity = view.city
                        wheelLayout.selectedDistrict = view.district
                    }
                    picker.initAddress(data)
                    // The fragment itself receives the picker's linkage callbacks.
                    picker.linkageListener = view
                    picker.show()
                }
            }
            if (dataSourceError != null && !dataSourceError.hasBeenHandled) {
                dataSourceError.getContentIfNotHandled()?.let { errorMessage ->
                    view.dismissLoading()
                    view.showToast(errorMessage) }
            }
        }
    }
}
