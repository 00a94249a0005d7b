/*
 * Keeps the player's progress counters and settings in memory, loading them from one private
 * SharedPreferences file when constructed and writing all of them back in savePrefs. Experience
 * and level work together: gaining or losing experience moves the level up or down against a
 * threshold that grows with the level, and each move shows an alert from the activity. Only
 * decExperience, incExperience and incCountStartApp save at once; every other setter or increment
 * changes memory only, so callers must call savePrefs to persist the change.
 */
package com.zenvitra.mindcoder.Prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvitra.mindcoder.StartActivity;

public class Prefs {
    StartActivity startActivity;
    private int level;
    private int experience;
    private int timeReact;
    private int countReact;
    private boolean sideWindows;
    private int error;
    private long allTimeInApp;
    private int countStartApp;
    private  int allScore;
    private int allDigits;
    private boolean fullPacket;
    private boolean sound;



    public Prefs(StartActivity startActivity){
        this.startActivity = startActivity;
        loadPrefs();
    }

    public void log(Integer info){
        // Converts the number to text and forwards it to log(String).
        log(""+info);
    }
    public void loadPrefs(){
        // The file name and keys must match those used in savePrefs; sideWindows and sound default
        // to true, and all other values default to 0 or false.
        SharedPreferences sharedPreferences = startActivity.getSharedPreferences("MINDCODER_25012019", Context.MODE_PRIVATE);
        level = sharedPreferences.getInt("level",0);
        experience = sharedPreferences.getInt("experience",0);
        timeReact = sharedPreferences.getInt("timeReact",0);
        countReact = sharedPreferences.getInt("countReact",0);
        sideWindows = sharedPreferences.getBoolean("sideWindows",true);
        error = sharedPreferences.getInt("error",0);
        allTimeInApp = sharedPreferences.getLong("allTimeInApp",0);
        countStartApp = sharedPreferences.getInt("countStartApp",0);
        allScore = sharedPreferences.getInt("allScore",0);
        allDigits = sharedPreferences.getInt("allDigits",0);
        fullPacket = sharedPreferences.getBoolean("fullPacket",false);
        sound = sharedPreferences.getBoolean("sound",true);
    }

    public void savePrefs(){
        SharedPreferences sharedPreferences = startActivity.getSharedPreferences("MINDCODER_25012019", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("level", level);
        editor.putInt("experience", experience);
        editor.putInt("timeReact", timeReact);
        editor.putInt("countReact", countReact);
        editor.putBoolean("sideWindows", sideWindows);
        editor.putInt("error", error);
        editor.putLong("allTimeInApp", allTimeInApp);
        editor.putInt("countStartApp", countStartApp);
        editor.putInt("allScore", allScore);
        editor.putInt("allDigits", allDigits);
        editor.putBoolean("fullPacket", fullPacket);
        editor.putBoolean("sound", sound);
        // commit writes synchronously on the calling thread before it returns.
        editor.commit();
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        // Level is kept within 0 to 32.
        if(level>32) level = 32;
        if(level<0) level = 0;
        this.level = level;
    }

    public int getExperience() {
        return experience;
    }
    /**
     * Losing more experience than is held drops exactly one level and borrows the previous level's
     * threshold: level 2 with 100 experience losing 300 becomes level 1 with 1075 + 100 - 300 =
     * 875. At level 0 the experience simply floors at 0.
     */
    public void decExperience(int exp){
        if(this.experience-exp<0 ) {
            if (this.level > 0) {
                // The message uses level - 1 because the decrement happens afterwards.
                startActivity.alertWindow("Уровень понижен","Ваш уровень понижен до ",""+(this.level-1));
                this.experience = getExpFromLevel() + this.experience - exp;
                this.level--;
            } else this.experience = 0;
            savePrefs();
        } else  {
            this.experience = this.experience - exp;
            savePrefs();
        }
    }

    public int getExpFromLevel() {
        int previousLevel = getLevel()-1<0?0:getLevel()-1;
        // Threshold of the level below, 1000 + 75·p²: level 3 gives p = 2 and 1300, while levels 0
        // and 1 both give 1000.
        return (int) ( 1000+previousLevel*0.15*(previousLevel*500));
    }

    public int getExpToNextLevel() {
        // Level 3 needs 1000 + 75·9 = 1675 experience to advance.
        return (int) ( 1000+getLevel()*0.15*(getLevel()*500));
    }

    public void incExperience(int experience) {
        this.experience = this.experience + experience;
        if(this.experience>getExpToNextLevel()){
            // Only a strict excess levels up, with one alert per level gained: level 0 with 900
            // gaining 200 reaches 1100, drops to 100 at level 1, then stops because 100 is below
            // 1075.
            while (this.experience>getExpToNextLevel()){
                this.experience-=getExpToNextLevel(); setLevel(getLevel()+1);
                startActivity.alertWindowGreen("Повышение уровня","Продолжайте в том же духе!","");

            }
        }
        savePrefs();
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getTimeReact() {
        return timeReact;
    }
    public void incTimeReact(int time) {
        this.timeReact = this.timeReact+time;
        // Time and count are reset together so that the pair stays consistent.
        if(timeReact>2000000000) {timeReact = 0; countReact =0;}
    }
    public void incCountReact() {
        this.countReact++;
        if(countReact>2000000000) {countReact=0; timeReact=0;}
    }

    public void setTimeReact(int timeReact) {
        this.timeReact = timeReact;
    }

    public int getCountReact() {
        return countReact;
    }

    public void setCountReact(int countReact) {
        this.countReact = countReact;
    }

    public boolean isSideWindows() {
        return sideWindows;
    }

    public void setSideWindows(boolean sideWindows) {
        this.sideWindows = sideWindows;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void incError() {
        this.error++;
        // Wraps back to 1, not 0.
        if (error>1000000000)
        error = 1;
    }
    public long getAllTimeInApp() {
        return allTimeInApp;
    }

    public void setAllTimeInApp(long allTimeInApp) {
        this.allTimeInApp = allTimeInApp;
    }
    public void incAllTimeInApp(long time) {
        // Integer division drops the remainder: 2500 adds 2.
        this.allTimeInApp += time/1000;
    }

    public int getCountStartApp() {
        return countStartApp;
    }

    public void setCountStartApp(int countStartApp) {
        this.countStartApp = countStartApp;
    }

    public void incCountStartApp() {
        this.countStartApp++;
        savePrefs();
    }

    public String  getEndDigitString(int digit, String[] endDigit){// endDigit: [0] for 1, [1] for 2-4, [2] otherwise
        String result;

        // Remainders 11 to 19 of 100 always take the third form: 12 gives [2], while 21 gives [0],
        // 23 gives [1] and 25 gives [2].
        if(digit%100>10 && digit%100<20)
            result = endDigit[2];
        else {
            result =(digit%10==1? endDigit[0]: ((digit%10>=2 && digit%10<=4)? endDigit[1] : endDigit[2]));
        }
        return result;
    }

    public int getAllScore() {
        return allScore;
    }

    public void incAllScore(int score) {
        this.allScore += score;
    }
    public void setAllScore(int allScore) {
        this.allScore = allScore;
    }

    public int getAllDigits() {
        return allDigits;
    }
    public void incAllDigits(int digit) {
        this.allDigits += digit;
    }

    public void setAllDigits(int allDigits) {
        this.allDigits = allDigits;
    }

    public boolean isFullPacket() {
        return fullPacket;
    }

    public void setFullPacket(boolean fullPacket) {
        this.fullPacket = fullPacket;
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public void log(String info){

    }

}
