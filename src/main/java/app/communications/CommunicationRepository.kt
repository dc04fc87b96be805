/*
 * Fetches communications from the API, stores them locally and serves them from the table.
 * getCommunications starts a network refresh and returns the DAO stream mapped to domain objects
 * sorted by ordering, so callers get cached rows first and the new set once the disk write lands.
 * Each refresh reports LOADING, then OK with the item count or ERROR, on stateSubject.
 */
package app.communications

import com.ixrara.clubcard.api.services.ClubcardApi
import com.ixrara.clubcard.database.AppExecutors
import com.ixrara.clubcard.feature.bcm.data.CommunicationDomain
import com.ixrara.clubcard.feature.bcm.data.CommunicationLocal
import com.ixrara.clubcard.util.LoadingState
import com.ixrara.clubcard.util.LoadingState2
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CommunicationRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val clubcardInterface: ClubcardApi,
    private val commDao: CommunicationDao,
    private val subManager: RequestHandler
) {

    /**
     * A PublishSubject replays nothing, so a subscriber only sees states emitted after it
     * subscribes.
     */
    private val stateSubject: PublishSubject<LoadingState> = PublishSubject.create()

    fun getCommunications(): Flowable<List<CommunicationDomain>> {
        refreshCommunications()

        return commDao.getCommunications()
            .map { list -> list.map { CommunicationDomain.fromLocal(it) }.sortedBy { it.ordering } }
    }

    fun getCommunication(id: Int): Single<CommunicationDomain> {
        // first() throws on an empty result, so an unknown id makes the Single fail.
        return commDao.getCommunicationsById(id).map { CommunicationDomain.fromLocal(it.first()) }
    }

    fun getStateSubject(): PublishSubject<LoadingState> = stateSubject

    fun refreshCommunications() {
        // The error is only logged here; stateSubject has already received ERROR from doOnError.
        subManager.executeCompletable(communicationFlowable(), onErrorConsumer = Consumer {
            timber.log.Timber.e(it)
        })
    }

    /**
     * The OK state is emitted before storeCommunications runs, so it can arrive before the table
     * holds the new rows.
     */
    private fun communicationFlowable(): Completable {
        return clubcardInterface.getBcm()
            .flattenAsObservable { it }
            .map { CommunicationLocal.fromRemote(it) }
            .toList()
            .doOnSubscribe {
                stateSubject.onNext(LoadingState(LoadingState2.LOADING))
            }
            .doOnSuccess { list ->
                stateSubject.onNext(LoadingState(LoadingState2.OK, code = list?.size))
            }
            .doOnError { throwable ->
                stateSubject.onNext(LoadingState(LoadingState2.ERROR, error = throwable))
            }
            .doOnSuccess { list ->
                storeCommunications(list)
            }
            .ignoreElement()
    }

    private fun storeCommunications(list: List<CommunicationLocal>) {
        // The write runs on the disk executor, so the Completable finishes without waiting for it.
        appExecutors.diskExecutor.execute { commDao.replaceAll(list) }
    }
}
