/* Stand-in for net.lucode.hackware.magicindicator.abs.IPagerNavigator (MagicIndicator, not served here). */
package net.lucode.hackware.magicindicator.abs;

/**
 * Unlike MagicIndicator's own interface, this stub declares no notifyDataSetChanged method.
 */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
