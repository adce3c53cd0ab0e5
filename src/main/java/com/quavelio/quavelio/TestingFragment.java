/*
 * Offers a single-choice list of server hosts next to an editable host field and, on confirm,
 * saves and applies the chosen base URL. The list and the field share state through hosts and
 * selected. Tapping a row writes both, but typing changes only the field, so click() keeps the row
 * index only while the field still equals that row. CacheStore carries the last host and row
 * between launches, NetConfig receives the new base URL, and the listener is called last.
 */
package com.quavelio.quavelio;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.easyder.wrapper.base.view.WrapperFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.config.ApiPaths;
import common.app.core.storage.CacheStore;
import common.net.client.NetConfig;

/**
 * 测试用: picks the server host before the splash runs. The hosts offered are the built-in one and
 * the last one entered; tapping one fills the input, and the enter button stores the input as
 * PRE_INPUT (with the picked row as PRE_SELECTED, -1 when typed), points the network at it and
 * hands over to the listener.
 */
public class TestingFragment extends WrapperFragment {
    public static final String PRE_INPUT = "pre_input_host";
    public static final String PRE_SELECTED = "pre_selected_host";

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.et_host)
    public TextView et_host;
    @BindView(R.id.tv_mark)
    public TextView tv_mark;
    @BindView(R.id.tv_hunxiao)
    public TextView tvHunXiao;
    @BindView(R.id.et_quanxian)
    public EditText et_quanxian;
    @BindView(R.id.time_this)
    public TextView time_this;

    /**
     * Set only by newInstance, so it stays null for instances built another way; click() checks
     * for that.
     */
    public OnSelHostListener listener;
    /**
     * Index 0 is ApiPaths.BASE_URL, and index 1 exists only when a different host was saved
     * earlier.
     */
    public List<String> hosts = new ArrayList<>();
    /**
     * Row of hosts drawn as checked; -1 means no row.
     */
    public int selected = -1;

    public static TestingFragment newInstance(OnSelHostListener listener) {
        TestingFragment fragment = new TestingFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_testing;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String last = (String) CacheStore.get(PRE_INPUT, null);
        hosts.add(ApiPaths.BASE_URL);
        // A saved host equal to BASE_URL is not added twice, so the list then has a single row.
        if (!TextUtils.isEmpty(last) && !hosts.contains(last)) hosts.add(last);
        selected = (int) CacheStore.get(PRE_SELECTED, -1);
        // A stored index can outlive its row. For example, a saved 1 with a list that now holds
        // only BASE_URL (size 1) falls back to -1.
        if (selected >= hosts.size()) selected = -1;
        et_host.setText(TextUtils.isEmpty(last) ? ApiPaths.BASE_URL : last);
        tv_mark.setText(TextUtils.isEmpty(last) ? "" : "当前: " + last);
        // Obfuscation renames this class, so its own name tells whether this build is obfuscated.
        tvHunXiao.setText(TestingFragment.class.getSimpleName().equals("TestingFragment") ? "未混淆" : "已混淆");
        // If the package lookup fails, the time label keeps its layout text.
        try {
            long installed = _mActivity.getPackageManager().getPackageInfo(_mActivity.getPackageName(), 0).lastUpdateTime;
            time_this.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(installed)));
        } catch (Exception ignored) {
        }
        // The platform single-choice row's text1 is a CheckedTextView, which the cast in convert
        // relies on.
        BaseQuickAdapter<String, BaseRecyclerHolder> adapter = new BaseQuickAdapter<String, BaseRecyclerHolder>(android.R.layout.simple_list_item_single_choice, hosts) {
            @Override
            public void convert(BaseRecyclerHolder holder, String host) {
                TextView text = holder.getView(android.R.id.text1);
                text.setText(host);
                ((CheckedTextView) text).setChecked(holder.getAdapterPosition() == selected);
            }
        };
        // notifyDataSetChanged redraws every row, so the row checked before is unchecked as well.
        adapter.setOnItemClickListener((a, view, position) -> {
            selected = position;
            et_host.setText(hosts.get(position));
            a.notifyDataSetChanged();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
    }

    @OnClick(R.id.btn_enter)
    public void click() {
        String host = et_host.getText().toString().trim();
        if (TextUtils.isEmpty(host)) {
            showToast("请输入服务器地址");
            return;
        }
        // Turns e.g. "h" into "h/", so every saved host ends with a slash.
        if (!host.endsWith("/")) host += "/";
        CacheStore.put(PRE_INPUT, host);
        // Keeps the row index only when the field still equals that row. With selected 1 and the
        // field equal to hosts.get(1), 1 is stored; after an edit, -1 is stored. With selected -1,
        // equals(null) is false, so -1 is stored.
        CacheStore.put(PRE_SELECTED, host.equals(selected >= 0 ? hosts.get(selected) : null) ? selected : -1);
        // Set before the listener runs, so whatever it starts uses the new host.
        NetConfig.getInstance().setBaseUrl(host);
        if (listener != null) listener.onSelHost();
    }

    public interface OnSelHostListener {
        void onSelHost();
    }
}
