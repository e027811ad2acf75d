package io.zalnoria;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The start command (README): starts the app from its launcher under Robolectric, against the
 * server stand-in, follows each screen it opens, prints its name and visible texts and writes a
 * PNG of it to target/screens/. Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void start() throws Exception {
        System.out.println("Server stand-in at " + stub.server.baseUrl());
        ScreenFlow flow = new ScreenFlow();
        Activity screen = flow.launch();
        for (int number = 1; screen != null && number <= 10; number++) {
            flow.idle(Duration.ofSeconds(1));
            show(number, screen);
            screen = flow.next(Duration.ofSeconds(10));
        }
    }

    private static void show(int number, Activity screen) throws Exception {
        String name = screen.getClass().getSimpleName();
        File png = new File("target/screens", String.format("%02d-%s.png", number, name));
        ScreenFlow.png(screen, png);
        System.out.println("Screen " + number + ": " + screen.getClass().getName());
        System.out.println("  texts: " + ScreenFlow.texts(screen));
        System.out.println("  picture: " + png.getPath());
    }
}
