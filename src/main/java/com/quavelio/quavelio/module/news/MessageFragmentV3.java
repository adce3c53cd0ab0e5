/*
 * Builds one message list from two sources and keeps it in step with what the user does.
 * loadMessages reads the platform rows from CyteTraDatabase and tags each with msgType 0 and its
 * pin state. When the IM is usable it also appends the chat conversations, which arrive
 * asynchronously. Either path ends in setData, which sorts the list, gives it to the adapter and
 * posts the unread total. open, setTop and delete branch on msgType, write to the database or the
 * IM, and then reload through loadMessages. initView creates the adapter once through the
 * overridable createAdapter and registers with EventBus; onDestroyView undoes that registration.
 */
package com.quavelio.quavelio.module.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.google.zxing.integration.android.IntentIntegrator;
import com.gyf.immersionbar.ImmersionBar;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.ScanActivity;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.greendaos.entity.ImVo;
import com.quavelio.quavelio.module.greendaos.entity.MessageDataBean;
import com.quavelio.quavelio.module.im.ui.ChatActivity;
import com.quavelio.quavelio.module.news.adapter.MessageAdapterV2;
import com.quavelio.quavelio.module.news.ui.PlatformMessageActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.config.event.model.ImEvent;
import app.cytetra.db.CyteTraDatabase;
import me.winds.widget.cluster.refresh.NestedRefreshLayout;

/**
 * The messages tab: the platforms' pushed messages (kept in the local database) and the chat
 * conversations in one list, pinned ones first, then newest first. A tap opens the platform's
 * messages or the chat; a long press offers pin/unpin and delete. The unread total goes to the tab
 * badge (ImEvent 11). The list reloads when shown, when pulled and on chat changes (ImEvent 8, 12,
 * 17).
 */
public class MessageFragmentV3 extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener {
    /**
     * Passed to ImmersionBar as the spacer under the status bar each time the tab becomes visible.
     */
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    /**
     * Shows the cached city, and the temperature when one is stored; tapping it reloads the list.
     */
    @BindView(R.id.tv_temperature)
    public TextView tvTemperature;
    /**
     * setData calls refreshFinish on it after every load, whether or not a pull started it.
     */
    @BindView(R.id.mNestedRefreshLayout)
    public NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Tapping it starts a QR scan in ScanActivity.
     */
    @BindView(R.id.iv_scan_code)
    public ImageView ivSanCode;

    /**
     * Built once in initView by createAdapter; each reload replaces its data through
     * setNewInstance.
     */
    public BaseQuickAdapter<MessageDataBean, BaseRecyclerHolder> adapter;

    public static MessageFragmentV3 newInstance() {
        return new MessageFragmentV3();
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_message_v3;
    }

    /**
     * Override point for the row style; MessageFragmentV2 returns MessageAdapter here. It is
     * called once, before the click listeners are attached.
     */
    public BaseQuickAdapter<MessageDataBean, BaseRecyclerHolder> createAdapter() {
        return new MessageAdapterV2();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must be balanced by the unregister in onDestroyView; EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        mNestedRefreshLayout.setOnRefreshListener(this);
        // The adapter must exist before the listeners below, which read the field when they fire.
        adapter = createAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        // A tap on a row opens it; open picks the platform or chat screen.
        adapter.setOnItemClickListener((a, view, position) -> open(adapter.getItem(position)));
        // Only child views that the row adapter makes long-clickable reach this listener.
        // Returning true marks the press as handled.
        adapter.setOnItemChildLongClickListener((a, view, position) -> {
            showActions(adapter.getItem(position));
            return true;
        });
    }

