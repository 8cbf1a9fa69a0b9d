/*
 * An exception that keeps a numeric code beside its message.
 */
package result

class ApiException(val code: Int, errorMessage: String) : Exception(errorMessage)
