/*
 * Screen that finds nearby users on a Tencent map. Once location permission is granted, it takes
 * one position fix, posts it both to fetch nearby users and to report the user's own position,
 * then stops updates. showContentView fills the list from the response. Tapping a user opens a
 * chat if they are among the friends from FriendManager, otherwise the add-friend screen. The
 * title-bar icon opens a bottom sheet to filter the list by gender or to clear the reported
 * location, which ends in a prompt that closes the screen. Permission denials are stored in MMKV
 * to space out repeated requests.
 */
package com.quavelio.quavelio.module.im.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperStatusActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.basic.CommonPresenter;
import com.quavelio.quavelio.module.im.adapter.NearFriendAdapter;
import com.quavelio.quavelio.module.im.vo.FriendVo;
import com.quavelio.quavelio.module.im.vo.NearUserVo;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConstants;
import app.config.FriendManager;
import app.config.request.FormParams;
import app.config.common.util.PermissionHelper;
import app.config.request.RequestHeaderBuilder;
import app.config.common.util.PermissionHelper;
import app.videoplayer.dialog.holder.DialogViewHolder;
import app.videoplayer.dialog.base.BaseDialog;
import app.videoplayer.common.util.ResourceUtils;

import lib.common.base.ui.util.DensityUtil;

import me.winds.widget.usage.TitleView;

