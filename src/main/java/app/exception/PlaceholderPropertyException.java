/*
 * Property binding exception whose only constructor passes nulls for the parser, message, location
 * and known properties.
 */
package app.exception;

public final class PlaceholderPropertyException extends PropertyBindingException {
	private static final long serialVersionUID = 1L;

	protected PlaceholderPropertyException() {
		super(null, null, null, null);
	}

	public static final int DEFAULT_VALUE = 0;
}
