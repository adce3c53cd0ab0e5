/*
 * Shows a bottom grid of share actions and reports the tapped one through ShareItemListener.
 * newInstance puts the allowed action ids, page url, platform_num and is_cps into the arguments.
 * initView reads them back, builds every action from three index-matched sources, then filters and
 * orders the actions by the allowed ids before filling ShareAdapter. loadData asks the server
 * whether the url is a favorite, and showContentView passes the answer to the adapter's favorite
 * cell.
 */
package com.quavelio.quavelio.module.webview;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.webview.adapter.ShareAdapter;
import com.quavelio.quavelio.module.webview.vo.FavoritesVo;
import com.quavelio.quavelio.module.webview.vo.ShareVo;
import com.quavelio.quavelio.videoplayer.event.GeneralEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;
import app.videoplayer.common.util.ResourceUtils;

import org.greenrobot.eventbus.EventBus;

public class ShareDialog extends WrapperDialogFragment<CommonPresenter> {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    public ShareAdapter adapter;
    public List<String> shareList;
    /**
     * Icons by action index; must line up one-to-one with stringId and with the entries of
     * R.array.s_share.
     */
    public Integer[] integers = {R.mipmap.friend, R.mipmap.share_icon_wechat,
                          R.mipmap.share_icon_circle_of_friends, R.mipmap.share_icon_qq,
                          R.mipmap.share_icon_qqkongjian, R.drawable.vp_selector_img_give_collection,
                          R.mipmap.share_icon_link, R.mipmap.share_icon_exchange_rate,
                          R.mipmap.share_icon_warning, R.mipmap.share_icon_prompt};
    /**
     * Action ids by index; shareList entries are matched against these, so an id missing here is
     * never shown.
     */
    public String[] stringId = {"sendFriend", "weixin", "weixin_pyq", "qq", "qzone", "favorite", "copy_link", "refresh", "complaint", "about_platform"};

    public ShareItemListener selectedAreaInterface;
    public boolean isCollection;
    public String url;
    public String platform_num;
    public int is_cps;

    /**
     * The short form leaves url and platform_num out, so initView reads them as null and is_cps as
     * 0. The listener goes only into a field, not the arguments.
     */
    public static ShareDialog newInstance(ShareItemListener selectedAreaInterface, List<String> shareList, boolean isCollection) {
        ShareDialog fragment = new ShareDialog();
        fragment.selectedAreaInterface = selectedAreaInterface;
        Bundle bundle = new Bundle();
        // The cast needs a list type that implements Serializable, such as ArrayList, or it throws
        // ClassCastException.
        bundle.putSerializable("shareList", (Serializable) shareList);
        bundle.putBoolean("isCollection", isCollection);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ShareDialog newInstance(ShareItemListener selectedAreaInterface, List<String> shareList, boolean isCollection, String url, String platform_num, int is_cps) {
        ShareDialog fragment = new ShareDialog();
        fragment.selectedAreaInterface = selectedAreaInterface;
        Bundle bundle = new Bundle();
        bundle.putSerializable("shareList", (Serializable) shareList);
        bundle.putBoolean("isCollection", isCollection);
        bundle.putString("url", url);
        bundle.putString("platform_num", platform_num);
        bundle.putInt("is_cps", is_cps);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        shareList = (List<String>) getArguments().getSerializable("shareList");
        isCollection = getArguments().getBoolean("isCollection");
        url = getArguments().getString("url");
        platform_num = getArguments().getString("platform_num");
        is_cps = getArguments().getInt("is_cps");
        adapter = new ShareAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        List<ShareVo> shareVos1 = new ArrayList<>();
        List<ShareVo> shareVos2 = new ArrayList<>();
        // Each index of this array is also used on stringId and integers, so it must hold at most
        // their ten entries or the loop throws ArrayIndexOutOfBoundsException.
        String[] _share = ResourceUtils.getStringArray(R.array.s_share);
        for (int i = 0; i < _share.length; i++) {
            shareVos2.add(new ShareVo(stringId[i], i, integers[i], _share[i]));
        }
        // A null or empty shareList shows every action in default order.
        if (shareList == null || shareList.size() == 0) {
            shareVos1.addAll(shareVos2);
        } else {
            // Order follows shareList, not the default order; unknown ids are skipped and a
            // repeated id adds the action twice. Example: ["qq", "weixin", "x"] gives qq, then
            // weixin.
            for (int i = 0; i < shareList.size(); i++) {
                for (int j = 0; j < shareVos2.size(); j++) {
                    if (shareList.get(i).equals(shareVos2.get(j).webId)) {
                        shareVos1.add(shareVos2.get(j));
                        break;
                    }
                }
            }
        }
        // When is_cps is 1 the last filtered action is dropped, whatever it is: ["weixin",
        // "favorite"] becomes ["weixin"]. The size check keeps an empty list from throwing.
        if(is_cps == 1 && shareVos1.size()>=1){
            shareVos1.remove(shareVos1.size()-1);
        }
        adapter.setNewInstance(shareVos1);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The field set by newInstance is lost if the fragment is recreated, so the parent
                // fragment and then the host activity are tried in turn.
                ShareItemListener listener = selectedAreaInterface;
                if (listener == null && getParentFragment() instanceof ShareItemListener) {
                    listener = (ShareItemListener) getParentFragment();
                } else if (listener == null && getActivity() instanceof ShareItemListener) {
                    listener = (ShareItemListener) getActivity();
                }
                if (listener != null) {
                    listener.selectedItem(ShareDialog.this.adapter.getItem(position));
                }
                // Closes on every tap, even when no listener was found.
                dismiss();
            }
        });
        
    }
    
    @Override
    public int getViewLayout() {
        return R.layout.dialog_share;
    }
    
    @Override
    public void loadData(Bundle savedInstanceState) {
        // Skipped when logged out, which leaves the favorite cell unselected; platform_num and url
        // are null if the short newInstance was used.
        if (WrapperApplication.isLoggedIn()) {
            presenter.postData("api/outer_favorite/check_favorite_url.html", new RequestHeaderBuilder().build(), new FormParams().put("platform_num", platform_num).put("url", url).build(), FavoritesVo.class);
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists by this point. It is stretched to full width and sized to its
        // content height.
        Window window = getDialog().getWindow();
        window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM); //dialog显示在底部
    }
    
    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }
    
    @Override
    public void showContentView(String url, BaseVo result) {
        // Matched by substring, so any url containing this path counts as the favorite check and
        // its result is cast to FavoritesVo.
        if (url.contains("api/outer_favorite/check_favorite_url.html")) {
            // Only is_favorite equal to 1 selects the favorite cell; any other value clears it.
            if (((FavoritesVo) result).is_favorite == 1)
                adapter.setCollection(true);
            else adapter.setCollection(false);
            // Posted on every favorite check response, whatever the result.
            EventBus.getDefault().post(new GeneralEvent(1));
        }
    }
    
    public interface ShareItemListener {
        void selectedItem(ShareVo bean);
    }
}
