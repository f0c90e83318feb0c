/* Stand-in for ...commonnavigator.interfaces.IPagerTitleView (MagicIndicator, not served here). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.interfaces;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent goes from 0 to 1 while the page is scrolled away from this title. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent goes from 0 to 1 while the page is scrolled to this title. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
