/*
 * Creates ActionDispatchers for a view model and an event, and DEFAULT offers one shared
 * DefaultFactory.
 */
package app.dispatch

import app.request.Event

interface ActionDispatcherFactory {

    fun create(target: AppViewModel, event: Event): ActionDispatcher

    companion object {
        val DEFAULT: ActionDispatcher.DefaultFactory =
            ActionDispatcher.DefaultFactory()
    }
}
