/*
 * Shows one leaflet as a swipeable pager of page images, with navigation icons that fade out after
 * a short time. newInstance puts the leaflet id and type into the arguments, and leafletId and
 * leafletType read them back when the presenter builds its request. onViewCreated asks the
 * presenter to start the fade-out timer and load the leaflet. The presenter then calls back
 * showValidityDates, showLeaflet or showError. The binding is set in onCreateView, so imageViews
 * and setupPager rely on that having happened first.
 */
package leaflet.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import app.base.MvpFragment
import app.ui.binding.LeafletDetailBinding
import app.util.goneAnimate
import app.util.logLeafletDetailEvent
import com.ixrara.clubcard.feature.tallerio.data.LeafletDomain
import com.ixrara.clubcard.feature.tallerio.data.LeafletType
import sk.tesco.clubcard.R

class LeafletDetailFragment : MvpFragment<LeafletDetailPresenter, LeafletDetailView>(), LeafletDetailView {

    companion object {

        /**
         * Creating the fragment this way is what gives the presenter the correct id and type,
         * because the getters below read exactly these two argument keys.
         */
        fun newInstance(advertismentId: Int, type: LeafletType): LeafletDetailFragment {
            val fragment = LeafletDetailFragment()
            val args = Bundle()
            args.putInt("arg_leaflet_id", advertismentId)
            args.putParcelable("arg_leaflet_type", type)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: LeafletDetailBinding

    /**
     * Gives -1 when there are no arguments at all. If arguments exist but lack the key,
     * Bundle.getInt returns 0 instead.
     */
    override val leafletId: Int
        get() = arguments?.getInt("arg_leaflet_id") ?: -1

    /**
     * Falls back to NORMAL when the arguments or the parcelable are absent.
     */
    override val leafletType: LeafletType
        get() = arguments?.getParcelable<LeafletType>("arg_leaflet_type") ?: LeafletType.NORMAL

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    /**
     * The presenter calls this when the request returns an empty list. The user sees a toast and
     * the screen is then closed.
     */
    override fun showError() {
        showToast(R.string.leaflet_detail_not_available)
        navigateUp()
    }

    override fun showValidityDates() {
        // The presenter stores the text in applyLeaflet just before calling this, so the title
        // shows the freshly derived range.
        updateTitle(presenter.getValidityText())
    }

    override fun getTitleResId(): Int? = R.string.analytics_screen_leaflet_detail

    override fun hasUpButton() = true

    /**
     * The three navigation icons, which are always hidden together.
     */
    private fun imageViews(): List<AppCompatImageView> =
        arrayOf(binding.imageViewNavLeft, binding.imageViewNavRight, binding.imageViewNavMagnifier).asList()

    /**
     * Reached from the presenter's 5-second timer and from every page selection. If the fragment
     * has no context, nothing is hidden.
     */
    override fun fadeOutNavControllers() {
        context?.let {
            imageViews().forEach { view -> view.goneAnimate() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LeafletDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    private lateinit var slideInRightAnimation: Animation
    private lateinit var slideInLeftAnimation: Animation
    private lateinit var slideOutLeftAnimation: Animation
    private lateinit var slideOutRightAnimation: Animation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        slideInRightAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_right).apply {
            duration = resources.getInteger(R.integer.page_change_text_animation_length).toLong()
        }
        slideInLeftAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_left).apply {
            duration = resources.getInteger(R.integer.page_change_text_animation_length).toLong()
        }
        slideOutLeftAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_left).apply {
            duration = resources.getInteger(R.integer.page_change_text_animation_length).toLong()
        }
        slideOutRightAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_right).apply {
            duration = resources.getInteger(R.integer.page_change_text_animation_length).toLong()
        }
        // The timer is started before the load, so the icons hide after 5 seconds even if the
        // leaflet is still loading or fails.
        presenter.scheduleFadeOut()
        presenter.loadTallerio()
    }

    class LeafletPageChangeListener(
        private val pagerAdapter: LeafletPagerAdapter,
        private val parent: LeafletDetailFragment,
        private val imageUrls: List<String>
    ) : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        /**
         * Fires for each newly selected page, both by swipe and in code.
         */
        override fun onPageSelected(position: Int) {
            // Pages that are no longer shown lose their zoom
            pagerAdapter.resetZoomExcept(position)
            parent.fadeOutNavControllers()
        }
    }

    /**
     * If the fragment is detached when the result arrives, the pager is left without an adapter.
     */
    private fun setupPager(imageUrls: List<String>) {
        context?.let { ctx ->
            val pagerAdapter = LeafletPagerAdapter(ctx, imageUrls)
            binding.pagerTallerio.adapter = pagerAdapter
            binding.pagerTallerio.addOnPageChangeListener(LeafletPageChangeListener(pagerAdapter, this, imageUrls))
        }
    }

    override fun showLeaflet(leaflet: LeafletDomain) {
        // The analytics event is logged with the leaflet name before the pages are built.
        context?.logLeafletDetailEvent(leaflet.name)
        setupPager(leaflet.imagePagesUrls)
    }
}
