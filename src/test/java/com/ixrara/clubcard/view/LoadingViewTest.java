/*
 * A Robolectric test that drives LoadingView through the LOADING, ERROR and NORMAL states and
 * checks which child is visible in each. Content is added to the view first, and the state views
 * are then read by child position.
 */
package com.ixrara.clubcard.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrara.clubcard.view.loading.LoadingConfig;
import com.ixrara.clubcard.view.loading.LoadingState;
import com.ixrara.clubcard.view.loading.LoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sk.tesco.clubcard.R;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {

    @Test
    public void eachStateShowsOnlyItsOwnViewWithItsMessage() {
        Context context = RuntimeEnvironment.getApplication();
        // The view is built with no attribute set, so it runs on its defaults.
        LoadingView view = new LoadingView(context, null);
        TextView content = new TextView(context);
        view.addView(content);

        view.setLoadingState(new LoadingConfig(LoadingState.LOADING));
        // Children 1 to 3 are taken as the loading, error and empty views. The test depends on the
        // content being child 0 and those three following in that order.
        View loading = view.getChildAt(1), error = view.getChildAt(2), empty = view.getChildAt(3);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Hidden views become INVISIBLE rather than GONE, so they keep their layout space.
        assertEquals(View.INVISIBLE, content.getVisibility());
        assertEquals(View.INVISIBLE, error.getVisibility());

        // The string resource given with ERROR ends up in the error view's R.id.message text.
        view.setLoadingState(new LoadingConfig(LoadingState.ERROR, R.string.network_error_unexpected));
        assertEquals(View.INVISIBLE, loading.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(context.getString(R.string.network_error_unexpected),
                ((TextView) error.findViewById(R.id.message)).getText().toString());

        // NORMAL shows the content again and hides the error and empty views.
        view.setLoadingState(new LoadingConfig(LoadingState.NORMAL));
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertEquals(View.INVISIBLE, empty.getVisibility());
    }
}
