/*
 * Shows one campaign's step-collection screen and forwards user actions to the presenter, which
 * drives it through the DratetecCollectionView callbacks. The campaign id travels from newInstance
 * through the fragment arguments to getCollectionId. onViewCreated builds both step grids before
 * starting the presenter, because showSteps later assumes their adapters are in place. Steps are
 * split across a main grid and a collapsible second grid. A pager of bonus products feeds its
 * scroll state and page changes back to the presenter's ticker.
 */
package app.dratetec.info

import android.animation.LayoutTransition
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import app.base.MvpFragment
import app.teltafen.DratetecCampaignDetailFragment
import app.teltafen.SpecialProductAdapter
import app.ui.binding.TeltafenInfoBinding
import app.util.gone
import app.util.isNullOrEmpty
import app.util.isVisible
import app.util.logDratetecEvent
import app.util.visible
import com.squareup.picasso.Picasso
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecBonusProduct
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecStep
import com.ixrara.clubcard.util.LoadingState
import com.ixrara.clubcard.util.decoration.GridSpacingDecoration
import io.reactivex.subjects.PublishSubject
import sk.tesco.clubcard.R

/**
 * Everything shown goes through the view binding, so binding must be assigned in onCreateView
 * before any presenter callback arrives.
 */
class DratetecInfoFragment : MvpFragment<DratetecCollectionPresenter, DratetecCollectionView>(), DratetecCollectionView {

    private lateinit var binding: TeltafenInfoBinding

    /**
     * Returns -1 only when there are no arguments; a bundle without the key yields Bundle.getInt's
     * default of 0.
     */
    override fun getCollectionId(): Int = arguments?.getInt(CAMPAIGN_ID) ?: -1

    /**
     * Reports the prize pager's current page index, so the presenter reads the page position
     * through this method.
     */
    override fun getCount() = binding.pagerDratetecSpecialProduct.currentItem

    companion object {
        private const val CAMPAIGN_ID = "campaign_id"

        fun newInstance(
            campaignId: Int
        ): DratetecInfoFragment {
            val fragment = DratetecInfoFragment()

            // The key stored here is the one getCollectionId reads back.
            val arguments = Bundle().apply {
                putInt(CAMPAIGN_ID, campaignId)
            }

            fragment.setArguments(arguments)

            return fragment
        }
    }

    override fun getTitleResId(): Int? = null

    override fun getResourceStateSubject(): PublishSubject<LoadingState>? = presenter.getStateObservable()

    override fun refresh() {
        presenter.refresh()
    }

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // itself.
        binding = TeltafenInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Grids are set up before the presenter starts, so any showSteps call from
        // onCollectionStarted finds both DratetecStepAdapter instances.
        setupClickListeners()
        setupRecyclers()

        presenter.startTicker()
        presenter.onCollectionStarted(getCollectionId())

        // Lets the container animate its size change when the second step grid is toggled by the
        // divider.
        binding.layoutDratetecInfo.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    override fun showImages(imageUrl: String?, infoMessage: String?, clickable: Boolean) {
        // With a null URL the banner keeps whatever image it already shows.
        imageUrl?.let {
            Picasso.get()
                    .load(it)
                    .fit()
                    .centerCrop()
                    .into(binding.imageDratetecBanner)
        }

        // The listener is only attached when clickable is true; a tap logs an analytics event and
        // opens a dialog carrying infoMessage.
        if (clickable) {
            binding.imageDratetecBanner.setOnClickListener {
                context?.apply { logDratetecEvent("dratetec_overview_banner") }
                DratetecInfoDialog.newInstance(infoMessage).also { showDialog(it, it.getScreenName()) }
            }
        }
    }

    /**
     * Replaces both step grids and the divider with the message box, so the expand toggle is no
     * longer reachable.
     */
    override fun showMessageBox(message: String?) {
        binding.recyclerDratetecSteps.gone()
        binding.recyclerDratetecSteps2.gone()
        binding.layoutDivider.gone()
        binding.messageBox.root.visible()
        binding.messageBox.textRedemptionInstructions.text = message
    }

