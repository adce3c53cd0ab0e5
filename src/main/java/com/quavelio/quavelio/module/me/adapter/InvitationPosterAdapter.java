/*
 * Shows a list of invitation poster cards. Each bind loads the poster picture, builds a
 * registration link for the current member, renders that link as a QR code, and records the card's
 * share view by position so callers can fetch it through getView. CardAdapterHelper is called on
 * both create and bind for every card.
 */
package com.quavelio.quavelio.module.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joooonho.SelectableRoundedImageView;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.WrapperApplication;
import com.quavelio.quavelio.module.me.vo.InviteAdListVo;

import java.util.ArrayList;
import java.util.List;

import app.common.core.util.ImageUtils;
import app.config.common.widget.CardAdapterHelper;
import app.videoplayer.helper.image.ImageLoadUtil;

public class InvitationPosterAdapter extends RecyclerView.Adapter<InvitationPosterAdapter.ViewHolder> {

    public List<InviteAdListVo.AdlistBean> mList = new ArrayList<>();
    public CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();
    public Context context;
    public String url;
    public View view;
    /**
     * The index is the adapter position, and the value is the share view last bound there, or
     * null. onBindViewHolder grows the list with null padding as needed.
     */
    public List<View> viewList = new ArrayList<>();

    /**
     * The given list replaces the default empty one and is kept by reference, so getItemCount
     * follows any changes the caller makes to it.
     */
    public InvitationPosterAdapter(Context context, List<InviteAdListVo.AdlistBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * Returns the bean at pos. Its url field is filled only after that position has been bound at
     * least once.
     */
    public InviteAdListVo.AdlistBean getImageUrlUrl(int pos){
        return mList.get(pos);
    }
    @Override
    public InvitationPosterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_iv_poster, parent, false);
        // The helper receives the parent and each newly inflated card before the holder wraps it.
        mCardAdapterHelper.onCreateItem(parent,view);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_share_view)
        public RelativeLayout llShareView;
        @BindView(R.id.iv_share)
        public SelectableRoundedImageView ivShare;
        @BindView(R.id.iv_poster_qr)
        public ImageView ivPosterQr;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs the generated binding, which fills the three @BindView fields
            // or throws if a required view is missing.
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public void onBindViewHolder(InvitationPosterAdapter.ViewHolder holder, int position) {
        // The helper sees each bind with the position and the current total item count.
        mCardAdapterHelper.onBindItem(holder.itemView, position, getItemCount());
        InviteAdListVo.AdlistBean url = mList.get(position);
        ImageLoadUtil.load(context,holder.ivShare,url.picture);
        // Overwrites the bean's url on every bind with a register link built from the current
        // member's user_id and the configured app_label. For example, user 42 with label x ends in
        // /user_id/42/invite_source/ad/app_label/x.html.
        url.url = String.format("%1$s/mobile/user/register/user_id/%2$s/invite_source/ad/app_label/%3$s.html", "https://server.example/",WrapperApplication.getMember().user_id,WrapperApplication.getConfigs().app_label);
        // The QR bitmap is 200 by 200 and is regenerated on every bind, including when a card
        // scrolls back into view.
        holder.ivPosterQr.setImageBitmap(ImageUtils.generateQrCode(url.url,200,200, true));
        // A recycled holder's share view may still sit under its old position, so that slot is
        // cleared first, keeping each view listed under only one position. For example, a view
        // moved from 0 to 3 with a list of size 1 leaves slot 0 null, pads slots 1 and 2 with
        // null, then sets slot 3.
        int oldIndex = viewList.indexOf(holder.llShareView);
        if (oldIndex >= 0) viewList.set(oldIndex, null);
        while (viewList.size() <= position) viewList.add(null);
        viewList.set(position, holder.llShareView);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * position indexes viewList, which holds the view last bound to each position, or null once
     * that view is rebound elsewhere. An index beyond the highest bound position throws
     * IndexOutOfBoundsException.
     */
    public View getView(int position) {
        return viewList.get(position);
    }
}
