package app.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class FilterableArrayAdapter<T> extends BaseAdapter implements Filterable {
  private List<T> items;
  private int resourceId;
  private int dropDownResourceId;
  private boolean dataChanged;

  private ArrayList<T> originalItems;
  private ItemFilter filter;
  private final Object lock = new Object();

  private LayoutInflater inflater;
  private Context context;
  private int textViewId = 0;

  // Creates an adapter for the given items, inflating the given layout resource for each row.
  public FilterableArrayAdapter(Context context, int textViewResourceId, List<T> objects) {
    super();
    init(context, textViewResourceId, 0, objects);
    dataChanged = true;
  }

  // Private helpers
  private View createViewFromResource(int position, View convertView, ViewGroup parent,
      int resource) {
    View view;
    TextView text;

    if (convertView == null) {
      view = inflater.inflate(resource, parent, false);
    } else {
      view = convertView;
    }

    // A root or child that is not a TextView surfaces as IllegalStateException instead of a bare
    // ClassCastException.
    try {
      if (textViewId == 0) {
        // If no custom field is assigned, assume the whole resource is a TextView
        text = (TextView) view;
      } else {
        // Otherwise, find the TextView field within the layout
        text = (TextView) view.findViewById(textViewId);
      }
    } catch (ClassCastException e) {
      throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
    }

    T item = getItem(position);
    // Row text is the item's toString(), so that is also the text the filter matches against.
    text.setText(item.toString());

    return view;
  }

  private void init(Context context, int resource, int textViewResourceId, List<T> objects) {
    this.context = context;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.dropDownResourceId = resource;
    this.resourceId = resource;
    this.items = objects;
    this.textViewId = textViewResourceId;
  }

  public int getCount() {
    return items.size();
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    return createViewFromResource(position, convertView, parent, dropDownResourceId);
  }

  public T getItem(int pos) {
    return items.get(pos);
  }

  public long getItemId(int pos) {
    // The id is just the position in the current list, so ids change whenever a filter result is
    // published.
    return pos;
  }

  public View getView(int pos, View convertView, ViewGroup parent) {
    return createViewFromResource(pos, convertView, parent, resourceId);
  }

  /**
   * Returns the filter for the List, lazily creating it if necessary.
   *
   * @return a filter keeping the items that have a word starting with the
   *         typed prefix
   */
  public ItemFilter getFilter() {
    // Created once and reused, so successive filter calls share one Filter.
    if (filter == null) {
      filter = new ItemFilter();
    }
    return filter;
  }

  /**
   * Normalizes the text by stripping the accents (combining diacritical marks)
   * from its characters.
   *
   * @param text containing the source text to be normalized
   *
   * @return the normalized text
   */
  private static String normalize(String text) {
    // NFD splits an accented letter into base letter plus combining mark, and the marks are then
    // removed. For example, "Café" becomes "Cafe".
    return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
  }

  /**
   * {@inheritDoc}
   */
  public void notifyDataSetChanged() {
    super.notifyDataSetChanged();
    // Set after the superclass has already notified observers.
    dataChanged = true;
  }

  private class ItemFilter extends Filter {
    @Override
    protected FilterResults performFiltering(CharSequence filterSeq) {
      FilterResults results = new FilterResults();

      // Runs once only: the list at the first filtering becomes the source for every later filter.
      // Later changes to items are not seen here.
      if (originalItems == null) {
        synchronized (lock) {
          originalItems = new ArrayList<T>(items);
        }
      }

      // A null or empty prefix returns a copy of every original item, so resetting the filter
      // restores the full list.
      if (filterSeq == null || filterSeq.length() == 0) {
        synchronized (lock) {
          ArrayList<T> list = new ArrayList<T>(originalItems);
          results.values = list;
          results.count = list.size();
        }
      } else {
        // The prefix is lower-cased and accent-stripped like the item words.
        String prefix = normalize(filterSeq.toString().toLowerCase());

        final ArrayList<T> values = originalItems;
        final int count = values.size();

        final ArrayList<T> newValues = new ArrayList<T>(count);
        for (int i = 0; i < count; i++) {
          T value = values.get(i);
          String valueText = value.toString().toLowerCase();

          // Keep the item if any of its words starts with the prefix
          final String[] words = normalize(valueText).split(" ");
          for (String word : words) {
            if (word.startsWith(prefix)) {
              newValues.add(value);
              // Stops at the first matching word so an item is added at most once.
              break;
            }
          }
        }

        results.values = newValues;
        results.count = newValues.size();
      }

      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Replaces the displayed list with the filtered one. getCount and getItem read this list
      // from now on.
      items = (List<T>) results.values;
      // An empty result invalidates the data set instead of reporting a change.
      if (results.count > 0) {
        notifyDataSetChanged();
      } else {
        notifyDataSetInvalidated();
      }
    }
  }
}
