/*
 * Shows the device's phone contacts that a server has matched to app users, with letter jumping
 * and a name search. On load, the list is filled at once from BookUserCache. A background thread
 * then reads the contacts and turns them into a JSON array of name and phone pairs. That JSON is
 * posted to mail_list_match, and the reply arrives in showContentView, where it replaces both the
 * shown list and the cache. userList is the shared state: the adapter shows it, and searches
 * filter it into searchUserList. Tapping a row opens either the add-friend screen or a chat.
 */
package com.quavelio.quavelio.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.greendaos.entity.BookUserVo;
import com.quavelio.quavelio.module.im.adapter.BookFriendAdapter;
import com.quavelio.quavelio.module.im.vo.BookVo;
import com.quavelio.quavelio.module.im.vo.PhoneArrVo;
import com.quavelio.quavelio.module.im.vo.User;
import com.quavelio.quavelio.widget.HintSideBar;
import com.quavelio.quavelio.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

import app.config.event.model.ImEvent;
import app.config.data.cache.BookUserCache;
import app.config.request.FormParams;
import app.config.request.RequestHeaderBuilder;

import me.winds.widget.usage.TitleView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 通讯录friend.
 */
public class BookFriendActivity extends WrapperStatusActivity<CommonPresenter> implements SideBar.OnChooseLetterListener {

