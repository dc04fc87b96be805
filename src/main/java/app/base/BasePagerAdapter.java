package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * <p>Adapter for ViewPagers with generic subclasses</p>
 *
 * All you have to do is extend this class, pass the object context and a list of items,
 * bind each item to its view and return the layout resource for your items.
 * @param <T> Model to bind to the view
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

    private Context context;
    /**
     * The list is kept by reference. getCount() and instantiateItem() read it directly, so it must
     * not be null.
     */
    protected List<T> items;

    /**
     * @param context the context calling this object
     * @param items a list of objects to be bind to the view
     */
    public BasePagerAdapter(Context context, List<T> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position must lie within 0 to getCount() - 1, or get throws IndexOutOfBoundsException.
        T member = items.get(position);

        // The layout root must be a ViewGroup or this cast throws. Inflating with attachToRoot
        // false leaves adding the view to the container to the next step.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutResId(), container, false);

        bindItem(layout, member);

        container.addView(layout);

        // The view is itself the page key. isViewFromObject compares by identity, and destroyItem
        // relies on this to cast the key back to View.
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The logic for binding the view and the model is handled here.
     *
     * @param view the instantiated view for the object
     * @param member the member model for the view
     */
    protected abstract void bindItem(View view, T member);

    /**
     * Return an xml layout that represents the inflated view for the list items
     *
     * @return the layout resource
     */
    protected abstract int getLayoutResId();
}
