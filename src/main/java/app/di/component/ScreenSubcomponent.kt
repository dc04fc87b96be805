/*
 * Dagger subcomponent that AppComponent.screenSubcomponent creates with a FragmentModule, giving
 * fragments that module's bindings plus everything in the singleton graph. Each overload fills the
 * @Inject members of one fragment class, and Dagger picks the overload by the argument's static
 * type. A fragment therefore needs its own entry: without one, inject(this) does not compile, or,
 * if a supertype has an entry, only that supertype's fields are filled. The list has no order, and
 * classes that share a simple name are told apart by their full package names.
 */
package app.di.component

import app.di.module.FragmentModule
import dagger.Subcomponent

/**
 * Member injection for fragments.
 */
@Subcomponent(
        modules = [
            FragmentModule::class
        ]
)
interface ScreenSubcomponent {
    /**
     * The onboarding pages StartupFragment, PromotionsFragment and PointsFragment each get a
     * separate overload, since injection works per concrete class.
     */
    fun inject(target: com.ixrara.clubcard.feature.onboarding.pages.StartupFragment)
    fun inject(target: app.dratetec.info.DratetecInfoFragment)
    fun inject(target: com.ixrara.clubcard.feature.registration.RegistrationLoginFragment)
    fun inject(target: com.ixrara.clubcard.feature.auth.userinfo.UserInfoFragment)
    fun inject(target: com.ixrara.clubcard.feature.registration.ClubcardRegistrationFragment)
    /**
     * This is app.points.detail.PointsDetailFragment, a different class from
     * app.obnovex.PointsDetailFragment further down; both need their own overload.
     */
    fun inject(target: app.points.detail.PointsDetailFragment)
	fun inject(target: feature.consents.ConsentsFragment)
	fun inject(target: com.ixrara.clubcard.feature.auth.login.LoginClubcardFragment)
	/**
	 * The cardpager fragments (this one, LockedAccountFragment, UnfinishedRegistrationFragment,
	 * HomepageFragment and CardPageFragment) are listed one by one because each concrete class
	 * needs its own entry.
	 */
	fun inject(target: app.clubcard.cardpager.BarcodeFragment)
	fun inject(target: app.clubcard.cardpager.LockedAccountFragment)
	fun inject(target: com.ixrara.clubcard.feature.personal.contactpreferences.PersonalDetailsFragment)
	fun inject(target: com.ixrara.clubcard.feature.benefit.list.BenefitListFragment)
	fun inject(target: app.feedback.form.FeedbackFormFragment)
	fun inject(target: app.clubcard.cardpager.UnfinishedRegistrationFragment)
	/**
	 * WebFragment calls fragmentComponent.inject(this) from setUpViews; the static type
	 * WebFragment selects this overload.
	 */
	fun inject(target: app.web.WebFragment)
	fun inject(target: app.teltafen.TeltafenCampaignFragment)
	fun inject(target: app.dratetec.mapping.DratetecRewardsListFragment)
	fun inject(target: app.country.mapping.StatementPointsFragment)
	fun inject(target: app.calendar.days.ui.CalendarDaysFragment)
	fun inject(target: app.promotion.tabs.PromotionsTabsFragment)
	fun inject(target: app.more.AboutFragment)
	fun inject(target: com.ixrara.clubcard.feature.auth.forgotpassword.ForgotPasswordFragment)
	/**
	 * This PromotionsFragment and the one in app.clubcard.switchmap are different classes with
	 * separate overloads.
	 */
	fun inject(target: com.ixrara.clubcard.feature.onboarding.pages.PromotionsFragment)
	fun inject(target: app.store.adapter.StoreMapFragment)
	fun inject(target: com.ixrara.clubcard.feature.auth.activation.LoginActivationFragment)
	fun inject(target: app.loading.switchmaps.MessagesListFragment)
	fun inject(target: com.ixrara.clubcard.feature.benefit.carousel2.BenefitsCarouselFragment)
	fun inject(target: app.clubcard.switchmap.PromotionsFragment)
	fun inject(target: app.tallerio.list.LeafletListFragment)
	fun inject(target: com.ixrara.clubcard.feature.registration.RegistrationFragment)
	fun inject(target: leaflet.detail.LeafletDetailFragment)
	fun inject(target: app.pribetix.PribeTixFragment)
	fun inject(target: dratetec.coupon.detail.CouponDetailFragment)
	fun inject(target: com.ixrara.clubcard.feature.onboarding.pages.PointsFragment)
	fun inject(target: app.teltafen.DratetecCampaignDetailFragment)
	fun inject(target: app.notifications.settings.SettingsFragment)
	fun inject(target: app.campaign.CampaignsListFragment)
	fun inject(target: com.ixrara.clubcard.feature.registration.PersonalDataFragment)
	fun inject(target: app.teltafen.DratetecRedemptionFragment)
	fun inject(target: app.clubcard.standard.switchmap.PromotionDetailFragment)
	fun inject(target: app.bcm.mapping.CommunicationsFragment)
	fun inject(target: app.clubcard.cardpager.HomepageFragment)
	fun inject(target: app.dratetec.mapping.DratetecRewardsFragment)
	fun inject(target: app.velnora.VelnoRaFragment)
	fun inject(target: com.ixrara.clubcard.feature.registration.ShortFormFragment)
	fun inject(target: app.more.PreferencesFragment)
	fun inject(target: com.ixrara.clubcard.feature.auth.pin.PinFragment)
	fun inject(target: com.ixrara.clubcard.feature.registration.ActivationFragment)
	fun inject(target: app.bcm.mapping.CommunicationDetailFragment)
	fun inject(target: app.banners.BannersFragment)
	/**
	 * Same simple name as the app.points.detail class above; the package name alone selects this
	 * overload.
	 */
	fun inject(target: app.obnovex.PointsDetailFragment)
	fun inject(target: app.clubcard.cardpager.CardPageFragment)
	fun inject(target: com.ixrara.clubcard.feature.benefit.error.BenefitsFragment)
	fun inject(target: app.employee.discount.EmployeeDiscountFragment)
	fun inject(target: app.calendar.CalendarFragment)
	fun inject(target: app.messages.detail.MessageDetailFragment)
	fun inject(target: com.ixrara.clubcard.feature.auth.login.LoginFragment)
	fun inject(target: app.store.detail.StoreDetailFragment)
	fun inject(target: app.support.SupportMenuFragment)
}
