/*
 * Injects the negotiation history host once its context becomes available, passing the host itself
 * to the component's injector behind a one-shot flag.
 */
package app.complaint.inject;

import android.content.Context;

import com.norritix.zp.ui.flow.complaint.NegotiationHistoryActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class NegotiationHistoryListener implements OnContextAvailableListener {
  public final NegotiationHistoryHiltActivity host;

  public NegotiationHistoryListener(NegotiationHistoryHiltActivity host) {
    this.host = host;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // Setting the flag before the call keeps repeated context callbacks from injecting twice.
    if (!host.injected) {
      host.injected = true;
      ((NegotiationHistoryEntryPoint) host.generatedComponent()).injectNegotiationHistory((NegotiationHistoryActivity) host);
    }
  }
}
