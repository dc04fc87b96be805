package d.i.a.h.validation;

import e.b.b0.c.a;
import e.b.c0.c_2;
import e.b.j0.b_2;
import e.b.o;

import java.util.List;

import javax.inject.Inject;

public class CombinedValidator {
    private c_2 subscription;
    private b_2<Boolean> resultSubject = b_2.p0();

    @Inject
    public CombinedValidator() {
    }

    private Boolean allTrue(Object... toCheck) {
        for (Object value : toCheck) {
            if (!(boolean) value)
                return false;
        }

        return true;
    }

    private void publish(boolean isValid) {
        resultSubject.d(isValid);
    }

    public b_2<Boolean> combine(List<o<Boolean>> subjects) {
        if (subjects == null || subjects.isEmpty()) {
            return resultSubject;
        }

        o<Boolean> combinationObservable = o.g(subjects, this::allTrue);
        subscription = combinationObservable
                .e0(e.b.i0.a.a())
                .Q(a.a())
                .a0(this::publish);


        return resultSubject;
    }

    public void dispose() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
