// Stand-in for MagicIndicator's PositionData: a title's horizontal bounds.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Only left and right, unlike the library class, which also keeps top, bottom and content bounds.
 */
public class PositionData {
    public int mLeft;
    public int mRight;
}
