/*
 * Builds view models from class-to-lambda initializers. Only the overload that takes
 * CreationExtras works: it finds an initializer whose class exactly equals the requested class and
 * calls it with the extras. The one-argument overload always throws.
 */
package viewmodel.initializer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var target: ViewModel? = null

        // Every initializer is checked; the last one matching the class wins
        initializers.forEach { initializer ->
            if (initializer.clazz == modelClass) {
                target = initializer.initializer(extras) as? ViewModel
            }
        }

        // A class with no registered initializer fails here, because subclasses and supertypes do
        // not count as a match.
        target ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")

        return target as T
    }
}
