package app.scope;

import core.Scope;

/** A scope with an optional parent and an optional name; the scope it hands out is the parent it wraps. */
public abstract class BaseScope implements Scope, ScopeProvider {
    public final Scope parentScope;
    public final Object name;

    public BaseScope(Scope parentScope, Object name) {
        this.parentScope = parentScope;
        this.name = name;
    }

    @Override
    public Scope getParentScope() {
        return parentScope;
    }

    @Override
    public Scope getScope() {
        return parentScope;
    }
}
