/*
 * Checks under Robolectric that Launcher.start brings the game up: the application is a GameApp,
 * the first controller the launcher holds resolves to AppActivity's reference, and the activity in
 * front is a MainLayoutActivity.
 */
package com.cmcm.arrowio;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cmcm.arrowio.pay.MainLayoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startOpensTheLoginScreenOverAppActivity() {
        Launcher host = new Launcher();
        host.start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
        assertSame(AppActivity.getActivityRef(), host.controllers.get(0).get());
        assertTrue(host.front() instanceof MainLayoutActivity);
    }
}
