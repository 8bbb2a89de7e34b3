package com.jallazo.glucose.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jallazo.glucose.Constants;
import com.jallazo.glucose.DashboardActivity;
import com.jallazo.glucose.R;
import com.jallazo.glucose.databinding.ActivityWelcomeStep3Binding;

/**
 * Last welcome page. Get Started records that the basic setup is done, so later launches go
 * straight to the dashboard, and opens it.
 */
public class WelcomeStep3Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWelcomeStep3Binding binding = ActivityWelcomeStep3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.wcStep3GetStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit()
                        .putBoolean(Constants.KEY_BASIC_SETUP_DONE, true)
                        .apply();

                // Same as MainActivity: Back from the dashboard cannot return to the welcome pages.
                Intent intent = new Intent(WelcomeStep3Activity.this, DashboardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}
