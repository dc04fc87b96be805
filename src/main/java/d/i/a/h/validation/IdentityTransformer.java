/*
 * An ObservableTransformer that returns its source unchanged, serving as a no-op step in compose
 * chains; the private constructor leaves INSTANCE as its only instance.
 */
package d.i.a.h.validation;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class IdentityTransformer implements ObservableTransformer {
    public final static IdentityTransformer INSTANCE = new IdentityTransformer();

    private IdentityTransformer() {
        // uninstantiable
    }

    @Override
    public ObservableSource apply(Observable validatorSource) {
        return validatorSource;
    }
}
