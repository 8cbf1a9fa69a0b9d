package result

/**
 * The first page of a paged list came back empty: the screens show their empty hint for it
 * instead of an error.
 */
class EmptyResponseException : Exception("The list is empty")
