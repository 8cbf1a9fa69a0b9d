package main

/** App-wide flags of what the user is doing. */
object GlobalFlags {
    /** Set once a goods detail screen has opened. */
    @JvmStatic
    var inGoodsDetail: Boolean = false
}
