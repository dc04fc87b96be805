package dagger.a;

import javax.inject.Provider;

/**
 * A {@link Provider} implementation that caches the value from another {@link Provider} in a
 * 'single instance' scope.
 */
public final class d_2<T> implements Provider<T> {
  private static final Object a = new Object();

  private volatile Provider<T> b;
  private volatile Object c = a;

  private d_2(Provider<T> provider) {
    this.b = provider;
  }

  /**
   * Returns a {@link d_2} or {@link dagger.a.a} that caches the value from the given
   * delegate provider.
   *
   * @throws NullPointerException if delegate is null
   */
  public static <P extends Provider<T>, T> Provider<T> a(P delegate) {
    // A provider of type dagger.a.a already caches a single instance, so it is returned as is.
    return (delegate instanceof d_2 || delegate instanceof a)
        ? delegate
        : new d_2<T>(c_2.b(delegate));
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    Object temp = c;
    if (temp == a) {
      Provider<T> provider = this.b;
      if (provider == null) {
        return (T) c;
      }
      temp = provider.get();
      c = temp;
      // We are done with the provider once we've cached the instance.
      this.b = null;
    }
    return (T) temp;
  }
}
