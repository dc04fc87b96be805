package app.clubcard.cardpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrara.clubcard.AppHost;
import com.ixrara.clubcard.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import sk.tesco.clubcard.R;

/** Jobs of the Home tab, as a signed-in user does them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

    /** Waits for the condition; on a timeout prints what the screen shows. */
    public static void await(MainActivity main, java.util.function.BooleanSupplier condition) {
        try {
            AppHost.waitUntil(condition);
        } catch (AssertionError e) {
            StringBuilder out = new StringBuilder();
            dump(main.getWindow().getDecorView(), out, "");
            System.out.println("SCREEN:\n" + out);
            throw e;
        }
    }

    private static void dump(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        out.append(indent).append(view.getClass().getSimpleName()).append(' ').append(name);
        if (view instanceof TextView) out.append(" '").append(((TextView) view).getText()).append('\'');
        if (view instanceof ImageView) out.append(" img=").append(((ImageView) view).getDrawable() != null);
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), out, indent + " ");
        }
    }

    /** The last shown view with the id: the one drawn on top, which the user sees. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T top(View root, int id) {
        if (!root.isShown()) return null;
        T found = root.getId() == id ? (T) root : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T inner = top(((ViewGroup) root).getChildAt(i), id);
                if (inner != null) found = inner;
            }
        }
        return found;
    }

    static <T extends View> T top(MainActivity main, int id) {
        return top(main.getWindow().getDecorView(), id);
    }

    private static boolean shown(View view) {
        return view != null && view.isShown();
    }

    @Test
    public void homeShowsTheCardNumberAndItsBarcodeAndATapTogglesFullBrightness() throws Exception {
        ActivityController<MainActivity> controller = AppHost.startSignedIn();
        MainActivity main = controller.get();
        // the card number as the server keeps it, 18 digits, over its barcode
        View root = main.getWindow().getDecorView();
        await(main, () -> cardBarcode(root, "980000000000000017") != null);
        ImageView barcode = cardBarcode(root, "980000000000000017");
        assertNotNull(((BitmapDrawable) barcode.getDrawable()).getBitmap());

        float before = main.getWindow().getAttributes().screenBrightness;
        barcode.performClick();
        assertEquals(1f, main.getWindow().getAttributes().screenBrightness, 0f);
        barcode.performClick();
        assertEquals(before, main.getWindow().getAttributes().screenBrightness, 0f);

        // the cards are refreshed several times as the start's answers come in: the card page
        // still holds one barcode and one points progress, not one more per refresh
        await(main, () -> findText(root, "105 points") != null);
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewPager pager = top(main, R.id.pagerCodesWithInfo);
        assertEquals(1, count(pager, R.id.imageBarcode));
        assertEquals(1, count(pager, R.id.textShowAllPoints));
    }

    /** How many shown views under root have the id. */
    static int count(View root, int id) {
        if (!root.isShown()) return 0;
        int n = root.getId() == id ? 1 : 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) n += count(((ViewGroup) root).getChildAt(i), id);
        }
        return n;
    }

    /** The shown, drawn barcode image next to the given card number, or null. */
    private static ImageView cardBarcode(View root, String number) {
        if (!root.isShown() || !(root instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) root;
        View image = group.findViewById(R.id.imageBarcode);
        View text = group.findViewById(R.id.textNumber);
        if (image != null && image.getParent() == group && text instanceof TextView && text.getParent() == group
                && number.equals(((TextView) text).getText().toString()) && ((ImageView) image).getDrawable() != null) {
            return (ImageView) image;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            ImageView found = cardBarcode(group.getChildAt(i), number);
            if (found != null) return found;
        }
        return null;
    }

    /** Three quick taps on the toolbar logo: the home tab's hidden way to the employee discount. */
    private static void tapLogoThrice(MainActivity main) {
        for (int i = 0; i < 3; i++) top(main, R.id.imageToolbarLogo).performClick();
    }

    private static TextView shownText(MainActivity main, int id) {
        View view = top(main, id);
        return view instanceof TextView ? (TextView) view : null;
    }

    @Test
    public void employeeDiscountIsAddedByItsBarcodeShowsItsLimitAndIsRemoved() throws Exception {
        MainActivity main = AppHost.startSignedIn().get();
        await(main, () -> top(main, R.id.textNumber) != null);
        tapLogoThrice(main);
        await(main, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View save = dialog.findViewById(R.id.buttonDiscountSave);
        EditText code = dialog.findViewById(R.id.editDiscount);
        // an emptied code cannot be saved
        code.setText("27");
        code.setText("");
        await(main, () -> !save.isEnabled());
        // a code that is no EAN-13 is refused
        code.setText("2700000000019");
        await(main, save::isEnabled);
        save.performClick();
        await(main, () -> "The values do not match.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // the card's own code is accepted, and the card shows its limit and what is left of it
        code.setText("2700000000014");
        save.performClick();
        await(main, () -> "Discount card added.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ViewPager pager = top(main, R.id.pagerCodesWithInfo);
        await(main, () -> pager.getAdapter().getCount() == 2);
        pager.setCurrentItem(1);
        await(main, () -> shownText(main, R.id.textDiscountMessagePrimary) != null
                && shownText(main, R.id.textDiscountMessagePrimary).getText().toString().contains("245"));
        assertTrue(shownText(main, R.id.textDiscountMessagePrimary).getText().toString().matches("245[.,]50? EUR left"));
        assertTrue(shownText(main, R.id.textDiscountLimit).getText().toString().startsWith("300"));

        // removing it asks first, then the pager is back to the clubcard alone
        tapLogoThrice(main);
        await(main, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(main, () -> pager.getAdapter().getCount() == 1);
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    public static TextView findText(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the nearest clickable ancestor of the view, as a finger on it does. */
    public static void tap(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    @Test
    public void pointsProgressShowsTotalAndPointsToGoAndShowAllOpensThePeriods() throws Exception {
        MainActivity main = AppHost.startSignedIn().get();
        View root = main.getWindow().getDecorView();
        // the current period holds 23 + 67 + 15 points, 300 are the first reward
        await(main, () -> findText(root, "105 points") != null);
        TextView toGo = top(main, R.id.textPointsNextReward);
        await(main, () -> toGo.getText().toString().startsWith("195 points to go"));

        top(main, R.id.textShowAllPoints).performClick();
        await(main, () -> findText(root, "Aktuálne obdobie") != null && findText(root, "Predchádzajúce obdobie") != null);
        tap(findText(root, "Aktuálne obdobie"));
        // the period's total and its three purchases, newest first
        await(main, () -> shownText(main, R.id.pointsPeriodSummaryValue) != null
                && "105".equals(shownText(main, R.id.pointsPeriodSummaryValue).getText().toString()));
        androidx.recyclerview.widget.RecyclerView purchases = top(main, R.id.recyclerViewPointsTransaction);
        await(main, () -> {
            // the rows come with the next drawn frame
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return purchases.getChildCount() == 3;
        });
        assertEquals("Riečany – Hypermarket Sever", ((TextView) purchases.getChildAt(0).findViewById(R.id.textStoreName)).getText().toString());
        assertEquals("15,00 €", ((TextView) purchases.getChildAt(0).findViewById(R.id.textTransactionValue)).getText().toString());
        assertEquals("Riečany – Námestie", ((TextView) purchases.getChildAt(2).findViewById(R.id.textStoreName)).getText().toString());
    }
}