    /**
     * Color.parseColor throws IllegalArgumentException on unparseable strings, so callers must
     * pass formats such as "#RRGGBB". A null color leaves that part of the theme unchanged.
     */
    override fun applyTheme(backgroundColor: String?, accentColor: String?) {
        backgroundColor?.let {
            binding.messageBox.root.setBackgroundColor(Color.parseColor(it))
        }

        accentColor?.let {
            binding.messageBox.imageMessageIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(it))
            binding.messageBox.textRedemptionInstructions.setTextColor(Color.parseColor(it))
        }
    }

    /**
     * Runs only while attached to a context. A null count clears the text and leaves the arrow
     * tint as it was.
     */
    override fun showStepProgress(count: Int?, animate: Boolean, highlight: Boolean) {
        context?.apply {
            binding.textDratetecCount.text = count?.toString() ?: ""

            count?.let {
                // The threshold matches the ten steps held in the main grid. A count of 11 pulses
                // the arrow and tints it, while 10 or fewer turns it gray.
                if (it > 10) {
                    binding.iconArrow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pulse_once))
                    binding.iconArrow.setColorFilter(ContextCompat.getColor(this, R.color.endeavour))
                } else {
                    binding.iconArrow.setColorFilter(ContextCompat.getColor(this, R.color.light_gray))
                }
            }
        }
    }

    override fun showSteps(steps: List<DratetecStep>, emptySteps: Int) {
        // This cast relies on setupRecyclers having installed an DratetecStepAdapter on this grid.
        // Both grids get the same emptySteps value.
        val firstAdapter = binding.recyclerDratetecSteps.adapter as DratetecStepAdapter
        firstAdapter.selectedPosition = emptySteps

        val secondAdapter = binding.recyclerDratetecSteps2.adapter as DratetecStepAdapter
        secondAdapter.selectedPosition = emptySteps

        // The first ten steps go to the main grid, the rest to the expandable one
        firstAdapter.submitList(steps.take(10))
        // With 14 steps the main grid gets steps 0 to 9 and the second grid gets 4. With 10 or
        // fewer steps the second grid gets an empty list.
        secondAdapter.submitList(steps.drop(10))
    }

    override fun showLoading() {
        binding.progressDratetecInfo.visible()
    }

    override fun showError() {
        // An error only hides the spinner and leaves the current content in place.
        binding.progressDratetecInfo.gone()
    }

    override fun showTitle(textRes: Int) {
        binding.textBadge.setText(textRes)
    }

    override fun showPrizes(products: List<DratetecBonusProduct>) {
        context?.let {
            // A null or empty list hides the pager instead of showing an empty one.
            if (!isNullOrEmpty(products)) {
                binding.pagerDratetecSpecialProduct.visible()
                // A new adapter is created on every call, and the data is set afterwards through
                // setData.
                binding.pagerDratetecSpecialProduct.adapter = SpecialProductAdapter(it, emptyList())
                (binding.pagerDratetecSpecialProduct.adapter as SpecialProductAdapter).let { adapter ->
                    binding.pagerDratetecSpecialProduct.clearOnPageChangeListeners()
                    // Old listeners are cleared first so repeated calls leave exactly one listener
                    // reporting to the presenter.
                    binding.pagerDratetecSpecialProduct.addOnPageChangeListener(createPageChangeListener())
                    // Keeps three pages on each side of the current one alive.
                    binding.pagerDratetecSpecialProduct.offscreenPageLimit = 3
                    adapter.setData(products)
                }
            } else {
                binding.pagerDratetecSpecialProduct.gone()
            }
        }
    }

    override fun updateStep(step: Int) {
        // Smoothly scrolls the prize pager to the page at index step.
        binding.pagerDratetecSpecialProduct.setCurrentItem(step, true)
    }

    override fun showProgress(data: DratetecProgressData) {
        val text = when (val textData = data.textData) {
            is TextData.PluralData -> {
                // The quantity is placeholderValue as an Int, or 0 when it is null. For example, a
                // value of 1 picks the "one" plural form, and the same value also fills the format
                // argument.
                resources.getQuantityString(
                    textData.textRes, textData.placeholderValue?.toInt() ?: 0, textData.placeholderValue
                )
            }
            is TextData.SingleData -> {
                getString(textData.textRes, textData.placeholderValue.toString())
            }
        }

        binding.textBadge.text = text
    }

    private fun createPageChangeListener() = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            // Forwards idle, dragging and settling states so the presenter can pause its ticker
            // during manual swipes.
            presenter.onPauseState(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            // Each newly selected page restarts the ticker.
            presenter.startTicker()
        }
    }

    private fun setupRecyclers() {
        context?.let {
            val adapter1 = DratetecStepAdapter(it, DratetecStepDiffCallback())
            // Five columns, so the ten steps of the main grid fill two rows.
            binding.recyclerDratetecSteps.layoutManager = GridLayoutManager(it, 5)
            // Turning off the item animator stops items from flashing when submitList rebinds
            // changed steps.
            binding.recyclerDratetecSteps.itemAnimator = null
            binding.recyclerDratetecSteps.addItemDecoration(GridSpacingDecoration(it, 5, R.dimen.space_8dp, true))
            // Only the main grid reports taps; the step count goes to the presenter through
            // storeCount.
            adapter1.onStepClick = { count -> presenter.storeCount(count) }
            binding.recyclerDratetecSteps.adapter = adapter1

            val adapter2 = DratetecStepAdapter(it, DratetecStepDiffCallback())
            binding.recyclerDratetecSteps2.layoutManager = GridLayoutManager(it, 5)
            binding.recyclerDratetecSteps2.itemAnimator = null
            binding.recyclerDratetecSteps2.addItemDecoration(GridSpacingDecoration(it, 5, R.dimen.space_8dp, true))
            binding.recyclerDratetecSteps2.adapter = adapter2
        }
    }

    private fun setupClickListeners() {
        binding.buttonDratetecInfo.setOnClickListener {
            context?.apply { logDratetecEvent("dratetec_overview_how_it_works") }
            getBaseActivity()?.showFragment(
                DratetecCampaignDetailFragment.newInstance()
            )
        }

        binding.layoutDivider.setOnClickListener {
            // Each tap turns the arrow another 180 degrees, so two taps bring it back to its
            // starting angle while the grid's visibility flips.
            binding.iconArrow.animate().rotationBy(180f).start()
            if (binding.recyclerDratetecSteps2.isVisible()) {
                binding.recyclerDratetecSteps2.gone()
            } else {
                binding.recyclerDratetecSteps2.visible()
            }
        }
    }
}
