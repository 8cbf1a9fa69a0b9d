/*
 * Abstract mapping exception that carries the property names known at the point of failure.
 * Through b() it renders them as a message suffix, which it caches in _propertiesDesc.
 */
package app.exception;

import com.fasterxml.jackson.core.h_2;
import com.fasterxml.jackson.core.j_2;

import java.util.Collection;
import java.util.Iterator;

public abstract class PropertyBindingException extends BaseMappingException {
	/**
	 * This may be null, and then b() returns null.
	 */
	public final Collection<Object> knownProperties;
	public transient String _propertiesDesc;

	public PropertyBindingException(j_2 p, String msg, h_2 location, Collection propIds) {
		super(p, msg, location);
		knownProperties = propIds;
	}

	/**
	 * Builds, once, the suffix listing the known property names.
	 */
	@Override
	public final String b() {
		String examples = _propertiesDesc;
		if (examples == null) {
			final Collection<Object> knownProperties = this.knownProperties;

			if (knownProperties != null) {
				StringBuilder sb = new StringBuilder(100);
				int len = knownProperties.size();

				if (len == 1) {
					sb.append(" (one known property: \"");
					Object ref = knownProperties.iterator().next();
					sb.append(String.valueOf(ref));
					sb.append('"');
				} else {
					sb.append(" (").append(len).append(" known properties");
					sb.append(": ");

					for (Iterator it = knownProperties.iterator(); it.hasNext();) {
						sb.append('"').append(String.valueOf(it.next())).append('"');
						// Listing stops once the text passes 1000 characters and is marked
						// truncated, so huge property sets cannot bloat the message. The check
						// runs after each name is appended, so the last name stays whole.
						if (sb.length() > 1000) {
							sb.append(" [truncated]");
							break;
						}
						if (it.hasNext()) {
							sb.append(", ");
						}
					}
				}
				sb.append("])");
				examples = sb.toString();
				_propertiesDesc = examples;
			}
		}
		return examples;
	}
}
