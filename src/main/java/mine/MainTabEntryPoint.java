package mine;

/**
 * Entry point of the main tabs' screens; no member is called through it.
 */
public interface MainTabEntryPoint {
}
