/*
 * Runs the complaint detail injection once when the host's context becomes available, passing the
 * host to the component's injector.
 */
package app.complaint.inject;

import android.content.Context;

import com.norritix.zp.ui.flow.complaint.ComplaintDetailActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ComplaintDetailListener implements OnContextAvailableListener {
  public final ComplaintDetailHiltActivity host;

  public ComplaintDetailListener(ComplaintDetailHiltActivity host) {
    this.host = host;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // Checking and setting the flag before the call guards against injecting twice if the context
    // callback repeats.
    if (!host.injected) {
      host.injected = true;
      ((ComplaintDetailEntryPoint) host.generatedComponent()).injectComplaintDetail(
          (ComplaintDetailActivity) host);
    }
  }
}
