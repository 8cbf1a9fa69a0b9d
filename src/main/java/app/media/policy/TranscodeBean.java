/*
 * Empty bean with a constant toString of null status and agency.
 */
package app.media.policy;

public final class TranscodeBean {
    @Override
    public String toString() {
        return "TranscodeBean [status=null, agency=null]";
    }
}
