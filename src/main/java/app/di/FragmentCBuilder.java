package app.di;

/**
 * Keeps the application-wide and activity components passed in at construction.
 */
public final class FragmentCBuilder {
  public final AppComponent singletonImpl;

  public final ActivityComponentImpl activityImpl;

  public FragmentCBuilder(AppComponent singletonImpl, ApplicationComponentImpl retainedImpl,
      ActivityComponentImpl activityImpl) {
    this.singletonImpl = singletonImpl;
    this.activityImpl = activityImpl;
  }
}
