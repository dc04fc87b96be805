/*
 * Tests voucher and coupon flows against the stub server's seeded account. They cover the home
 * strips and their counts, the full list, the benefit carousel and its barcodes, coupon images,
 * joining a QR campaign and topping up mobile credit with a voucher. Before each test the account
 * JSON is deep-copied, and tests change it under the State lock to shape the server's answers.
 * After each test the activity is destroyed and the account is restored key by key in the same
 * object. Helpers find cards through their ListAdapters, scroll lists to bring cards into view,
 * and read barcodes back from the drawn bitmaps with zxing's Code 128 reader.
 */
package com.ixrara.clubcard.feature.benefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Reader;
import com.ixrara.clubcard.AppHost;
import com.ixrara.clubcard.activity.main.MainActivity;
import com.ixrara.clubcard.api.benefit.BenefitCard;
import com.ixrara.clubcard.feature.benefit.data.Coupon;
import com.ixrara.clubcard.feature.benefit.data.InvalidCouponInfo;
import com.ixrara.clubcard.feature.benefit.data.QrCouponLocal;
import com.ixrara.clubcard.feature.benefit.data.QrRequestItem;
import com.ixrara.clubcard.feature.benefit.data.Voucher;
import com.ixrara.clubcard.feature.benefit.zoomableimage.ZoomableImageDialog;

import app.clubcard.cardpager.HomeJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

import java.time.Duration;
import java.util.Map;

import sk.tesco.clubcard.R;

