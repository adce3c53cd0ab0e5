package account.core.data.user;

import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.module.me.vo.MemberVo;

/** The signed-in member's id, kept in memory for the screens that compare it. */
public class UserSession {
    private static String userId = "";

    public static void setUserId(String id) {
        userId = id == null ? "" : id;
    }

    public static String getUserId() {
        return userId;
    }

    /** The signed-in member's phone number, "" when signed out. */
    public static String getPhone() {
        MemberVo member = WrapperApplication.getMember();
        return member == null || member.phone == null ? "" : member.phone;
    }
}
