/*
 * Checks with Robolectric that the splash screen starts StartActivity and finishes itself. It then
 * builds StartActivity from that intent and checks the level-0 info text, the banner text and the
 * launch count.
 */
package com.zenvitra.mindcoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zenvitra.mindcoder.SplashScreen.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void splashOpensStartScreenWithLevelAndBanner() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the intent the splash screen started, so the test follows the same path as a
        // real launch.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        assertEquals("Уровень: 0 (Новичок)\nОпыт: 0 / 1000",
                ((TextView) start.findViewById(R.id.info)).getText().toString());
        assertEquals("Реклама", ((TextView) start.findViewById(R.id.ad_view)).getText().toString());
        assertEquals(1, start.prefs.getCountStartApp());
        // A second StartActivity in the same test reads 2: the count persists in Prefs, and each
        // onCreate adds one.
        assertEquals(2, Robolectric.buildActivity(StartActivity.class).setup().get().prefs.getCountStartApp());
    }
}
