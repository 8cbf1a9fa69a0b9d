/*
 * Retained-scope component that owns a single, lazily created ActivityRetainedLifecycle. It hands
 * out new activity component builders over the singleton component and itself.
 */
package app.di;

public final class ApplicationComponentImpl extends ActivityComponentBase {
  public final AppComponent singletonImpl;

  public final ApplicationComponentImpl self;

  public javax.inject.Provider<dagger.hilt.android.ActivityRetainedLifecycle> hiltViewModelFactoryProvider;

  public ApplicationComponentImpl(AppComponent singletonImpl) {
    this.self = this;

    this.singletonImpl = singletonImpl;
    // DoubleCheck.provider memoizes: the first get() creates the lifecycle, and every later call
    // returns that same one for as long as this component lives.
    this.hiltViewModelFactoryProvider = dagger.internal.DoubleCheck.provider(new ViewModelProviderFactory<>());
  }

  @Override
  public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return hiltViewModelFactoryProvider.get();
  }

  @Override
  public ComponentPair activityComponentBuilder() {
    return new ComponentPair(singletonImpl, self);
  }

  public static final class ViewModelProviderFactory<T> implements javax.inject.Provider<T> {
    @Override
    public T get() {
      // Each call creates a new lifecycle. Only the DoubleCheck wrapper in the constructor keeps a
      // single one; the cast to T is unchecked.
      return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
    }
  }
}
