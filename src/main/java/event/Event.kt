package event

/**
 * A value published once through LiveData or a UI state: the first reader takes it, later readers
 * (a state replayed to a new observer, a configuration change) get null.
 *
 * Callers read it under several names; all of them take the content and mark it handled.
 */
open class Event<out T>(private val content: T) {

    /** True once the content has been taken. */
    var hasBeenHandled = false
        private set

    /** The content the first time it is read, null after that. */
    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    @JvmName("takeContentIfNotHandled")
    fun getContentIfNotHandled(): T? = contentIfNotHandled

    fun contentIfNotHandled(): T? = contentIfNotHandled

    fun getEventIfNotHandled(): T? = contentIfNotHandled

    fun getIfNotHandled(): T? = contentIfNotHandled

    fun takeIfNotHandled(): T? = contentIfNotHandled

    fun takeUnlessHandled(): T? = contentIfNotHandled

    fun getHandledContentIfUnhandled(): T? = contentIfNotHandled

    fun content(): T? = contentIfNotHandled

    val value: T? get() = contentIfNotHandled

    fun getContent(): T? = contentIfNotHandled

    /** [hasBeenHandled] under its other name. */
    val handled: Boolean get() = hasBeenHandled
}
