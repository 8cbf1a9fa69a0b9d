/*
 * Concrete property binding exception that forwards the parser, message, location and an ArrayList
 * of known property ids; the inherited b() lists these ids in its message suffix.
 */
package app.exception;

import com.fasterxml.jackson.core.h_2;
import com.fasterxml.jackson.core.j_2;

import java.util.ArrayList;

public final class UnknownPropertyException extends PropertyBindingException
{
    public static final int DEFAULT_VALUE = 0;
    private static final long serialVersionUID = 1L;

    public UnknownPropertyException(j_2 p_, String s,
    		h_2 location, ArrayList propIds)
    {
        super(p_, s, location, propIds);
    }
}
