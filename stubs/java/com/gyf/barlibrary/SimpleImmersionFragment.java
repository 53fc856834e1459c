package com.gyf.barlibrary;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for com.gyf.barlibrary.SimpleImmersionFragment (ImmersionBar 2.x, not on Maven
 * Central): a Fragment that sets up its status bar each time it resumes, if enabled.
 */
public abstract class SimpleImmersionFragment extends Fragment {

    public abstract void initImmersionBar();

    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (immersionBarEnabled()) {
            initImmersionBar();
        }
    }
}
