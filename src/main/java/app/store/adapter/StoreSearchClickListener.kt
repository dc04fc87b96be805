package app.store.adapter

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.SearchView
import com.ixrara.clubcard.feature.store.model.StoreItem

/**
 * Opens store details for the autocomplete suggestion that was tapped.
 */
internal class StoreSearchClickListener(
        private val autoComplete: SearchView.SearchAutoComplete,
        private val fragment: StoreMapFragment
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Reads from the autocomplete's current adapter. The cast needs StoreItem entries, as
        // setSearchSuggestions supplies.
        val item = autoComplete.adapter.getItem(position)

        val storeItem = item as StoreItem

        fragment.showStoreDetails(storeItem)
    }
}
