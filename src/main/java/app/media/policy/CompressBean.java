/*
 * Empty bean whose toString always reports null status and agency.
 */
package app.media.policy;

public final class CompressBean {
    @Override
    public String toString() {
        return "CompressBean [status=null, agency=null]";
    }
}
