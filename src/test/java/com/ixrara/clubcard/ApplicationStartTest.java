/*
 * Boots the manifest's application class under Robolectric and checks that the running instance is
 * the one returned both by the static accessor and by the lookup from its base context.
 */
package com.ixrara.clubcard;

import static org.junit.Assert.assertSame;



import com.ixrara.clubcard.application.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void manifestApplicationStartsAndPublishesItself() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        assertSame(app, Application.getInstance());
        assertSame(app, Application.get(app.getBaseContext()));
    }
}
