/*
 * First of three welcome screens. It inflates its layout through view binding and, on Next, starts
 * WelcomeStep2Activity.
 */
package com.jallazo.glucose.setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jallazo.glucose.databinding.ActivityWelcomeStep1Binding;

/**
 * Welcome page 1 of 3. Next opens page 2.
 */
public class WelcomeStep1Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWelcomeStep1Binding binding = ActivityWelcomeStep1Binding.inflate(getLayoutInflater());
        // The bound root becomes the content, so the button lookup and the layout share the same
        // views.
        setContentView(binding.getRoot());

        binding.wcStep1NextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so Back from page 2 comes back to it.
                startActivity(new Intent(WelcomeStep1Activity.this, WelcomeStep2Activity.class));
            }
        });
    }
}
