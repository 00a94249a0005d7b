/*
 * Plain holder for one level's settings: a level number, a digit count, digits per minute, a rank
 * string and a diapason value, each read and written through its getter and setter with no checks.
 */
package com.zenvitra.mindcoder;

public class Levels {
    private int level;
    private int countDigit;
    private int digitPerMinute;
    private String rank;
    private int diapason;


    public int getLevel() {
        return level;
    }

    /**
     * Unlike Prefs.setLevel, no clamping is applied here.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public int getCountDigit() {
        return countDigit;
    }

    public void setCountDigit(int countDigit) {
        this.countDigit = countDigit;
    }

    public int getDigitPerMinute() {
        return digitPerMinute;
    }

    public void setDigitPerMinute(int digitPerMinute) {
        this.digitPerMinute = digitPerMinute;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public int getDiapason() {
        return diapason;
    }

    public void setDiapason(int diapason) {
        this.diapason = diapason;
    }

}
