/*
 * Declares the injector that the complaint detail screen's Hilt component exposes.
 */
package app.complaint.inject;

import com.norritix.zp.ui.flow.complaint.ComplaintDetailActivity;

public interface ComplaintDetailEntryPoint {
  void injectComplaintDetail(ComplaintDetailActivity activity);
}
