/*
 * Caches the views of one home-list row so the adapter can refill a recycled row without repeated
 * findViewById calls. One holder is created per inflated row, stored in the row's tag and read
 * back through plain getters.
 */
package cn.galvizo.acg.page.buyclub;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class BuyClubHomeListHolder
{
    final BuyClubHomeListAdapter adapter;
    private NetworkImageView avatarView;
    private TextView nameView;
    private TextView totalLabel;
    private TextView totalValue;
    private TextView dayLabel;
    private TextView dayValue;
    private TextView statView;
    private TextView followersView;
    private ImageView badgeView;

    /**
     * The seven TextView parameters are taken by position: name, total label, total value, day
     * label, day value, summary, then followers. Passing them in another order fills the wrong
     * views.
     */
    public BuyClubHomeListHolder(BuyClubHomeListAdapter adapter, NetworkImageView networkImageView, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, ImageView imageView)
    {
        this.adapter = adapter;
        this.avatarView = networkImageView;
        this.nameView = textView1;
        this.totalLabel = textView2;
        this.totalValue = textView3;
        this.dayLabel = textView4;
        this.dayValue = textView5;
        this.statView = textView6;
        this.followersView = textView7;
        this.badgeView = imageView;
    }

    public NetworkImageView getAvatarView()
    {
        return this.avatarView;
    }

    public TextView getNameView()
    {
        return this.nameView;
    }

    public TextView getTotalLabel()
    {
        return this.totalLabel;
    }

    public TextView getTotalValue()
    {
        return this.totalValue;
    }

    public TextView getDayLabel()
    {
        return this.dayLabel;
    }

    public TextView getDayValue()
    {
        return this.dayValue;
    }

    public TextView getStatView()
    {
        return this.statView;
    }

    public TextView getFollowersView()
    {
        return this.followersView;
    }

    public ImageView getBadgeView()
    {
        return this.badgeView;
    }
}
