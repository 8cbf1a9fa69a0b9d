package core;

/** A named scope in a tree of scopes; a child scope keeps its parent. */
public interface Scope {
    Scope getParentScope();
}
