/*
 * HeaderResponse subtype with no state of its own; toString returns a constant and ignores
 * inherited headers.
 */
package app.media.policy;

import com.obs.services.model.HeaderResponse;

public final class CreateAsynchFetchJobsResult extends HeaderResponse {
    @Override
    public String toString() {
        return "CreateAsynchFetchJobsResult [id=null, Wait=0]";
    }
}
