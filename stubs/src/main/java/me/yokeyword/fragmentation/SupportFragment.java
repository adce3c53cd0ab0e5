package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Stands in for Fragmentation's SupportFragment: an androidx Fragment that knows its activity
 * (_mActivity), calls onLazyInitView the first time it is shown to the user and onSupportVisible
 * each time it is.
 */
public class SupportFragment extends Fragment {
    public FragmentActivity _mActivity;
    int containerId;
    private boolean lazyInitDone, visible;
    private Bundle savedState;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    /** Shown to the user: resumed, not hidden, the current page, and so are its parents. */
    private boolean isShownToUser() {
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (!f.isResumed() || f.isHidden() || !f.getUserVisibleHint()) return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        visible = false;
    }

    /** Follows whether this fragment (then each child fragment) is shown to the user. */
    private void checkVisible() {
        boolean shown = isShownToUser();
        if (shown != visible) {
            visible = shown;
            if (shown) {
                if (!lazyInitDone) {
                    lazyInitDone = true;
                    onLazyInitView(savedState);
                }
                onSupportVisible();
            }
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) ((SupportFragment) child).checkVisible();
            }
        }
    }

    /** The first time the fragment is shown to the user. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** Each time the fragment becomes visible to the user. */
    public void onSupportVisible() {
    }
}
