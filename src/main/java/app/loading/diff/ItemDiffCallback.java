/*
 * Tells RecyclerView's DiffUtil that two message list items are the same row when their ids match,
 * and that the row needs rebinding unless the items are equal.
 */
package app.loading.diff;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.loading.switchmaps.MessageListItem;

public class ItemDiffCallback extends DiffUtil.ItemCallback<MessageListItem> {

    @Override
    public boolean areItemsTheSame(@NonNull MessageListItem oldItem, @NonNull MessageListItem newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull MessageListItem oldItem, @NonNull MessageListItem newItem) {
        return oldItem.equals(newItem);
    }
}
