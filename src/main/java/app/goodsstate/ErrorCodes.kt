package app.goodsstate

/** Fixed list of negative state codes. */
internal object ErrorCodes {
    /**
     * This list shares -20, -30 and -40 with the lists in OrderCodes.
     */
    val errorCodes = listOf(-10, -20, -30, -40, -45, -80, -90, -100)
}
