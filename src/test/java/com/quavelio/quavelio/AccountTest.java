/*
 * Drives the app's account and profile screens under Robolectric against the local server, which
 * is started once per class. Each test builds a screen, types into its fields, taps, and then
 * waits with AppRunner.until while the main looper delivers the server's reply. Verification codes
 * are read back from the server's console output, which a wrapped System.out copies into a shared
 * buffer, so startServer must run before any code lookup. open builds whatever activity was last
 * started from a context. back hands a finished screen's result to its caller. freshUser registers
 * and signs in a new phone that most tests then act on.
 */
package com.quavelio.quavelio;

import static com.quavelio.quavelio.AppRunner.click;
import static com.quavelio.quavelio.AppRunner.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.quavelio.quavelio.module.me.ui.AboutAppActivity;
import com.quavelio.quavelio.module.me.ui.CancellationAccountActivity;
import com.quavelio.quavelio.module.me.ui.ComplaintsActivity;
import com.quavelio.quavelio.module.me.ui.ComplaintsSubmitActivity;
import com.quavelio.quavelio.module.me.ui.ForgetPasswordActivity;
import com.quavelio.quavelio.module.me.ui.PersonalInformationActivity;
import com.quavelio.quavelio.module.me.ui.RealActivity;
import com.quavelio.quavelio.module.me.ui.RealInputDataActivity;
import com.quavelio.quavelio.module.me.ui.RegisterActivity;
import com.quavelio.quavelio.module.me.ui.SelectedAreaDialog;
import com.quavelio.quavelio.module.me.ui.SelectedLanguageActivity;
import com.quavelio.quavelio.module.me.ui.SettingActivity;
import com.quavelio.quavelio.module.me.ui.WheelViewDialog;
import com.quavelio.quavelio.module.me.ui.wallet.AccountSecurityActivity;
import com.quavelio.quavelio.module.me.ui.wallet.LoginPwdActivity;
import com.quavelio.quavelio.module.me.ui.wallet.SettingPayPwdActivity;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextWrapper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Accounts and profile: register, reset, log out, cancel; profile edits, pay password, settings pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /** What the server printed: its verification codes stand in for the SMS. */
    private static final StringBuffer printed = new StringBuffer();

    /**
     * Wraps System.out before the server starts, so each line the server prints afterwards lands
     * in printed while still reaching the real console.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        PrintStream console = System.out;
        // Only println(String) is overridden, so only lines printed through that overload are
        // copied into the buffer; autoflush keeps the console output in step.
        System.setOut(new PrintStream(console, true) {
            @Override
            public void println(String x) {
                console.println(x);
                printed.append(x).append('\n');
            }
        });
        // The server starts after the redirect, so its output from here on is captured, including
        // every code it sends.
        AppRunner.startServer();
    }

    /** The last code the server sent for the scene to the phone, once it is sent. */
    private static String code(String scene, String phone) {
        // The scene and phone go into the pattern unquoted, and \+\d* accepts any country code,
        // even none. Example: a line "code for login +86 13800000002: 123456" yields 123456.
        Matcher m = Pattern.compile("code for " + scene + " \\+\\d* " + phone + ": (\\d{6})").matcher(printed);
        // Only the last match is kept, so a resent code for the same scene and phone wins. The
        // result stays null until one is printed, which keeps until polling.
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Builds and shows the screen the activity started last. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Context from) {
        // The shadow records every startActivity made on this context. until polls it while
        // stepping the looper until an intent appears.
        ShadowContextWrapper shadow = Shadow.extract(from);
        Intent i = until(shadow::getNextStartedActivity);
        try {
            // The class named by the intent's component is built with that intent and set up. The
            // unchecked cast relies on the caller's T, so a mismatch surfaces as
            // ClassCastException where the result is assigned.
            return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the screen to finish and hands its result to the screen that started it. */
    private static void back(Activity to, Activity done) {
        // Polls until the child calls finish. Robolectric then matches the child's starting intent
        // to the request it was started for and passes the child's result code and intent to the
        // parent's onActivityResult.
        until(done::isFinishing);
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Registers from the login screen with a code; the login screen then signs the new user in. */
    private static LoginActivity register(String phone) {
        // boot resets the default EventBus and passes the splash and the agreement, so the login
        // screen runs in a freshly started app.
        AppRunner.boot();
        // Clears any member an earlier test left stored, so the login screen starts signed out.
        WrapperApplication.saveMember(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_register));
        RegisterActivity reg = open(login);
        type(reg, R.id.et_input_phone, phone);
        // Asking for the code makes the server print it; until then polls the buffer until the
        // register code for this phone appears.
        click(reg.tvGetCode);
        type(reg, R.id.et_input_code, until(() -> code("register", phone)));
        type(reg, R.id.et_input_pwd, "abc123");
        type(reg, R.id.et_reenter_password, "abc123");
        click(reg.findViewById(R.id.ll_agreement));
        click(reg.tvSave);
        // First the register screen's result reaches the login screen; the wait that follows
        // covers the login screen signing the user in and finishing.
        back(login, reg);
        until(login::isFinishing);
        return login;
    }

    /** A new account (password abc123), registered and signed in; returns its phone. */
    private static String freshUser() {
        // nanoTime modulo 10^8, zero-padded to eight digits, gives an eleven-digit 139 number; for
        // example, nanoTime 123456789012 gives 56789012 and the phone 13956789012.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
        register(phone);
        return phone;
    }

    /** Logs in through the login screen; the user id, or null if refused. */
    private static String loginTry(String phone, String pwd) {
        // Reset so that only a toast raised by this attempt can end the wait.
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_input_phone, phone);
        type(login, R.id.et_input_pwd, pwd);
        click(login.findViewById(R.id.ll_agreement));
        click(login.tvSave);
        // Either a refusal toast or the screen finishing ends the wait. Finishing counts as
        // success, and the stored member's id is then returned.
        until(() -> ShadowToast.getLatestToast() != null || login.isFinishing());
        return login.isFinishing() ? WrapperApplication.getMember().user_id : null;
    }

    @Test
    public void registerWithCodeThenSignsInAsTheNewUser() {
        // The member stored by registration must carry the new phone.
        String phone = freshUser();
        assertEquals(phone, WrapperApplication.getMember().phone);
    }

    @Test
    public void smsCodeLogin() {
        AppRunner.boot();
        WrapperApplication.saveMember(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the login screen to code mode, where the password field takes the SMS code, as
        // the typing below shows.
        click(login.tvCodeLogin);
        type(login, R.id.et_input_phone, "13800000002");
        click(login.tvGetCode);
        type(login, R.id.et_input_pwd, until(() -> code("login", "13800000002")));
        click(login.findViewById(R.id.ll_agreement));
        click(login.tvSave);
        until(login::isFinishing);
        assertEquals("10002", WrapperApplication.getMember().user_id);
    }

    @Test
    public void weChatLoginWithoutWeChatSaysSo() {
        // The screen is built without boot; with the agreement ticked, tapping the icon must show
        // the s_not_installed_wechat toast on the test device.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.ll_agreement));
        click(login.ivWeChatLogin);
        assertEquals(login.getString(R.string.s_not_installed_wechat), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordResetWithCodeThenOldOneFails() {
        String phone = freshUser();
        ForgetPasswordActivity f = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(f, R.id.et_input_phone, phone);
        click(f.tvGetCode);
        type(f, R.id.et_input_code, until(() -> code("reset_pwd", phone)));
        type(f, R.id.et_input_pwd, "new456a");
        type(f, R.id.et_reenter_password, "new456a");
        click(f.tvSave);
        until(f::isFinishing);
        // Clears the member so that loginTry starts signed out.
        WrapperApplication.saveMember(null);
        // The old password must now be refused, which gives null. AppRunner.login with the new
        // password must reach the same phone's member.
        assertNull(loginTry(phone, "abc123"));
        assertEquals(phone, AppRunner.login(phone, "new456a").phone);
    }

    @Test
    public void countryCodePickedFromTheServerListIsShown() {
        AppRunner.boot();
        ForgetPasswordActivity f = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        click(f.findViewById(R.id.ll_area_code));
        // The picker is a dialog fragment added under the tag PersonalInformationActivity; until
        // waits for that fragment transaction to run.
        WheelViewDialog w = until(() -> (WheelViewDialog) f.getSupportFragmentManager().findFragmentByTag("PersonalInformationActivity"));
        // Per the assertions below, position 1 of the server's list is the +1 entry.
        w.wheelPicker.setSelectedItemPosition(1);
        click(w.getDialog().findViewById(R.id.tv_w_determine));
        assertEquals("+1", f.tvPhoneTitle.getText().toString());
        // The title shows the plus sign, while the stored area_code holds only the digits.
        assertEquals("1", f.area_code);
        // the same list on the login password screen
        AppRunner.login("13800000001", "123456");
        // The login-password screen must offer the same country list and show the pick the same
        // way.
        LoginPwdActivity pwd = Robolectric.buildActivity(LoginPwdActivity.class, LoginPwdActivity.getIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        click(pwd.findViewById(R.id.ll_area_code));
        WheelViewDialog codes = until(() -> (WheelViewDialog) pwd.getSupportFragmentManager().findFragmentByTag("PersonalInformationActivity"));
        codes.wheelPicker.setSelectedItemPosition(1);
        click(codes.getDialog().findViewById(R.id.tv_w_determine));
        assertEquals("+1", pwd.tvPhoneTitle.getText().toString());
    }

    @Test
    public void logOutFromSettingsClearsTheMember() {
        AppRunner.boot();
        AppRunner.login("13800000002", "123456");
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(s.findViewById(R.id.tv_log_out));
        // The log-out tap raises a confirm dialog whose first text is the cancel label; tv_commit
        // confirms.
        assertTrue(AppRunner.show("log out", ShadowDialog.getLatestDialog()).startsWith(s.getString(R.string.s_cancel)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit));
        until(s::isFinishing);
        // Finishing the settings screen alone is not enough: the stored member must be gone too.
        assertFalse(WrapperApplication.isLoggedIn());
    }

    @Test
    public void cancelAccountWithCodeThenItCannotLogIn() {
        String phone = freshUser();
        AccountSecurityActivity sec = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        click(sec.llCancellationAccount);
        // The cancellation screen is the one the account-security row started.
        CancellationAccountActivity c = open(sec);
        click(c.findViewById(R.id.tv_zhuxiao));
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's send button makes the server print a destroy code, which is then typed into
        // the dialog.
        click(d.findViewById(R.id.vp_tv_send_code));
        ((EditText) d.findViewById(R.id.et_input_yzm)).setText(until(() -> code("destroy", phone)));
        click(d.findViewById(R.id.tv_confirm_code));
        // The cancellation screen returns its result to account security, which then finishes as
        // well.
        back(sec, c);
        assertTrue(sec.isFinishing());
        assertFalse(WrapperApplication.isLoggedIn());
        // The cancelled phone must no longer log in with its password.
        assertNull(loginTry(phone, "abc123"));
    }

    /** The profile screen once it shows the user's info. */
    private static PersonalInformationActivity profile() {
        PersonalInformationActivity p = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        // userInfoVo is set once the profile request returns. Waiting for it keeps later taps from
        // acting on an unfilled screen.
        until(() -> p.userInfoVo != null);
        return p;
    }

    /** From a profile row to its editor: types the text and saves; returns the editor. */
    private static Activity edit(PersonalInformationActivity p, int row, int field, String text) {
        click(p.findViewById(row));
        Activity e = open(p);
        type(e, field, text);
        // Reset just before saving, so a toast found afterwards comes from this save; the
        // app-number test relies on that.
        ShadowToast.reset();
        click(e.findViewById(R.id.tv_save));
        // Returned still open: callers either wait with back or look for a refusal toast.
        return e;
    }

    @Test
    public void nicknameAndSignatureEditsShowOnTheProfile() {
        freshUser();
        PersonalInformationActivity p = profile();
        // Each editor's result is handed back before the next row is tapped, so open picks up the
        // editor that row started.
        back(p, edit(p, R.id.ll_nickname, R.id.et_input_nickname, "Nick One"));
        back(p, edit(p, R.id.ll_signature, R.id.et_input_signature, "hello there"));
        // The signature reaches the screen asynchronously, hence the wait. The nickname is checked
        // both on screen and in the stored member.
        until(() -> "hello there".equals(p.tvSignature.getText().toString()));
        assertEquals("Nick One", p.tvNickname.getText().toString());
        assertEquals("Nick One", WrapperApplication.getMember().nick_name);
    }

    @Test
    public void avatarPickedIsUploadedAndKept() throws Exception {
        freshUser();
        PersonalInformationActivity p = profile();
        click(p.findViewById(R.id.ll_head));
        // The avatar row starts the picture picker, and its intent is kept so it can be answered
        // below.
        Intent pick = until(() -> shadowOf(p).getNextStartedActivity());
        File png = new File(p.getCacheDir(), "me.png");
        try (FileOutputStream o = new FileOutputStream(png)) {
            // A real 8x8 PNG written to the cache directory gives the upload an actual file to
            // send.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        LocalMedia m = new LocalMedia();
        m.setPath(png.getPath());
        m.setCompressPath(png.getPath());
        // Answers the picker with RESULT_OK and the selection list packed as PictureSelector
        // returns it.
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(m))));
        // The upload is done once the stored header_image ends with _me.jpg. String.valueOf turns
        // a still-null value into "null", so the check never throws.
        until(() -> String.valueOf(WrapperApplication.getMember().header_image).endsWith("_me.jpg"));
        // A newly built profile screen must report the same image as the stored member.
        assertEquals(WrapperApplication.getMember().header_image, profile().userInfoVo.header_image);
    }

    @Test
    public void appNumberTakenIsRefusedAndAFreeOneIsShown() {
        freshUser();
        PersonalInformationActivity p = profile();
        // q10001 is expected to be taken, so the save is refused with a toast and the editor stays
        // open.
        Activity e = edit(p, R.id.ll_app_no, R.id.et_input_app_no, "q10001");
        until(ShadowToast::getLatestToast);
        assertFalse(e.isFinishing());
        // A nanoTime-based number, so that repeated runs do not ask for a number an earlier run
        // took.
        String mine = "n" + System.nanoTime();
        type(e, R.id.et_input_app_no, mine);
        click(e.findViewById(R.id.tv_save));
        back(p, e);
        // The profile shows the new number only after the editor's result has been handled, hence
        // the wait.
        until(() -> mine.equals(p.tvAppId.getText().toString()));
    }

    @Test
    public void genderAndRegionPickedShowOnTheProfile() {
        freshUser();
        PersonalInformationActivity p = profile();
        click(p.findViewById(R.id.ll_sex));
        // Read straight after the click without waiting, because click idles the main looper,
        // which runs the fragment commit.
        WheelViewDialog sex = (WheelViewDialog) p.getSupportFragmentManager().findFragmentByTag("PersonalInformationActivity");
        // Per the assertion that follows, position 2 is the female entry.
        sex.wheelPicker.setSelectedItemPosition(2);
        click(sex.getDialog().findViewById(R.id.tv_w_determine));
        until(() -> p.getString(R.string.s_female).equals(p.tvSex.getText().toString()));
        click(p.findViewById(R.id.ll_region));
        SelectedAreaDialog area = (SelectedAreaDialog) p.getSupportFragmentManager().findFragmentByTag("PersonalInformationActivity");
        for (String level : new String[] {"Province", "City"}) {
            // Each level's list loads from the server. The wait ends once the adapter's type names
            // this level and it has rows; then the first row is picked.
            until(() -> level.equals(area.adapter.type) && area.adapter.getItemCount() > 0);
            // a tap on the row, through the listener the adapter calls
            area.adapter.getOnItemClickListener().onItemClick(area.adapter, area.mRecyclerView, 0);
        }
        // Picking the first province and then its first city gives Beijing Beijing City; the text
        // only has to start with it.
        until(() -> p.tvRegion.getText().toString().startsWith("Beijing Beijing City"));
        // A newly built profile screen must show the same region.
        assertEquals("Beijing Beijing City", profile().tvRegion.getText().toString());
    }

    /** Types six digits into the pay password screen and lets its 100 ms handler take them. */
    private static void digits(SettingPayPwdActivity s, String six) {
        // Records index and type before typing. The wait ends once the screen's handler, reached
        // as until steps the clock in 100 ms steps, has changed either of them or raised a toast.
        int index = s.index, type = s.type;
        ShadowToast.reset();
        s.etPassword.setText(six);
        until(() -> s.index != index || s.type != type || ShadowToast.getLatestToast() != null);
    }

    /** A fresh user sets a pay password from account security: SMS code, then the password twice. */
    private static AccountSecurityActivity setPayPwd(String pwd) {
        String phone = freshUser();
        AccountSecurityActivity sec = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        // Before any pay password is set, the row reads s_settings.
        assertEquals(sec.getString(R.string.s_settings), sec.tvPayPasswordType.getText().toString());
        click(sec.llPayPassword);
        Activity in = open(sec);
        type(in, R.id.et_input_phone, phone);
        // The code screen asks the server for a reset_payment code, which the test reads back from
        // the printed output.
        click(in.findViewById(R.id.tv_get_code));
        type(in, R.id.et_input_code, until(() -> code("reset_payment", phone)));
        click(in.findViewById(R.id.tv_submit));
        SettingPayPwdActivity s = open(in);
        // The six digits are entered twice, once to set the password and once to confirm it.
        digits(s, pwd);
        digits(s, pwd);
        click(s.tvCompletes);
        // Results travel back one screen at a time: from the digit screen to the code screen, then
        // from the code screen to account security.
        back(in, s);
        back(sec, in);
        return sec;
    }

    @Test
    public void payPasswordSetWithSmsCode() {
        AccountSecurityActivity sec = setPayPwd("135790");
        // Once the password is set, the same row reads s_modify.
        assertEquals(sec.getString(R.string.s_modify), sec.tvPayPasswordType.getText().toString());
    }

    @Test
    public void payPasswordChangeNeedsTheOldOne() {
        AccountSecurityActivity sec = setPayPwd("135790");
        click(sec.llPayPassword);
        SettingPayPwdActivity s = open(sec);
        // A wrong old password is refused with the toast checked below. The right one moves the
        // screen to TYPE_SETTING, and the new password is then entered twice.
        digits(s, "000000");
        assertEquals("wrong pay password", ShadowToast.getTextOfLatestToast());
        digits(s, "135790");
        assertEquals(SettingPayPwdActivity.TYPE_SETTING, s.type);
        digits(s, "246802");
        digits(s, "246802");
        click(s.tvCompletes);
        until(s::isFinishing);
        click(sec.llPayPassword);
        SettingPayPwdActivity again = open(sec);
        // The new password is accepted as the old one: the screen moves straight to TYPE_SETTING.
        digits(again, "246802");
        assertEquals(SettingPayPwdActivity.TYPE_SETTING, again.type);
    }

    @Test
    public void realNameIsNotOpenAndSubmittedDataStaysUnverified() {
        freshUser();
        RealActivity real = Robolectric.buildActivity(RealActivity.class, RealActivity.getIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        // The notice is shown once the server's reply has been handled, hence the wait.
        until(() -> real.tvDidNotOpen.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, real.tvStartPay.getVisibility());
        RealInputDataActivity in = Robolectric.buildActivity(RealInputDataActivity.class).setup().get();
        type(in, R.id.et_input_id_name, "Wang Fang");
        type(in, R.id.et_input_id_no, "11010119900307123x");
        click(in.findViewById(R.id.tv_real_next_step));
        long end = System.currentTimeMillis() + 1000;
        // until returns only on a non-null, non-false value, so this time check gives a fixed
        // one-second wait while the looper runs. That is time for any reply to the submission.
        until(() -> System.currentTimeMillis() > end);
        assertFalse(in.isFinishing());
        // The identity data must not mark the user as verified: auth_status stays 0.
        assertEquals(0, WrapperApplication.getUserInfo().auth_status);
        // the card tile gets a sign from the server first; the OCR stand-in then refuses its login
        ShadowToast.reset();
        click(in.findViewById(R.id.ll_zeng));
        // The toast text is matched by its prefix only.
        assertTrue(until(ShadowToast::getTextOfLatestToast).startsWith("登录OCR sdk失败"));
    }

    @Test
    public void complaintAboutAVideoIsSubmittedAndBothScreensClose() {
        AppRunner.boot();
        AppRunner.login("13800000001", "123456");
        // startIntent is called on the application context, so the complaints screen is taken from
        // the application's shadow.
        ComplaintsActivity.startIntent(RuntimeEnvironment.getApplication(), ComplaintsActivity.TYPE_VIDEO_PLAYER, "1", "a video", "");
        ComplaintsActivity list = open(RuntimeEnvironment.getApplication());
        // Picks the first complaint reason through the listener the adapter calls on a row tap.
        list.adapter.getOnItemClickListener().onItemClick(list.adapter, list.mRecyclerView, 0);
        ComplaintsSubmitActivity sub = open(list);
        click(sub.findViewById(R.id.tv_submit));
        // Submitting without a description is refused with the s_description toast.
        assertEquals(sub.getString(R.string.s_description), ShadowToast.getTextOfLatestToast());
        type(sub, R.id.et_input_complaints, "spam in this video");
        click(sub.findViewById(R.id.tv_submit));
        // Once the submit screen's result reaches the list, the success toast is shown and the
        // list finishes too.
        back(list, sub);
        assertEquals(sub.getString(R.string.s_submitted_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
    }

    /** What the main screen shows once its five tabs are there. */
    private static String tabs(Intent start) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        // Waits until all five tabs exist, then returns the screen's visible texts.
        until(() -> main.mTabBar.getCount() == 5);
        return AppRunner.show("MainActivity", main);
    }

    @Test
    public void englishChosenInSettingsShowsTheAppInEnglishAlsoAfterARestart() {
        AppRunner.boot();
        AppRunner.login("13800000001", "123456");
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // nothing chosen: simplified Chinese, though Robolectric's locale is English
        String rows = AppRunner.show("SettingActivity", s);   // each row says what it opens, the language row with its value
        // The checks match row texts joined by " | " in layout order, as AppRunner.show builds
        // them.
        assertTrue(rows, rows.contains("去设置") && rows.contains("编辑资料 | 账号与安全") && rows.contains("语言设置 | 简体中文 | 清除缓存") && rows.contains("关于我们"));
        assertFalse(rows, rows.contains("客服电话"));   // the server's configs hold no service phone
        click(s.findViewById(R.id.ll_language));
        SelectedLanguageActivity lang = open(s);
        try {
            // Tapping the English row makes the language screen start the main screen, which tabs
            // builds from that intent.
            ChatTest.tapRow(lang.mRecyclerView, "English");
            String shown = tabs(shadowOf(lang).getNextStartedActivity());
            assertTrue(shown, shown.contains("Home") && shown.contains("Discover") && shown.contains("Messages"));
            assertTrue(shown, shown.contains("Favorites | Shipping address") && shown.contains("Not verified") && shown.contains("Wallet"));
            SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
            shown = AppRunner.show("SettingActivity", again);
            // A settings screen built after the choice shows its labels and the language value in
            // English.
            assertTrue(shown, shown.contains("Settings") && shown.contains("English") && shown.contains("Log out"));
            click(again.findViewById(R.id.ll_clear_cache));
            // The clear-cache dialog's first text is now the English cancel label.
            assertTrue(AppRunner.show("clear cache", ShadowDialog.getLatestDialog()).startsWith("Cancel | "));
            // a new start: the app comes up in the device's language, then applies the kept one
            RuntimeEnvironment.setQualifiers("zh-rCN");
            // The application runs onCreate again with the device set to Chinese, so the English
            // shown afterwards comes from the kept choice being applied.
            RuntimeEnvironment.getApplication().onCreate();
            shown = tabs(MainActivity.getIntent(RuntimeEnvironment.getApplication()));
            assertTrue(shown, shown.contains("Home") && shown.contains("Discover"));
        } finally {
            // Taps the first row in finally, so the kept choice is reset even when an assertion
            // above fails.
            lang.adapter.getOnItemClickListener().onItemClick(lang.adapter, lang.mRecyclerView, 0);
        }
    }

    @Test
    public void aboutPageOpensThePrivacyPageFromTheAppServer() {
        AppRunner.boot();
        AppRunner.login("13800000001", "123456");
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(s.findViewById(R.id.ll_about_app));
        AboutAppActivity about = open(s);
        // The version label is expected to read V1.7.1.
        assertEquals("V1.7.1", about.tvVersion.getText().toString());
        click(about.findViewById(R.id.ll_privacy));
        WebParameterVo page = (WebParameterVo) shadowOf(about).getNextStartedActivity().getSerializableExtra("webParameterVo");
        // The privacy row starts a web screen whose WebParameterVo must point at the local
        // server's baseUrl.
        assertEquals(AppRunner.baseUrl + "mobile/aboutus/app_privacy_agreement.html", page.loadUrl);
    }
}