    /**
     * Created in initView; initView must run before loadData, because loadData calls
     * setNewInstance on it.
     */
    public BookFriendAdapter adapter;
    /**
     * Full list from the cache or the last server reply. The adapter is given this same list
     * object whenever no keyword is active, and it is the source for every search.
     */
    public List<User> userList = new ArrayList<>();
    /**
     * Reused for each search and cleared first, so it holds only the hits of the latest keyword.
     */
    public List<User> searchUserList = new ArrayList<>();
    public LinearLayoutManager linearLayoutManager;
    /**
     * json holds the contacts JSON once it is built; keyWord holds the last text searched for or
     * cleared.
     */
    public String json, keyWord;
    public static Intent getIntent(Context context) {
        return new Intent(context, BookFriendActivity.class);
    }

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.hintSideBar)
    public HintSideBar hintSideBar;

    @BindView(R.id.ll_search_book)
    public LinearLayout llSearchBook;

    @BindView(R.id.ll_search_book_v2)
    public LinearLayout llSearchBookV2;

    @BindView(R.id.et_input_search_book_friend)
    public EditText etInputSearchBookFriend;

    @Override
    public int getViewLayout() {
        return R.layout.activity_book_friend;
    }


    @Override
    public void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        super.initView(savedInstanceState, titleView, intent);
        titleView.setTitle(getString(R.string.s_book_friend));
        // The side bar reports letter picks to onChooseLetter and onNoChooseLetter on this
        // activity.
        hintSideBar.setOnChooseLetterChangedListener(this);
        adapter = new BookFriendAdapter();
        linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.tv_bf_status);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                User user = (User) adapter.getItem(position);
                // An is_friend value of "0" opens the add-friend screen with request code 1. Any
                // other value opens a V2TIM_C2C chat with that user.
                if (user.is_friend.equals("0")) {
                    startActivityForResult(AddFriendActivity.getIntent(mActivity, 0, user.user_id), 1);
                } else {
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                    chatInfo.setId(user.user_id);
                    chatInfo.setChatName(user.userName);
                    startActivity(ChatActivity.getIntent(mActivity, chatInfo, 1));
                }
            }
        });


        initSearch();
    }


    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {
        // Clears first so a repeated load does not append duplicates to the previous rows.
        userList.clear();
        List<BookUserVo> bookUserVoList = BookUserCache.load();
        for (int i = 0; i < bookUserVoList.size(); i++) {
            BookUserVo bookUserVo = bookUserVoList.get(i);
            // The contact name (mail_name) and phone go through the constructor; the other fields
            // are copied from the cached row one by one.
            User user = new User(bookUserVo.mail_name, bookUserVo.phone);
            user.header_image = bookUserVo.header_image;
            user.is_friend = bookUserVo.is_friend;
            user.user_id = bookUserVo.user_id;
            user.userName = bookUserVo.userName;
            userList.add(user);
        }
        adapter.setNewInstance(userList);
        // Starts the refresh from the contacts and the server; until its reply arrives, the cached
        // rows stay on screen.
        getBookFriend();

    }

    @Override
    public void onChooseLetter(String letter) {
        // Only the first character of the letter is used. A result of -1 means no row starts with
        // it, so the scroll position is left unchanged. Offset 0 puts the found row at the top of
        // the view.
        int position = adapter.getFirstPositionByChar(letter.charAt(0));
        if (position == -1) return;
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onNoChooseLetter() {

    }

    @Override
    public void showContentView(String url, BaseVo data) {
        super.showContentView(url, data);
        // Only the match reply is handled. The cast relies on getBookFriend having asked for
        // PhoneArrVo as the result class.
        if (url.contains("api/im/mail_list_match.html")) {
            PhoneArrVo phoneArrVo = (PhoneArrVo) data;
            setBookFriend(phoneArrVo);
        }
    }


    @Subscribe
    public void onImEvent(ImEvent imEvent) {
        // Only events of type 14 start a new match; all others are ignored.
        if (imEvent.type == 14) {
            getBookFriend();
        }
    }

    private void getBookFriend() {
        // Reading the contacts runs off the main thread, and only the presenter call is sent back
        // to the UI thread with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String bookJson = getAllContacts(mActivity);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 将通讯录上传匹配
                        presenter.setNeedDialog(false);
                        // The contacts JSON goes in the mail_list form field, and the reply is
                        // parsed as PhoneArrVo for showContentView.
                        presenter.postData("api/im/mail_list_match.html", new RequestHeaderBuilder().build(),new FormParams().put("mail_list", bookJson).build(), PhoneArrVo.class);
                    }
                });
            }
        }).start();
    }

    /**
     * 获取包含了姓名和号码的json字符串.
     */
    public String getAllContacts(Context context) {

        // Once json is set, later calls, such as the one after an ImEvent of type 14, return it
        // without reading the contacts again. Even with no matching contacts, the saved value is
        // "[]", which is not empty, so the read still happens only once.
        if (!TextUtils.isEmpty(json)) return json;

        /**获取游标*/
        Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null,
                null);
        List<BookVo> list = new ArrayList<>();
        /**游标定位到数据中*/
        while (cursor.moveToNext()) {
            /**获取到"contact_id"*/
            String contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            /**获取到姓名*/
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            /** 再得到联系人id为"contactID"的电话信息:cursorPhone */
            Cursor cursorPhone = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactID, null, null);
            /**定位cursorPhone的索引*/
            while (cursorPhone.moveToNext()) {
                String phone = cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Dashes and spaces are stripped, so "1-23 45" becomes "12345". Other characters,
                // such as a leading '+', stay.
                phone = phone.replace("-", "").replace(" ", "");
                // Only numbers starting with the digit 1 are kept, so "+123" is dropped because it
                // begins with '+'.
                if (phone.startsWith("1")) {
                    BookVo bookVo = new BookVo();
                    bookVo.name = name;
                    bookVo.phone = phone;
                    list.add(bookVo);
                }
            }
            // Each contact's phone cursor is closed before the next contact is read.
            cursorPhone.close();
        }
        cursor.close();
        Gson gson = new Gson();
        // The JSON is stored in the field from the background thread, so later calls can return
        // it.
        json = gson.toJson(list);
        return json;
    }

    /**
     * 过滤好友.
     */
    private void setBookFriend(PhoneArrVo phoneArrVo) {

        // The list is rebuilt from the reply alone, and the reply's nick_name becomes userName.
        // Rows that were cached but are absent from the reply disappear.
        userList.clear();
        List<BookUserVo> bookUserVoList = new ArrayList<>();
        for (int i = 0; i < phoneArrVo.list.size(); i++) {
            PhoneArrVo.ListBean listBean = phoneArrVo.list.get(i);
            User user = new User(listBean.mail_name, listBean.phone);
            user.header_image = listBean.header_image;
            user.is_friend = listBean.is_friend;
            user.user_id = listBean.user_id;
            user.userName = listBean.nick_name;
            userList.add(user);

            BookUserVo bookUserVo = new BookUserVo();
            bookUserVo.mail_name = listBean.mail_name;
            bookUserVo.phone = listBean.phone;
            bookUserVo.header_image = listBean.header_image;
            bookUserVo.is_friend = listBean.is_friend;
            bookUserVo.user_id = listBean.user_id;
            bookUserVo.userName = listBean.nick_name;
            bookUserVoList.add(bookUserVo);
        }
        // Clearing before saving leaves the cache holding exactly this reply, which loadData will
        // show next time.
        BookUserCache.clear();
        BookUserCache.save(bookUserVoList);
        // This also puts the full list back on screen even if a search filter was shown, while the
        // keyword highlight already set on the adapter stays.
        adapter.setNewInstance(userList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始搜索.
     */
    private void initSearch() {

        etInputSearchBookFriend.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The keyboard is shown only when focus arrives; losing focus does not hide it
                // here.
                if (hasFocus) {
                    InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etInputSearchBookFriend, 0);
                }
            }
        });

        etInputSearchBookFriend.setHint(getString(R.string.f_search));
        etInputSearchBookFriend.setImeActionLabel(getString(R.string.f_search), EditorInfo.IME_ACTION_SEARCH);
        // actionId is not checked, so any editor action from the field runs the search.
        etInputSearchBookFriend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                keyWord = etInputSearchBookFriend.getText().toString();
                // An empty keyword resets the highlight and restores the full list, returning
                // early with the keyboard still open.
                if (TextUtils.isEmpty(keyWord)) {
                    adapter.setKeyWord(keyWord, WrapperApplication.getConfigs().app_theme_color);
                    adapter.setNewInstance(userList);
                    return true;
                }
                searchUserList.clear();
                for (int i = 0; i < userList.size(); i++) {
                    // This is a case-sensitive substring match on mail_name only, so "an" matches
                    // "Dan" but not "ANN".
                    if (userList.get(i).mail_name.contains(keyWord)) {
                        searchUserList.add(userList.get(i));
                    }
                }
                // The keyword and the configured theme color go to the adapter with the filtered
                // list.
                adapter.setKeyWord(keyWord, WrapperApplication.getConfigs().app_theme_color);
                adapter.setNewInstance(searchUserList);
                adapter.notifyDataSetChanged();

                // Making the field unfocusable keeps the focus listener from reopening the
                // keyboard. A tap on the field or a clear then makes it focusable again through
                // onViewClicked.
                etInputSearchBookFriend.setFocusable(false);
                etInputSearchBookFriend.setFocusableInTouchMode(false);
                etInputSearchBookFriend.clearFocus();
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // 隐藏键盘
                imm.hideSoftInputFromWindow(etInputSearchBookFriend.getWindowToken(), 0);
                return true;
            }
        });

    }

    @OnClick({R.id.ll_search_book, R.id.ll_search_book_v2, R.id.et_input_search_book_friend, R.id.iv_del_input_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del_input_search:
                etInputSearchBookFriend.setText("");
                keyWord = "";
                adapter.setKeyWord(keyWord, WrapperApplication.getConfigs().app_theme_color);
                adapter.setNewInstance(userList);
                etInputSearchBookFriend.setFocusable(true);
                etInputSearchBookFriend.setFocusableInTouchMode(true);
                etInputSearchBookFriend.requestFocus();
                break;
            case R.id.ll_search_book:
                llSearchBook.setVisibility(View.GONE);
                llSearchBookV2.setVisibility(View.VISIBLE);
                etInputSearchBookFriend.setFocusable(true);
                etInputSearchBookFriend.setFocusableInTouchMode(true);
                etInputSearchBookFriend.requestFocus();
                break;
            case R.id.et_input_search_book_friend:
                etInputSearchBookFriend.setFocusable(true);
                etInputSearchBookFriend.setFocusableInTouchMode(true);
                etInputSearchBookFriend.requestFocus();
                break;
        }
    }
}
