package com.ixrara.clubcard.feature.benefit;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.clubcard.AppHost;
import com.ixrara.clubcard.activity.main.MainActivity;

import app.clubcard.cardpager.HomeJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import sk.tesco.clubcard.R;

/** Jobs with vouchers and coupons, as a signed-in user does them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BenefitJobsTest {

    private static String count(MainActivity main, int container) {
        View strip = main.findViewById(container);
        TextView count = strip == null ? null : strip.findViewById(R.id.textBenefitsCount);
        return count == null || !count.isShown() ? "" : count.getText().toString();
    }

    @Test
    public void homeStripsShowVouchersAndCouponsWithCountsAndShowAllOpensTheList() throws Exception {
        MainActivity main = AppHost.startSignedIn().get();
        HomeJobsTest.await(main, () -> count(main, R.id.containerVouchers).equals("3") && !count(main, R.id.containerCoupons).isEmpty());
        assertEquals("3", count(main, R.id.containerCoupons));

        main.findViewById(R.id.containerVouchers).findViewById(R.id.viewShowAll).performClick();
        HomeJobsTest.await(main, () -> fullList(main.getWindow().getDecorView()) != null
                && fullList(main.getWindow().getDecorView()).getAdapter().getItemCount() == 3);
    }

    /** The shown benefit list outside the home strips. */
    private static RecyclerView fullList(View root) {
        if (!root.isShown() || root.getId() == R.id.containerVouchers || root.getId() == R.id.containerCoupons) return null;
        if (root.getId() == R.id.recyclerBenefits && ((RecyclerView) root).getAdapter() != null) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = fullList(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
