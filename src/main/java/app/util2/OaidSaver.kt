/*
 * Acts as a callback that saves a non-blank OAID into DeviceInfo's store and its oaid field,
 * ignoring null or blank values.
 */
package app.util2

class OaidSaver(private val deviceInfo: DeviceInfo) : (String?) -> Unit {
    override fun invoke(value: String?) {
        if (value.isNullOrBlank()) return
        deviceInfo.flagUtils.getMmkv().put(
            "device_info_oaid", value
        )
        deviceInfo.oaid = value
    }
}
