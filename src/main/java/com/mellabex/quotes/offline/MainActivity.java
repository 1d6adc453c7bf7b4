/*
 * Runs the main screen. Each time onCreate runs, it raises a launch count kept in shared
 * preferences. On every fifteenth count, unless the user opted out, it shows a rate-us popup whose
 * controls are handled by listener classes given this activity. It then wires bottom navigation
 * and loads the home fragment, and exiting needs two back presses.
 */
package com.mellabex.quotes.offline;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.BottomNavigationListener;
import app.listeners.DoNotShowCheckListener;
import app.listeners.MarketRateListener;
import app.listeners.RateLaterClickListener;
import app.listeners.RateLaterListener;
import app.fragments.HomeFragment;

import support.utils.Helpers;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends AppCompatActivity {

    public Dialog rateDialog;
    public Context context;
    public int backPressCount = 0;
    public int rateCount=0;

    public BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        context=this;

        String rateStatus= getString(R.string.rate_us_status_preference);
        // The count is stored as a string, and a missing key reads as "0".
        rateCount=Integer.parseInt(getSharedPreferences("com.mellabex.quotes.shared", MODE_PRIVATE).getString(rateStatus,"0"));

        String notShow= getString(R.string.rate_us_do_not_show);
        int doNotShow=Integer.parseInt(getSharedPreferences("com.mellabex.quotes.shared", MODE_PRIVATE).getString(notShow,"0"));

        rateCount +=1;
        // While the opt-out value is nonzero, the popup is not shown and the count is not saved
        // here.
        if (doNotShow==0) {
            // For example, a stored 14 becomes 15 and shows the dialog, while a stored 3 becomes 4
            // and is saved. When the dialog is shown, the new count is not saved here.
            if (rateCount%15==0) {
                rateDialog = new Dialog(this);
                rateDialog.setContentView(R.layout.rate_us_popup);

                Button btnNotNow = (Button) rateDialog.findViewById(R.id.btnNotNow);
                Button btnRateNow = (Button) rateDialog.findViewById(R.id.btnRateNow);
                CheckBox chkDontShow = (CheckBox) rateDialog.findViewById(R.id.checkBoxNever);
                TextView closePopup = (TextView) rateDialog.findViewById(R.id.tv_close_popup);

                closePopup.setOnClickListener(new RateLaterClickListener(this));
                btnNotNow.setOnClickListener(new RateLaterListener(this));
                btnRateNow.setOnClickListener(new MarketRateListener(this));
                chkDontShow.setOnCheckedChangeListener(new DoNotShowCheckListener(this));

                // Skips show() when the activity is already finishing, because a dialog shown then
                // may fail to attach to a window.
                if (!isFinishing()) {
                    rateDialog.show();
                }
            } else {
                Helpers.savePreference(context,
                        getString(R.string.rate_us_status_preference),
                        String.valueOf(rateCount));
            }
        }

        BottomNavigationView nav=(BottomNavigationView) findViewById(R.id.bottom_navigation);
        nav.setOnNavigationItemSelectedListener(navListener);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, new HomeFragment(), null).commit();
    }

    @Override
    public void onBackPressed() {
                // The counter is never reset, so the second press exits no matter how long after
                // the first it comes.
                backPressCount +=1;
                if (backPressCount>1){
                    // finishAffinity closes this activity and those below it in the same task that
                    // share its affinity.
                    this.finishAffinity();
                } else {
                    Toast.makeText(this, "1 more click to exit app", Toast.LENGTH_SHORT).show();
                }
    }

    @Override
    public void onDestroy() {
        // Dismisses the popup if one was built, so its window does not outlive the activity.
        if (rateDialog != null) {
            rateDialog.dismiss();
        }
        super.onDestroy();
    }
}
