/*
 * Injects the complaint record host once its context is available. It guards with the host's
 * injected flag, then fetches the host's generated component and calls the record injector.
 */
package app.complaint.inject;

import android.content.Context;

import com.norritix.zp.ui.flow.complaint.ComplaintRecordActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ComplaintRecordListener implements OnContextAvailableListener {
  public final ComplaintRecordHiltActivity host;

  public ComplaintRecordListener(ComplaintRecordHiltActivity host) {
    this.host = host;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // Skips everything on any callback after the first, because the flag is set before the
    // injector runs.
    if (!host.injected) {
      host.injected = true;
      ComplaintRecordEntryPoint entryPoint = (ComplaintRecordEntryPoint) host.generatedComponent();
      // The cast only checks the host's type; the injector takes no argument.
      ComplaintRecordActivity activity = (ComplaintRecordActivity) host;
      entryPoint.injectComplaintRecord();
    }
  }
}
