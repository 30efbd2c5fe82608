/*
 * Lets the user pick one of three alternative launcher icons. initViews binds the three option
 * rows and the toolbar, initAction makes this activity their click listener, and onClick maps each
 * row to an Icons value for setIcon. setIcon switches launcher components on or off through the
 * PackageManager.
 */
package com.calvetec.applocker.activities.setting;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.calvetec.applocker.R;
import com.calvetec.applocker.base.BaseActivity;

public class IconChangeActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    LinearLayout ll_calc, ll_compass, ll_recorder;


    /**
     * Each constant name, added to the package prefix, gives a component class name, so renaming a
     * constant changes which component setIcon toggles.
     */
    public enum Icons {
        APPLOCK, CALCULATOR, COMPASS, RECORDER
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        ll_calc = findViewById(R.id.ll_calc);
        ll_compass = findViewById(R.id.ll_compass);
        ll_recorder = findViewById(R.id.ll_recorder);

        this.toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Change Icon");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_icon_change;
    }

    @Override
    protected void initAction() {
        ll_calc.setOnClickListener(this);
        ll_compass.setOnClickListener(this);
        ll_recorder.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // No row on this screen selects APPLOCK; any other view id is ignored.
        switch (v.getId()) {
            case R.id.ll_calc:
                setIcon(Icons.CALCULATOR);
                break;

            case R.id.ll_compass:
                setIcon(Icons.COMPASS);
                break;

            case R.id.ll_recorder:
                setIcon(Icons.RECORDER);
                break;
        }
    }

    // Enables the launcher alias for the chosen icon and disables all others
    public void setIcon(Icons icon) {
        // For example, setIcon(COMPASS) makes four calls: it enables
        // com.calvetec.applocker.COMPASS and disables the APPLOCK, CALCULATOR and RECORDER
        // components.
        for (Icons i : Icons.values()) {
            int state;
            if (i == icon) {
                state = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
            } else {
                state = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            }

            // DONT_KILL_APP keeps the app's process running while the component state changes.
            getPackageManager().setComponentEnabledSetting(
                    new ComponentName(this, "com.calvetec.applocker." + i.name()),
                    state,
                    PackageManager.DONT_KILL_APP);
        }

    }
}
