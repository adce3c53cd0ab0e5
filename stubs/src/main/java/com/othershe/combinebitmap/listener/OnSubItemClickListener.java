// Stands in for CombineBitmap's tap listener: index of the tapped member avatar.
package com.othershe.combinebitmap.listener;

public interface OnSubItemClickListener {

    void onSubItemClick(int index);
}
