/*
 * Query result whose job is always a fresh empty request, whose getRequestId is always null, and
 * whose toString is a fixed string.
 */
package app.media.policy;

import com.obs.services.model.HeaderResponse;

import com.squareup.moshi.Json;

public final class QueryAsynchFetchJobsResult extends HeaderResponse {

    @Json(name = "job")
    public final CreateAsyncFetchJobsRequest job = new CreateAsyncFetchJobsRequest();

    /**
     * Overrides HeaderResponse and discards any inherited request id.
     */
    @Override
    public String getRequestId() {
        return null;
    }

    @Override
    public String toString() {
        return "QueryAsynchFetchJobsResult [requestId=null, err=null, code=null, status=null, wait=0, job url=null, job bucket=null, job key=null, job callbackurl=null, job callbackbody=null]";
    }
}
