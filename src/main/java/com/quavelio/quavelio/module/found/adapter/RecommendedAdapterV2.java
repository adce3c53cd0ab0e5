/*
 * Builds a multi-type recommendation list for a RecyclerView. setData flattens a RecommendedVoV2
 * into RecommendedHelp rows, each holding a view type and a value: first an optional ad row,
 * decided by remote config and counters kept in MMKV, then one row per category or a single blank
 * row. onCreateDefViewHolder inflates a layout for each type, and onBindViewHolder sends each type
 * to its own bind method. Category rows go to convert, which nests a ListAdapter grid. Closing an
 * ad writes the close time and a count back to MMKV, and the next setData reads them to decide
 * whether the ad row returns.
 */
package com.quavelio.quavelio.module.found.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.easyder.wrapper.vo.ConfigsVo;
import com.easyder.wrapper.vo.PlatformBaseVo;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.modules.vo.WebParameterVo;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.module.found.vo.RecommendedHelp;
import com.quavelio.quavelio.module.found.vo.RecommendedVoV2;
import com.quavelio.quavelio.widget.MyGridLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAd;
import com.zj.zjsdk.ad.ZjBannerAdListener;

import java.util.ArrayList;
import java.util.List;

import app.config.util.DateUtils;

import org.jetbrains.annotations.NotNull;

public class RecommendedAdapterV2 extends BaseQuickAdapter<RecommendedHelp, BaseRecyclerHolder> {
    /**
     * Holds the rows built by setData. Each call clears and refills it, then hands it to the
     * adapter with setNewInstance.
     */
    public List<RecommendedHelp> list = new ArrayList<>();
    /**
     * Set in onCreateDefViewHolder and read again in convert, so convert depends on a holder
     * having been created before any bind.
     */
    public LayoutInflater mLayoutInflater;
    public RecommendedClickListener recommendedInterFace;
    public Activity activity;
    /**
     * mmkv and configsVo are fetched once in the constructor. setData and the close listener both
     * work through these same references.
     */
    public MMKV mmkv;
    public ConfigsVo configsVo;
    /**
     * These values are stored in RecommendedHelp.type and returned by getDefItemViewType.
     * onCreateDefViewHolder and onBindViewHolder switch on the same values, so a new type needs a
     * case in both.
     */
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_BANNER_BLANK = 3;
    public static final int TYPE_SCRATCHABLE_LATEX = 2;
    public static final int TYPE_SCRATCHABLE_BLANK = 4;
    public static final int TYPE_BANNER_ADVERTISING = 5;//广告


    public RecommendedAdapterV2(RecommendedClickListener recommendedInterFace, FragmentActivity activity) {
        // item_scratchable_latex is only the default layout. onCreateDefViewHolder inflates a
        // layout per type and falls back to super only for an unknown type.
        super(R.layout.item_scratchable_latex);
        this.recommendedInterFace = recommendedInterFace;
        this.activity = activity;
        mmkv = WrapperApplication.getMMKV();
        configsVo = WrapperApplication.getConfigs();
    }

    /**
     * Appends one row without notifying the adapter; setData publishes all rows together at its
     * end.
     */
    private void addAdapterListData(int type, Object value) {
        RecommendedHelp tabsVo = new RecommendedHelp();
        tabsVo.type = type;
        tabsVo.value = value;
        list.add(tabsVo);
    }

    @Override
    public int getDefItemViewType(int position) {
        // getItem is typed RecommendedHelp, so this test fails only for a null item; otherwise the
        // row's stored type picks the layout.
        if (getItem(position) instanceof RecommendedHelp) {
            return getItem(position).type;
        } else {
            return super.getDefItemViewType(position);
        }
    }

