// Stands in for the sticky item decoration's group listener (PowerfulStickyDecoration): the
// group name of each row (rows of one group are adjacent; null = no group) and the header view
// drawn for the group.
package app.sticky.core.base.listener;

import android.view.View;

public interface GroupListener {

    String getGroupName(int position);

    View getGroupView(int position);
}
