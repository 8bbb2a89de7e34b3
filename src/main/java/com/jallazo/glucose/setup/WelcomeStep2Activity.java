/*
 * Second welcome screen. It inflates its layout through view binding and, on Next, starts
 * WelcomeStep3Activity.
 */
package com.jallazo.glucose.setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jallazo.glucose.databinding.ActivityWelcomeStep2Binding;

/**
 * Welcome page 2 of 3. Next opens page 3.
 */
public class WelcomeStep2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWelcomeStep2Binding binding = ActivityWelcomeStep2Binding.inflate(getLayoutInflater());
        // The bound root becomes the content, so the button lookup and the layout share the same
        // views.
        setContentView(binding.getRoot());

        binding.wcStep2NextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen stays in the back stack, so Back from page 3 returns here.
                startActivity(new Intent(WelcomeStep2Activity.this, WelcomeStep3Activity.class));
            }
        });
    }
}
