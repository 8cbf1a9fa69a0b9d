/*
 * Mapping exception that keeps a parser, a message and the Throwable passed in as its root cause.
 */
package app.exception;

import com.fasterxml.jackson.core.j_2;
import com.fasterxml.jackson.databind.k_2;

public final class ThrowableWrapperException extends k_2 {

	public ThrowableWrapperException(j_2 p, String base, Throwable rootCause) {
		super(p, base, rootCause);
	}
}
