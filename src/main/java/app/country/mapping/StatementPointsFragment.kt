/*
 * Shows a statement's points breakdown. After the view is created, it installs the list adapter
 * and then asks the presenter to load points for the statement id taken from the arguments. The
 * presenter answers through showPoints, showClubcardNumber or showEmptyState. An empty result
 * simply closes the screen.
 */
package app.country.mapping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.MvpFragment
import app.ui.binding.StatementPointsBinding
import app.util.gone
import app.util.isNotNullOrEmpty
import app.util.submitAdapterList
import app.util.logEvent
import com.squareup.picasso.Picasso
import sk.tesco.clubcard.R

class StatementPointsFragment : MvpFragment<StatementPointsPresenter, StatementPointsView>(), StatementPointsView {

	private lateinit var binding: StatementPointsBinding

	override fun setUpViews() {
		fragmentComponent.inject(this)
	}

	override fun showPoints(list: List<StatementItem?>) {
		// Null entries are dropped before the list reaches the adapter.
		binding.pointsRecyclerView.adapter.submitAdapterList(list.filterNotNull())
	}

	override fun showClubcardNumber(url: String?) {
		if (isNotNullOrEmpty(url)) {
			Picasso.get().load(url).into(binding.imagePointsBanner)
		} else {
			// With a null or empty URL, the banner is hidden instead of loaded.
			binding.imagePointsBanner.gone()
		}
	}

	override fun showEmptyState() {
		navigateUp()
	}

	private fun setupCloseButton() {
		binding.buttonBackToStatement.setOnClickListener {
			context?.logEvent("statement_pointbox_back")
			navigateUp()
		}
	}

	private fun setupPointsList() {
		// Without an attached context, no adapter is installed and no load is started.
		context?.let {
			StatementPointsAdapter(it, StatementItemDiffCallback())
				.also {adapter ->
					binding.pointsRecyclerView.layoutManager = LinearLayoutManager(it)
					binding.pointsRecyclerView.adapter = adapter
					// Loading starts only after the adapter is attached, so showPoints has an
					// adapter to submit into.
					presenter.loadPoints(statementId)
				}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = StatementPointsBinding.inflate(layoutInflater)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupPointsList()
		setupCloseButton()
	}

	/**
	 * Gives -1 only when there are no arguments; newInstance always stores a value and uses 0 for
	 * a null id.
	 */
	val statementId: Int get() = arguments?.getInt("arg_statement_id") ?: -1

	override fun getTitleResId(): Int? = R.string.analytics_screen_statement_points_overview

	override fun hasUpButton() = true

	companion object Factory {
		fun newInstance(statementId: Int?) = StatementPointsFragment().apply {
			arguments = Bundle().also {
				if (statementId != null) {
					it.putInt("arg_statement_id", statementId)
				} else {
					it.putInt("arg_statement_id", 0)
				}
			}
		}
	}
}
