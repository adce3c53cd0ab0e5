// Stands in for the chat UI kit's input bar (chat UI kit replacement): a text box with a send
// button that sends the typed text through the IM replacement and adds it to the chat's message
// list, plus a "+" panel with the actions the host adds (and picture/camera unless disabled).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.base.PermissionApplyImi;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class InputLayout extends LinearLayout {
    private static InputLayout picking;
    private final EditText input;
    private final LinearLayout morePanel;
    private final List<InputMoreActionUnit> actions = new ArrayList<>();
    private int chatType;
    private String chatId;
    /** Kept for asking permissions; this bar records no voice, so it has not needed to ask. */
    private PermissionApplyImi permissionApplyImi;
    private boolean noPhoto, noCapture;
    private List<String> keyWords;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        Button more = new Button(context);
        more.setText("+");
        more.setOnClickListener(v -> toggleMore());
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text.trim())) return;
            input.setText("");
            sendMsg(text);
        });
        bar.addView(input, new LayoutParams(0, -2, 1));
        bar.addView(more);
        bar.addView(send);
        morePanel = new LinearLayout(context);
        morePanel.setVisibility(GONE);
        addView(bar, new LayoutParams(-1, -2));
        addView(morePanel, new LayoutParams(-1, -2));
    }

    /** type V2TIMConversation.V2TIM_C2C or V2TIM_GROUP, id the other user or the group. */
    public void setChatInfo(int type, String id) {
        chatType = type;
        chatId = id;
    }

    public void setPermissionApplyImi(PermissionApplyImi permissionApplyImi) {
        this.permissionApplyImi = permissionApplyImi;
    }

    public void disableSendPhotoAction(boolean disable) {
        noPhoto = disable;
    }

    public void disableCaptureAction(boolean disable) {
        noCapture = disable;
    }

    /** There is no file sending here; nothing to turn off. */
    public void disableSendFileAction(boolean disable) {
    }

    /** There is no video recording here; nothing to turn off. */
    public void disableVideoRecordAction(boolean disable) {
    }

    public void addAction(InputMoreActionUnit action) {
        actions.add(action);
    }

    public int getInputMoreActionListNumber() {
        return actions.size();
    }

    /** Each keyword in sent text is replaced by as many '*'. */
    public void setKeyWords(List<String> keyWords) {
        this.keyWords = keyWords;
    }

    /** Puts "@nickName " into the text box. */
    public void setAtMsg(String nickName, List<String> users) {
        input.append("@" + nickName + " ");
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        input.clearFocus();
    }

    private void toggleMore() {
        morePanel.removeAllViews();
        List<InputMoreActionUnit> all = new ArrayList<>();
        if (!noPhoto) all.add(unit(v -> startSendPhoto()));
        if (!noCapture) all.add(unit(v -> startCapture()));
        all.addAll(actions);
        for (InputMoreActionUnit a : all) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            if (a.getIconResId() != 0) icon.setImageResource(a.getIconResId());
            TextView title = new TextView(getContext());
            if (a.getTitleId() != 0) title.setText(a.getTitleId());
            cell.addView(icon);
            cell.addView(title);
            cell.setOnClickListener(a.getOnClickListener());
            morePanel.addView(cell, new LayoutParams(0, -2, 1));
        }
        morePanel.setVisibility(morePanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    private static InputMoreActionUnit unit(OnClickListener l) {
        InputMoreActionUnit u = new InputMoreActionUnit();
        u.setIconResId(android.R.drawable.ic_menu_gallery);
        u.setOnClickListener(l);
        return u;
    }

    public void sendMsg(String text) {
        if (keyWords != null) for (String k : keyWords) {
            if (!TextUtils.isEmpty(k)) text = text.replace(k, new String(new char[k.length()]).replace('\0', '*'));
        }
        send(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    /** duration in seconds, type the file type ("mp4"); width and height are not kept. */
    public void sendVideoMessage(String snapshotPath, String videoPath, int width, int height, int duration, String type) {
        send(V2TIMManager.getMessageManager().createVideoMessage(videoPath, type, duration, snapshotPath));
    }

    private void send(V2TIMMessage m) {
        boolean group = chatType == V2TIMConversation.V2TIM_GROUP;
        V2TIMManager.getMessageManager().sendMessage(m, group ? null : chatId, group ? chatId : null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage msg) {
                if (getParent() instanceof ChatLayout) ((ChatLayout) getParent()).getMessageLayout().addMessage(MessageInfoUtil.createMessageInfo(msg));
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage(desc);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    /** Picks a picture through the system and sends it. */
    public void startSendPhoto() {
        pick(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
    }

    /** Takes a picture with the camera app and sends it. */
    public void startCapture() {
        pick(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    private void pick(Intent intent) {
        Context c = getContext();
        while (!(c instanceof FragmentActivity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof FragmentActivity)) return;
        PickFragment f = new PickFragment();
        picking = this;
        ((FragmentActivity) c).getSupportFragmentManager().beginTransaction().add(f, "input_pick").commitNow();
        f.startActivityForResult(intent, 1);
    }

    /** Receives the picked or taken picture. */
    public static class PickFragment extends Fragment {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            InputLayout l = picking;
            picking = null;
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (l == null || resultCode != Activity.RESULT_OK || data == null) return;
            String path = null;
            if (data.getData() != null) {
                path = data.getData().toString();
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                File file = new File(l.getContext().getCacheDir(), "capture" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    path = file.getPath();
                } catch (Exception e) {
                    return;
                }
            }
            if (path != null) l.send(V2TIMManager.getMessageManager().createImageMessage(path));
        }
    }
}
