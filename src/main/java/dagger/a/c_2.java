/*
 * Static argument checks. b and c throw NullPointerException on null, c with the given message,
 * and otherwise return their argument. a throws IllegalStateException naming the class as "must be
 * set".
 */
package dagger.a;

import java.util.Objects;

public final class c_2 {

  private c_2() {}

  @SuppressWarnings("ReferenceEquality")
  public static <T> T b(T reference) {
    Objects.requireNonNull(reference);
    return reference;
  }

  public static <T> void a(T module, Class<T> cls) {
    if (module == null) {
      throw new IllegalStateException(cls.getCanonicalName() + " must be set");
    }
  }

  public static <T> T c(T reference, String errorMessage) {
    Objects.requireNonNull(reference, errorMessage);
    return reference;
  }
}
