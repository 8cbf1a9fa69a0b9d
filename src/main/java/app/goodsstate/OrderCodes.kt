package app.goodsstate

/** Two fixed groups of negative order state codes. */
internal object OrderCodes {
    /**
     * The two groups share no code. Both overlap with ErrorCodes.errorCodes.
     */
    val closeCodes = listOf(-20, -35, -36)
    val refundCodes = listOf(-30, -40)
}
