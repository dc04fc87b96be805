/*
 * Declares one method, a, taking a v of Upstream and returning a z of Downstream.
 */
package e.b;

public interface a0<Upstream, Downstream> {
    z<Downstream> a(v<Upstream> upstream);
}
