package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Replacement of the Fragmentation library's SupportActivity.
 * Activity whose back key first goes to the visible SupportFragments (innermost first; one that
 * returns true from onBackPressedSupport() keeps it), then to {@link #onBackPressedSupport()}.
 */
public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        if (dispatchBack(getSupportFragmentManager())) {
            return;
        }
        onBackPressedSupport();
    }

    /** Pops the fragment back stack if it has entries, otherwise finishes the activity. */
    public void onBackPressedSupport() {
        FragmentManager manager = getSupportFragmentManager();
        // Pops at one entry; the library needs two, its root being on the back stack.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    static boolean dispatchBack(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (!(fragment instanceof SupportFragment) || !fragment.isResumed() || fragment.isHidden()) {
                continue;
            }
            SupportFragment support = (SupportFragment) fragment;
            if (!support.isSupportVisible()) {
                continue;
            }
            if (dispatchBack(support.getChildFragmentManager()) || support.onBackPressedSupport()) {
                return true;
            }
        }
        return false;
    }
}
