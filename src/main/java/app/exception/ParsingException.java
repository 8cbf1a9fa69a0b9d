/*
 * Exception built from either a j_2 or a g_2 source plus a message; each int overload drops its
 * third argument and behaves like its two-argument twin.
 */
package app.exception;

import com.fasterxml.jackson.core.g_2;
import com.fasterxml.jackson.core.j_2;
import com.fasterxml.jackson.databind.k_2;

public final class ParsingException
    extends k_2
{
    public ParsingException(j_2 p_, String s) 
    { 
        super(p_,s); 
    }
    
    public ParsingException(g_2 p_, String s) 
    { 
        super(p_,s); 
    }

    public ParsingException(j_2 p_, String s, int wat)
    { 
        super(p_,s); 
    }

    public ParsingException(g_2 p_, String s, int wat) 
    { 
        super(p_,s); 
    }
}
