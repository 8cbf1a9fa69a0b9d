package mine;

/**
 * Marks the component as serving the main tabs' screens; no member is called through it.
 */
public interface MainTabInjector {
}
