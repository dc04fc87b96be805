/*
 * Declares a single method, a, that takes a b_2 and returns a d_2.
 */
package e.b;

public interface e_2 {
    d_2 a(b_2 upstream);
}
