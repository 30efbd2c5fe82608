package com.calvetec.applocker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calvetec.applocker.databinding.ActivityBaseSelectionBinding;

/**
 * Base of the older selection screens: the subclass's layout (setActivityIdentifier) inside
 * activity_base_selection, its title (toolbarTitle) and, when asked, the back arrow.
 */
public abstract class BaseSelectionActivity extends AppCompatActivity {

    protected abstract int setActivityIdentifier();

    protected abstract boolean showBackHomeAsUpIndicator();

    protected abstract int toolbarTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBaseSelectionBinding binding = ActivityBaseSelectionBinding.inflate(getLayoutInflater());
        getLayoutInflater().inflate(setActivityIdentifier(), binding.getRoot(), true);
        setContentView(binding.getRoot());
        setTitle(toolbarTitle());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showBackHomeAsUpIndicator());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
