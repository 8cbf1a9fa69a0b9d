/*
 * Declares one accessor for objects that expose a Scope.
 */
package app.scope;

import core.Scope;

public interface ScopeProvider {
    Scope getScope();
}
