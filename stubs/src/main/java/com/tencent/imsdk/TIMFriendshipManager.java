// Stands in for the IM SDK's older friendship manager, over the in-memory V2TIM replacement.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance turns each older-style call into the matching V2TIM friendship or user call.
 * It converts the V2TIM results item by item into TIMFriend, TIMUserProfile or TIMFriendResult
 * lists and passes error codes and descriptions through unchanged.
 */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getFriendList(TIMValueCallBack<List<TIMFriend>> callback) {
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> list) {
                List<TIMFriend> l = new ArrayList<>();
                for (V2TIMFriendInfo f : list) l.add(new TIMFriend(f.getFriendRemark(), new TIMUserProfile(f.getUserProfile())));
                callback.onSuccess(l);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /** Profiles of the users that exist; forceUpdate changes nothing (all is in memory). */
    public void getUsersProfile(List<String> users, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callback) {
        V2TIMManager.getInstance().getUsersInfo(users, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> list) {
                List<TIMUserProfile> l = new ArrayList<>();
                for (V2TIMUserFullInfo u : list) l.add(new TIMUserProfile(u));
                callback.onSuccess(l);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /** delType 1 drops them from the own list only, 2 from both lists. */
    public void deleteFriends(List<String> users, int delType, TIMValueCallBack<List<TIMFriendResult>> callback) {
        V2TIMManager.getFriendshipManager().deleteFromFriendList(users, delType, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> list) {
                List<TIMFriendResult> l = new ArrayList<>();
                for (V2TIMFriendOperationResult r : list) l.add(new TIMFriendResult(r.getUserID(), r.getResultCode()));
                callback.onSuccess(l);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }
}
