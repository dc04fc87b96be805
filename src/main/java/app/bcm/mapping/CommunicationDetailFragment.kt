/*
 * Shows one communication's title, description, banner image, media list and action buttons, and
 * hands taps to the presenter. onViewCreated sets up both lists before it calls
 * presenter.loadDetails, so the list callbacks have adapters to submit into. The communication id
 * comes from the arguments bundle that newInstance writes. Media and action taps both go to
 * presenter.handleDeepLink, which calls back into redirectToDestination, showPartnerBanner,
 * showErrorMessage or showGenericError.
 */
package app.bcm.mapping

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.MvpFragment
import app.base.navigation.Destination
import app.ui.binding.CommunicationDetailBinding
import app.util.gone
import app.util.logEvent
import app.util.submitAdapterList
import app.util.trimToLength
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.squareup.picasso.Picasso
import com.ixrara.clubcard.feature.bcm.data.CommunicationAction
import com.ixrara.clubcard.feature.bcm.data.CommunicationMedia
import com.ixrara.clubcard.util.decoration.LinearSpacingDecoration
import sk.tesco.clubcard.R

/**
 * This [CommunicationDetailFragment] letting user to see communication details
 */
class CommunicationDetailFragment : MvpFragment<CommunicationDetailPresenter, CommunicationDetailView>(), CommunicationDetailView {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binding: CommunicationDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CommunicationDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupMediaList()
        setupActionsList()
        presenter.loadDetails()
    }

    /**
     * Gives -1 when the fragment has no arguments at all. If a bundle exists but lacks the key,
     * getInt returns 0.
     */
    override val commId: Int
        get() = arguments?.getInt("arg_comm_id") ?: -1

    private fun setupMediaList() {
        context?.let { context ->
            binding.recyclerCommunicationMedia.layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
            )

            // Adds the space_8dp gap between media items along the vertical axis.
            binding.recyclerCommunicationMedia.addItemDecoration(
                    LinearSpacingDecoration(resources.getDimensionPixelSize(R.dimen.space_8dp), LinearSpacingDecoration.Orientation.VERTICAL)
            )

            binding.recyclerCommunicationMedia.adapter = CommunicationMediaAdapter(context).apply {
                // The second callback parameter is ignored; only the item's action string is
                // forwarded.
                this.itemClickListener = { data, _ ->
                    presenter.handleDeepLink(data.action)
                }
            }
        }
    }

    private fun setupActionsList() {
        context?.let { context ->
            binding.recyclerCommunicationActions.layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false
            )

            binding.recyclerCommunicationActions.adapter = CommunicationActionAdapter(context).apply {
                setActionListener {
                    presenter.handleDeepLink(it)
                }
            }
        }
    }
    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    /**
     * Title and description are always set; the banner depends on imageUrl.
     */
    override fun showDetails(title: String, description: String, imageUrl: String?) {
        binding.textTitle.text = title
        binding.textDescription.text = description

        // The let block returns Unit, which is non-null, so the elvis branch runs only when
        // imageUrl is null, and a null URL hides the banner.
        imageUrl?.let {
            Picasso.get().load(it).into(binding.imageCommunicationBanner)
        } ?: binding.imageCommunicationBanner.gone()
    }

    /**
     * Nothing is displayed here. It only sends a statement_partner_banner event through logEvent,
     * with the label passed through trimToLength(100); a null label is sent as null.
     */
    override fun showPartnerBanner(label: String?) {
        context?.let { context ->
            context.logEvent(
                    "statement_partner_banner",
                    bundleOf(
                            "label" to label?.trimToLength(100)
                    )
            )
        }
    }

    /**
     * An empty list hides the RecyclerView, and nothing in this class makes it visible again.
     */
    override fun showMedia(data: MutableList<CommunicationMedia>) {
        if (data.isEmpty()) {
            binding.recyclerCommunicationMedia.gone()
        } else {
            binding.recyclerCommunicationMedia.adapter.submitAdapterList(data)
        }
    }

    override fun showActions(data: MutableList<CommunicationAction>) {
        if (data.isEmpty()) {
            binding.recyclerCommunicationActions.gone()
        } else {
            binding.recyclerCommunicationActions.adapter.submitAdapterList(data)
        }
    }

    /**
     * Builds a cancelable dialog with an OK button. A null message shows the dialog with no text.
     */
    override fun showErrorMessage(message: String?) {
        context?.let { context ->
            MaterialAlertDialogBuilder(context, R.style.AlertStatementDialogTheme)
                    .setCancelable(true)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, NoOpClickListener)
                    .show()
        }
    }

    override fun redirectToDestination(destination: Destination, bundle: Bundle?) {
        redirectTo(destination, bundle)
    }

    override fun showGenericError() {
        // Does nothing when there is no base activity. BaseActivity has no error screen, so the
        // generic error is shown as a toast.
        baseActivity?.let { activity ->
            activity.showToastRes(R.string.network_error_unexpected)
        }
    }

    /**
     * The dialog still dismisses on OK, because AlertDialog closes itself after a button click, so
     * the listener needs no body.
     */
    object NoOpClickListener : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }

    override fun getTitleResId(): Int? = null

    override fun hasUpButton(): Boolean = true

    companion object {
        /**
         * Creates new instance of [CommunicationDetailFragment]
         */
        fun newInstance(commId: Int): CommunicationDetailFragment {
            // Stores the id under the same key that commId reads.
            return CommunicationDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt("arg_comm_id", commId)
                }
            }
        }
    }
}
