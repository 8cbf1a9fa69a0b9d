/*
 * Common base for the app's mapping exceptions. Its constructors forward the parser, the message
 * and, where given, a location to the k_2 parent.
 */
package app.exception;

import com.fasterxml.jackson.core.h_2;
import com.fasterxml.jackson.core.j_2;
import com.fasterxml.jackson.databind.k_2;

import java.lang.annotation.Annotation;

import app.util.AnnotationConstants;

public class BaseMappingException extends k_2 {

	public BaseMappingException(j_2 parser, String message, h_2 location) {
		super(parser, message, location);
	}

	public BaseMappingException(j_2 parser, String message) {
		super(parser, message);
	}

	/**
	 * The int flags argument is ignored; this form gives subclasses a constructor without a
	 * location.
	 */
	public BaseMappingException(j_2 parser, String message, int flags) {
		super(parser, message);
		// Reads the shared annotation constant; the value itself is not used
		Annotation[] annotations = AnnotationConstants.ANNOTATIONS;
	}
}
