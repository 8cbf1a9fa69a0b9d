/*
 * Base activity for the negotiation history screen. It builds its Hilt component manager lazily
 * and only once, registers a listener in its constructor that injects when the context is ready,
 * and routes ViewModel creation through Hilt's activity factory.
 */
package app.complaint.inject;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.paging.ToolbarActivity;

public abstract class NegotiationHistoryHiltActivity extends ToolbarActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set by the listener before injection, keeping injection to one run per instance.
   */
  public boolean injected = false;

  public NegotiationHistoryHiltActivity() {
    super();
    addOnContextAvailableListener(new NegotiationHistoryListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // The volatile field plus the locked re-check stops two threads from racing to create separate
    // managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass's default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
