/* Stand-in for ...commonnavigator.model.PositionData (MagicIndicator, not served here): a title's bounds. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
}
