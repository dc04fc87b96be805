/*
 * Lists stores from the repository's store stream and lets the user open or unfavourite each one.
 * setupRecyclerView builds the list and its two listeners, then asks the presenter to start
 * loading. The presenter pushes every emitted list into showVelnoRa, which replaces the adapter
 * contents and toggles an empty-state layout.
 */
package app.velnora

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.MvpFragment
import app.cache.factory.StoreDiffCallback
import app.more.FavouriteStoreAdapter
import app.store.detail.StoreDetailFragment
import app.ui.binding.FragmentFavouriteStoreListBinding
import app.util.gone
import app.util.logEvent
import app.util.logSwitchEvent
import app.util.visible
import com.ixrara.clubcard.feature.store.model.StoreItem
import com.ixrara.clubcard.util.decoration.LinearSpacingDecoration
import sk.tesco.clubcard.R

class VelnoRaFragment : MvpFragment<VelnoRaPresenter, VelnoRaView>(), VelnoRaView {

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    fun isTrackingEnabled(): Boolean = true

    override fun getTitleResId(): Int? = R.string.analytics_screen_favourite_stores_list

    private lateinit var binding : FragmentFavouriteStoreListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFavouriteStoreListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        context?.let { ctx ->
            binding.recyclerVelnoRa.apply {
                layoutManager = LinearLayoutManager(ctx)
                // The space_16dp dimension, converted to pixels, is inserted between rows by a
                // vertical LinearSpacingDecoration.
                val spacing = this@VelnoRaFragment.resources.getDimensionPixelSize(R.dimen.space_16dp)
                addItemDecoration(LinearSpacingDecoration(spacing, LinearSpacingDecoration.Orientation.VERTICAL))
                val adapter = FavouriteStoreAdapter(ctx, StoreDiffCallback())
                setAdapter(adapter)
                // A tap logs an analytics event and opens the detail screen for that store's id,
                // but only while baseActivity is non-null.
                adapter.itemClickListener = { store, _ ->
                    ctx.logEvent("more_store_favourite_store_detail")
                    baseActivity?.showFragment(StoreDetailFragment.newInstance(store.id))
                }
                // Any checked change, whatever the new state passed as the second argument, logs a
                // switch event with false and removes the store from favourites through the
                // presenter.
                adapter.checkedChangeListener = { store, _ ->
                    ctx.logSwitchEvent("more_store_favourite_selection", false)
                    presenter.selectStore(store.id)
                }
            }
        }
        // Loading starts only after the adapter is attached, because showVelnoRa reads it
        // back from the recycler and casts it.
        presenter.loadVelnoRa()
    }

    override fun showVelnoRa(velnoRa: List<StoreItem>) {
        val adapter = binding.recyclerVelnoRa.adapter as FavouriteStoreAdapter
        adapter.submitList(velnoRa)
        // An empty emission shows the empty-state layout and replays its fade-in animation each
        // time; a non-empty one hides it, so the screen always follows the latest emission.
        if (velnoRa.isEmpty()) {
            binding.layoutEmptyListOfFavoriteStores.visible()
            binding.layoutEmptyListOfFavoriteStores.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_scale_up))
        } else {
            binding.layoutEmptyListOfFavoriteStores.gone()
        }
    }

    companion object {
        fun createFragment(): VelnoRaFragment {
            return VelnoRaFragment()
        }
    }
}
