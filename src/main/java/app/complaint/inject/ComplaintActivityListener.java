/*
 * Injects dependencies into the complaint host activity once its context becomes available. The
 * listener checks and sets the host's injected flag, then looks up the host's Hilt component as
 * the entry point and calls its injector.
 */
package app.complaint.inject;

import android.content.Context;

import com.norritix.zp.ui.flow.complaint.ComplaintActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ComplaintActivityListener implements OnContextAvailableListener {
  public final ComplaintHiltActivity host;

  public ComplaintActivityListener(ComplaintHiltActivity host) {
    this.host = host;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // Setting the flag before injecting turns any later context callback on the same instance into
    // a no-op.
    if (!host.injected) {
      host.injected = true;
      ComplaintEntryPoint entryPoint = (ComplaintEntryPoint) host.generatedComponent();
      // The cast only checks the host's type; the injector takes no argument.
      ComplaintActivity activity = (ComplaintActivity) host;
      entryPoint.injectComplaintActivity();
    }
  }
}
