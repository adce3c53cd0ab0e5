/*
 * Shows each PlatformDetailsV2Vo.Content as a key/value row, with its name in tv_pd_key and its
 * contents in tv_pd_name. contents is either an ArrayList of NameLogsBean, which getContentStr
 * joins into one line per entry, or a String.
 */
package com.quavelio.quavelio.module.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easyder.wrapper.base.BaseRecyclerHolder;
import com.quavelio.quavelio.R;
import com.quavelio.quavelio.module.news.vo.PlatformDetailsV2Vo;

import java.util.ArrayList;
import java.util.List;

public class PlatformDetailsV2Adapter extends BaseQuickAdapter<PlatformDetailsV2Vo.Content, BaseRecyclerHolder> {
  public PlatformDetailsV2Adapter() {
    super(R.layout.item_platform_details_v2);
  }

  @Override
  public void convert(BaseRecyclerHolder helper, PlatformDetailsV2Vo.Content item) {
    helper.setText(R.id.tv_pd_key, item.name);
    // Any value that is not an ArrayList is cast to String, so another type there throws
    // ClassCastException.
    if (item.contents instanceof ArrayList) {
        if (((ArrayList<?>) item.contents).size() > 0) {
            // The cast is unchecked, so the elements are assumed to be NameLogsBean.
            helper.setText(R.id.tv_pd_name, getContentStr((List<PlatformDetailsV2Vo.NameLogsBean>) item.contents));
        } else {
            // An empty list shows a blank value and is kept away from getContentStr, which needs
            // at least one entry.
            helper.setText(R.id.tv_pd_name, "");
        }
    } else {
        helper.setText(R.id.tv_pd_name, (String) item.contents);
    }
  }

    /**
     * Builds "name reason create_time" per entry, joined by newlines; for example, two entries
     * give "A r1 t1\nB r2 t2". With an empty list the buffer stays null and toString throws.
     */
    private String getContentStr(List<PlatformDetailsV2Vo.NameLogsBean> nameLogsBeanList) {
        StringBuffer content = null;
        for (int i = 0; i < nameLogsBeanList.size(); i++) {
            PlatformDetailsV2Vo.NameLogsBean nameLogsBean = nameLogsBeanList.get(i);
            // Only the first entry starts the buffer without a leading newline.
            if (content == null) {
                content = new StringBuffer();
                content.append(nameLogsBean.name).append(" ").append(nameLogsBean.reason).append(" ").append(nameLogsBean.create_time);
            } else {
                content.append("\n").append(nameLogsBean.name).append(" ").append(nameLogsBean.reason).append(" ").append(nameLogsBean.create_time);
            }
        }

        return content.toString();
    }
}
