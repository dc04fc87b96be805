/*
 * Drives the personal details screen. On construction it reacts to the loading states of profile
 * updates by toggling progress and turning failures into dialogs. It also combines the profile
 * stream with employee discounts to render the profile alongside the stored barcode. Field
 * validity streams set formValid, which, together with editState, runs a small state machine: LOCK
 * goes to EDITING_VALID or EDITING_INVALID, then SAVING, and saveProfile returns to LOCK on
 * success or to EDITING_VALID on failure. Every subscription goes through subManager, and the
 * profile must have emitted before saveProfile runs.
 */
package com.ixrara.clubcard.feature.personal.contactpreferences

import app.base.BasePresenter
import app.base.FragmentEventTracker
import app.util.applyComputationSchedulers
import com.ixrara.clubcard.api.RetrofitException
import com.ixrara.clubcard.api.login.consent.ProfileRequestBody
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.clubcard.employee.model.EmployeeDiscountRepository
import com.ixrara.clubcard.feature.personal.PersonalDetailsRepository
import com.ixrara.clubcard.feature.personal.SaveMarketingPreferencesException
import com.ixrara.clubcard.feature.personal.SavePersonalPreferencesException
import com.ixrara.clubcard.feature.personal.preferences.ErrorState
import com.ixrara.clubcard.feature.personal.preferences.FormState
import com.ixrara.clubcard.feature.personal.preferences.Profile
import com.ixrara.clubcard.util.AccountStatus
import com.ixrara.clubcard.util.LoadingState2
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import sk.tesco.clubcard.R
import java.net.HttpURLConnection
import javax.inject.Inject

class PersonalDetailsPresenter
    @Inject
    constructor(
        employeeDiscountManager: EmployeeDiscountRepository,
        private val personalDetailsManager: PersonalDetailsRepository,
        private val subManager: RequestHandler,
        private val sharedPrefsServices: SettingsStore,
        private val fragmentRefreshManager: FragmentEventTracker,
    ) : BasePresenter<PersonalDetailsView>() {
        // Assigned only when the combined stream emits; saveProfile reads it, so calling that
        // before the first emission throws UninitializedPropertyAccessException.
        lateinit var profile: Profile
        // Latest aggregate of all field validators; it stays false until every validator has
        // emitted once.
        private var formValid: Boolean = false
        // Starts locked; onEditClicked, observeValidation and saveProfile are the only places that
        // move it.
        private var editState: FormState = FormState.LOCK

        init {

            // Only the loading state of profile updates matters here; on ERROR the throwable is
            // mapped to a dialog before progress is hidden, and other states are ignored.
            subManager.observe(personalDetailsManager.profileUpdates, Consumer {
                when (it.state) {
                    LoadingState2.LOADING -> {
                        view?.showProgress()
                    }
                    LoadingState2.ERROR -> {
                        handleRetrofitError(it.error)
                        view?.hideProgress()
                    }
                    LoadingState2.OK -> view?.hideProgress()
                    else -> {
                    }
                }
            })

            // combineLatest waits until both streams have emitted once, then re-emits whenever
            // either one changes.
            val combined =
                Flowable.combineLatest(
                    personalDetailsManager.getProfileStream(),
                    employeeDiscountManager.getEmployeeDiscounts(),
                    ProfileDiscountCombiner,
                )

            subManager.subscribe(
                combined,
                Consumer {
                    // Cached so saveProfile can copy the middle name from it.
                    profile = it.first

                    // The third argument is the first discount's barcode, or null when there are
                    // no discounts.
                    view?.showProfile(
                        it.first,
                        sharedPrefsServices.clubcardBarcodeNumber,
                        it.second,
                    )
                },
                StackTraceLogger,
            )
        }

        private fun addSubscription(disposable: Disposable) {
            subManager.add(disposable)
        }

        // A 403 carrying the locked-account message asks the user to call support; other failures offer a retry.
        private fun handleRetrofitError(e: Throwable?) {
            // Throwables that are not RetrofitException show no dialog; only progress is hidden.
            if (e is RetrofitException) {
                if (e.response?.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    if (AccountStatus.LOCKED.message == e.serverError?.message) {
                        view?.showErrorDialog(ErrorState.CALL_SUPPORT)
                    } else {
                        view?.showErrorDialog(ErrorState.RETRY)
                    }
                } else {
                    view?.showErrorDialog(ErrorState.RETRY)
                }
            }
        }

        private fun updateEditState(state: FormState) {
            editState = state
            view?.showEditState(editState)
        }

        override fun detachView() {
            subManager.disposeAll()
            super.detachView()
        }

        // Each observable reports one field's validity. The form is valid only when no latest
        // value is false. Only the two editing states switch on a change; LOCK and SAVING just
        // record formValid.
        fun observeValidation(validationFields: ArrayList<Observable<Boolean>>) {
            val disposable =
                Observable
                    .combineLatest(validationFields, ValidationAggregator)
                    .applyComputationSchedulers()
                    .subscribe(
                        {
                            formValid = it
                            // For example, while EDITING_VALID a field turning false emits false
                            // and moves the form to EDITING_INVALID; once it turns true again the
                            // form returns to EDITING_VALID.
                            if (editState == FormState.EDITING_VALID && !it) {
                                updateEditState(FormState.EDITING_INVALID)
                            } else if (editState == FormState.EDITING_INVALID && it) {
                                updateEditState(FormState.EDITING_VALID)
                            }
                        },
                        SaveErrorLogger,
                    )
            addSubscription(disposable)
        }

        // Acts as an edit/save toggle. From LOCK it enables saving and enters editing according to
        // the current validity. From EDITING_VALID it clears focus, disables saving and moves to
        // SAVING. Clicks in any other state are ignored.
        fun onEditClicked() {
            when (editState) {
                FormState.EDITING_VALID -> {
                    view?.clearFocus()
                    view?.setSaveEnabled(false)
                    updateEditState(FormState.SAVING)
                }
                FormState.LOCK -> {
                    view?.setSaveEnabled(true)
                    if (formValid) {
                        updateEditState(FormState.EDITING_VALID)
                    } else {
                        updateEditState(FormState.EDITING_INVALID)
                    }
                }
                else -> Unit
            }
        }

        fun reload() {
            personalDetailsManager.login()
        }

        fun saveProfile(
            editedProfile: ProfileRequestBody,
            contactPreference: String,
        ) {
            view?.showProgress()
            // The middle name comes from the last loaded profile rather than the request body,
            // which requires profile to be initialised.
            editedProfile.setMiddleName(profile.middleName)
            // On success it hides progress, locks the form, confirms the save and asks for a user
            // info refresh. On failure it re-enables saving in EDITING_VALID, and only the two
            // save exception types show a message.
            subManager.subscribeCompletable(
                personalDetailsManager.updateContactPreference(editedProfile, contactPreference),
                Action {
                    view?.hideProgress()
                    updateEditState(FormState.LOCK)
                    view?.showSaveSuccess()
                    fragmentRefreshManager.requestUserInfoRefresh()
                },
                Consumer {
                    view?.hideProgress()
                    view?.setSaveEnabled(true)
                    updateEditState(FormState.EDITING_VALID)
                    if (it is SavePersonalPreferencesException) {
                        view?.showErrorMessage(R.string.save_preferences_error_popup_text)
                    } else if (it is SaveMarketingPreferencesException) {
                        view?.showErrorMessage(R.string.save_marketing_error_popup_text)
                    }
                },
            )
        }
    }
