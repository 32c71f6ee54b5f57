package com.alvolia;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {
    private final int SPLASH_DISPLAY_LENGTH = 2000; // Splash screen duration in milliseconds
    private CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Find the splash image and the progress bar by their IDs
        ImageView splashImage = findViewById(R.id.splash);
        ProgressBar progressBar = findViewById(R.id.progressBar);

        // Create a countdown timer
        timer = new CountDownTimer(SPLASH_DISPLAY_LENGTH, 100) {
            public void onTick(long millisUntilFinished) {
                // Update progress bar
                int progress = (int) ((SPLASH_DISPLAY_LENGTH - millisUntilFinished) / (float) SPLASH_DISPLAY_LENGTH * 100.0);
                // Converts elapsed time into a 0–100 share, matching ProgressBar's default
                // maximum; e.g. 500 ms left gives (2000 − 500) / 2000 × 100 = 75.
                progressBar.setProgress(progress);
            }

            public void onFinish() {
                // Timer finished, start the main activity
                Intent mainIntent = new Intent(SplashScreen.this, MainActivity.class);
                // Finishing after the start takes the splash off the back stack, so pressing Back
                // in MainActivity does not return here.
                startActivity(mainIntent);
                finish(); // Close the splash screen activity
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early (Back, rotation) must not open the main screen from the old one
        timer.cancel();
        super.onDestroy();
    }
}
