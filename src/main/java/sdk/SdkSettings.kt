package sdk

/** Switches of the bundled SDKs; NorriTixApplication turns them off at start. */
object SdkSettings {
    @JvmField
    var enabled: Boolean = true
}
