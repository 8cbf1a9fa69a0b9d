/*
 * Adds h(), which returns a Boolean, to bg.c_2.
 */
package lg

interface g_2 : bg.c_2 {

    fun h(): Boolean
}
