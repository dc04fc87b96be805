package dagger.a;

import dagger.Lazy;

import javax.inject.Provider;

/** A {@link Provider} implementation that memoizes the result of another {@link Provider}. */
public final class a<T> implements Provider<T>, Lazy<T> {
  private static final Object a = new Object();

  private volatile Provider<T> b;
  private volatile Object c = a;

  private a(Provider<T> provider) {
    this.b = provider;
  }

  /**
   * Returns a provider that caches the value from the given delegate provider.
   *
   * @throws NullPointerException if delegate is null
   */
  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> a(P delegate) {
    c_2.b(delegate);
    return delegate instanceof a ? delegate : new a<>(delegate);
  }

  /**
   * Checks that the provider does not return different instances on re-entry (which would indicate
   * a circular scoped dependency).
   */
  public static Object b(Object currentValue, Object newValue) {
    boolean isCycle = !(currentValue == a || currentValue instanceof b_2);
    if (isCycle && currentValue != newValue) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + currentValue
              + " & "
              + newValue
              + ". This is likely due to a "
              + "circular dependency.");
    }
    return newValue;
  }

  /**
   * Implementation of a lazy scoped provider. The first time {@link #get} is called, {@code this}
   * is locked, and the factory is called. Once this has occurred, the result is saved, and the
   * factory will not be used again.
   */
  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    Object value = a;
    Object currentValue = this.c;
    // acquire the lock and check if we already have the value
    if (currentValue == a) {
      synchronized (this) {
        currentValue = this.c;
        // recheck
        if (currentValue == a) {
          value = this.b.get();
          currentValue = b(this.c, value);
          this.c = currentValue;
          this.b = null;
        }
      }
    }

    return (T) currentValue;
  }
}
