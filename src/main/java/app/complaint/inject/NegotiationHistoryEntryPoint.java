/*
 * Declares the injector that the negotiation history screen's Hilt component exposes.
 */
package app.complaint.inject;

import com.norritix.zp.ui.flow.complaint.NegotiationHistoryActivity;

public interface NegotiationHistoryEntryPoint {
  void injectNegotiationHistory(NegotiationHistoryActivity activity);
}
