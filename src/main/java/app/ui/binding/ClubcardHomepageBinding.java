/*
 * Binds the fragment_clubcard_homepage layout to typed fields so callers can reach its banners,
 * containers, barcode pager, scroll view and refresh layout without repeated lookups. The inflate
 * methods create the layout and pass its root to bind. bind then finds twenty views in a fixed
 * order: nineteen are stored directly, and one is handed to PersonalPreferencesErrorBinding2.bind
 * as the root of its own nested binding. The first view that cannot be found ends binding with a
 * NullPointerException naming that ID, so a holder only exists when every view was present. All
 * fields are final and are set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.ixrara.clubcard.view.WrapContentHeightViewPager;

import net.alexandroid.utils.indicators.IndicatorsView;

import sk.tesco.clubcard.R;

public final class ClubcardHomepageBinding implements ViewBinding {
    /**
     * The layout root, typed as LinearLayout because bind casts the view it is given to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found through the ID bannerBackground, not an ID matching this field's name.
     */
    @NonNull
    public final AppCompatImageView bannerImage;

    @NonNull
    public final Barrier bannerBarrier;

    @NonNull
    public final AppCompatTextView bannerText;

    /**
     * Found through the ID buttonGoToCalendar.
     */
    @NonNull
    public final MaterialButton goToCalendarButton;

    @NonNull
    public final ConstraintLayout campaignBannerLayout;

    /**
     * Found through the ID containerBanners. couponsContainer and vouchersContainer follow the
     * same reversed naming, containerCoupons and containerVouchers.
     */
    @NonNull
    public final FrameLayout bannersContainer;

    /**
     * A nested binding rather than a view. It is built from the view with ID
     * containerBenefitsState, which acts as that binding's root.
     */
    @NonNull
    public final PersonalPreferencesErrorBinding2 benefitsState;

    @NonNull
    public final FrameLayout couponsContainer;

    @NonNull
    public final FrameLayout vouchersContainer;

    /**
     * Found through the ID iconClose. It is separate from smartBannerClose, which uses
     * smartBannerIconClose.
     */
    @NonNull
    public final AppCompatImageView closeIcon;

    /**
     * Found through the ID indicatorPagerBarcodes.
     */
    @NonNull
    public final IndicatorsView barcodesIndicator;

    @NonNull
    public final ConstraintLayout dataLayout;

    /**
     * Found through the ID pagerCodesWithInfo.
     */
    @NonNull
    public final WrapContentHeightViewPager codesPager;

    /**
     * Found through the ID scrollViewClubcardFragment.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatImageView smartBannerBackground;

    @NonNull
    public final AppCompatImageView smartBannerClose;

    @NonNull
    public final ConstraintLayout smartBannerLayout;

    @NonNull
    public final AppCompatTextView smartBannerText;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Private, so bind is the only way to get an instance, and every argument has already been
     * checked as non-null there.
     */
    private ClubcardHomepageBinding(@NonNull LinearLayout rootView,
                                    @NonNull AppCompatImageView bannerImage, @NonNull Barrier bannerBarrier,
                                    @NonNull AppCompatTextView bannerText, @NonNull MaterialButton goToCalendarButton,
                                    @NonNull ConstraintLayout campaignBannerLayout,
                                    @NonNull FrameLayout bannersContainer,
                                    @NonNull PersonalPreferencesErrorBinding2 benefitsState,
                                    @NonNull FrameLayout couponsContainer, @NonNull FrameLayout vouchersContainer,
                                    @NonNull AppCompatImageView closeIcon, @NonNull IndicatorsView barcodesIndicator,
                                    @NonNull ConstraintLayout dataLayout, @NonNull WrapContentHeightViewPager codesPager,
                                    @NonNull NestedScrollView scrollView,
                                    @NonNull AppCompatImageView smartBannerBackground,
                                    @NonNull AppCompatImageView smartBannerClose,
                                    @NonNull ConstraintLayout smartBannerLayout,
                                    @NonNull AppCompatTextView smartBannerText,
                                    @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.bannerBarrier = bannerBarrier;
        this.bannerText = bannerText;
        this.goToCalendarButton = goToCalendarButton;
        this.campaignBannerLayout = campaignBannerLayout;
        this.bannersContainer = bannersContainer;
        this.benefitsState = benefitsState;
        this.couponsContainer = couponsContainer;
        this.vouchersContainer = vouchersContainer;
        this.closeIcon = closeIcon;
        this.barcodesIndicator = barcodesIndicator;
        this.dataLayout = dataLayout;
        this.codesPager = codesPager;
        this.scrollView = scrollView;
        this.smartBannerBackground = smartBannerBackground;
        this.smartBannerClose = smartBannerClose;
        this.smartBannerLayout = smartBannerLayout;
        this.smartBannerText = smartBannerText;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    /**
     * Without a parent, the inflater cannot build layout params for the layout's root, and nothing
     * is attached.
     */
    @NonNull
    public static ClubcardHomepageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @NonNull
    public static ClubcardHomepageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // false keeps the return value as the inflated root rather than parent, so bind searches
        // this layout. parent is still passed so it can supply layout params. When attachToParent
        // is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_clubcard_homepage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    /**
     * Each step sets id before its lookup and only moves to the next view if the lookup found
     * something. The first missing view stops the sequence, and id still holds its ID when control
     * reaches the throw.
     */
    @NonNull
    public static ClubcardHomepageBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block only groups the nested checks. Any failed check falls out of the block
        // to the code after it, so control reaches the throw only when some lookup returned null.
        missingId:
        {
            id = R.id.bannerBackground;
            AppCompatImageView bannerImage = rootView.findViewById(id);
            if (bannerImage != null) {
                id = R.id.bannerBarrier;
                Barrier bannerBarrier = rootView.findViewById(id);
                if (bannerBarrier != null) {
                    id = R.id.bannerText;
                    AppCompatTextView bannerText = rootView.findViewById(id);
                    if (bannerText != null) {
                        id = R.id.buttonGoToCalendar;
                        MaterialButton goToCalendarButton = rootView.findViewById(id);
                        if (goToCalendarButton != null) {
                            id = R.id.campaignBannerLayout;
                            ConstraintLayout campaignBannerLayout = rootView.findViewById(id);
                            if (campaignBannerLayout != null) {
                                id = R.id.containerBanners;
                                FrameLayout bannersContainer = rootView.findViewById(id);
                                if (bannersContainer != null) {
                                    id = R.id.containerBenefitsState;
                                    View containerBenefitsState = rootView.findViewById(id);
                                    if (containerBenefitsState != null) {
                                        // The nested binding is built at once, before the
                                        // remaining lookups. If its own bind throws, the views
                                        // below are never looked up.
                                        PersonalPreferencesErrorBinding2 benefitsState = PersonalPreferencesErrorBinding2.bind(containerBenefitsState);
                                        id = R.id.containerCoupons;
                                        FrameLayout couponsContainer = rootView.findViewById(id);
                                        if (couponsContainer != null) {
                                            id = R.id.containerVouchers;
                                            FrameLayout vouchersContainer = rootView.findViewById(id);
                                            if (vouchersContainer != null) {
                                                id = R.id.iconClose;
                                                AppCompatImageView closeIcon = rootView.findViewById(id);
                                                if (closeIcon != null) {
                                                    id = R.id.indicatorPagerBarcodes;
                                                    IndicatorsView barcodesIndicator = rootView.findViewById(id);
                                                    if (barcodesIndicator != null) {
                                                        id = R.id.layoutData;
                                                        ConstraintLayout dataLayout = rootView.findViewById(id);
                                                        if (dataLayout != null) {
                                                            id = R.id.pagerCodesWithInfo;
                                                            WrapContentHeightViewPager codesPager = rootView.findViewById(id);
                                                            if (codesPager != null) {
                                                                id = R.id.scrollViewClubcardFragment;
                                                                NestedScrollView scrollView = rootView.findViewById(id);
                                                                if (scrollView != null) {
                                                                    id = R.id.smartBannerBackground;
                                                                    AppCompatImageView smartBannerBackground = rootView.findViewById(id);
                                                                    if (smartBannerBackground != null) {
                                                                        id = R.id.smartBannerIconClose;
                                                                        AppCompatImageView smartBannerClose = rootView.findViewById(id);
                                                                        if (smartBannerClose != null) {
                                                                            id = R.id.smartBannerLayout;
                                                                            ConstraintLayout smartBannerLayout = rootView.findViewById(id);
                                                                            if (smartBannerLayout != null) {
                                                                                id = R.id.smartBannerText;
                                                                                AppCompatTextView smartBannerText = rootView.findViewById(id);
                                                                                if (smartBannerText != null) {
                                                                                    id = R.id.swipeRefresh;
                                                                                    SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
                                                                                    if (swipeRefresh != null) {
                                                                                        // The root must be a LinearLayout, or this cast
                                                                                        // throws ClassCastException after all twenty lookups
                                                                                        // have succeeded.
                                                                                        return new ClubcardHomepageBinding((LinearLayout) rootView,
                                                                                                bannerImage, bannerBarrier, bannerText, goToCalendarButton,
                                                                                                campaignBannerLayout, bannersContainer, benefitsState,
                                                                                                couponsContainer,
                                                                                                vouchersContainer, closeIcon, barcodesIndicator,
                                                                                                dataLayout,
                                                                                                codesPager, scrollView, smartBannerBackground, smartBannerClose,
                                                                                                smartBannerLayout, smartBannerText, swipeRefresh);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if bannerText is missing, id still equals R.id.bannerText. getResourceName
        // then returns a name of the form package:id/bannerText, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
