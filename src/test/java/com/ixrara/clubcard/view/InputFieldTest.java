/*
 * Robolectric tests that build InputField views from attribute sets in a themed context and check
 * which child views each fieldInputType value creates, the texts and flags read from attributes,
 * and the Rx checks from ValidationKtKt run against the field's text view and warning. The checks
 * emit after the main looper and some background time have passed. The tests therefore pump the
 * looper and poll with short sleeps through settle and waitUntil before asserting on the collected
 * results.
 */
package com.ixrara.clubcard.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.view.ContextThemeWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

import app.util.ValidationKtKt;
import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sk.tesco.clubcard.R;

/** InputField: the field type its attribute picks, the texts it shows, and the input checks the forms run on it. */
@RunWith(RobolectricTestRunner.class)
public class InputFieldTest {

    /**
     * Wrapping the application in AppTheme lets the field's layout resolve theme attributes that
     * the bare application context would lack.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * The attrs are name/value pairs, so an odd count throws at attrs[i + 1]. A null type leaves
     * fieldInputType unset, and the first test shows this gives a plain text field.
     */
    private InputField field(String type, String... attrs) {
        org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        if (type != null) builder.addAttribute(R.attr.fieldInputType, type);
        for (int i = 0; i < attrs.length; i += 2) {
            // Names resolve as attr resources of the app package; for example "fieldTitle" is
            // looked up and given the value that follows it.
            int attr = context.getResources().getIdentifier(attrs[i], "attr", context.getPackageName());
            builder.addAttribute(attr, attrs[i + 1]);
        }
        return new InputField(context, builder.build());
    }

    @Test
    public void inputTypePicksTheViewsOfTheField() {
        InputField text = field(null);
        assertNotNull(text.getEditText());
        assertNull(text.getTextDate());
        assertNull(text.getRadioChoice());
        text.setText("Lipová");
        assertEquals("Lipová", text.getText());

        InputField date = field("date");
        assertNotNull(date.getTextDate());
        assertNull(date.getEditText());
        // a date field hands touches on its text to the owner (the forms open their date picker)
        List<MotionEvent> touches = new ArrayList<>();
        // The cast selects the Kotlin function overload of setOnTouchListener. The lambda returns
        // the result of add, which is true, so the touch counts as consumed.
        date.setOnTouchListener((kotlin.jvm.functions.Function2<View, MotionEvent, Boolean>) (view, event) -> touches.add(event));
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1, 1) on the date text is enough to reach the listener.
        date.getTextDate().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        assertEquals(1, touches.size());

        InputField choice = field("spinner");
        assertNotNull(choice.getRadioChoice());
        assertNull(choice.getEditText());
        // A spinner field has no edit text, so text set on it is not returned by getText.
        choice.setText("F");
        assertNull(choice.getText());
    }

    @Test
    public void attributesGiveTitleHintWarningImeActionAndInfoIcon() {
        // fieldImeOptions takes the integer value of the IME action written as a string.
        InputField text = field(null, "fieldTitle", "Street", "fieldHint", "Main street 1", "fieldErrorText", "Enter the street",
                "fieldImeOptions", String.valueOf(EditorInfo.IME_ACTION_DONE));
        assertEquals("Street", ((android.widget.TextView) text.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("Main street 1", text.getEditText().getHint().toString());
        assertEquals("Enter the street", text.getTextWarning().getText().toString());
        assertEquals(EditorInfo.IME_ACTION_DONE, text.getEditText().getImeOptions());
        // the info icon shows unless the attribute says false
        assertEquals(View.VISIBLE, text.getImageInfo().getVisibility());
        // False hides the icon with GONE, so it takes no space in the layout.
        assertEquals(View.GONE, field(null, "fieldInfoIconVisible", "false").getImageInfo().getVisibility());
        // a date field shows its hint too
        assertEquals("dd-mm-yyyy", field("date", "fieldHint", "dd-mm-yyyy").getTextDate().getHint().toString());
        // a title set later replaces the attribute's
        text.setTitle("Street and number");
        assertEquals("Street and number", ((android.widget.TextView) text.findViewById(R.id.textTitle)).getText().toString());
    }

    @Test
    public void patternCheckShowsTheWarningUntilTheInputMatches() {
        InputField zip = field(null, "fieldErrorText", "Five digits");
        Pattern pattern = Pattern.compile(context.getString(R.string.regex_post_code_validation));
        List<Boolean> results = new ArrayList<>();
        // With these flag values, the check judges only later edits and reports false for empty
        // text.
        Disposable check = ValidationKtKt.validateRegex(zip.getEditText(), zip.getTextWarning(), pattern, true, false)
                .subscribe(results::add);
        // the text the field starts with is not judged
        settle();
        assertTrue(results.isEmpty());

        // "811" is too short for the pattern, so false comes first and the warning shows.
        zip.getEditText().setText("811");
        waitUntil(() -> results.size() == 1);
        assertEquals(Boolean.FALSE, results.get(0));
        assertEquals(View.VISIBLE, zip.getTextWarning().getVisibility());

        zip.getEditText().setText("81101");
        waitUntil(() -> results.size() == 2);
        assertEquals(Boolean.TRUE, results.get(1));
        assertEquals(View.GONE, zip.getTextWarning().getVisibility());

        // an optional field may stay empty, a mandatory one may not
        zip.getEditText().setText("");
        waitUntil(() -> results.size() == 3);
        assertEquals(Boolean.FALSE, results.get(2));
        check.dispose();
        List<Boolean> optional = new ArrayList<>();
        // With the flags swapped, this subscription reports the current empty text straight away,
        // with no further edit, and accepts it.
        Disposable optionalCheck = ValidationKtKt.validateRegex(zip.getEditText(), zip.getTextWarning(), pattern, false, true)
                .subscribe(optional::add);
        waitUntil(() -> optional.size() == 1);
        assertEquals(Boolean.TRUE, optional.get(0));
        assertEquals(View.GONE, zip.getTextWarning().getVisibility());
        optionalCheck.dispose();
    }

    @Test
    public void dateFieldWarnsWhileBlank() {
        InputField date = field("date");
        List<Boolean> results = new ArrayList<>();
        Disposable check = ValidationKtKt.validateNotEmpty(date.getTextDate(), date.getTextWarning(), true).subscribe(results::add);
        date.getTextDate().setText("14-03-1988");
        waitUntil(() -> results.size() == 1);
        assertEquals(Boolean.TRUE, results.get(0));
        assertEquals(View.GONE, date.getTextWarning().getVisibility());
        // Spaces alone count as blank and bring the warning back.
        date.getTextDate().setText("   ");
        waitUntil(() -> results.size() == 2);
        assertEquals(Boolean.FALSE, results.get(1));
        assertEquals(View.VISIBLE, date.getTextWarning().getVisibility());
        check.dispose();
    }

    /**
     * Pumps the main looper and sleeps 25 times, roughly half a second in all, without checking
     * any condition.
     */
    private static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    /**
     * The looper is idled before each check, so queued main-thread work runs first. The loop gives
     * up after 5 s with an AssertionError rather than hanging the test.
     */
    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 5 s");
            sleep();
        }
    }

    /**
     * 20 ms lets work off the main thread progress between polls, and an interrupt fails the test
     * instead of being swallowed.
     */
    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
