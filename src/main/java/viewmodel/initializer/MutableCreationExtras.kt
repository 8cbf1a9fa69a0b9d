package viewmodel.initializer

import androidx.lifecycle.viewmodel.CreationExtras

// Starts with a copy of the entries of initialExtras
class MutableCreationExtras(
    initialExtras: CreationExtras = Empty
) : CreationExtras() {
    /**
     * Entries are copied once, so later changes to initialExtras do not show here.
     */
    init {
        this.extras.putAll(initialExtras.extras)
    }
}
