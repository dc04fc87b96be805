package d.i.a.h.validation;

import e.b.o;
import e.b.r;
import e.b.s;

public final class IdentityTransformer implements s {
    public final static IdentityTransformer INSTANCE = new IdentityTransformer();

    private IdentityTransformer() {
        // uninstantiable
    }

    @Override
    public r a(o validatorSource) {
        return validatorSource;
    }
}
