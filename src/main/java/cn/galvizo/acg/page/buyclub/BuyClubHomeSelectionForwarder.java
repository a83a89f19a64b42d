/*
 * Passes a selection of list type and index straight on to the home page's openGroup, keeping the
 * argument order.
 */
package cn.galvizo.acg.page.buyclub;

class BuyClubHomeSelectionForwarder implements IntPairCallback
{
    final BuyClubHome home;

    BuyClubHomeSelectionForwarder(BuyClubHome home)
    {
        this.home = home;
    }

    @Override
    public void onSelected(int selectedIndex, int source)
    {
        this.home.openGroup(selectedIndex, source);
    }
}
