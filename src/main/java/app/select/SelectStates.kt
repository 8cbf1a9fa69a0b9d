/*
 * Supplies the three marker objects that SelectImpl stores in its state field for registration,
 * completion and cancellation.
 */
package app.select

import ag.c0_2

object SelectStates {

    @JvmField
    val stateReg = c0_2("STATE_REG", 1)
    @JvmField
    val stateCompleted = c0_2("STATE_COMPLETED", 1)
    @JvmField
    val stateCancelled = c0_2("STATE_CANCELLED", 1)

}
