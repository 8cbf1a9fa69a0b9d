/*
 * Base address node whose label, equality and hash all come from its single name field.
 */
package address

import app.picker.LabelProvider
import java.io.Serializable
import java.util.Objects

open class AddressEntity : LabelProvider, Serializable {
    @JvmField
    var name: String? = ""

    /**
     * A null name yields an empty label.
     */
    final override fun getLabel(): String = name ?: ""

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check keeps a province and a city that share a name unequal.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as AddressEntity
        return name == that.name
    }

    final override fun hashCode(): Int {
        return Objects.hash(name)
    }

    final override fun toString(): String {
        return "AddressEntity{, name='$name'}"
    }
}
