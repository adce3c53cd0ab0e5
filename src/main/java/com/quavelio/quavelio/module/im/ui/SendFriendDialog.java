/*
 * A centered confirmation dialog listing the recipients a message will go to, with cancel and send
 * buttons. One of three factories puts a recipient list, a title and a type into the fragment
 * arguments; initView reads them back and, by type, fills a five-column grid with the adapter that
 * matches that list's element type. The listener passed to a factory is called from onViewClicked
 * before the dialog dismisses itself. The type must match the factory used, since each branch of
 * initView reads only its own list.
 */
package com.quavelio.quavelio.module.im.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.view.WrapperDialogFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.greendaos.entity.GroupInfoVo;
import com.quavelio.quavelio.module.greendaos.entity.MessageDataBean;
import com.quavelio.quavelio.module.im.adapter.SendFriendDialogAdapter;
import com.quavelio.quavelio.module.im.adapter.SendFriendDialogAdapterV2;
import com.quavelio.quavelio.module.im.adapter.SendFriendDialogAdapterV3;
import com.quavelio.quavelio.module.im.vo.FriendVo;

import java.io.Serializable;
import java.util.List;

import lib.common.base.ui.util.DensityUtil;

/**
 * 发送给好友的确认弹窗
 */
public class SendFriendDialog extends WrapperDialogFragment<CommonPresenter> {
    @BindView(R.id.tv_send_object)
    public TextView tvSendObject;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mmRecyclerView;
    @BindView(R.id.tv_link)
    public TextView tvLink;
    @BindView(R.id.tv_clear)
    public TextView tvClear;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;
    /**
     * Only one of these three lists is set for a given dialog; the other two come back null from
     * the arguments.
     */
    public List<MessageDataBean> list;
    public List<FriendVo> listFriend;
    public String title;
    public SendFriendDialogAdapter adapter;
    /**
     * Held only in this field, not in the arguments, so a fragment rebuilt from its arguments
     * alone has it null; onViewClicked checks for null before each call.
     */
    public ActionListener sendFriend;
    public int type;
    /**
     * These values are the ones initView tests: 0 for list, 1 for listFriend, 2 for groupList.
     */
    public static final int TYPE_FRIEND = 0;
    public static final int TYPE_BOOK = 1;
    public SendFriendDialogAdapterV2 adapterV2;
    public static final int TYPE_GROUP = 2;
    public List<GroupInfoVo> groupList;
    public SendFriendDialogAdapterV3 adapterV3;

    /**
     * Pairs with TYPE_FRIEND. The cast requires the list object itself to be Serializable, for
     * example an ArrayList; a list that is not throws ClassCastException here.
     */
    public static SendFriendDialog newInstance(ActionListener sendFriend, List<MessageDataBean> list, String title, int type) {
        SendFriendDialog fragment = new SendFriendDialog();
        fragment.sendFriend = sendFriend;
        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable) list);
        args.putString("title", title);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pairs with TYPE_GROUP; the list goes under "groupList".
     */
    public static SendFriendDialog newInstanceV3(ActionListener sendFriend, List<GroupInfoVo> list, String title, int type) {
        SendFriendDialog fragment = new SendFriendDialog();
        fragment.sendFriend = sendFriend;
        Bundle args = new Bundle();
        args.putSerializable("groupList", (Serializable) list);
        args.putString("title", title);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pairs with TYPE_BOOK; the list goes under "listFriend".
     */
    public static SendFriendDialog newInstances(ActionListener sendFriend, List<FriendVo> list, String title, int type) {
        SendFriendDialog fragment = new SendFriendDialog();
        fragment.sendFriend = sendFriend;
        Bundle args = new Bundle();
        args.putSerializable("listFriend", (Serializable) list);
        args.putString("title", title);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.dialog_send_friend;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Keys that the chosen factory did not write yield null.
        list = (List<MessageDataBean>) getArguments().getSerializable("list");
        listFriend = (List<FriendVo>) getArguments().getSerializable("listFriend");
        groupList = (List<GroupInfoVo>) getArguments().getSerializable("groupList");
        title = getArguments().getString("title");
        type = getArguments().getInt("type");
        // A type other than 0, 1 or 2 matches no branch, leaving the labels unset and the grid
        // without an adapter.
        if (type == 0) {
            // The list for the chosen type must be non-null; one recipient gets the singular
            // label, two or more the "send to each" label.
            if (list.size() == 1) {
                tvSendObject.setText("发送给：");
            } else {
                tvSendObject.setText("分别发送给：");
            }
            // Shows the string resource immediately followed by the title, with no separator added
            // by the format.
            tvLink.setText(String.format("%1$s%2$s", getString(R.string.s_links_), title));
            adapter = new SendFriendDialogAdapter();
            // Five recipients per row; a sixth wraps to a second row.
            mmRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            mmRecyclerView.setAdapter(adapter);
            adapter.setNewInstance(list);
        } else if (type == 1) {
            if (listFriend.size() == 1) {
                tvSendObject.setText("发送给：");
            } else {
                tvSendObject.setText("分别发送给：");
            }
            tvLink.setText(String.format("%1$s%2$s", getString(R.string.s_links_), title));
            adapterV2 = new SendFriendDialogAdapterV2();
            mmRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            mmRecyclerView.setAdapter(adapterV2);
            adapterV2.setNewInstance(listFriend);
        }else if (type == 2) {
            if (groupList.size() == 1) {
                tvSendObject.setText("发送给：");
            } else {
                tvSendObject.setText("分别发送给：");
            }
            tvLink.setText(String.format("%1$s%2$s", getString(R.string.s_links_), title));
            adapterV3 = new SendFriendDialogAdapterV3();
            mmRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            mmRecyclerView.setAdapter(adapterV3);
            adapterV3.setNewInstance(groupList);
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState) {

    }

    /**
     * Implemented by the caller to learn which button closed the dialog.
     */
    public interface ActionListener {
        void onSend();

        void onCancel();
    }

    @Override
    public void showContentView(String method, BaseVo result) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The dialog and its window exist by this point, so getDialog() is non-null here.
        super.onActivityCreated(savedInstanceState);
        //点击对话框外不关闭弹窗
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        // Width is 640 scaled by DensityUtil; height follows the content.
        window.setLayout(DensityUtil.scaleSize(640), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);//设置居中
    }


    /**
     * Both buttons notify the listener, when one is set, before dismissing, so the callback runs
     * while the dialog is still showing.
     */
    @OnClick({R.id.tv_clear, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                if (sendFriend != null) {
                    sendFriend.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_commit:
                if (sendFriend != null) {
                    sendFriend.onSend();
                }
                dismiss();
                break;
        }
    }
}
