/*
 * Runs a memory drill. onCreate builds a table of 33 levels and wires the controls. startRound
 * draws random numbers for the saved level and starts a ThreadProcessor, which calls swipeLeft
 * once per step to slide the numbers past three cells until pos passes the last one. checkAnswer
 * compares the typed text with the numbers joined together and updates score, experience, error
 * and reaction totals in Prefs, and saveCard draws those totals onto a PNG card. startRound must
 * run before swipeLeft, showTape or checkAnswer, because they read numbers and roundLevel.
 */
package com.zenvitra.mindcoder;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvitra.mindcoder.Advert.Advert;
import com.zenvitra.mindcoder.BitmapsClass.SaveBitmap;
import com.zenvitra.mindcoder.Data.DataParsing;
import com.zenvitra.mindcoder.Prefs.Prefs;
import com.zenvitra.mindcoder.ThreadProcessor.ThreadProcessor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

/**
 * The main screen: a round shows the level's numbers one after another on a tape of three cells,
 * driven by a ThreadProcessor, then checks the sequence that the player types.
 */
public class StartActivity extends AppCompatActivity {
    Prefs prefs;
    Advert advert;
    DataParsing dataParsing;
    SaveBitmap saveBitmap;
    ThreadProcessor threadProcessor;
    /**
     * One entry for each level from 0 to 32, filled in onCreate; prefs.getLevel() indexes it
     * directly, so the saved level must stay in that range.
     */
    Levels[] levels = new Levels[33];
    Levels roundLevel;
    Random random = new Random();
    /**
     * Numbers of the current round, replaced by each startRound and null before the first round.
     */
    int[] numbers;
    /**
     * Tape position: -1 before the first swipe, then 0 to numbers.length-1 while numbers show, and
     * numbers.length once the round has ended.
     */
    int pos;
    /**
     * Position at which the round ends and the player may type; startRound sets it to
     * numbers.length.
     */
    int start_player_posl;
    /**
     * Moment from which checkAnswer measures the reaction time; it is set only through
     * setStart_time_posl.
     */
    long start_time_posl;
    /**
     * Elapsed milliseconds last given to setPassedMsc; swipeLeft adds this value to the total
     * training time when the round ends.
     */
    long passedMsc;
    /**
     * Milliseconds per number, taken from the level's rate; at level 0 it is 60000 / 30 = 2000.
     */
    int speed;
    /**
     * Counts checked rounds in this activity instance only, so it restarts at zero with each new
     * instance; every fifth checked round shows an interstitial ad.
     */
    int countRounds;
    TextView info, cellLeft, cellCenter, cellRight, player;
    EditText answer, name;
    Button start, check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        info = findViewById(R.id.info);
        cellLeft = findViewById(R.id.cell_left);
        cellCenter = findViewById(R.id.cell_center);
        cellRight = findViewById(R.id.cell_right);
        player = findViewById(R.id.player);
        answer = findViewById(R.id.answer);
        name = findViewById(R.id.name);
        start = findViewById(R.id.start);
        check = findViewById(R.id.check);

        prefs = new Prefs(this);
        // Runs each time onCreate runs, so every creation of the activity adds one launch.
        prefs.incCountStartApp();
        advert = new Advert(this, this, findViewById(R.id.ad_view));
        dataParsing = new DataParsing();
        saveBitmap = new SaveBitmap(this);
        String[] ranks = getResources().getStringArray(R.array.ranks);
        // Level i shows 3 + i/2 numbers at 30 + 5i per minute, drawn from 0–9 below level 16 and
        // from 0–99 after that, and the rank changes every three levels. Level 0 gives 3 numbers
        // at 30 per minute and level 32 gives 19 at 190. Rank index 32/3 = 10 means the ranks
        // array needs at least 11 entries.
        for (int i = 0; i < levels.length; i++) {
            levels[i] = new Levels();
            levels[i].setLevel(i);
            levels[i].setCountDigit(3 + i / 2);
            levels[i].setDigitPerMinute(30 + 5 * i);
            levels[i].setDiapason(i < 16 ? 10 : 100);
            levels[i].setRank(ranks[i / 3]);
        }

