/*
 * Mapping exception holding only a parser and a message, built through the base's flags
 * constructor with 0.
 */
package app.exception;

import com.fasterxml.jackson.core.j_2;

public final class SimpleMappingException extends BaseMappingException {
	private static final long serialVersionUID = 1L;

	public SimpleMappingException(j_2 p, String msg) {
		super(p, msg, 0);
	}
}