public class NearFriendActivity extends WrapperStatusActivity<CommonPresenter> implements
        TencentLocationListener,
        LocationSource, FriendManager.FriendListener, PermissionHelper.PermissionCallback {

    @BindView(R.id.iv_title_right)
    public ImageView ivTitleRight;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    public FragmentManager fm;
    public NearFriendAdapter adapter;

    public TencentLocationManager locationManager;
    public TencentLocationRequest locationRequest;
    public OnLocationChangedListener locationChangedListener;
    public TencentMap tencentMap;
    public SupportMapFragment supportMapFragment;
    /**
     * Set by the first successful fix in onLocationChanged and sent by both getData and
     * reportLocation; both stay 0.0 until then.
     */
    public double Latitude;
    public double Longitude;
    /**
     * Full server response; screening always filters from this list, so it is never replaced by a
     * filtered one.
     */
    public NearUserVo nearUserVo;
    /**
     * Set by setFriendList and null until then, in which case every tap goes to the add-friend
     * screen.
     */
    public List<FriendVo> friendVoList;
    /**
     * Clear-location dialog, built once and reused; showContentView dismisses it when the clear
     * request succeeds.
     */
    public BaseDialog wrapperDialog;
    /**
     * Static so that the current permission dialog can be cancelled before a new one is made;
     * onDestroy dismisses and drops it.
     */
    public static AlertDialog mPermissionDialog;
    public MMKV mmkv = WrapperApplication.getMMKV();

    public static Intent getIntent(Context context) {
        return new Intent(context, NearFriendActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState, TitleView title, Intent intent) {
        super.initView(savedInstanceState, title, intent);
        // The listener is set before loading so that the loaded list can be delivered to
        // setFriendList.
        FriendManager.setListener(this);
        FriendManager.loadFriends();
        title.setTitle(getString(R.string.s_neighborhood));
        ivTitleRight.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.solid));
        ivTitleRight.setVisibility(View.VISIBLE);
        adapter = new NearFriendAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped user's user_id is compared against each friend's identifier. A match
                // opens a one-to-one chat; if nothing matches, flag stays false and the add-friend
                // screen opens.
                NearUserVo.ListBean item = NearFriendActivity.this.adapter.getItem(position);
                boolean flag=false;
                for (int i = 0; friendVoList != null && i < friendVoList.size(); i++) {
                    if (item.user_id.equals(friendVoList.get(i).identifier)) {
                        flag=true;
                        ChatInfo chatInfo1 = new ChatInfo();
                        chatInfo1.setType(V2TIMConversation.V2TIM_C2C);
                        chatInfo1.setChatName(item.nick_name);
                        chatInfo1.setId(item.user_id);
                        // break stops at the first match, so only one chat is started.
                        startActivity(ChatActivity.getIntent(mActivity, chatInfo1,1));
                        break;
                    }
                }
                if (!flag){
                    startActivity(AddFriendActivity.getIntent(mActivity,0,item.user_id));
                }
            }
        });
        fm = getSupportFragmentManager();
        supportMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map_frag);
        // getMap is called directly on the lookup result, so the layout must contain the map_frag
        // fragment.
        tencentMap = supportMapFragment.getMap();
        // Request code 36 marks this location request and is checked again in
        // onRequestPermissionsResult.
        PermissionHelper.requestPermission(getPackageManager(),36,this, Manifest.permission.ACCESS_FINE_LOCATION);
    }
    @Override
    public void havePermission(int requestCode) {
        // Location setup starts one second later through a Handler on the current thread's looper.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                initLocation();
            }
        }, 1000);

    }

    @Override
    public void applyPermission(String[] permission, int requestCode) {
        // When app_verify is 0, the system request is always made. Otherwise a stored denial
        // blocks asking again until DEFAULT_DELAY_MS has passed since it was recorded; e.g. a
        // denial stored at time T allows a new request only after T + DEFAULT_DELAY_MS.
        if (WrapperApplication.getConfigs().app_verify==0){
            new PermissionHelper().requestPermissions(mActivity,permission,requestCode);
        }else{
            boolean locationBoolean = mmkv.decodeBool("LOCATION_STR", false);
            long locationDeniedTime = mmkv.decodeLong("LOCATION_STR_TIME", 0);
            if (locationBoolean) {
                if ((System.currentTimeMillis() - locationDeniedTime) > AppConstants.DEFAULT_DELAY_MS) {
                    new PermissionHelper().requestPermissions(mActivity, permission, requestCode);
                } else {
                    showToast(getString(R.string.s_location_permissions));
                    // Skipping the request still calls processShowContentView, as the denial
                    // branch of onRequestPermissionsResult does.
                    processShowContentView();
                }
            } else {
                new PermissionHelper().requestPermissions(mActivity, permission, requestCode);
            }
        }
    }
    /**
     * 初始化定位manager对象
     */
    private void initLocation() {
        // Coordinates are GCJ-02 and the request asks for a 3000 ms interval.
        locationManager = TencentLocationManager.getInstance(this);
        //设置坐标系
        locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        // 创建定位请求
        locationRequest = TencentLocationRequest.create();
        //设置locationRequest
        locationRequest.setInterval(3000);
        // Registering this activity as the map's LocationSource and enabling my-location leads the
        // map to call activate, which starts updates using locationRequest.
        tencentMap.setLocationSource(NearFriendActivity.this);
        tencentMap.setMyLocationEnabled(true);
    }

    private void getData() {
        // Turns off the presenter's loading dialog before the nearby-user query.
        presenter.setNeedDialog(false);
        presenter.postData(
                "api/location/get_near_user",
                new RequestHeaderBuilder().build(),
                new FormParams().put("lat",Latitude).put("lng",Longitude).prepare().build(),
                NearUserVo.class);
    }

    /**
     * 上报位置
     */
    private void reportLocation() {
        // The response needs no handling in showContentView.
        presenter.postData("api/location/user_report_location",
                new RequestHeaderBuilder().build(),
                new FormParams().put("lat", Latitude).put("lng", Longitude).prepare().build(),
                BaseVo.class);
    }

    /**
     * 清除位置
     */
    private void clearLocation() {
        // Posts only the empty prepared form. On success, showContentView dismisses wrapperDialog
        // and shows the closing prompt.
        presenter.postData("api/location/user_clear_location",
                new RequestHeaderBuilder().build(),
                new FormParams().prepare().build(),
                BaseVo.class);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Kept only until deactivate; onLocationChanged handles fixes itself and never passes them
        // to this listener.
        locationChangedListener = onLocationChangedListener;
        // Fixes arrive on this thread's looper. A nonzero result means updates did not start:
        // codes 1 to 3 each show a toast naming the cause, and any other code is ignored.
        int error = locationManager.requestLocationUpdates(
                locationRequest, this, Looper.myLooper());
        switch (error) {
            case 1:
                Toast.makeText(this,
                        "设备缺少使用腾讯定位服务需要的基本条件",
                        Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this,
                        "manifest 中配置的 key 不正确", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 3:
                Toast.makeText(this,
                        "自动加载libtencentloc.so失败", Toast.LENGTH_SHORT)
                        .show();
                break;

            default:
                break;
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // The null check lets deactivate run more than once, as when it comes after
        // onLocationChanged has already stopped updates.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager = null;
        }
        locationRequest = null;
        locationChangedListener = null;
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_near_friend;
    }

    @Override
    public void loadData(Bundle savedInstanceState, Intent intent) {

    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Only the first successful fix is used. After fetching nearby users and reporting the
        // position, updates are stopped.
        if (error != TencentLocation.ERROR_OK) {
            return;
        }
        // Both requests read these fields, so they must be set before getData and reportLocation
        // run.
        Latitude =  tencentLocation.getLatitude();
        Longitude = tencentLocation.getLongitude();
        getData();
        reportLocation();
        deactivate();
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    private void setData() {
        // Shows the full, unfiltered server list.
        adapter.setNewInstance(nearUserVo.list);
        // The empty view with the no-data text is attached to the adapter and also covers later
        // filters with no matches.
        adapter.setEmptyView(getEmptyView(mRecyclerView, -1, getString(R.string.s_temporarily_data)));
    }

    @Override
    public void showContentView(String process, BaseVo data) {
        super.showContentView(process, data);
        // The response is routed by the request path contained in process.
        if (process.contains("api/location/get_near_user")){
            nearUserVo = (NearUserVo) data;
            setData();
        }else if (process.contains("api/location/user_report_location")){
            // the location report needs no handling
        }else if (process.contains("api/location/user_clear_location")){
            // wrapperDialog is set here, because the clear request is only sent from that dialog.
            wrapperDialog.dismiss();
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    showClearPromptDialog();
                }
            }, 200);
        }
    }

    @OnClick(R.id.iv_title_right)
    public void onViewClicked() {
        showLookTypeDialog();
    }

    private void showLookTypeDialog() {
        // A new bottom sheet is built on each click; touching outside does not close it.
        new BaseDialog(mActivity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_near_type;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }

            @Override
            public void help(DialogViewHolder holder) {
                holder.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_only_girl:
                                // The girls-only option filters by gender 2 and the boys-only
                                // option by gender 1, compared with ListBean.gender in screening.
                                screening(2);
                                dismiss();
                                break;
                            case R.id.tv_only_boy:
                                screening(1);
                                dismiss();
                                break;
                            case R.id.tv_clear_information:
                                dismiss();
                                // The clear dialog is posted 200 ms after this sheet is dismissed.
                                new Handler().postDelayed(new Runnable(){
                                    public void run() {
                                        showClearInformationDialog();
                                    }
                                }, 200);
                                break;
                            case R.id.tv_cancel:
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_only_girl, R.id.tv_only_boy, R.id.tv_clear_information, R.id.tv_cancel);
            }

        }.show();
    }

    private void showClearInformationDialog() {
        // Built on first use and reused, so showContentView dismisses the same instance after the
        // clear request.
        if (wrapperDialog == null) {
            wrapperDialog = new BaseDialog(mActivity) {
                @Override
                public int getLayoutRes() {
                    return R.layout.dialog_clear_location;
                }

                @Override
                public void setDialogParams(Dialog dialog) {
                    dialog.setCanceledOnTouchOutside(false);
                    setDialogParams(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                }

                @Override
                public void help(DialogViewHolder holder) {
                    holder.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_clear_information:
                                    // The dialog stays open here and is dismissed only when the
                                    // clear response arrives in showContentView.
                                    clearLocation();
                                    break;
                                case R.id.tv_cancel:
                                    dismiss();
                                    break;
                            }
                        }
                    }, R.id.tv_clear_information, R.id.tv_cancel);
                }

            };
        }
        wrapperDialog.show();
    }

    private void showClearPromptDialog() {
        new BaseDialog(mActivity) {

            @Override
            public int getLayoutRes() {
                return R.layout.dialog_prompt_v2;
            }

            @Override
            public void setDialogParams(Dialog dialog) {
                dialog.setCanceledOnTouchOutside(false);
                // Neither back nor an outside tap closes it; the only way out is the confirm
                // button, which finishes the activity.
                dialog.setCancelable(false);
                setDialogParams(dialog, DensityUtil.scaleWidth(620), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            }

            @Override
            public void help(DialogViewHolder holder) {
                holder.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_determine:
                                finish();
                                dismiss();
                                break;
                        }
                    }
                }, R.id.tv_determine);
            }
        }.show();
    }

    /**
     * 筛选
     */
    private void screening(int sex) {
        // Nothing to filter before the first nearby-user response.
        if (nearUserVo == null) {
            return;
        }
        // A new list is built, so nearUserVo keeps every user. Choosing 2 and then 1 therefore
        // filters the full list each time, not what is left from the previous filter.
        List<NearUserVo.ListBean> listBeans=new ArrayList<>();
        for (int i = 0; i < nearUserVo.list.size(); i++) {
            if (nearUserVo.list.get(i).gender == sex){
                listBeans.add(nearUserVo.list.get(i));
            }
        }
        // A filter with no matches sets an empty list.
        adapter.setNewInstance(listBeans);
    }

    @Override
    public void setFriendList(List<FriendVo> infos) {
        this.friendVoList = infos;
    }

    @Override
    protected void onDestroy() {
        // The static dialog is dismissed and dropped so it does not stay referenced after this
        // activity is gone.
        if (mPermissionDialog != null) {
            mPermissionDialog.dismiss();
            mPermissionDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults means the request was interrupted, so nothing is done.
        if (grantResults.length == 0) {
            return;
        }
        boolean allAuthorization = true;
        for (int result : grantResults) {
            // Any single denial counts as a refusal.
            if (result == PackageManager.PERMISSION_DENIED) {
                allAuthorization = false;
                break;
            }
        }
        // Only the location request from initView, code 36, is handled.
        if (requestCode == 36) {
            if (allAuthorization) {
                // A grant clears the stored denial flag and time, so later visits ask normally,
                // and then starts location through havePermission.
                mmkv.encode("LOCATION_STR",false);
                mmkv.encode("LOCATION_STR_TIME",0);
                havePermission(36);
            } else {
                // With app_verify 0, each denial shows the settings dialog. Otherwise the dialog
                // shows only if the last stored denial is older than DEFAULT_DELAY_MS, and a toast
                // shows instead; a first denial reads the default 0 for the time.
                if (WrapperApplication.getConfigs().app_verify==0){
                    showPermissionDialog("您已禁止定位权限,请开启定位功能!否则附件附件好友无法正常显示");
                }else{
                    if ((System.currentTimeMillis() - mmkv.decodeLong("LOCATION_STR_TIME", 0)) > AppConstants.DEFAULT_DELAY_MS) {
                        showPermissionDialog("您已禁止定位权限,请开启定位功能!否则附件好友无法正常显示");
                    }else{
                        showToast(getString(R.string.s_location_permissions));
                    }
                    // Stores this denial and its time, which applyPermission reads to hold off the
                    // next request.
                    mmkv.encode("LOCATION_STR",true);
                    mmkv.encode("LOCATION_STR_TIME",System.currentTimeMillis());
                }
                // Runs on every denial path, as in the skipped-request branch of applyPermission.
                processShowContentView();
            }
        }
    }
    private void showPermissionDialog(String message) {
        // Any earlier permission dialog is cancelled before the field is replaced.
        if (mPermissionDialog != null) {
            mPermissionDialog.cancel();
        }
        mPermissionDialog = new AlertDialog.Builder(mActivity)
                .setMessage(message)
                .setPositiveButton(getString(R.string.s_settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's system settings page, where location can be turned on.
                        Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                        mPermissionDialog.cancel();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPermissionDialog.cancel();
                    }
                })
                .create();
        // The dialog is always created and stored, but shown only while the activity is not
        // finishing; onDestroy dismisses it either way.
        if (!mActivity.isFinishing()){
            mPermissionDialog.show();
        }
    }
}
