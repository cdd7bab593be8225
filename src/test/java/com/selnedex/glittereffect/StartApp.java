/*
 * Runs the app to its home screen through AppDriver.startToHome and prints the value returned by
 * AppDriver.screenshot for "home".
 */
package com.selnedex.glittereffect;

import com.selnedex.glittereffect.a.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The app's start in its host: `mvn -B test -Dtest=StartApp` shows the home screen and writes its screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity home = AppDriver.startToHome();
        System.out.println("Home screen: " + AppDriver.screenshot(home, "home"));
    }
}
