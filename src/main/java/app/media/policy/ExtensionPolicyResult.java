package app.media.policy;

import com.obs.services.model.HeaderResponse;

import r6.u_2;

/**
 * Each bean field is final and created eagerly, so none is ever null.
 */
public final class ExtensionPolicyResult extends HeaderResponse {
    @u_2("fetch")
    public final FetchBean fetch = new FetchBean();

    @u_2("transcode")
    public final TranscodeBean transcode = new TranscodeBean();

    @u_2("compress")
    public final CompressBean compress = new CompressBean();

    @Override
    public String toString() {
        // Fixed text; the three bean fields are not consulted.
        return "ExtensionPolicyResult [fetch status=null, fetch agency=null, transcode status=null, transcode agency=null, compress status=null, compress agency=null]";
    }
}
