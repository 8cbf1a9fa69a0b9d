/*
 * HeaderResponse holding three sub-results, each final and created empty; toString prints fixed
 * null values without reading them.
 */
package app.media.policy;

import com.obs.services.model.HeaderResponse;

import com.squareup.moshi.Json;

public final class ExtensionPolicyResult extends HeaderResponse {
    @Json(name = "fetch")
    public final FetchBean fetch = new FetchBean();

    @Json(name = "transcode")
    public final TranscodeBean transcode = new TranscodeBean();

    @Json(name = "compress")
    public final CompressBean compress = new CompressBean();

    @Override
    public String toString() {
        return "ExtensionPolicyResult [fetch status=null, fetch agency=null, transcode status=null, transcode agency=null, compress status=null, compress agency=null]";
    }
}
