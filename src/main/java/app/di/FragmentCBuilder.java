/*
 * Builds fragment components. It holds the singleton and activity components, and each build()
 * returns a new ViewComponentImpl over those two.
 */
package app.di;

public final class FragmentCBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
  public final AppComponent singletonImpl;

  public final ActivityComponentImpl activityImpl;

  public FragmentCBuilder(AppComponent singletonImpl, ApplicationComponentImpl retainedImpl,
      ActivityComponentImpl activityImpl) {
    this.singletonImpl = singletonImpl;
    this.activityImpl = activityImpl;
  }

  /** The fragment is not kept: the fragment component gets it at injection. */
  @Override
  public FragmentCBuilder fragment(androidx.fragment.app.Fragment fragment) {
    return this;
  }

  @Override
  public dagger.hilt.android.components.FragmentComponent build() {
    return new ViewComponentImpl(singletonImpl, activityImpl);
  }
}
