/*
 * Event carrying the login state so other views can refresh after login.
 */
package com.quavelio.quavelio.videoplayer.event;

/**
 * 登陆成功后刷新登陆状态
 */
public class LoginSuccessEvent {
    public boolean isLogin;

    public LoginSuccessEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
