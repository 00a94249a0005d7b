/*
 * Reads the current local date and time into static integer fields and formats them as zero-padded
 * strings for display and file names. Because the fields are static, every instance and every
 * static setter share one snapshot. Each format method refreshes that snapshot with parseDate
 * before reading it, except getRange, which uses whatever hour was parsed last.
 */
package com.zenvitra.mindcoder.Data;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataParsing {
    public static int year;
    public static int month;
    public static int day;
    public static int hour;
    public static int min;

    public DataParsing() {
        parseDate();
    }

    public void parseDate(){
        Date date = new Date();
        // Each applyPattern call replaces the pattern, so every format call yields only one field,
        // which is then parsed to an int with no leading zero.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy MM dd HH MM");
        simpleDateFormat.applyPattern("yyyy");
        year = Integer.valueOf(simpleDateFormat.format(date));
        simpleDateFormat.applyPattern("MM");
        month = Integer.valueOf(simpleDateFormat.format(date));
        simpleDateFormat.applyPattern("dd");
        day = Integer.valueOf(simpleDateFormat.format(date));
        simpleDateFormat.applyPattern("HH");
        hour = Integer.valueOf(simpleDateFormat.format(date));
        simpleDateFormat.applyPattern("mm");
        min = Integer.valueOf(simpleDateFormat.format(date));
    }

    public static int getYear() {
        return year;
    }

    public static void setYear(int year) {
        DataParsing.year = year;
    }

    public static int getDay() {
        return day;
    }

    public static void setDay(int day) {
        DataParsing.day = day;
    }

    public static int getMonth() {
        return month;
    }

    public static void setMonth(int month) {
        DataParsing.month = month;
    }

    public static int getHour() {
        return hour;
    }

    public static void setHour(int hour) {
        DataParsing.hour = hour;
    }

    public static int getMin() {
        return min;
    }

    public static void setMin(int min) {
        DataParsing.min = min;
    }

    public String getTime(){
        parseDate();
        // Values below 10 get a leading zero: hour 7 and minute 5 give "07:05".
        return (getHour()<10 ? "0"+getHour() : getHour())+":"+(getMin()<10 ? "0"+getMin() : getMin());
    }

    public String getTimeToFilename(){
        parseDate();
        // Same padding as getTime, with a dash in place of the colon, e.g. "07-05".
        return (getHour()<10 ? "0"+getHour() : getHour())+"-"+(getMin()<10 ? "0"+getMin() : getMin());
    }

    public String getData(){
        parseDate();
        return  ((getDay()<10 ) ? "0"+getDay() : getDay())+"." +
                ((getMonth()<10) ? "0"+getMonth() : getMonth())+"."+ getYear();
    }
    public String getRange(){//night, morning, day, evening
        String result="";
        // The four hour ranges do not overlap and together cover 0 to 23, so exactly one
        // assignment wins: hour 4 is night, 5 is morning, 11 is day, 17 is evening, and 22 is
        // night again.
        result = (getHour()>21 || getHour()<=4)? "НОЧЬ" : result;
        result = (getHour()>4 && getHour()<=10)?"УТРО" : result;
        result = (getHour()>10 && getHour()<=16)?"ДЕНЬ" : result;
        result = (getHour()>16 && getHour()<=21)?"ВЕЧЕР" : result;
        return result;
    }

}
