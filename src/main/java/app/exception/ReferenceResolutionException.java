/*
 * Mapping exception built from an f_2 context; it passes the context's f field as the parser and
 * uses the base's flags constructor.
 */
package app.exception;

import com.fasterxml.jackson.databind.f_2;

public final class ReferenceResolutionException extends BaseMappingException {
	private static final long serialVersionUID = 1L;

	public ReferenceResolutionException(f_2 context, String message) {
		super(context.f, message, DEFAULT_VALUE);
	}

	public static final int DEFAULT_VALUE = 0;
}
