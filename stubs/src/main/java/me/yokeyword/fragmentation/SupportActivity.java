package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Stands in for Fragmentation's SupportActivity: an AppCompatActivity that loads a root fragment
 * into a container, starts fragments on a back stack and routes Back to them.
 */
public class SupportActivity extends AppCompatActivity {
    /** Back stack entries that belong to the root fragment (1 when it was added to the stack). */
    private int rootEntries;

    /** Puts the fragment in the container as the root; with addToBackStack, Back can remove it. */
    public void loadRootFragment(int containerId, SupportFragment fragment, boolean addToBackStack, boolean allowAnim) {
        FragmentManager fm = getSupportFragmentManager();
        String tag = fragment.getClass().getName();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction().replace(containerId, fragment, tag);
        if (addToBackStack) ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
        rootEntries = addToBackStack ? 1 : 0;
        fragment.containerId = containerId;
    }

    /** Shows the fragment over the current top one (kept, hidden), in its container, on the back stack. */
    public void start(SupportFragment fragment) {
        SupportFragment top = getTopFragment();
        fragment.containerId = top == null ? android.R.id.content : top.containerId;
        String tag = fragment.getClass().getName();
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .add(fragment.containerId, fragment, tag);
        if (top != null) ft.hide(top);
        ft.addToBackStack(tag).commitAllowingStateLoss();
    }

    /** Removes the top fragment of the back stack. */
    public void pop() {
        getSupportFragmentManager().popBackStackImmediate();
    }

    private SupportFragment getTopFragment() {
        java.util.List<Fragment> list = getSupportFragmentManager().getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && ((SupportFragment) f).containerId != 0 && !f.isHidden()) return (SupportFragment) f;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** Back: pops the top started fragment if there is one above the root, else finishes. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > rootEntries) {
            pop();
        } else {
            finish();
        }
    }
}
