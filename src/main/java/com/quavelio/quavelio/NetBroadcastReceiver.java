package com.quavelio.quavelio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 监听网络广播接收器
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    /**
     * 使用接口监听变化
     */
    public NetStateListener listener;

    public void setListener(NetStateListener listener) {
        this.listener = listener;
    }

    /**
     * 网络状态变化的回调方法
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取手机的移动数据网络
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        //获取手机的wifi网络
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // 如果没有网络
        if ((mobNetInfo == null || !mobNetInfo.isConnected()) && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
            // Reports offline when neither mobile nor Wi-Fi is connected.
            // A null info for either counts as not connected. setListener must have
            // been called first.
            listener.netContent(false);
            // Mirrors the reported state under "network_connection" in the key-value store, after
            // the listener has run.
            WrapperApplication.getMMKV().encode("network_connection", false);
        } else {
            // 网络连接正常
            listener.netContent(true);
            WrapperApplication.getMMKV().encode("network_connection", true);
        }
    }

    public interface NetStateListener {
        /**
         * true代表有网络，false代表无网络
         */
        void netContent(boolean isNet);
    }
}
