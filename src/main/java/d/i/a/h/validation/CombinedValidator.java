/*
 * Merges several Boolean validity streams into one BehaviorSubject. The subject emits true only
 * while the latest value of every source is true. combine subscribes on the computation scheduler
 * and delivers results on the Android main thread. dispose ends that subscription, and late
 * subscribers of the subject still get the last result.
 */
package d.i.a.h.validation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class CombinedValidator {
    private Disposable subscription;
    private BehaviorSubject<Boolean> resultSubject = BehaviorSubject.create();

    @Inject
    public CombinedValidator() {
    }

    /**
     * combineLatest passes the latest value of each source in this array; each is cast to boolean,
     * and an empty array yields true.
     */
    private Boolean allTrue(Object... toCheck) {
        for (Object value : toCheck) {
            if (!(boolean) value)
                return false;
        }

        return true;
    }

    private void publish(boolean isValid) {
        resultSubject.onNext(isValid);
    }

    public BehaviorSubject<Boolean> combine(List<Observable<Boolean>> subjects) {
        // For a null or empty list nothing is subscribed, so the returned subject emits nothing.
        if (subjects == null || subjects.isEmpty()) {
            return resultSubject;
        }

        // Emits only after every source has produced a value; for example, latest values [true,
        // false] give false.
        Observable<Boolean> combinationObservable = Observable.combineLatest(subjects, this::allTrue);
        subscription = combinationObservable
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::publish);


        return resultSubject;
    }

    public void dispose() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
