/*
 * Wraps one AppComponent reference, which is set once in the constructor and never changes.
 */
package app.di;

public final class AppComponentHolder {
  public final AppComponent singletonImpl;

  public AppComponentHolder(AppComponent singletonImpl) {
    this.singletonImpl = singletonImpl;
  }
}
