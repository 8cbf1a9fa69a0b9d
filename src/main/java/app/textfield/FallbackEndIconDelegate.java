/*
 * Acts as an end-icon delegate whose constructor passes null to its superclass.
 */
package app.textfield;

public final class FallbackEndIconDelegate extends EndIconDelegate {
    protected FallbackEndIconDelegate() {
        super(null);
    }
}