    /**
     * Left empty because loading happens in onSupportVisible, so the list is rebuilt each time the
     * tab is shown.
     */
    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // A status bar failure is swallowed so that it cannot stop the reload below.
        try {
            ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(true).init();
        } catch (Exception ignored) {
        }
        // The view is not bound yet, so nothing below may touch views.
        if (mRecyclerView == null) return;
        // The weather the home tab last fetched.
        String city = WrapperApplication.getMMKV().decodeString("city_name", "");
        String temperature = WrapperApplication.getMMKV().decodeString("temperature", "");
        // With no temperature only the city is shown; otherwise the text is "city", a line break,
        // then "temperature".
        tvTemperature.setText(TextUtils.isEmpty(temperature) ? city : String.format("%1$s\n%2$s", city, temperature));
        loadMessages();
    }

    @Override
    public void onRefresh() {
        // Pull to refresh runs the same full reload as becoming visible.
        loadMessages();
    }

    /** Platform messages from the database, then the chat conversations (first 500). */
    public void loadMessages() {
        // A fresh ArrayList, so conversation rows can be appended and the list sorted whatever
        // kind of list the database returns.
        List<MessageDataBean> list = new ArrayList<>(CyteTraDatabase.getInstance().getMessageDataList());
        for (MessageDataBean bean : list) {
            // msgType 0 marks a platform row; open, showActions, setTop, delete and the badge
            // count all branch on it.
            bean.msgType = 0;
            ImVo imVo = CyteTraDatabase.getInstance().getImVoByPlatform(bean.platform_num);
            // The pin is taken from the ImVo found by platform_num; with no ImVo the row is not
            // pinned.
            bean.placedTop = imVo != null && imVo.placedTop ? 1 : 0;
        }
        // Without a login or an IM manager, only the platform rows are shown, synchronously.
        if (!WrapperApplication.isLoggedIn() || WrapperApplication.getImManager() == null) {
            setData(list);
            return;
        }
        // Fetches from index 0 with a count of 500, so further conversations are not listed. The
        // callback appends to the same captured list.
        V2TIMManager.getConversationManager().getConversationList(0, 500, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation conversation : result.getConversationList()) {
                    list.add(toBean(conversation));
                }
                setData(list);
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the platform rows are still shown, and the error is not reported.
                setData(list);
            }
        });
    }

    /** A conversation as a list row, with its pin and do-not-disturb from the local ImVo. */
    public MessageDataBean toBean(V2TIMConversation conversation) {
        MessageDataBean bean = new MessageDataBean();
        // msgType 1 marks a chat row.
        bean.msgType = 1;
        bean.type = conversation.getType();
        bean.conversationID = conversation.getConversationID();
        bean.ShowName = conversation.getShowName();
        bean.FaceUrl = conversation.getFaceUrl();
        // Both fields get the same option; setData reads groupRecvMsgOpt == 2 to leave the row out
        // of the badge.
        bean.RecvOpt = bean.groupRecvMsgOpt = conversation.getRecvOpt();
        bean.UnreadCount = conversation.getUnreadCount();
        bean.LastMessage = conversation.getLastMessage();
        // With no last message the time is 0, so such a row sorts after every unpinned row that
        // has a time.
        bean.time = bean.LastMessage == null ? 0 : bean.LastMessage.getTimestamp();
        // -1 means unknown; only a group conversation with a stored ImVo replaces it.
        bean.messageNoDisturb = -1;
        boolean group = bean.type == V2TIMConversation.V2TIM_GROUP;
        // Groups are matched by group id and one-to-one chats by user id; with no ImVo the row
        // stays unpinned.
        ImVo imVo = group ? CyteTraDatabase.getInstance().getImVoByGroupId(conversation.getGroupID())
                : CyteTraDatabase.getInstance().getImVoByUser(conversation.getUserID());
        if (imVo != null) {
            bean.placedTop = imVo.placedTop ? 1 : 0;
            if (group) bean.messageNoDisturb = imVo.messageNoDisturb;
        }
        return bean;
    }

    public void setData(List<MessageDataBean> list) {
        // The async IM callback can arrive after the view is gone; this guard drops the result.
        if (mRecyclerView == null) return;
        mNestedRefreshLayout.refreshFinish();
        // Collections.sort is stable. The second comparator puts pinned rows first and then orders
        // by time, so it alone sets the final order: pinned first, then newest.
        Collections.sort(list, new TopComparator());
        Collections.sort(list, new TimeComparator());
        adapter.setNewInstance(list);
        // The empty view is set only when there are no rows.
        if (list.isEmpty()) {
            adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.meiyouliaotian, getString(R.string.s_no_chat_recently)));
        }
        // Muted chats do not count towards the badge.
        int unread = 0;
        // Platform rows add isNewMeg and chat rows add UnreadCount. For example, a platform row
        // with 1, a chat with 3 and a group with do-not-disturb 1 and 5 unread give 4.
        for (MessageDataBean bean : list) {
            if (bean.msgType == 0) unread += bean.isNewMeg;
            else if (bean.messageNoDisturb != 1 && bean.groupRecvMsgOpt != 2) unread += bean.UnreadCount;
        }
        // Type 11 carries the badge total in count.
        ImEvent event = new ImEvent(11);
        event.count = unread;
        EventBus.getDefault().post(event);
    }

    /** The id after the conversation's "c2c_" or "group_" prefix. */
    public static String targetId(MessageDataBean bean) {
        String id = bean.conversationID == null ? "" : bean.conversationID;
        return id.substring(id.indexOf('_') + 1);
    }

    public void open(MessageDataBean bean) {
        if (bean.msgType == 0) {
            // The new flag is cleared before opening, so the next reload no longer counts this
            // platform in the badge.
            CyteTraDatabase.getInstance().updateMessageNewFlag(bean.platform_num, 0);
            startActivity(PlatformMessageActivity.getIntent(_mActivity, bean));
            return;
        }
        ChatInfo info = new ChatInfo();
        info.setType(bean.type);
        // The chat target is cut from conversationID, not taken from the IM object, because only
        // the row bean is at hand here.
        info.setId(targetId(bean));
        info.setChatName(bean.ShowName);
        boolean group = bean.type == V2TIMConversation.V2TIM_GROUP;
        startActivity(ChatActivity.getIntent(_mActivity, info, group ? ChatActivity.TYPE_CHAT_GROUP : ChatActivity.TYPE_CHAT_FRIEND));
    }

    /** Pin or unpin (kept in the local ImVo), or delete the row. */
    public void showActions(MessageDataBean bean) {
        // Item 0 toggles the pin and its label follows the current state; item 1 deletes.
        String[] items = {getString(bean.placedTop == 1 ? R.string.s_cancel_top : R.string.s_top), getString(R.string.s_delete)};
        new AlertDialog.Builder(_mActivity).setItems(items, (dialog, which) -> {
            if (which == 0) setTop(bean, bean.placedTop != 1);
            else delete(bean);
        }).show();
    }

    /**
     * Finds the row's ImVo by platform, group or user, creating one if none exists, then stores
     * the pin and reloads so the row moves.
     */
    public void setTop(MessageDataBean bean, boolean top) {
        CyteTraDatabase db = CyteTraDatabase.getInstance();
        boolean group = bean.type == V2TIMConversation.V2TIM_GROUP;
        // Chat rows are keyed by targetId here, while toBean looks them up by the conversation's
        // group or user id.
        ImVo imVo = bean.msgType == 0 ? db.getImVoByPlatform(bean.platform_num)
                : group ? db.getImVoByGroupId(targetId(bean)) : db.getImVoByUser(targetId(bean));
        boolean isNew = imVo == null;
        if (isNew) {
            imVo = new ImVo();
            if (bean.msgType == 0) imVo.platform_num = bean.platform_num;
            else if (group) imVo.groupId = targetId(bean);
            else imVo.userId = targetId(bean);
            // 0 platform, 1 one-to-one, 2 group; a group's do-not-disturb is not known yet (-1).
            imVo.type = bean.msgType == 0 ? 0 : bean.type;
            imVo.messageNoDisturb = -1;
        }
        imVo.placedTop = top;
        // Unpinning resets the pin time to 0.
        imVo.placedTopTime = top ? System.currentTimeMillis() : 0;
        // A new ImVo is inserted; an existing one goes through the update that matches its kind of
        // key.
        if (isNew) db.insertImVo(imVo);
        else if (bean.msgType == 0) db.updatePlacedTopByPlatform(imVo);
        else if (group) db.updateImVoGroupTop(imVo);
        else db.updateImVoByUser(imVo);
        loadMessages();
    }

    public void delete(MessageDataBean bean) {
        // Platform rows are removed locally by id and the list reloads at once.
        if (bean.msgType == 0) {
            CyteTraDatabase.getInstance().deleteMessageData(bean.id);
            loadMessages();
            return;
        }
        // Chat rows are deleted through the IM. The list reloads only on success; on failure the
        // IM's description is shown as a toast.
        V2TIMManager.getConversationManager().deleteConversation(bean.conversationID, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                loadMessages();
            }

            @Override
            public void onError(int code, String desc) {
                showToast(desc);
            }
        });
    }

    @OnClick({R.id.tv_temperature, R.id.iv_scan_code})
    public void onViewClicked(View view) {
        // Any click other than the scan icon, which is the temperature text, just reloads the
        // list.
        if (view.getId() == R.id.iv_scan_code) {
            // The scan result goes back to MainActivity, which tells friend and group codes apart.
            WrapperApplication.getMMKV().encode("QR_TYPE", ScanActivity.TYPE_FRIEND_QR);
            // Built with the activity, so the scan result comes back to the activity, not to this
            // fragment.
            IntentIntegrator integrator = new IntentIntegrator(_mActivity);
            integrator.setBeepEnabled(true);
            // Uses the app's own capture screen in place of the library's default one.
            integrator.setCaptureActivity(ScanActivity.class);
            integrator.initiateScan();
        } else {
            loadMessages();
        }
    }

    /**
     * Delivered on the main thread because loadMessages updates views. Types other than 8, 12 and
     * 17 are ignored, as is any event that arrives before the view is bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImEvent(ImEvent event) {
        if (mRecyclerView != null && (event.type == 8 || event.type == 12 || event.type == 17)) loadMessages();
    }

    @Override
    public void onDestroyView() {
        // Stops delivery to this fragment once its view is gone and lets the next initView
        // register again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** Pinned rows first. */
    public static class TopComparator implements Comparator<MessageDataBean> {
        @Override
        public int compare(MessageDataBean a, MessageDataBean b) {
            // Descending by placedTop, so 1 comes before 0.
            return Integer.compare(b.placedTop, a.placedTop);
        }
    }

    /**
     * Pinned rows first, then newest first. Platform rows may keep their time in milliseconds,
     * chat rows in seconds, so both are compared in seconds.
     */
    public static class TimeComparator implements Comparator<MessageDataBean> {
        @Override
        public int compare(MessageDataBean a, MessageDataBean b) {
            int top = Integer.compare(b.placedTop, a.placedTop);
            // Reversed arguments give newest first. For example, a platform time of 1500000000000
            // becomes 1500000000 and sorts after a chat time of 1500000100.
            return top != 0 ? top : Long.compare(seconds(b.time), seconds(a.time));
        }

        /**
         * Any value above 100000000000 is taken as milliseconds and divided by 1000, with the
         * remainder dropped, so 1500000000123 gives 1500000000. Ten-digit second values pass
         * through unchanged.
         */
        public static long seconds(long time) {
            return time > 100000000000L ? time / 1000 : time;
        }
    }
}