    /**
     * 赋值
     *
     * @param tabs
     */
    public void setData(RecommendedVoV2 tabs) {
        if (list.size() != 0) {
            list.clear();
        }
        // Only when both banner_list and list are null or empty does it publish an empty list and
        // stop, with no ad row and no blank row.
        if (tabs.banner_list == null || tabs.banner_list.size() == 0) {
            if (tabs.list == null || tabs.list.size() == 0) {
                this.setNewInstance(list);
                notifyDataSetChanged();
                return;
            }
        }
        // Ad logic runs only when ad_app_find_status is 1. this_banner_close_time holds the last
        // ad close in milliseconds, and ad_app_find_one_day_times holds how many closes have been
        // counted.
        if (configsVo.ad_app_find_status == 1) {
            boolean isToday = DateUtils.isToday(mmkv.decodeLong("this_banner_close_time"));
            int day = configsVo.ad_app_find_one_day_times;
            // If the last close was today, the ad comes back only after a cool-down. With a
            // nonzero daily limit, it also has to stay under that limit.
            if (isToday) {
                if (day != 0) {//开启了特定次数显示
                    //今天显示的次数是否大于某超限制则不展示
                    if (configsVo.ad_app_find_one_day_times > mmkv.decodeInt("ad_app_find_one_day_times")) {
                        // ad_app_find_next_time is in seconds and is scaled to milliseconds with a
                        // long factor. With a value of 600, a close 700000 ms ago passes and one
                        // 500000 ms ago does not.
                        boolean hour = (System.currentTimeMillis() - WrapperApplication.getMMKV().decodeLong("this_banner_close_time")) > (configsVo.ad_app_find_next_time * 1000L);
                        if (hour) {
                            addAdapterListData(TYPE_BANNER_ADVERTISING, 0);
                        }
                    }
                } else {//今天一直显示广告位
                    // With no daily limit, the counter is held at 0 and only the cool-down check
                    // below applies.
                    mmkv.encode("ad_app_find_one_day_times",0);
                    boolean hour = (System.currentTimeMillis() - WrapperApplication.getMMKV().decodeLong("this_banner_close_time")) > (configsVo.ad_app_find_next_time * 1000L);
                    if (hour) {
                        addAdapterListData(TYPE_BANNER_ADVERTISING, 0);
                    }
                }
            } else {
                // When the last close wasn't today, both keys are reset and the ad row is added
                // with no further checks.
                mmkv.encode("this_banner_close_time",0);
                mmkv.encode("ad_app_find_one_day_times",0);
                addAdapterListData(TYPE_BANNER_ADVERTISING, 0);
            }
        }

        // Any ad row comes first. After it comes one TYPE_SCRATCHABLE_LATEX row per category, or a
        // single TYPE_SCRATCHABLE_BLANK row when list is null or empty, which can happen when only
        // banner_list has data.
        if (tabs.list != null) {
            if (tabs.list.size() != 0) {
                for (int j = 0; j < tabs.list.size(); j++) {
                    addAdapterListData(TYPE_SCRATCHABLE_LATEX, tabs.list.get(j));
                }
            } else {
                addAdapterListData(TYPE_SCRATCHABLE_BLANK, null);
            }
        } else {
            addAdapterListData(TYPE_SCRATCHABLE_BLANK, null);
        }
        this.setNewInstance(list);
        notifyDataSetChanged();
    }

