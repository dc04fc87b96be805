/*
 * Keeps the current account status both in SettingsStore and in a BehaviorSubject. The subject is
 * seeded from the saved state when the store is constructed, so subscribers get the latest status
 * as soon as they subscribe. Every change goes through persistStatus, which keeps storage and the
 * stream in step.
 */
package com.ixrara.clubcard.util

import com.ixrara.clubcard.api.RetrofitException
import com.ixrara.clubcard.database.SettingsStore
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountStatusStore @Inject constructor(
    private val sharedPrefsServices: SettingsStore
) {

    private val statusSubject: BehaviorSubject<AccountStatus> = BehaviorSubject.create()

    init {
        statusSubject.onNext(toStatus(sharedPrefsServices.accountState))
    }

    private fun toStatus(message: String?): AccountStatus {
        return AccountStatus.fromMessage(message)
    }

    private fun persistStatus(status: AccountStatus) {
        sharedPrefsServices.setAccountState(status.message)
        statusSubject.onNext(status)
    }

    fun getStatusStream(): BehaviorSubject<AccountStatus> {
        return statusSubject
    }

    fun requiresUserAction() = getStatus() == AccountStatus.UNFINISHED_REGISTRATION
            || getStatus() == AccountStatus.INCORRECT_LOGIN

    fun getStatus() = statusSubject.value ?: AccountStatus.HEALTHY

    fun handleError(throwable: Throwable) {
        if (throwable is RetrofitException) {
            // A RetrofitException with no server error has a null status, which maps to HEALTHY
            // and is persisted. Any other throwable leaves the status unchanged.
            val status = toStatus(throwable.serverError?.status)
            persistStatus(status)
        }
    }

    fun resetStatus() {
        persistStatus(AccountStatus.HEALTHY)
    }

    fun setStatus(state: AccountStatus) {
        persistStatus(state)
    }

    fun clearStatus() {
        persistStatus(AccountStatus.HEALTHY)
    }

}
