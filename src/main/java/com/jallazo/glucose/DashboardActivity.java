/*
 * Hosts the app's main screen: it inflates the bound layout, installs its toolbar as the action
 * bar, and wires one navigation controller to both the action bar and the side drawer's menu. Five
 * destinations are listed as top level, so on those screens the toolbar shows the drawer toggle
 * instead of an up arrow. A separate helper counts stored logs and asks the review manager to
 * consider a rating prompt only when at least one log exists.
 */
package com.jallazo.glucose;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.jallazo.glucose.ReviewLib.GNTReviewManager;
import com.jallazo.glucose.databinding.ActivityMainBinding;

public class DashboardActivity extends AppCompatActivity {

    private AppBarConfiguration mAppBarConfiguration;
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.appBarMain.toolbar);

        DrawerLayout drawer = binding.drawerLayout;
        NavigationView navigationView = binding.navView;

        // The five IDs given here count as top-level destinations, and any other destination gets
        // an up arrow. setOpenableLayout lets the toolbar icon open the drawer on these screens.
        mAppBarConfiguration = new AppBarConfiguration.Builder(R.id.nav_home, R.id.nav_logs, R.id.nav_reports, R.id.nav_medicines, R.id.nav_settings)
                .setOpenableLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        // The nav controller first tries to pop its own back stack. The default up behaviour runs
        // only when it has nothing to handle.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    /**
     * Reads the single count(*) row. On any read error the count stays 0 and no prompt is shown.
     * For example, a table holding 12 rows gives cnt 12, so the review manager is asked to apply
     * its own conditions.
     */
    private void showReviewPromptIfMeetsConditions() {
        SQLiteDatabase database = ExternalDbOpenHelper.getInstance(this, Constants.DATABASE_NAME).database;
        int logsCount = 0;
        String sqlQuery = "SELECT count(*) as cnt FROM gl_master_logs";
        Cursor dbCursor = database.rawQuery(sqlQuery,new String[]{});
        if (dbCursor != null) {
            try {
                while (dbCursor.moveToNext()) {
                    logsCount = dbCursor.getInt(dbCursor.getColumnIndexOrThrow("cnt"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                dbCursor.close();
            }
            if (logsCount > 0) {
                GNTReviewManager.showRateDialogIfMeetsConditions(this);
            }
        }
    }
}
