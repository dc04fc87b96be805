/*
 * Shows a full-width dialog with a message built from the presenter's spend limit, a vertical list
 * of prizes and an optional banner image. newInstance puts the image URL into the fragment
 * arguments. onCreateView inflates the binding. onViewCreated then fills the message, sets up the
 * list and reads the URL back. The list fills when the presenter's loadPrizes calls showPrizes
 * with the region's prizes, and showPrizes hands them to the adapter.
 */
package app.dratetec.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BasePresenterDialogFragment
import app.ui.binding.DratetecInfoDialogBinding
import com.squareup.picasso.Picasso
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecPrize
import sk.tesco.clubcard.R

/**
 * This class show the info about the teltafen
 */
class DratetecInfoDialog :

    BasePresenterDialogFragment<DratetecInfoPresenter, DratetecInfoView>(), DratetecInfoView {

    /**
     * Assigned in onCreateView; every view method below reads it, so they can only run after that.
     */
    private lateinit var binding: DratetecInfoDialogBinding

    companion object {
        /**
         * Shared key: newInstance writes the banner URL under it and onViewCreated reads it back.
         */
        private const val IMAGE_URL_KEY = "image_url"

        /**
         * A null URL is stored as is, and onViewCreated then skips loading the banner.
         */
        fun newInstance(imageUrl: String?): DratetecInfoDialog {
            val dialog = DratetecInfoDialog()
            dialog.arguments = Bundle().apply {
                putString(IMAGE_URL_KEY, imageUrl)
            }
            return dialog
        }
    }

    override fun initViews() {
        // Fills this fragment's injected fields through the dialog component.
        dialogComponent.inject(this)
    }

    private fun showInfoMessage() {
        // Two formatted strings are nested: the spend limit and currency go into the price format,
        // and that result goes into the message; for CZ the limit passed is "5000".
        binding.textDratetecInfoMessage.text =
            getString(R.string.teltafen_info_dialog_message, getString(R.string.format_price_currency, presenter.getSpendLimit(), getString(R.string.currency)))
    }

    private fun setupPrizeList() {
        context?.let { ctx ->
            binding.recyclerDratetecPrices.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
            // The callback lets submitList work out changes by comparing prize values.
            binding.recyclerDratetecPrices.adapter = DratetecPrizeAdapter(ctx, PrizeDiffCallback())
        }
        // The adapter must be set before this, because showPrizes casts it to
        // DratetecPrizeAdapter.
        presenter.loadPrizes()
    }

    override fun showPrizes(prizes: List<DratetecPrize>) {
        // submitList replaces whatever the list showed before with the presenter's prizes.
        with(binding.recyclerDratetecPrices.adapter as DratetecPrizeAdapter) {
            submitList(prizes)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DratetecInfoDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs in onResume, once the dialog window exists, so it takes the full width and only as
        // much height as its content.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showInfoMessage()
        setupPrizeList()

        // Tapping this text only dismisses the dialog.
        binding.textDratetecLetsPlay.setOnClickListener { dismiss() }

        arguments?.let { args ->
            val imageUrl = args.getString(IMAGE_URL_KEY)
            imageUrl?.let {
                // fit sizes the image to the banner view's bounds, and centerCrop fills them,
                // cropping any overflow.
                Picasso.get()
                    .load(it)
                    .fit()
                    .centerCrop()
                    .into(binding.imageDratetecInfoBanner)
            }
        }
    }
}
