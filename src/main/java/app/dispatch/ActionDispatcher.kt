/*
 * Routes an Event to the AppViewModel: a NumberEvent calls action with its value, a
 * QuantityStringEvent calls quantityStringAction, and any other event type does nothing.
 */
package app.dispatch

import app.request.Event
import app.request.NumberEvent
import app.request.QuantityStringEvent

class ActionDispatcher(
    val target: AppViewModel,
    val event: Event
) {

    fun dispatch() {
        when (event) {
            is NumberEvent -> target.action(event.value)
            is QuantityStringEvent -> target.quantityStringAction(event.value)
        }
    }

    /**
     * All DefaultFactory instances compare equal and share one hash code, since the factory holds
     * no state.
     */
    class DefaultFactory : ActionDispatcherFactory {
        override fun create(target: AppViewModel, event: Event) = ActionDispatcher(target, event)

        override fun equals(other: Any?): Boolean {
            return other is DefaultFactory
        }

        override fun hashCode(): Int {
            return DefaultFactory::class.java.hashCode()
        }
    }

}
