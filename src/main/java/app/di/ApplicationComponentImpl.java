package app.di;

public final class ApplicationComponentImpl extends ActivityComponentBase {
  public final AppComponent singletonImpl;

  public final ApplicationComponentImpl self;

  public we.a_2<ne.a_2> hiltViewModelFactoryProvider;

  public ApplicationComponentImpl(AppComponent singletonImpl) {
    this.self = this;

    this.singletonImpl = singletonImpl;
    this.hiltViewModelFactoryProvider = ve.a_2.a(new ViewModelProviderFactory<>());
  }

  @Override
  public ne.a_2 a() {
    return hiltViewModelFactoryProvider.get();
  }

  @Override
  public ComponentPair b() {
    // Returns a new pair on every call.
    return new ComponentPair(singletonImpl, self);
  }

  /**
   * Each get() builds a new object. The cast to T is unchecked, so a wrong T fails where the
   * caller uses the result.
   */
  public static final class ViewModelProviderFactory<T> implements we.a_2<T> {
    @Override
    public T get() {
      return (T) new re.d_2();
    }
  }
}
