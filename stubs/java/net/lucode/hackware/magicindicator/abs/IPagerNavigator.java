/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, hackware1993, not served): 
 * what MagicIndicator forwards the pager events to.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void notifyDataSetChanged();
}
