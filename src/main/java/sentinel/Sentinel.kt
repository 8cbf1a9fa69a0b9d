/*
 * Marker interface with a single stateless object implementation.
 */
package sentinel

interface Sentinel {

    object SentinelImpl : Sentinel
}
