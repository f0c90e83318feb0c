/* Stand-in for ...commonnavigator.interfaces.IPagerIndicator (MagicIndicator, not served here). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.interfaces;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of every title, in the navigator's coordinates. */
    void onPositionDataProvide(List<PositionData> dataList);
}
