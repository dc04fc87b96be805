/*
 * Shows each CommunicationMedia as an image that Picasso loads from its imageUri, all in a single
 * view type. Rows are matched by imageUri and redrawn only when the whole item differs by
 * equality. The adapter adds no click handling of its own.
 */
package app.bcm.mapping

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.ui.binding.CommunicationMediaBinding
import com.squareup.picasso.Picasso
import com.ixrara.clubcard.feature.bcm.data.CommunicationMedia

class CommunicationMediaAdapter(
        private val context: Context,
        diffUtil: DiffUtil.ItemCallback<CommunicationMedia> = MediaDiffCallback()
) : ThrottledListAdapter<CommunicationMedia>(diffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CommunicationMedia> {
        val binding = CommunicationMediaBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
        )

        return MediaViewHolder(binding)
    }

    class MediaDiffCallback : DiffUtil.ItemCallback<CommunicationMedia>() {

        override fun areItemsTheSame(oldItem: CommunicationMedia, newItem: CommunicationMedia): Boolean {
            // Two media entries with the same imageUri count as the same row.
            return oldItem.imageUri == newItem.imageUri
        }

        override fun areContentsTheSame(oldItem: CommunicationMedia, newItem: CommunicationMedia): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Holder for displaying communication media image
     */
    inner class MediaViewHolder(
            private val binding: CommunicationMediaBinding
    ) : BaseViewHolder<CommunicationMedia>(binding.root) {

        override fun bind(data: CommunicationMedia) {
            super.bind(data)

            // Picasso cancels any earlier request for the same ImageView, so a recycled holder
            // does not show the previous row's image once it loads.
            Picasso.get().load(data.imageUri).into(binding.image)
        }
    }
}
