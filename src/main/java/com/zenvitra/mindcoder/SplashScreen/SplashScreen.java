/*
 * Shows the splash layout, immediately starts StartActivity, then finishes itself without waiting.
 */
package com.zenvitra.mindcoder.SplashScreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenvitra.mindcoder.R;
import com.zenvitra.mindcoder.StartActivity;

public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        Intent intent =  new Intent(this, StartActivity.class);
        startActivity(intent);
        // Finishing here keeps the splash off the back stack, so pressing Back in StartActivity
        // won't return to it.
        finish();
    }
}
