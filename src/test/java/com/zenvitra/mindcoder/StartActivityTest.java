/*
 * Drives StartActivity with Robolectric. playRound clicks start and polls the real ThreadProcessor
 * thread while idling the main looper, so the tasks posted with runOnUiThread actually run, then
 * returns the expected answer. The tests check grading and Prefs totals, level changes from
 * experience, the side-cell setting across restarts and the saved card image. A fresh activity
 * built within the same test reads the Prefs values written earlier, which is how persistence is
 * checked.
 */
package com.zenvitra.mindcoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvitra.mindcoder.Prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartActivityTest {
    /**
     * A new activity for each test, created along with the test instance.
     */
    StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

    TextView view(int id) {
        return activity.findViewById(id);
    }

    /** Plays a round through its ThreadProcessor, seeing each number in the centre cell. */
    String playRound(boolean late) throws InterruptedException {
        view(R.id.start).performClick();
        if (late) {
            // The thread misses the millisecond of the first swipe and of the second whole
            // second; both must still come when it runs again.
            synchronized (activity.threadProcessor) {
                Thread.sleep(activity.getSpeed() * 9 / 8);
            }
            Thread.sleep(activity.getSpeed() / 8);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, activity.getPos());
            assertTrue(view(R.id.player).getText().toString().startsWith("Время: 2 с."));
        }
        Set<Integer> shown = new HashSet<>();
        boolean timer = false;
        // The round is over once check is enabled again, which swipeLeft does only when pos
        // reaches numbers.length.
        while (!view(R.id.check).isEnabled()) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            int p = activity.getPos();
            // A position counts only if the centre cell shows its number when sampled. With 50 ms
            // polls against 2000 ms steps, each of the three numbers should be caught.
            if (p >= 0 && p < activity.numbers.length
                    && view(R.id.cell_center).getText().toString().equals("" + activity.numbers[p]))
                shown.add(p);
            timer |= view(R.id.player).getText().toString().startsWith("Время: ");
        }
        assertEquals(activity.numbers.length, shown.size());
        assertTrue(timer);
        // At the end every cell is blanked, because pos is past the last number.
        assertEquals("", view(R.id.cell_center).getText().toString());
        StringBuilder right = new StringBuilder();
        for (int number : activity.numbers)
            right.append(number);
        return right.toString();
    }

    @Test
    public void roundChecksRightWrongAndEmptyAnswers() throws Exception {
        String right = playRound(true);
        view(R.id.check).performClick();
        assertEquals("Введите ответ", ShadowToast.getTextOfLatestToast());
        // An empty answer must record no reaction.
        assertEquals(0, activity.prefs.getCountReact());

        view(R.id.answer).setText(right);
        view(R.id.check).performClick();
        // One right answer at level 0 is worth 3 × 30 = 90.
        assertEquals(90, activity.prefs.getExperience());
        assertEquals(90, activity.prefs.getAllScore());

        right = playRound(false);
        view(R.id.answer).setText("99999");
        view(R.id.check).performClick();
        assertEquals("Неверно! Правильно: " + right, view(R.id.player).getText().toString());

        // A fresh activity reads the totals left by both rounds.
        Prefs kept = Robolectric.buildActivity(StartActivity.class).setup().get().prefs;
        assertEquals(90, kept.getAllScore());
        assertEquals(1, kept.getError());
        // The wrong answer took the same 90 away again.
        assertEquals(0, kept.getExperience());
        // Two rounds of three numbers each.
        assertEquals(6, kept.getAllDigits());
        assertEquals(2, kept.getCountReact());

        // Three more checks take countRounds from 3 to 5, so the fifth brings the interstitial.
        // Idling lets what it posted to the main looper run before the latest toast is read.
        for (int round = 3; round <= 5; round++) {
            view(R.id.answer).setText("99999");
            view(R.id.check).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Реклама", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void experienceRaisesSeveralLevelsAtOnceAndLowersOne() {
        Prefs prefs = activity.prefs;
        prefs.incExperience(1000);
        assertEquals(0, prefs.getLevel());
        prefs.incExperience(2400);
        assertEquals(3, prefs.getLevel());
        assertEquals(25, prefs.getExperience());
        assertEquals("Повышение уровня", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        prefs.decExperience(125);
        assertEquals(2, prefs.getLevel());
        assertEquals(1200, prefs.getExperience());
        assertEquals("Ваш уровень понижен до 2",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void sideWindowsSettingIsKeptAfterRestart() {
        // Assumes the box starts checked, so one click unchecks it and hides the side cells.
        view(R.id.side_windows).performClick();
        assertEquals(View.INVISIBLE, view(R.id.cell_left).getVisibility());

        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        // A restarted activity must restore the unchecked box and the hidden cells from Prefs.
        assertFalse(((CheckBox) again.findViewById(R.id.side_windows)).isChecked());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.cell_right).getVisibility());
    }

    @Test
    public void savesCardAsPngOnlyWithName() throws Exception {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        view(R.id.save_card).performClick();
        assertEquals("Введите имя", ShadowToast.getTextOfLatestToast());
        // Without a name no file may be written.
        assertEquals(0, dir.listFiles().length);

        view(R.id.name).setText("Анна");
        view(R.id.save_card).performClick();
        File[] cards = dir.listFiles();
        assertEquals(1, cards.length);
        assertEquals("Карточка сохранена: " + cards[0].getPath(), ShadowToast.getTextOfLatestToast());
        Bitmap card = BitmapFactory.decodeStream(new FileInputStream(cards[0]));
        assertEquals(800, card.getWidth());
        assertEquals(600, card.getHeight());
        // The corner pixel must be dark, and the band from x 130 to 699 and y 70 to 109 must hold
        // over 500 pixels with a red channel above 0xC0, so light drawing stands on a dark card.
        assertTrue(Color.red(card.getPixel(5, 5)) < 0x40);
        int light = 0;
        for (int x = 130; x < 700; x++)
            for (int y = 70; y < 110; y++)
                if (Color.red(card.getPixel(x, y)) > 0xC0) light++;
        assertTrue(light > 500);
    }
}
