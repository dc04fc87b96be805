/*
 * Declares three methods: e takes an e.b.c0.c_2, a a Throwable, and b nothing.
 */
package e.b;

public interface c_2 {
    void e(e.b.c0.c_2 disposable);

    void a(Throwable error);

    void b();
}
