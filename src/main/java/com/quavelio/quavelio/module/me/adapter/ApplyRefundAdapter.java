/*
 * Backs a list of picture slots capped at maxSize items. Items with state true are pictures, and
 * an item with state false is drawn as the add button, kept last while room remains. addLast
 * appends that button, and addItem and removeItem keep it in place as pictures come and go. The
 * get methods read ids or paths back out of the data.
 */
package com.quavelio.quavelio.module.me.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.me.vo.TempPicVo;

import java.util.ArrayList;
import java.util.List;

import app.videoplayer.helper.image.ImageLoadUtil;

public class ApplyRefundAdapter extends BaseQuickAdapter<TempPicVo, BaseRecyclerHolder> {

    /**
     * This is the upper bound on the list length, counting the add button when present.
     */
    public int maxSize;

    public ApplyRefundAdapter(int maxSize) {
        super(R.layout.item_apply_refund);
        this.maxSize = maxSize;
    }

    public void addItem(TempPicVo tempPicVo) {
        // The new picture goes at the current last position, just before the add button. The list
        // must hold at least one item, because an empty list gives index -1.
        int index = getData().size() - 1;
        //列表已满且最后一项为添加按钮时，移除添加按钮
        if (getData().size() == maxSize && !getData().get(maxSize - 1).state) {
            getData().remove(maxSize - 1);
        }
        tempPicVo.thisPosition = index;
        getData().add(index, tempPicVo);
        notifyDataSetChanged();
    }

    public void addLast() {
        // This appends a fresh TempPicVo at the end, which is how removeItem puts the add button
        // back.
        getData().add(new TempPicVo());
        notifyDataSetChanged();
    }


    public String getConvert() {
        // Joins the ids of picture items and skips the add button. For ids 5 and 9 the loop builds
        // "5,9," and the trailing comma is then dropped, giving "5,9", or "" when there are none.
        StringBuilder sb = new StringBuilder();
        for (TempPicVo i : getData()) {
            if (i.state) {
                sb.append(i.id).append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public List<String> getConverts() {
        // Unlike getConvert, the filter here is a nonzero id rather than state, and each id is
        // returned as its own string.
        List<String> list = new ArrayList();
        for (TempPicVo i : getData()) {
            if (i.id != 0) {
                list.add(String.valueOf(i.id));
            }
        }
        return list;
    }

    /**
     * 获取当前路径
     *
     * @param position position
     * @return String
     */
    public String getUrlPath(int position) {
        return getItem(position).path;
    }

    public String getUrlPathAll() {
        // Joins the paths of items flagged isNew with commas, whatever their state. The buffer is
        // created on the first match so no separator comes first, and no match gives an empty
        // string.
        StringBuffer stringBuffer = null;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isNew) {
                String filePath = getData().get(i).path;
                if (stringBuffer == null) {
                    stringBuffer = new StringBuffer();
                    stringBuffer.append(filePath);
                } else {
                    stringBuffer.append(",").append(filePath);
                }
            }
        }
        return stringBuffer == null ? "" : stringBuffer.toString();
    }

    /**
     * 循环遍历，获取新拍的照片路径
     *
     * @return String
     */
    public String getUrlPathNew() {
        // Builds the same string as getUrlPathAll, using the same loop.
        StringBuffer stringBuffer = null;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isNew) {
                String filePath = getData().get(i).path;
                if (stringBuffer == null) {
                    stringBuffer = new StringBuffer();
                    stringBuffer.append(filePath);
                } else {
                    stringBuffer.append(",").append(filePath);
                }
            }
        }
        return stringBuffer == null ? "" : stringBuffer.toString();
    }


    public List<String> getUrlPathNewList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            // Both isNew and state must be true, so the add button is left out. The & operator
            // evaluates both sides, which here only reads two flags.
            if (getData().get(i).isNew & getData().get(i).state) {
                list.add(getData().get(i).path);
            }
        }
        return list;
    }

    /**
     * 删除图片，最后一项为图片时补回添加按钮
     *
     * @param position position
     */
    public void removeItem(int position) {
        getData().remove(position);
        // A size of maxSize - 1 after a removal means the list was full. If its last item is now a
        // picture there is no button, so one is added. With maxSize 3, removing a from [a, b, c]
        // gives [b, c, add], while removing a from [a, b, add] leaves [b, add].
        if (getData().size() == maxSize - 1) {
            TempPicVo tempPicVo = getItem(maxSize - 1 - 1);
            if (tempPicVo.state) {
                addLast();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 批量设置用户上传的图片
     *
     * @param paths paths
     */
    public void setNewUserPaths(List<String> paths) {
        // Hands out paths in order to items that are both new and pictures, stopping when the
        // paths run out. Extra paths are ignored, and the list is not redrawn here.
        int pathIndex = 0;
        for (int i = 0; i < getData().size(); i++) {
            TempPicVo tempPicVo = getData().get(i);
            if (pathIndex >= paths.size()) {
                break;
            }
            if (tempPicVo.isNew & tempPicVo.state) {
                tempPicVo.path = paths.get(pathIndex);
                pathIndex++;
            }
        }
    }

    @Override
    public void convert(BaseRecyclerHolder helper, TempPicVo item) {

        // A picture loads its path with a bordered background and shows the delete icon. The add
        // button clears the image to transparent, shows the add-pictures background and hides the
        // delete icon.
        if (item.state) {

            ImageLoadUtil.loadImage(getContext(), (ImageView) helper.getView(R.id.iv_image), item.path);

            helper.setBackgroundRes(R.id.iv_image, R.drawable.shape_round_border);
        } else {
            ((ImageView) helper.getView(R.id.iv_image)).setImageResource(R.color.transparent);
            helper.setBackgroundRes(R.id.iv_image, R.drawable.common_add_pictures);
        }
        helper.setVisible(R.id.iv_delete, item.state);
    }
}