    /**
     * 列表
     *
     * @param holder
     * @param item
     */
    @Override
    public void convert(BaseRecyclerHolder holder, RecommendedHelp item) {
        // Only category rows carry a PlatformBaseVo value; any other value binds nothing here.
        if (item.value instanceof PlatformBaseVo) {
            PlatformBaseVo data = (PlatformBaseVo) item.value;
            holder.setText(R.id.tv_sl_name, data.category_name);

            // Each bind creates a new ListAdapter and layout manager, so a recycled holder's grid
            // is fully replaced with this category's platforms.
            RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
            ListAdapter listAdapter = new ListAdapter();
            // This needs mLayoutInflater, which onCreateDefViewHolder has already set by the time
            // any row binds.
            listAdapter.setEmptyView(mLayoutInflater.inflate(R.layout.latex_empty, null, false));
            MyGridLayoutManager mNoScrollGridLayoutManager = new MyGridLayoutManager(getContext(), 4);
            mNoScrollGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mNoScrollGridLayoutManager.setScrollEnabled(false);
            mRecyclerView.setLayoutManager(mNoScrollGridLayoutManager);
            mRecyclerView.setAdapter(listAdapter);
            listAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Copies the clicked ListDTO into a WebParameterVo before handing it to
                    // recommendedInterFace. platform_num fills both id and platform_num, and
                    // picture fills both imgUrl and platform_picture.
                    PlatformBaseVo.ListDTO data = listAdapter.getItem(position);
                    WebParameterVo vo = new WebParameterVo();
                    vo.platform_num = data.platform_num;
                    vo.id = data.platform_num;
                    vo.title = data.platform_name;
                    vo.loadUrl = data.web_url;
                    vo.imgUrl = data.picture;
                    vo.is_cps = data.is_cps;
                    vo.platform_name = data.platform_name;
                    vo.platform_picture = data.picture;
                    recommendedInterFace.onClick(vo);
                }
            });
            listAdapter.setNewInstance(data.list);


        }
    }

    /**
     * 不同类型不同布局
     *
     * @param parent
     * @param viewType
     * @return
     */
    @NotNull
    @Override
    public BaseRecyclerHolder onCreateDefViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Caches the inflater so convert can reuse it, not only the branches below.
        mLayoutInflater = LayoutInflater.from(getContext());
        if (viewType == TYPE_BANNER) {
            return createBaseViewHolder(mLayoutInflater.inflate(R.layout.item_banner, parent, false));
        } else if (viewType == TYPE_BANNER_BLANK) {
            return createBaseViewHolder(mLayoutInflater.inflate(R.layout.banner_empty, parent, false));
        } else if (viewType == TYPE_SCRATCHABLE_LATEX) {
            return createBaseViewHolder(mLayoutInflater.inflate(R.layout.item_scratchable_latex, parent, false));
        } else if (viewType == TYPE_SCRATCHABLE_BLANK) {
            return createBaseViewHolder(mLayoutInflater.inflate(R.layout.common_empty_v2, parent, false));
        } else if (viewType == TYPE_BANNER_ADVERTISING) {
            return createBaseViewHolder(mLayoutInflater.inflate(R.layout.item_banner_advertising, parent, false));
        } else {
            return super.onCreateDefViewHolder(parent, viewType);
        }
    }

    /**
     * 绑定赋值
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NotNull BaseRecyclerHolder holder, int position) {
        // Types that have their own bind method skip super, so convert runs only for
        // TYPE_SCRATCHABLE_LATEX and any unknown type.
        switch (holder.getItemViewType()) {
            case TYPE_BANNER:
                // The row is found by layout position minus the header count, so it indexes
                // getData() correctly even when headers sit above the list.
                convertBrand(holder, getData().get(holder.getLayoutPosition() - getHeaderLayoutCount()));
                break;
            case TYPE_BANNER_BLANK:
                convertBannerBlank(holder, getData().get(holder.getLayoutPosition() - getHeaderLayoutCount()));
                break;
            case TYPE_SCRATCHABLE_BLANK:
                convertBlank(holder, getData().get(holder.getLayoutPosition() - getHeaderLayoutCount()));
                break;
            case TYPE_BANNER_ADVERTISING:
                convertBannerAdvertising(holder, getData().get(holder.getLayoutPosition() - getHeaderLayoutCount()));
                break;
            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }


    /**
     * Every bind builds and loads a fresh ad. The container is made visible again because a close
     * sets it to GONE and the holder may be recycled. A close also takes the ad row out of the
     * list.
     */
    private void convertBannerAdvertising(BaseRecyclerHolder holder, RecommendedHelp item) {
        String ad_app_find_key = configsVo.ad_app_find_key;
        ViewGroup bannerContainer = holder.getView(R.id.bannerContainer_recommended);
        bannerContainer.setVisibility(View.VISIBLE);
        // The ad unit key comes from remote config. The listener captures this container and this
        // row, so a close acts on exactly them.
        ZjBannerAd zjBannerAd = new ZjBannerAd(activity, ad_app_find_key, zjBannerAdListener(bannerContainer, item));
        zjBannerAd.setBannerContainer(bannerContainer);
        zjBannerAd.loadAD();
    }

    private void convertBannerBlank(BaseRecyclerHolder holder, RecommendedHelp item) {
    }

    private void convertBlank(BaseRecyclerHolder holder, RecommendedHelp item) {
        holder.setImageResource(R.id.iv_flag, R.mipmap.default_page);
        holder.setText(R.id.tv_tip, getContext().getString(R.string.s_low_profile));
    }

    private void convertBrand(BaseRecyclerHolder holder, RecommendedHelp item) {
        // value must hold a List<String> of image addresses. Any other type throws
        // ClassCastException here, and a null value throws on size().
        List<String> mData = (List<String>) item.value;
        Banner banner = holder.getView(R.id.bannerV2);
        // An empty list turns off auto-looping and makes both indicator colours transparent, so no
        // dots show.
        if (mData.size() == 0) {
            banner.isAutoLoop(false);
            banner.setIndicatorSelectedColorRes(R.color.colorTransparent);
            banner.setIndicatorNormalColorRes(R.color.colorTransparent);
        } else {
            banner.isAutoLoop(true);
            banner.setIndicatorSelectedColorRes(R.color.colorFore);
            banner.setIndicatorNormalColorRes(R.color.colorFore);
        }
        // Glide loads each image and crops it to rounded corners with a 30-pixel radius.
        banner.setAdapter(new BannerImageAdapter<String>(mData) {
                    @Override
                    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                        //图片加载自己实现
                        Glide.with(holder.itemView)
                                .load(data)
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                                .into(holder.imageView);
                    }
                })
                .setIndicator(new CircleIndicator(getContext()));
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
            }
        });
    }

    /**
     * The host implements this to handle platform clicks coming from the nested grids.
     */
    public interface RecommendedClickListener {
        void onClick(WebParameterVo vo);
    }

    /**
     * Only onZjAdClosed does anything; the other callbacks are empty.
     */
    private ZjBannerAdListener zjBannerAdListener(ViewGroup bannerContainer, RecommendedHelp item) {
        return new ZjBannerAdListener() {
            @Override public void onZjAdShow() {

            }

            @Override public void onZjAdClicked() {

            }

            @Override public void onZjAdClosed() {
                // Stores the close time that setData reads for its same-day and cool-down checks.
                mmkv.encode("this_banner_close_time", System.currentTimeMillis());
                // Closes are counted only when a daily limit is set. With a limit of 3, a counter
                // at 1 becomes 2, and setData still shows the ad because 3 > 2.
                if (configsVo.ad_app_find_one_day_times != 0) {
                    int day = mmkv.decodeInt("ad_app_find_one_day_times") + 1;
                    mmkv.encode("ad_app_find_one_day_times", day);
                } else {
                    mmkv.encode("ad_app_find_one_day_times", 0);
                }
                // Hides the container at once and removes the row from the adapter, so it stays
                // gone until setData runs again.
                bannerContainer.setVisibility(View.GONE);
                remove(item);
            }

            @Override public void onZjAdError(ZjAdError zjAdError) {
            }

            @Override public void onZjAdLoaded() {

            }
        };
    }

}