/** Jobs with vouchers and coupons, as a signed-in user does them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BenefitJobsTest {

    /**
     * The stub server's state; its monitor is the lock the server answers under.
     */
    private State state;
    /**
     * Set by signIn, so restoreAccount can tear down the activity; stays null if sign-in never
     * started.
     */
    private ActivityController<MainActivity> controller;
    /** The user's account on the stub server, and a copy as it was before the test (the server lives as long as the JVM). */
    private JsonObject account;
    /**
     * Deep copy taken in keepAccount and written back in restoreAccount.
     */
    private JsonObject saved;

    @Before
    public void keepAccount() throws Exception {
        state = AppHost.start().getState();
        // the server answers under this lock; the last test's app may still be calling it
        synchronized (state) {
            account = state.findAccount(AppHost.EMAIL);
            saved = account.deepCopy();
        }
    }

    @After
    public void restoreAccount() {
        // the program ends with the test, so that it stops calling the server
        if (controller != null) controller.pause().stop().destroy();
        synchronized (state) {
            // Removes keys while iterating a copy's key set, so the object is not changed under
            // its own iterator. The saved entries then go back into the same object, so the server
            // keeps using it.
            for (String key : account.deepCopy().keySet()) account.remove(key);
            for (Map.Entry<String, JsonElement> e : saved.entrySet()) account.add(e.getKey(), e.getValue());
        }
    }

    /**
     * The strip's count text, or "" when the strip, the count view or its showing is missing, so
     * await can compare without null checks.
     */
    private static String count(MainActivity main, int container) {
        View strip = main.findViewById(container);
        TextView count = strip == null ? null : strip.findViewById(R.id.textBenefitsCount);
        return count == null || !count.isShown() ? "" : count.getText().toString();
    }

    private static String title(MainActivity main, int container) {
        // Expects the strip and its title view to exist.
        return ((TextView) main.findViewById(container).findViewById(R.id.textBenefitsTitle)).getText().toString();
    }

    @Test
    public void homeStripsShowVouchersAndCouponsWithCountsAndShowAllOpensTheList() throws Exception {
        MainActivity main = signIn();
        // the coupon strip counts every card it shows: 3 coupons and the QR campaign's placeholder
        HomeJobsTest.await(main, () -> count(main, R.id.containerVouchers).equals("3") && count(main, R.id.containerCoupons).equals("4"));
        // The QR placeholder is one of the four cards counted.
        assertNotNull(card(main, R.id.containerCoupons, QrRequestItem.class));
        // each strip is titled by what it holds
        assertEquals("Vouchers", title(main, R.id.containerVouchers));
        assertEquals("Coupons", title(main, R.id.containerCoupons));

        main.findViewById(R.id.containerVouchers).findViewById(R.id.viewShowAll).performClick();
        // The voucher list opened by Show all must hold three items and have at least one row laid
        // out; fullList skips the home strips.
        HomeJobsTest.await(main, () -> fullList(main.getWindow().getDecorView()) != null
                && fullList(main.getWindow().getDecorView()).getAdapter().getItemCount() == 3
                && fullList(main.getWindow().getDecorView()).getChildCount() > 0);
    }


    @Test
    public void couponsThatFailToLoadKeepTheirStripTitledCoupons() throws Exception {
        synchronized (state) {
            // the coupon service fails on the account's unreadable count; the QR campaign is joined and used up
            account.addProperty("couponsUsed", "unreadable");
            // A registered user status with an empty barcode list, stored in the account's _qr
            // object.
            JsonObject joined = new JsonObject();
            joined.addProperty("user_status", "registered");
            joined.add("barcodes", new JsonArray());
            JsonObject qr = new JsonObject();
            qr.add("5", joined);
            account.add("_qr", qr);
        }
        MainActivity main = signIn();
        // with nothing to list, the coupon strip shows only for the failure's header
        HomeJobsTest.await(main, () -> main.findViewById(R.id.containerCoupons).findViewById(R.id.textBenefitsTitle).isShown());
        assertEquals("Coupons", title(main, R.id.containerCoupons));
    }

    @Test
    public void aTapOpensTheCarouselWithEachBarcodeDrawnFromItsCodeAndABarcodeTapLocksBrightness() throws Exception {
        MainActivity main = signIn();
        HomeJobsTest.await(main, () -> card(main, R.id.containerCoupons, Coupon.class) != null);
        // Tapping a coupon card opens the carousel over all three coupons.
        card(main, R.id.containerCoupons, Coupon.class).itemView.performClick();

        HomeJobsTest.await(main, () -> carousel(main) != null && carousel(main).getAdapter().getItemCount() == 3);
        RecyclerView carousel = carousel(main);
        ImageView barcode = null;
        // Each position is scrolled to in turn; its barcode image must decode to the coupon's code
        // and the code text must match.
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder holder = holderAt(main, carousel, i);
            BenefitCard benefit = benefit(holder);
            assertTrue(benefit instanceof Coupon);
            barcode = holder.itemView.findViewById(R.id.imageBarcode);
            assertEquals(benefit.getCode(), decode(barcode));
            assertEquals(benefit.getCode(), ((TextView) holder.itemView.findViewById(R.id.textCode)).getText().toString());
        }

        barcode.performClick();
        // The first tap on the barcode sets the window brightness to full.
        assertEquals(1f, main.getWindow().getAttributes().screenBrightness, 0f);
        // Moves the clock a second on between the two taps, as a user would.
        tick();
        barcode.performClick();
        // The second tap sets it below zero, the value that leaves brightness to the system.
        assertTrue(main.getWindow().getAttributes().screenBrightness < 0f);
    }

    @Test
    public void aCouponWithoutItsImageLeavesTheOtherCouponsInTheCarousel() throws Exception {
        synchronized (state) {
            // the server sends one of the coupons without its picture
            account.getAsJsonArray("coupons").get(1).getAsJsonObject().remove("image");
        }
        MainActivity main = signIn();
        HomeJobsTest.await(main, () -> card(main, R.id.containerCoupons, Coupon.class) != null);
        card(main, R.id.containerCoupons, Coupon.class).itemView.performClick();

        // the carousel shows the two coupons with pictures, then the note on the one without
        HomeJobsTest.await(main, () -> carousel(main) != null && carousel(main).getAdapter().getItemCount() == 3);
        assertEquals("2900000001009", benefit(holderAt(main, carousel(main), 0)).getCode());
        assertEquals("2900000001023", benefit(holderAt(main, carousel(main), 1)).getCode());
        // The third slot holds the note on the coupon without a picture, not a Coupon.
        assertTrue(benefit(holderAt(main, carousel(main), 2)) instanceof InvalidCouponInfo);
    }

    @Test
    public void aVoucherChosenForTheShopShowsItsBarcode() throws Exception {
        MainActivity main = signIn();
        HomeJobsTest.await(main, () -> card(main, R.id.containerVouchers, Voucher.class) != null);
        RecyclerView.ViewHolder tapped = card(main, R.id.containerVouchers, Voucher.class);
        // The code picks out the same voucher in the carousels that follow.
        String code = benefit(tapped).getCode();
        tapped.itemView.performClick();

        HomeJobsTest.await(main, () -> carousel(main) != null && shownHolder(carousel(main), code) != null);
        RecyclerView choose = carousel(main);
        // Choosing the shop option replaces the carousel, so the wait below needs a RecyclerView
        // other than choose.
        shownHolder(choose, code).itemView.findViewById(R.id.layoutVoucherStandard).performClick();
        HomeJobsTest.await(main, () -> carousel(main) != choose && carousel(main) != null && shownHolder(carousel(main), code) != null);
        View card = shownHolder(carousel(main), code).itemView;
        assertEquals(code, decode(card.findViewById(R.id.imageBarcode)));
        assertEquals(code, ((TextView) card.findViewById(R.id.textCode)).getText().toString());
    }

    @Test
    public void aCouponImageOpensZoomed() throws Exception {
        MainActivity main = signIn();
        HomeJobsTest.await(main, () -> card(main, R.id.containerCoupons, Coupon.class) != null);
        card(main, R.id.containerCoupons, Coupon.class).itemView.performClick();
        HomeJobsTest.await(main, () -> carousel(main) != null && carousel(main).getAdapter().getItemCount() == 3);

        RecyclerView.ViewHolder holder = holderAt(main, carousel(main), 0);
        Coupon coupon = (Coupon) benefit(holder);
        holder.itemView.findViewById(R.id.imageCarouselCoupon).performClick();

        // find looks through nested fragment managers, since the dialog can be a child fragment.
        HomeJobsTest.await(main, () -> find(main.getSupportFragmentManager(), ZoomableImageDialog.class) != null);
        ZoomableImageDialog zoom = find(main.getSupportFragmentManager(), ZoomableImageDialog.class);
        assertTrue(zoom.getDialog().isShowing());
        // The dialog gets the coupon's image URL in its arguments, and that URL must point at the
        // stub server's image path.
        assertEquals(coupon.getImage(), zoom.requireArguments().getString("image_url"));
        assertTrue(coupon.getImage().startsWith(System.getProperty("clubcard.server") + "/img/"));
        // the picture comes from the server into the zoomable view; a tap on it closes the dialog
        ImageView image = zoom.requireView().findViewById(R.id.imageZoomable);
        HomeJobsTest.await(main, () -> image.getDrawable() != null);
        image.performClick();
        // Passes once the dialog is gone or no longer showing.
        HomeJobsTest.await(main, () -> zoom.getDialog() == null || !zoom.getDialog().isShowing());
    }

    @Test
    public void joiningAQrCampaignFromItsPlaceholderBringsItsCoupons() throws Exception {
        MainActivity main = signIn();
        HomeJobsTest.await(main, () -> card(main, R.id.containerCoupons, QrRequestItem.class) != null);
        card(main, R.id.containerCoupons, QrRequestItem.class).itemView.performClick();

        // Joining shows a dialog with the claimed message; awaitMessage reports the account's _qr
        // and _charges if it never comes.
        awaitMessage(main, "The coupon has been claimed.");
        HomeJobsTest.await(main, () -> card(main, R.id.containerCoupons, QrCouponLocal.class) != null
                && card(main, R.id.containerCoupons, QrRequestItem.class) == null);
        QrCouponLocal coupon = (QrCouponLocal) benefit(card(main, R.id.containerCoupons, QrCouponLocal.class));
        // The campaign entry the server wrote into the account when the user joined.
        JsonObject mine = account.getAsJsonObject("_qr").getAsJsonObject("5");
        assertEquals("registered", mine.get("user_status").getAsString());
        // The coupon's code is the smart_barcode of the first barcode the server issued.
        assertEquals(mine.getAsJsonArray("barcodes").get(0).getAsJsonObject().get("smart_barcode").getAsString(), coupon.getCode());
        assertEquals("-1 € na pečivo", coupon.getReward().getDescription());
        TextView title = main.findViewById(R.id.containerCoupons).findViewById(R.id.textQRCouponsTitle);
        assertEquals("Naskenujte QR kód na plagáte v predajni.", title.getText().toString());

        // a tap on it opens its barcode
        card(main, R.id.containerCoupons, QrCouponLocal.class).itemView.performClick();
        HomeJobsTest.await(main, () -> carousel(main) != null && shownHolder(carousel(main), coupon.getCode()) != null);
        assertEquals(coupon.getCode(), decode(shownHolder(carousel(main), coupon.getCode()).itemView.findViewById(R.id.imageBarcode)));
    }

    @Test
    public void aQrCouponInTheFullCouponListOpensItsBarcode() throws Exception {
        MainActivity main = signIn();
        HomeJobsTest.await(main, () -> card(main, R.id.containerCoupons, QrRequestItem.class) != null);
        card(main, R.id.containerCoupons, QrRequestItem.class).itemView.performClick();
        awaitMessage(main, "The coupon has been claimed.");
        HomeJobsTest.await(main, () -> card(main, R.id.containerCoupons, QrCouponLocal.class) != null);
        QrCouponLocal coupon = (QrCouponLocal) benefit(card(main, R.id.containerCoupons, QrCouponLocal.class));

        // Show all on the coupon strip; cardIn scrolls the full list until the QR coupon is laid
        // out, then a tap opens its barcode.
        main.findViewById(R.id.containerCoupons).findViewById(R.id.viewShowAll).performClick();
        HomeJobsTest.await(main, () -> cardIn(fullList(main.getWindow().getDecorView()), QrCouponLocal.class) != null);
        cardIn(fullList(main.getWindow().getDecorView()), QrCouponLocal.class).itemView.performClick();
        HomeJobsTest.await(main, () -> carousel(main) != null && shownHolder(carousel(main), coupon.getCode()) != null);
    }

    @Test
    public void aVoucherTopsUpMobileCreditAndAMalformedNumberIsRefused() throws Exception {
        MainActivity main = signIn();
        HomeJobsTest.await(main, () -> card(main, R.id.containerVouchers, Voucher.class) != null);
        RecyclerView.ViewHolder tapped = card(main, R.id.containerVouchers, Voucher.class);
        Voucher voucher = (Voucher) benefit(tapped);
        tapped.itemView.performClick();

        // the carousel lets the user choose: the voucher in the shop, or as mobile credit
        HomeJobsTest.await(main, () -> carousel(main) != null && carousel(main).getAdapter().getItemCount() == 3);
        RecyclerView choose = carousel(main);
        // The voucher may not be laid out at once, so the test waits until its card shows in the
        // carousel.
        HomeJobsTest.await(main, () -> shownHolder(choose, voucher.getCode()) != null);
        // Choosing the mobile option replaces the carousel, hence the check against choose below.
        shownHolder(choose, voucher.getCode()).itemView.findViewById(R.id.layoutVoucherMobile).performClick();

        HomeJobsTest.await(main, () -> carousel(main) != choose && carousel(main) != null
                && shownHolder(carousel(main), voucher.getCode()) != null);
        View card = shownHolder(carousel(main), voucher.getCode()).itemView;
        EditText number = card.findViewById(R.id.editVoucherMobileNumberSk);
        View topUp = card.findViewById(R.id.buttonVoucherRedeem);
        // Eight digits: the app shows its number error and keeps the button off.
        number.setText("09051234");
        HomeJobsTest.await(main, () -> card.findViewById(R.id.textErrorNumberSk).isShown() && !topUp.isEnabled());

        // a number the app takes but the operator does not know (the national trunk 0 kept): refused as well
        number.setText("0905123456");
        HomeJobsTest.await(main, () -> topUp.isEnabled() && !card.findViewById(R.id.textErrorNumberSk).isShown());
        topUp.performClick();
        awaitMessage(main, "Enter a valid mobile number.");
        // The refusal dialog is dismissed so the success message can be awaited later.
        ShadowDialog.getLatestDialog().dismiss();
        // No charge was recorded on the server for the refused number.
        assertTrue(account.getAsJsonArray("_charges") == null);

        number.setText("905123456");
        // The wait also checks that the field has not been given a leading 0.
        HomeJobsTest.await(main, () -> topUp.isEnabled() && !card.findViewById(R.id.textErrorNumberSk).isShown()
                && !number.getText().toString().startsWith("0"));
        topUp.performClick();

        awaitMessage(main, "The voucher has been redeemed.");
        JsonObject charge = account.getAsJsonArray("_charges").get(0).getAsJsonObject();
        // The server receives 421 followed by the nine typed digits, so 905123456 becomes
        // 421905123456.
        assertEquals("421905123456", charge.get("msisdn").getAsString());
        assertEquals(voucher.getCode(), charge.get("voucher").getAsString());
        // compareTo rather than equals, so a different BigDecimal scale still matches: 5.0 and
        // 5.00 compare as 0.
        assertEquals(0, voucher.getAmount().compareTo(charge.get("amount").getAsBigDecimal()));
        // a voucher charged in full is used: it leaves the server's list and the app's
        for (JsonElement v : account.getAsJsonArray("vouchers")) {
            assertFalse(voucher.getCode().equals(v.getAsJsonObject().get("code").getAsString()));
        }
        // The used voucher leaves the carousel too.
        HomeJobsTest.await(main, () -> shownHolder(carousel(main), voucher.getCode()) == null);
    }

    // ---- what the user sees ----

    /** The holder of the strip's first card of the given kind (the strip under the container). */
    private static RecyclerView.ViewHolder card(MainActivity main, int container, Class<? extends BenefitCard> kind) {
        View strip = main.findViewById(container);
        // Null when the strip is absent; otherwise its recyclerBenefits list is searched.
        return strip == null ? null : cardIn(strip.findViewById(R.id.recyclerBenefits), kind);
    }

    /** The holder of the list's first shown card of the given kind. */
    private static RecyclerView.ViewHolder cardIn(RecyclerView list, Class<? extends BenefitCard> kind) {
        // Only a shown list built from a ConcatAdapter counts; the search below treats each of its
        // parts as a ListAdapter.
        if (list == null || !list.isShown() || !(list.getAdapter() instanceof ConcatAdapter)) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            BenefitCard benefit = benefit(holder);
            if (kind.isInstance(benefit)) return holder;
        }
        // none in view: swipe the list to the first such card, as a user does
        int position = 0;
        for (RecyclerView.Adapter<?> adapter : ((ConcatAdapter) list.getAdapter()).getAdapters()) {
            for (Object item : ((ListAdapter<?, ?>) adapter).getCurrentList()) {
                if (kind.isInstance(item)) {
                    list.scrollToPosition(position);
                    return null;
                }
                position++;
            }
        }
        return null;
    }

    /** The benefit a holder shows, as its adapter holds it. */
    private static BenefitCard benefit(RecyclerView.ViewHolder holder) {
        // The position is within the holder's own adapter rather than the ConcatAdapter, so it
        // indexes that adapter's current list; it is NO_POSITION while the holder is unbound.
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION || !(holder.getBindingAdapter() instanceof ListAdapter)) return null;
        Object item = ((ListAdapter<?, ?>) holder.getBindingAdapter()).getCurrentList().get(position);
        // Items that are not BenefitCards give null.
        return item instanceof BenefitCard ? (BenefitCard) item : null;
    }

    /** The carousel on top. */
    private static RecyclerView carousel(MainActivity main) {
        RecyclerView carousel = HomeJobsTest.top(main.getWindow().getDecorView(), R.id.benefitsCarouselView);
        // A carousel without an adapter counts as absent.
        return carousel == null || carousel.getAdapter() == null ? null : carousel;
    }

    /** The laid-out holder of the benefit with the code, if the carousel shows it. */
    private static RecyclerView.ViewHolder shownHolder(RecyclerView carousel, String code) {
        // Only laid-out children are searched, so a card scrolled out of view gives null.
        for (int i = 0; i < carousel.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = carousel.getChildViewHolder(carousel.getChildAt(i));
            BenefitCard benefit = benefit(holder);
            if (benefit != null && code.equals(benefit.getCode())) return holder;
        }
        return null;
    }

    /** Swipes the carousel to the position and returns its card once laid out. */
    private static RecyclerView.ViewHolder holderAt(MainActivity main, RecyclerView carousel, int position) {
        // scrollToPosition takes effect on the next layout, so the wait polls until a holder at
        // that position is bound to a benefit.
        carousel.scrollToPosition(position);
        HomeJobsTest.await(main, () -> {
            RecyclerView.ViewHolder holder = carousel.findViewHolderForAdapterPosition(position);
            return holder != null && benefit(holder) != null;
        });
        return carousel.findViewHolderForAdapterPosition(position);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> kind) {
        for (Fragment fragment : manager.getFragments()) {
            // Any instance counts, whether resumed or visible; children are searched only inside
            // added fragments.
            if (kind.isInstance(fragment)) return kind.cast(fragment);
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), kind) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Signs the seeded user in (says what the screen shows when that fails). */
    private MainActivity signIn() throws Exception {
        try {
            // Kept in the field before get(), so restoreAccount can tear down the activity even
            // after a failed assertion.
            controller = AppHost.startSignedIn();
            return controller.get();
        } catch (AssertionError e) {
            String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            // A failed sign-in is reported with the latest dialog's message, the latest toast and
            // the account's status fields and keys.
            throw new AssertionError("sign-in: dialog '" + message(ShadowDialog.getLatestDialog()) + "', toast '" + toast
                    + "', account status " + account.get("status") + " " + account.get("mcaStatus") + " keys " + account.keySet(), e);
        }
    }

    /** Waits for a dialog with the message (says which dialog shows instead). */
    private void awaitMessage(MainActivity main, String expected) {
        try {
            HomeJobsTest.await(main, () -> message(ShadowDialog.getLatestDialog()).equals(expected));
        } catch (AssertionError e) {
            throw new AssertionError("dialog: '" + message(ShadowDialog.getLatestDialog()) + "', account: _qr " + account.get("_qr")
                    + " _charges " + account.get("_charges"), e);
        }
    }

    private static String message(Dialog dialog) {
        // Reads the view with android.R.id.message, where AlertDialog shows its message. A missing
        // or hidden dialog gives "", so equals never sees null.
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return text == null ? "" : text.getText().toString();
    }

    /** Reads the Code 128 barcode the view shows. */
    private static String decode(ImageView view) throws Exception {
        // The drawable must be a BitmapDrawable; its pixels are copied row by row with the width
        // as stride, then binarized and decoded.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new Code128Reader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** Lets the clock move on, as between two taps of a user. */
    private static void tick() {
        // Moves only the main looper's clock a second on; nothing sleeps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The shown benefit list outside the home strips. */
    private static RecyclerView fullList(View root) {
        // Null at either home strip, so their lists are skipped, and at any view not shown;
        // elsewhere the first recyclerBenefits with an adapter is returned.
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
