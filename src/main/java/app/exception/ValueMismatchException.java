/*
 * Mapping exception that keeps the value that caused it in offendingValue, alongside the parser
 * and message.
 */
package app.exception;

import com.fasterxml.jackson.core.j_2;

public final class ValueMismatchException extends BaseMappingException {
	private static final long serialVersionUID = 1L;

	public final Object offendingValue;

	public ValueMismatchException(j_2 p, String message, Object offendingValue) {
		super(p, message);
		this.offendingValue = offendingValue;
	}
}
