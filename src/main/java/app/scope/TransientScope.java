/*
 * Builds a BaseScope from a parent scope and a null second argument, and labels it Transient in
 * toString.
 */
package app.scope;

import core.Scope;

public final class TransientScope extends BaseScope {
    public TransientScope(Scope parentScope) {
        super(parentScope, null);
    }

    @Override
    public String toString() {
        return "{Transient} : " + getScope();
    }
}
