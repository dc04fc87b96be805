/*
 * Declares three methods for type T: d takes a value, a a Throwable, and b nothing.
 */
package e.b;

public interface f_2<T> {
    void a(Throwable error);

    void b();

    void d(T value);
}
