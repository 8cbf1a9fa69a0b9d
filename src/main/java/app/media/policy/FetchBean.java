/*
 * Empty bean; toString is a constant showing null status and agency.
 */
package app.media.policy;

public final class FetchBean {

    @Override
    public String toString() {
        return "FetchBean [status=null, agency=null]";
    }
}
