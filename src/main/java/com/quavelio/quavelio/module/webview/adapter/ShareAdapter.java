package com.quavelio.quavelio.module.webview.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.webview.vo.ShareVo;

import app.videoplayer.common.util.ResourceUtils;

/**
 * Grid cells for share actions. The favorite highlight is tied to the favorite action's cell.
 */
public class ShareAdapter extends BaseQuickAdapter<ShareVo, BaseRecyclerHolder> {

    public ShareAdapter() {
        super(R.layout.item_share);
    }

    public boolean isCollection;
    
    /**
     * The cell is changed only when an item is the favorite action. The flag itself is
     * stored in every case.
     */
    public void setCollection(boolean isCollection) {
        this.isCollection = isCollection;
        for (int i = 0; i < getData().size(); i++) {
            if("favorite".equals(getData().get(i).webId)){
                getItem(i).isCollection = isCollection;
                notifyDataSetChanged();
            }
        }

    }

    @Override
    public void convert(BaseRecyclerHolder holder, ShareVo item) {
        ImageView imageView = holder.getView(R.id.iv_share_img);
        imageView.setImageDrawable(ResourceUtils.getDrawable(item.img));
        holder.setText(R.id.tv_share_name, item.name);
        // Only the favorite cell reflects the stored favorite flag, matching the action checked in
        // setCollection.
        if("favorite".equals(item.webId)){
            imageView.setSelected(isCollection);
        }
    }

}
