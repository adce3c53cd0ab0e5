// Stands in for the sticky item decoration's header click listener (PowerfulStickyDecoration):
// position is the first row of the tapped group, groupPosition the group's index.
package app.sticky.core.base.listener;

public interface GroupClickListener {

    void onClick(int position, int groupPosition);
}
