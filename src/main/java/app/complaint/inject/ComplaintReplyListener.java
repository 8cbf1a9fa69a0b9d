/*
 * Injects the complaint reply host once its context exists. It reads and sets the host's injected
 * flag, then casts the host's generated component to the reply entry point and calls its injector.
 */
package app.complaint.inject;

import android.content.Context;

import com.norritix.zp.ui.flow.complaint.ComplaintReplyActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ComplaintReplyListener implements OnContextAvailableListener {
  public final ComplaintReplyHiltActivity host;

  public ComplaintReplyListener(ComplaintReplyHiltActivity host) {
    this.host = host;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // Setting the flag first means a repeated context callback does not inject a second time.
    if (!host.injected) {
      host.injected = true;
      ComplaintReplyEntryPoint entryPoint = (ComplaintReplyEntryPoint) host.generatedComponent();
      // The cast only checks the host's type; the injector takes no argument.
      ComplaintReplyActivity activity = (ComplaintReplyActivity) host;
      entryPoint.injectComplaintReply();
    }
  }
}
