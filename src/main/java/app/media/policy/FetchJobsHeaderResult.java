/*
 * Adds nothing to HeaderResponse; it only gives the response its own type.
 */
package app.media.policy;

import com.obs.services.model.HeaderResponse;

public final class FetchJobsHeaderResult extends HeaderResponse {
}