        CheckBox sideWindows = findViewById(R.id.side_windows);
        sideWindows.setChecked(prefs.isSideWindows());
        // Applied once before the listener is attached, so the side cells match the saved setting
        // from the first frame.
        showSideWindows();
        sideWindows.setOnCheckedChangeListener((button, checked) -> {
            prefs.setSideWindows(checked);
            prefs.savePrefs();
            showSideWindows();
        });
        CheckBox sound = findViewById(R.id.sound);
        sound.setChecked(prefs.isSound());
        sound.setOnCheckedChangeListener((button, checked) -> {
            prefs.setSound(checked);
            prefs.savePrefs();
        });
        start.setOnClickListener(v -> startRound());
        check.setOnClickListener(v -> checkAnswer());
        findViewById(R.id.save_card).setOnClickListener(v -> saveCard());
        showInfo();
    }

    /**
     * Starts a round at the saved level with fresh random numbers and pos at -1, so the tape
     * starts blank. Answer, check and start stay disabled until swipeLeft reaches the end. A new
     * ThreadProcessor is made every round because a Java Thread can be started only once.
     */
    void startRound() {
        roundLevel = levels[prefs.getLevel()];
        numbers = new int[roundLevel.getCountDigit()];
        for (int i = 0; i < numbers.length; i++)
            numbers[i] = random.nextInt(roundLevel.getDiapason());
        pos = -1;
        start_player_posl = numbers.length;
        // Integer division: at 190 numbers per minute this gives 315 ms, not 315.79.
        speed = 60000 / roundLevel.getDigitPerMinute();
        showTape(pos);
        answer.setEnabled(false);
        check.setEnabled(false);
        start.setEnabled(false);
        threadProcessor = new ThreadProcessor(this);
        threadProcessor.setRunning(true);
        threadProcessor.start();
    }

    /**
     * Called on the ThreadProcessor's thread: moves the tape one number on and stops the thread
     * once the numbers end.
     */
    public void swipeLeft() {
        // The pre-increment runs pos through 0 to n. With three numbers, the fourth call (p == 3)
        // ends the round, so there are n + 1 calls in all. p is a copy, so the posted UI task
        // shows this step even if pos moves on before it runs.
        final int p = ++pos;
        if (p == start_player_posl) {
            // The processor is stopped and the round's elapsed time is added to the total before
            // the UI update is posted.
            threadProcessor.setRunning(false);
            prefs.incAllTimeInApp(passedMsc);
        }
        // View changes are posted with runOnUiThread because this method runs on the processor's
        // thread.
        runOnUiThread(() -> {
            showTape(p);
            if (prefs.isSound())
                cellCenter.playSoundEffect(SoundEffectConstants.CLICK);
            // At the end p is past the last number, so showTape has already blanked every cell.
            // Only then are the controls enabled again.
            if (p == start_player_posl) {
                answer.setEnabled(true);
                check.setEnabled(true);
                start.setEnabled(true);
                player.setText("Введите последовательность");
            }
        });
    }

    /**
     * Fills the left, centre and right cells with numbers p-1, p and p+1. All three are blanked
     * when p is outside the numbers, which happens before the start and at the end. At p = 0 the
     * left cell is empty because number(-1) returns "".
     */
    void showTape(int p) {
        boolean shown = p >= 0 && p < numbers.length;
        cellLeft.setText(shown ? number(p - 1) : "");
        cellCenter.setText(shown ? number(p) : "");
        cellRight.setText(shown ? number(p + 1) : "");
    }

    String number(int p) {
        return p >= 0 && p < numbers.length ? String.valueOf(numbers[p]) : "";
    }

    /**
     * Grades the typed answer against the numbers joined with no separator; for example, {4, 0, 7}
     * must be typed as 407. An empty answer only shows a toast and records nothing. Otherwise the
     * reaction time, one reaction and the level's digit count are recorded whatever the result,
     * and the input is cleared and disabled. A match adds the score to score and experience; a
     * miss counts an error and removes the score from experience.
     */
    void checkAnswer() {
        String text = answer.getText().toString();
        if (text.isEmpty()) {
            Toast.makeText(this, "Введите ответ", Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder right = new StringBuilder();
        for (int number : numbers)
            right.append(number);
        // Score is digit count times rate, so level 0 gives 3 × 30 = 90.
        int score = roundLevel.getCountDigit() * roundLevel.getDigitPerMinute();
        // Reaction time is now minus start_time_posl, narrowed to int milliseconds.
        prefs.incTimeReact((int) (System.currentTimeMillis() - start_time_posl));
        prefs.incCountReact();
        prefs.incAllDigits(roundLevel.getCountDigit());
        answer.setText("");
        answer.setEnabled(false);
        check.setEnabled(false);
        if (text.equals(right.toString())) {
            player.setText("Верно!");
            prefs.incAllScore(score);
            prefs.incExperience(score);
        } else {
            player.setText("Неверно! Правильно: " + right);
            prefs.incError();
            prefs.decExperience(score);
        }
        showInfo();
        // countRounds grows only for non-empty answers, so the ad comes on the 5th, 10th and later
        // multiples of five.
        if (++countRounds % 5 == 0)
            advert.viewInterstitialAD();
    }

    void showInfo() {
        info.setText("Уровень: " + prefs.getLevel() + " (" + levels[prefs.getLevel()].getRank()
                + ")\nОпыт: " + prefs.getExperience() + " / " + prefs.getExpToNextLevel());
    }

    void showSideWindows() {
        // INVISIBLE keeps the side cells' layout space, so the centre cell does not shift when
        // they are hidden.
        int visibility = prefs.isSideWindows() ? View.VISIBLE : View.INVISIBLE;
        cellLeft.setVisibility(visibility);
        cellRight.setVisibility(visibility);
    }

    /**
     * Builds 15 text lines from the player's name and the Prefs totals and has saveBitmap draw
     * them. The image is written as a PNG into the app's external Pictures directory, in a file
     * named from the current date and time. Without a name it only shows a toast.
     */
    void saveCard() {
        String playerName = name.getText().toString();
        if (playerName.isEmpty()) {
            Toast.makeText(this, "Введите имя", Toast.LENGTH_SHORT).show();
            return;
        }
        Levels level = levels[prefs.getLevel()];
        String[] infoToFile = new String[15];
        // Slots 11 to 13 are never assigned, so the fill leaves them empty instead of null.
        Arrays.fill(infoToFile, "");
        infoToFile[0] = playerName;
        infoToFile[1] = level.getRank();
        infoToFile[2] = "ДАТА: " + dataParsing.getData() + ", " + dataParsing.getRange();
        infoToFile[3] = "ВРЕМЯ: " + dataParsing.getTime();
        infoToFile[4] = "УРОВЕНЬ: " + prefs.getLevel() + ", ОПЫТ: " + prefs.getExperience()
                + " / " + prefs.getExpToNextLevel();
        infoToFile[5] = "ЦИФР В МИНУТУ: " + level.getDigitPerMinute() + ", ЦИФР: " + level.getCountDigit();
        infoToFile[6] = "ВСЕГО ЦИФР: " + prefs.getAllDigits();
        infoToFile[7] = "ВСЕГО ОЧКОВ: " + prefs.getAllScore();
        infoToFile[8] = "ДОПУЩЕНО: " + prefs.getError() + " "
                + prefs.getEndDigitString(prefs.getError(), new String[]{"ошибка", "ошибки", "ошибок"});
        infoToFile[9] = "СРЕДНЯЯ РЕАКЦИЯ: "
                + (prefs.getCountReact() == 0 ? 0 : prefs.getTimeReact() / prefs.getCountReact()) + " мс";
        infoToFile[10] = "ВРЕМЯ ТРЕНИРОВОК: " + prefs.getAllTimeInApp() + " с.";
        infoToFile[14] = "ЗАПУСКОВ ПРИЛОЖЕНИЯ: " + prefs.getCountStartApp();
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "card_" + dataParsing.getData() + "_" + dataParsing.getTimeToFilename() + ".png");
        // try-with-resources closes the stream on both paths, and an IOException shows a failure
        // toast instead of propagating. The quality 100 has no effect for PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream(file)) {
            saveBitmap.getBitmapHiRes(infoToFile).compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, "Карточка сохранена: " + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Не удалось сохранить карточку", Toast.LENGTH_LONG).show();
        }
    }

    public Bitmap getBitmapPicture() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.card_background);
    }

    /**
     * Shows text and text2 joined in a dialog with the given ARGB background. It differs from
     * alertWindowGreen only in the colour.
     */
    public void alertWindow(String title, String text, String text2) {
        showAlert(title, text + text2, 0xFFFFCDD2);
    }

    public void alertWindowGreen(String title, String text, String text2) {
        showAlert(title, text + text2, 0xFFC8E6C9);
    }

    void showAlert(String title, String message, int color) {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
        // The flat colour replaces the dialog window's own background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }

    public void setPassedMsc(long passedMsc) {
        this.passedMsc = passedMsc;
    }

    /**
     * Posts to the UI thread, so callers on any thread may use it.
     */
    public void setTextForPlayer(final String text) {
        runOnUiThread(() -> player.setText(text));
    }

    public long getAllTime() {
        return prefs.getAllTimeInApp();
    }

    /**
     * Milliseconds per number for the current round.
     */
    public int getSpeed() {
        return speed;
    }

    public int getPos() {
        return pos;
    }

    public int getStart_player_posl() {
        return start_player_posl;
    }

    public void setStart_time_posl(long start_time_posl) {
        this.start_time_posl = start_time_posl;
    }
}
