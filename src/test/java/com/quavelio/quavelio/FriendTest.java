/*
 * Drives the app's friend screens under Robolectric against a test server, switching between test
 * accounts with AppRunner.login so one account sends an application and another accepts it. Each
 * test boots the app, logs in, builds the screens a user would pass through and waits on what they
 * render through AppRunner.until and AppRunner.show. Friendships and block lists persist on the
 * server between tests, so tests first delete the relationship they are about to create. The
 * static helpers befriend, picture, scan and addFriendOpenedBy are shared with the other test
 * classes.
 */
package com.quavelio.quavelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.luck.picture.lib.entity.LocalMedia;
import com.quavelio.quavelio.module.news.MessageFragmentV3;
import com.quavelio.quavelio.module.im.ImFragment;
import com.quavelio.quavelio.module.me.ui.QrMeActivity;
import com.quavelio.quavelio.module.im.ui.AddFriendActivity;
import com.quavelio.quavelio.module.im.ui.BookAddFriendActivity;
import com.quavelio.quavelio.module.im.ui.BookFriendActivity;
import com.quavelio.quavelio.module.im.ui.BlackListActivity;
import com.quavelio.quavelio.module.im.ui.ChatActivity;
import com.quavelio.quavelio.module.im.ui.ComplaintsFriendActivity;
import com.quavelio.quavelio.module.im.ui.ComplaintsFriendSubmitActivity;
import com.quavelio.quavelio.module.im.ui.NearFriendActivity;
import com.quavelio.quavelio.module.im.ui.SettingRemarkActivity;
import com.quavelio.quavelio.module.im.ui.UserInfoActivity;
import com.quavelio.quavelio.module.im.ui.NewFriendActivity;
import com.quavelio.quavelio.module.im.ui.SearchFriendActivity;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMFriendshipManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import app.common.core.util.ImageUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

