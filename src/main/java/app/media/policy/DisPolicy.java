/*
 * toString appends an empty builder, so it always returns DisPolicy[].
 */
package app.media.policy;

public final class DisPolicy {
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        return "DisPolicy[" + sb + "]";
    }
}
