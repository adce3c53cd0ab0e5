// Stands in for IPagerIndicator (MagicIndicator): the mark (a View laid over the titles) that
// follows the pager from title to title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

public interface IPagerIndicator {

    /** The pager shows page position moved by offset (0..1) toward the next; titles holds the title views. */
    void onPageScrolled(LinearLayout titles, int position, float offset);
}
