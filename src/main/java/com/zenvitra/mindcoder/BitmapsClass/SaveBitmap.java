/*
 * Renders an 800×600 training card. The activity's current picture is scaled to fill the
 * background, and text lines taken from an array are drawn over it in a monospaced font loaded
 * from the app assets. The caller supplies all of the text; the method only lays it out and
 * returns the new bitmap.
 */
package com.zenvitra.mindcoder.BitmapsClass;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.zenvitra.mindcoder.StartActivity;

public class SaveBitmap {
    StartActivity startActivity;
    public SaveBitmap (StartActivity startActivity){
        this.startActivity = startActivity;
    }

    /**
     * The array must hold at least 15 entries, since index 14 is read; entries 11 to 13 are never
     * drawn. Text is placed by its baseline, always at x 130, stepping roughly 25 pixels down from
     * y 230 to 433 for the body lines.
     */
    public  Bitmap getBitmapHiRes(String[] infoToFile){

         Bitmap bitmap = Bitmap.createScaledBitmap(startActivity.getBitmapPicture(),
                800, 600, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Typeface font = Typeface.createFromAsset(
                startActivity.getApplicationContext().getAssets(), "ubuntumono.ttf");
        paint.setTypeface(font);
        // RGB_565 has no alpha channel, so the translucent paint colours only blend the text with
        // the picture beneath it, and the finished card is fully opaque.
        Bitmap resultBitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.RGB_565 );
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xEEEDE8CE);
        paint.setTextSize(50);
        canvas.drawText("КАРТОЧКА ТРЕНИРОВКИ:",130,110,paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xEEEEEEEE);
        paint.setTextSize(25);
        canvas.drawText("ИМЯ: "+infoToFile[0],130,150,paint);
        paint.setColor(0xEEC7EDD0);
        paint.setTextSize(20);
        canvas.drawText("РАНГ: "+infoToFile[1],130,185,paint);
        paint.setColor(0xCCEEEEEE);
        paint.setTextSize(20);
        canvas.drawText("----------------------------------------------------",130,210,paint);
        paint.setColor(0xCCEEEEEE);
        paint.setTextSize(20);
        canvas.drawText(infoToFile[2],130,230,paint);
        paint.setColor(0xCCEEEEEE);
        paint.setTextSize(20);
        canvas.drawText(infoToFile[3],130,255,paint);
        paint.setColor(0xCCEEEEEE);
        paint.setTextSize(20);
        canvas.drawText(infoToFile[4],130,280,paint);
        paint.setColor(0xCCEEDDDD);
        paint.setTextSize(20);
        canvas.drawText(infoToFile[5],130,305,paint);
        paint.setColor(0xCCEEDDDD);
        paint.setTextSize(20);
        canvas.drawText(infoToFile[6],130,330,paint);
        paint.setColor(0xCCEEDDDD);
        paint.setTextSize(20);
        canvas.drawText(infoToFile[7],130,355,paint);
        // Index 8 reuses the colour and size set for index 7.
        canvas.drawText(infoToFile[8],130,380,paint);
        paint.setColor(0xCCEEDDDD);
        paint.setTextSize(20);
        canvas.drawText(infoToFile[9],130,405,paint);
        paint.setColor(0xCCEEDDDD);
        paint.setTextSize(23);
        canvas.drawText(infoToFile[10],130,433,paint);
        paint.setColor(0xCCEEEEEE);
        paint.setTextSize(20);
        canvas.drawText("----------------------------------------------------",130,455,paint);
        paint.setColor(0xFF999999);
        paint.setTextSize(14);
        // The footer line is drawn near the bottom edge in small grey type.
        canvas.drawText(infoToFile[14],130,560,paint);
        return resultBitmap;


    }



}
