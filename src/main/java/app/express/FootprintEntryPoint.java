/*
 * Injection hook for the footprint activity; takes no arguments, returns nothing.
 */
package app.express;

public interface FootprintEntryPoint {

    public void injectFootprintActivity();

}
