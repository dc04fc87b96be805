package com.ixrara.clubcard.feature.auth.userinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.MvpFragment
import app.ui.binding.UserInfoBinding
import app.util.gone
import com.ixrara.clubcard.feature.auth.model.NavigationTarget
import com.ixrara.clubcard.feature.auth.model.PinMode
import com.ixrara.clubcard.feature.auth.pin.PinFragment
import com.ixrara.clubcard.feature.personal.contactpreferences.PersonalDetailsFragment

/**
 * Header with the user's name, embedded in another screen. Tapping it opens the personal details,
 * behind PIN verification when a PIN is set.
 */
class UserInfoFragment : MvpFragment<UserInfoPresenter, UserInfoView>(), UserInfoView {

    private lateinit var binding: UserInfoBinding

    // Embedded in another screen, so it sets no toolbar title of its own.
    override fun getTitleResId(): Int? = null

    override fun setUpViews() = fragmentComponent.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The preferences header shows the logged-in row, not the welcome texts.
        if (arguments?.getSerializable(ARG_VIEW_TYPE) == UserInfoViewType.PREFERENCES) {
            binding.welcome.gone()
            binding.welcomeUserName.gone()
        }
        binding.loggedInfo.setOnClickListener { presenter.onProfileClicked() }
    }

    override fun showUserName(name: String?) {
        binding.userName.text = name
    }

    override fun openPinVerification() {
        baseActivity?.showTopLevelFragment(PinFragment.newInstance(PinMode.PIN_VERIFY, NavigationTarget.GO_TO_PREFERENCES))
    }

    override fun openPersonalDetails() {
        baseActivity?.showTopLevelFragment(PersonalDetailsFragment.newInstance())
    }

    companion object {
        private const val ARG_VIEW_TYPE = "arg_view_type"

        fun newInstance(type: UserInfoViewType) = UserInfoFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_VIEW_TYPE, type) }
        }
    }
}
