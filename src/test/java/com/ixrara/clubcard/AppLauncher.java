package com.ixrara.clubcard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;

/**
 * The start command (README): starts the stub server, boots the app as the system would, from the
 * manifest (application class, then the launcher activity, then each activity the app starts), and
 * writes a screenshot and the visible text of the one on top to target/launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        StubServer server = AppHost.start();
        Application app = RuntimeEnvironment.getApplication();
        File out = new File("target/launch");
        out.mkdirs();
        StringBuilder text = new StringBuilder(app.getClass().getName() + " started\n");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch != null) {
            // the activities the app starts go on top in the order it starts them, as the system
            // stacks them; finished ones leave (Robolectric hands the started intents back newest first)
            Deque<Activity> stack = new ArrayDeque<>();
            Deque<Intent> pending = new ArrayDeque<>(Collections.singleton(launch));
            while (!pending.isEmpty()) {
                Intent next = pending.poll();
                if (next.getComponent() == null) continue;
                stack.push(Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get());
                shadowOf(Looper.getMainLooper()).idle();
                for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) pending.push(started);
            }
            while (stack.size() > 1 && stack.peek().isFinishing()) stack.pop();
            Activity activity = stack.peek();
            text.append(activity.getClass().getSimpleName()).append(" on top\n");
            View root = activity.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (OutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            collectText(root, text);
        }
        Files.write(new File(out, "screen.txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        System.out.print(text);
        server.stop();
    }

    private static void collectText(View view, StringBuilder text) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectText(group.getChildAt(i), text);
        }
    }
}
