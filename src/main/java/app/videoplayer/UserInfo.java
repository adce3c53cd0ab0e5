package app.videoplayer;

/** The signed-in user's avatar and nickname as the task centre shows them. */
public class UserInfo {
    public String headImage;
    public String nickName;
}
