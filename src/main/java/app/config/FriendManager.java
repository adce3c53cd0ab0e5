/*
 * Loads the signed-in user's friend list from the Tencent IM SDK and turns each entry into a
 * FriendVo with display name, avatar, custom fields and an index letter. It sorts the result and
 * delivers it to one static FriendListener. Because delivery happens in SDK callbacks that call
 * getListener() without a null check, setListener must be called before loadFriends.
 * getJoinedGroups starts a similar asynchronous fetch and returns a list that the success callback
 * fills later, possibly after the method has returned.
 */
package app.config;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.module.im.vo.FriendVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.config.util.HeadLetterUtils;

public class FriendManager {
    /**
     * There is only one listener for the whole process. Each setListener call replaces the
     * previous one.
     */
    public static FriendListener listener;

    public interface FriendListener {
        void setFriendList(List<FriendVo> list);
    }

    public static FriendListener getListener() {
        return listener;
    }

    /**
     * The result arrives later through the SDK callback. On error the listener receives an empty list.
     */
    public static void loadFriends() {
        // The error callback and the success callback deliver this same list, so on error the
        // listener receives it empty.
        final ArrayList arrayList = new ArrayList();
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {
                String logMessage = "getFriendList setSelfInfo err code = " + code + ", desc = " + desc;
                Log.e("FriendManager", logMessage);
                FriendManager.getListener().setFriendList(arrayList);
            }

            @Override
            public void onSuccess(List<TIMFriend> list) {
                for (TIMFriend friend : list) {
                    TIMUserProfile timUserProfile = friend.getTimUserProfile();
                    FriendVo friendVo = new FriendVo();
                    friendVo.identifier = timUserProfile.getIdentifier();
                    // A non-empty friend remark takes precedence over the profile nickname.
                    friendVo.nickName = !TextUtils.isEmpty(friend.getRemark()) ? friend.getRemark() : timUserProfile.getNickName();
                    friendVo.faceUrl = timUserProfile.getFaceUrl();
                    friendVo.gender = timUserProfile.getGender();
                    friendVo.selfSignature = timUserProfile.getSelfSignature();
                    Map<String, byte[]> customInfo = timUserProfile.getCustomInfo();
                    String location = "";
                    // Custom values are raw bytes decoded with the platform default charset. This
                    // line must run before the Location check below, because at this point
                    // location is still "" and serves as the empty default for a missing appNo.
                    friendVo.appNo = customInfo.get("appNo") != null ? new String(customInfo.get("appNo")) : location;
                    if (customInfo.get("Location") != null) {
                        location = new String(customInfo.get("Location"));
                    }
                    friendVo.Location = location;
                    // The index letter is derived from the chosen display name, so a remark also
                    // decides the letter.
                    friendVo.headLetter = HeadLetterUtils.getHeadLetter(friendVo.nickName);
                    friendVo.headLetterStr = String.valueOf(friendVo.headLetter);
                    arrayList.add(friendVo);
                }
                // Sorts by FriendVo's natural ordering, so FriendVo must be Comparable.
                Collections.sort(arrayList);
                FriendManager.getListener().setFriendList(arrayList);
            }
        });
    }

    public static List<V2TIMGroupInfo> getJoinedGroups() {
        final ArrayList arrayList = new ArrayList();
        WrapperApplication.getImManager();
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> list) {
                arrayList.addAll(list);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // The caller receives this list straight away. It gains entries only if the SDK later
        // reports success, and it stays empty on error.
        return arrayList;
    }

    public static void setListener(FriendListener friendListener) {
        listener = friendListener;
    }
}
