/*
 * Shows the splash layout, then after a fixed delay opens PrincipalActivity and finishes itself.
 */
package cylerix.farmaciassantafe.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import cylerix.farmaciassantafe.databinding.ActivitySplashBinding;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A no-argument Handler posts to the looper of the thread running onCreate, here the main
        // thread, so the runnable runs on the UI thread 1500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, PrincipalActivity.class));
                // Finishing takes the splash off the back stack, so Back from PrincipalActivity
                // does not return to it.
                finish();
            }
        }, 1500);
    }
}