/** Friends: finding and adding one, accepting the application, the contact list and the contacts book. */
@RunWith(RobolectricTestRunner.class)
public class FriendTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once per class; every test below then relies on the same running server.
        AppRunner.startServer();
    }

    @Test
    public void searchAddAndAcceptMakesFriendsOnBothLists() {
        // Booting before logging in is the order every test here keeps.
        AppRunner.boot();
        AppRunner.login("13800000003", "123456");
        // The remark test in this class makes this account a friend of 10002, so the relationship
        // is removed first; otherwise the search could lead to an existing friend rather than an
        // application.
        V2TIMManager.getFriendshipManager().deleteFromFriendList(Collections.singletonList("10002"), V2TIMFriendshipManager.V2TIM_FRIEND_TYPE_BOTH, null);
        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class,
                SearchFriendActivity.getIntent(RuntimeEnvironment.getApplication(), SearchFriendActivity.TYPE_NEWS)).setup().get();
        search.etInputSearch.setText("13800000002");
        search.etInputSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // getNextStartedActivity gives null until the search result starts a screen, so the wait
        // polls until the add-friend intent appears.
        Intent next = AppRunner.until(() -> shadowOf(search).getNextStartedActivity());
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, next).setup().get();
        AppRunner.until(() -> AppRunner.show("AddFriendActivity", add).contains("Bob"));
        AppRunner.click(add.findViewById(R.id.tv_add_book));
        AppRunner.click(add.findViewById(R.id.tv_add_book_validation));
        // Success is judged only by the toast text matching the waiting-for-verification string
        // resource.
        AppRunner.until(() -> RuntimeEnvironment.getApplication().getString(R.string.s_wait_verification).equals(ShadowToast.getTextOfLatestToast()));

        // Now signed in as the account that received the application, which lists it among the new
        // friends.
        AppRunner.login("13800000002", "123456");
        NewFriendActivity news = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        AppRunner.until(() -> AppRunner.show("NewFriendActivity", news).contains("Carol"));
        ChatTest.tapRow(news.mRecyclerView, "Carol");
        // The intent the row tap queued opens the same add-friend screen, this time in its accept
        // form.
        AddFriendActivity accept = Robolectric.buildActivity(AddFriendActivity.class, shadowOf(news).getNextStartedActivity()).setup().get();
        AppRunner.click(accept.findViewById(R.id.tv_add_book));
        // The accepted profile offers sending a message, which is the sign the acceptance went
        // through.
        String sendMessage = RuntimeEnvironment.getApplication().getString(R.string.send_message);
        AppRunner.until(() -> AppRunner.show("accepted", accept).contains(sendMessage));
        // Tab index 1 of the main screen holds the contacts list, cast to ImFragment below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getIntentV2(RuntimeEnvironment.getApplication(), 1)).setup().get();
        ImFragment im = (ImFragment) main.tabVoList.get(1).fragment;
        AppRunner.until(() -> {
            // A RecyclerView only binds rows that are laid out, so each poll scrolls to the last
            // row so the new friend can be rendered and seen by show.
            im.mRecyclerView.scrollToPosition(im.mRecyclerView.getAdapter().getItemCount() - 1);
            return AppRunner.show("contacts", main).contains("Carol");
        });
        // The new-friend entry stays in the list beside the contacts.
        assertTrue(AppRunner.show("contacts", main).contains(main.getString(R.string.s_new_friend)));

        // the phone's contacts hold Carol's number under another name; the permission is given
        // (Robolectric's package manager grants what the manifest declares), so the contacts book
        // lists her as the server matched her by her number, and finds her by the contact's name
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The contacts-book entry sits in the list's header, not in a row, so it is reached
        // through the adapter's header layout.
        AppRunner.click(im.adapter.getHeaderLayout().findViewById(R.id.ll_book_friend));
        Intent bind = shadowOf(main).getNextStartedActivity();
        // The first step is the binding screen, which uploads the phone's contacts before the book
        // can be shown.
        assertEquals(BookAddFriendActivity.class.getName(), bind.getComponent().getClassName());
        BookAddFriendActivity upload = Robolectric.buildActivity(BookAddFriendActivity.class, bind).setup().get();
        AppRunner.click(upload.findViewById(R.id.tv_upload_friend));
        BookFriendActivity book = Robolectric.buildActivity(BookFriendActivity.class, shadowOf(upload).getNextStartedActivity()).setup().get();
        // Each row shows the phone contact's name, the matched account's name and the
        // already-added label, joined with " | " as show renders them.
        AppRunner.until(() -> AppRunner.show("BookFriendActivity", book).contains("Aunt Carol | Carol | " + book.getString(R.string.s_have_been_added)));
        // Carol is a friend now: her row opens the chat with her
        ChatTest.tapRow(book.mRecyclerView, "Aunt Carol");
        Intent chat = shadowOf(book).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // 10003 is the account signed in at the start of this test, so the number match led to the
        // right user.
        assertEquals("10003", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());
        AppRunner.click(book.llSearchBook);
        book.etInputSearchBookFriend.setText("Aunt");
        book.etInputSearchBookFriend.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching "Aunt" keeps only the one contact whose name contains it.
        assertEquals(1, book.adapter.getData().size());
        assertEquals("10003", book.adapter.getItem(0).user_id);
    }

    /** Makes the logged-in user and other friends, as when other accepts an application. */
    static void befriend(String other) {
        // The application is sent as the logged-in user with no callback; the idle below lets it
        // reach the server before the identity changes.
        V2TIMManager.getFriendshipManager().addFriend(new V2TIMFriendAddApplication(other), null);
        shadowOf(Looper.getMainLooper()).idle();
        // Read before imAs switches accounts, since inside it the login user is other.
        String me = V2TIMManager.getInstance().getLoginUser();
        ChatTest.imAs(other, () -> V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            public void onSuccess(V2TIMFriendApplicationResult r) {
                for (V2TIMFriendApplication a : r.getFriendApplicationList()) {
                    // Only the application from this user is accepted, with agree-and-add so the
                    // friendship runs both ways; other pending applications are left as they are.
                    if (a.getUserID().equals(me)) V2TIMManager.getFriendshipManager().acceptFriendApplication(a, V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD, null);
                }
            }

            // Errors are dropped, so befriend gives no result; callers learn of the friendship
            // only through later screens.
            public void onError(int code, String desc) {
            }
        }));
    }

    /** The phone's contacts book: one contact with one number, whatever is asked. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true tells the system the provider loaded.
         */
        public boolean onCreate() {
            return true;
        }

        /**
         * Uri, projection, selection and sort order are all ignored, so every query on the
         * contacts authority gets the same single row.
         */
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            // The number is stored with a dash and a space, unlike the digits-only login numbers.
            c.addRow(new Object[]{1, "Aunt Carol", "138-0000 0003"});
            return c;
        }

        public String getType(Uri uri) {
            // No MIME type is reported and insert, delete and update change nothing, so the book
            // stays one contact for the whole test.
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void remarkShowsOnProfileAndBlackListedFriendIsListed() {
        AppRunner.boot();
        AppRunner.login("13800000003", "123456");
        // Makes 10002 a friend so the profile offers a remark setting.
        befriend("10002");
        Context app = RuntimeEnvironment.getApplication();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, UserInfoActivity.getIntent(app, "10002", "Bob")).setup().get();
        AppRunner.click(info.findViewById(R.id.ll_setting_remark));
        SettingRemarkActivity remark = Robolectric.buildActivity(SettingRemarkActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // nanoTime modulo 100000 keeps a short, per-run suffix; a nanoTime ending in 54821 gives
        // "B54821", so a remark left by an earlier run cannot satisfy the check.
        String name = "B" + System.nanoTime() % 100000;
        remark.etInputSignature.setText(name);
        AppRunner.click(remark.findViewById(R.id.tv_save));
        // Saving closes the remark screen once the server accepted it, so waiting for isFinishing
        // waits for the save.
        AppRunner.until(remark::isFinishing);
        AddFriendActivity profile = Robolectric.buildActivity(AddFriendActivity.class,
                AddFriendActivity.getIntent(app, AddFriendActivity.TYPE_SEND_MESSAGE, "10002")).setup().get();
        // The profile shows the remark first and the nickname after it.
        AppRunner.until(() -> AppRunner.show("profile", profile).contains(name + " | Bob"));

        // Lifts any earlier block on 10002 so the block list check below reflects this test's own
        // action.
        V2TIMManager.getFriendshipManager().deleteFromBlackList(Collections.singletonList("10002"), null);
        info = Robolectric.buildActivity(UserInfoActivity.class, UserInfoActivity.getIntent(app, "10002", name)).setup().get();
        // The short idle lets the details screen load the current mute state before it is toggled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppRunner.click(info.findViewById(R.id.cl_disturb_messages));   // muted, and still so when the details open again
        // A fresh details screen reads the mute state again, proving it was stored rather than
        // held in the first screen.
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class, UserInfoActivity.getIntent(app, "10002", name)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(again.isOpenDisturbMessages);
        // The block is set from the first screen, which is still live.
        AppRunner.click(info.findViewById(R.id.cl_join_blacklist));
        BlackListActivity black = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        // The block list shows the nickname, not the remark.
        AppRunner.until(() -> AppRunner.show("BlackListActivity", black).contains("Bob"));
    }

    @Test
    public void scanningAPictureOfSomeonesQrCodeOpensAddFriend() throws Exception {
        AppRunner.boot();
        AppRunner.login("13800000002", "123456");
        Context app = RuntimeEnvironment.getApplication();
        // Opened as user 10002, so the code shown is that user's own.
        QrMeActivity qr = Robolectric.buildActivity(QrMeActivity.class, QrMeActivity.getIntent(app)).setup().get();
        File picture = picture(qr.ivQr);

        // The scanner is another account with its friendship to 10002 removed, so the scan leads
        // to an application rather than a chat.
        AppRunner.login("13800000003", "123456");
        V2TIMManager.getFriendshipManager().deleteFromFriendList(Collections.singletonList("10002"), V2TIMFriendshipManager.V2TIM_FRIEND_TYPE_BOTH, null);
        // The add-friend screen receives the scanned user as its user_id extra.
        assertEquals("10002", addFriendOpenedBy(scan(picture)).getStringExtra("user_id"));
    }

    @Test
    public void scanButtonOnTheMessagesTabOpensTheScannerWhoseFriendCodeOpensAddFriend() throws Exception {
        AppRunner.boot();
        AppRunner.login("13800000002", "123456");
        Context app = RuntimeEnvironment.getApplication();
        QrMeActivity qr = Robolectric.buildActivity(QrMeActivity.class, QrMeActivity.getIntent(app)).setup().get();
        // Decoding the saved picture yields the raw code text the live scanner would read.
        String code = ImageUtils.decodeQrCode(picture(qr.ivQr).getPath());

        AppRunner.login("13800000003", "123456");
        V2TIMManager.getFriendshipManager().deleteFromFriendList(Collections.singletonList("10002"), V2TIMFriendshipManager.V2TIM_FRIEND_TYPE_BOTH, null);
        // Tab index 3 holds the messages fragment with the scan button.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.getIntentV2(app, 3)).setup().get();
        AppRunner.click(((MessageFragmentV3) main.tabVoList.get(3).fragment).getView().findViewById(R.id.iv_scan_code));
        Intent scanning = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scanning.getComponent().getClassName());
        // The scanner is created to show it opens, but its result is supplied by hand below.
        Robolectric.buildActivity(ScanActivity.class, scanning).setup();
        // the scanner hands back what it read in the library's result form
        Intent read = CaptureManager.resultIntent(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null), null);
        // Delivers the scan result to the main screen as if the scanner had finished, so its
        // onActivityResult handles the code.
        shadowOf(main).receiveResult(scanning, Activity.RESULT_OK, read);
        assertEquals("10002", addFriendOpenedBy(main).getStringExtra("user_id"));
    }

    @Test
    public void nearFriendsWithoutALocationFixListNobody() {
        AppRunner.boot();
        AppRunner.login("13800000001", "123456");
        // With permission granted but no location ever supplied, the screen has nothing to send.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NearFriendActivity near = Robolectric.buildActivity(NearFriendActivity.class).setup().get();
        // Five seconds of the main looper's clock give any request or timeout time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Called for its rendering side effect; the result is not checked.
        AppRunner.show("NearFriendActivity", near);
        assertEquals(0, near.mRecyclerView.getAdapter().getItemCount());
    }

    /** The friend complaint form sends nothing: submitting leaves the form open. */
    @Test
    public void friendComplaintFormOpensFromTheProfileButSubmitsNothing() {
        AppRunner.boot();
        AppRunner.login("13800000001", "123456");
        Context app = RuntimeEnvironment.getApplication();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, UserInfoActivity.getIntent(app, "10002", "Bob")).setup().get();
        AppRunner.click(info.findViewById(R.id.ll_complaints));
        ComplaintsFriendActivity reasons = Robolectric.buildActivity(ComplaintsFriendActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // The reason row is found by its label as it stands in the list.
        ChatTest.tapRow(reasons.mRecyclerView, "骚扰辱骂");
        ComplaintsFriendSubmitActivity form = Robolectric.buildActivity(ComplaintsFriendSubmitActivity.class, shadowOf(reasons).getNextStartedActivity()).setup().get();
        form.etInputComplaints.setText("spam all day");
        AppRunner.click(form.findViewById(R.id.tv_submit));
        AppRunner.show("ComplaintsFriendSubmitActivity", form);
        // "spam all day" is 12 characters, so the counter reads 12 out of the 200 the form allows.
        assertEquals("12/200", form.tvInputComplaintsNumber.getText().toString());
        assertFalse(form.isFinishing());
    }

    /** Saves the QR code a screen shows as a picture, as a user would take a screenshot. */
    static File picture(ImageView qr) throws Exception {
        // A fresh temporary file is created on each call, so repeated calls do not overwrite each
        // other.
        File picture = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            ((BitmapDrawable) qr.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The stream is closed by the try block before the path is handed on.
        return picture;
    }

    /** The add-friend screen that the main screen opens next, past its permission requests. */
    static Intent addFriendOpenedBy(MainActivity main) {
        return AppRunner.until(() -> {
            // Each poll removes the next queued start from the main screen, so starts that are not
            // the add-friend screen, such as permission requests, are consumed and skipped.
            Intent i = shadowOf(main).getNextStartedActivity();
            // Returning null keeps the wait going until an add-friend intent with a component
            // appears.
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(AddFriendActivity.class.getName()) ? i : null;
        });
    }

    /** Picks the picture in the scan screen opened over the main screen; returns the main screen. */
    static MainActivity scan(File picture) {
        // The main screen is built first and returned so the caller can look for the add-friend
        // start on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        LocalMedia media = new LocalMedia();
        // Only the real path is set, which is the field the scan screen is given to read the
        // picture from.
        media.setRealPath(picture.getPath());
        scan.obtainMediaResult(Collections.singletonList(media));
        return main;
    }
}
