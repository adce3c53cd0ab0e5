/*
 * Presenter that fills only login and the real-name prompt; the other overrides have empty bodies.
 * Both resolve a Context from the attached view in the same order: the view itself, then a
 * Fragment, then a SupportFragment.
 */
package app.video;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import app.config.AppHelper;
import app.videoplayer.base.presenter.Presenter;

import me.yokeyword.fragmentation.SupportFragment;

public class RealNamePresenter extends Presenter {
    @Override
    public void loginOut() {

    }

    @Override
    public void setClientType() {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void login() {
        // Any view that is neither a Context nor a Fragment is cast to SupportFragment, so another
        // type throws ClassCastException.
        AppHelper.openLogin(getView() instanceof Context ? ((Context) getView()) :
                (getView() instanceof Fragment ? ((Fragment) getView()).getContext() :
                        ((SupportFragment) getView()).getContext()));
    }

    @Override
    public void bindingPhone() {

    }

    @Override
    public void showRealDialog(String realName) {
        Context context = getView() instanceof Context ? ((Context) getView()) :
                (getView() instanceof Fragment ? ((Fragment) getView()).getContext() :
                        ((SupportFragment) getView()).getContext());

        // Each call builds and shows a new dialog, so repeated calls can stack prompts.
        RealNameDialog dialog = new RealNameDialog(this, context, realName);
        dialog.show();
    }

    @Override
    public void setShielding() {

    }


}
