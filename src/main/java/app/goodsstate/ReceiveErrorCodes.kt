package app.goodsstate

/**
 * Negative (closed) states of a received order (the receiver's list): the codes of ErrorCodes and
 * the close and refund codes of OrderCodes, each once.
 */
internal object ReceiveErrorCodes {
    val errorCodes = (ErrorCodes.errorCodes + OrderCodes.closeCodes + OrderCodes.refundCodes).distinct()
}
