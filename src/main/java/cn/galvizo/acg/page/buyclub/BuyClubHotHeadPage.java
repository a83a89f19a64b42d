/*
 * Shows a header of three tappable boxes, each filled from one hot-head item of the shared
 * BuyClubDataStore singleton. initPage inflates the layout and looks up the box, value, date and
 * label views. It also creates a HotHeadHandler and attaches one click listener per box, each
 * given this page. refreshItems then reads three consecutive items chosen by pageIndex and writes
 * each item's low price, high price, remark and a background colour derived from its price into
 * the boxes, using placeholders for slots the store cannot fill. onChangeTheme keeps textColor in
 * step with the active theme, so labels written later use it.
 */
package cn.galvizo.acg.page.buyclub;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.page.PageImpl;
import cn.galvizo.acg.theme.Theme;

public class BuyClubHotHeadPage extends PageImpl
{
  private final String dayFormat = "日 %s";
  private LinearLayout firstBox = null;
  private LinearLayout secondBox = null;
  private LinearLayout thirdBox = null;

  private TextView firstValue = null; private TextView secondValue = null; private TextView thirdValue = null;
  private TextView firstDate = null; private TextView secondDate = null; private TextView thirdDate = null;
  private TextView firstLabel = null; private TextView secondLabel = null; private TextView thirdLabel = null;

  IntPairCallback listener = null;
  Handler handler = null;
  /**
   * Selects the group of three items that refreshItems shows; set it before refreshing, since the
   * default 0 shows items 0 to 2.
   */
  int pageIndex = 0;
  /**
   * Text colour for the three labels; onChangeTheme replaces it with the theme's colour, and every
   * refreshItems call reapplies it.
   */
  private int textColor = -7829368;

  public void setListener(IntPairCallback paramIntPairCallback)
  {
    this.listener = paramIntPairCallback;
  }

  public void setPageIndex(int paramInt)
  {
    this.pageIndex = paramInt;
  }

  /**
   * Must run before refreshItems, which uses the box and text views without null checks.
   */
  protected void initPage()
  {
    setContentView(2130903089);

    this.firstBox = ((LinearLayout)findViewById(2131427538));
    this.secondBox = ((LinearLayout)findViewById(2131427543));
    this.thirdBox = ((LinearLayout)findViewById(2131427548));

    this.firstValue = ((TextView)findViewById(2131427539));
    this.secondValue = ((TextView)findViewById(2131427544));
    this.thirdValue = ((TextView)findViewById(2131427549));

    this.firstDate = ((TextView)findViewById(2131427541));
    this.secondDate = ((TextView)findViewById(2131427546));
    this.thirdDate = ((TextView)findViewById(2131427551));

    this.firstLabel = ((TextView)findViewById(2131427542));
    this.secondLabel = ((TextView)findViewById(2131427547));
    this.thirdLabel = ((TextView)findViewById(2131427552));

    this.handler = new HotHeadHandler(this);

    this.firstBox.setOnClickListener(new HotHeadFirstClickListener(this));

    this.secondBox.setOnClickListener(new HotHeadSecondClickListener(this));

    this.thirdBox.setOnClickListener(new HotHeadThirdClickListener(this));
  }

  protected void initData()
  {
  }

  // Each page shows three consecutive hot items, starting at pageIndex * 3.
  public void refreshItems()
  {
    String str1 = "";
    int i = 0;

    // For pageIndex 2 the slots read items 6, 7 and 8; with 7 items stored, only the first slot is
    // filled and the other two show placeholders.
    int j = this.pageIndex * 3 + 0;

    if (BuyClubDataStore.getInstance().getHotHeadItemCount() > j)
    {
      GroupCommentInfo localGroupCommentInfo = BuyClubDataStore.getInstance().getHotHeadItem(j);
      String str2 = localGroupCommentInfo.getPriceLow();
      String str3 = localGroupCommentInfo.getPriceHigh();

      // The box background colour comes from the low-price text, while the high price goes to the
      // date field.
      i = PriceColors.colorByPercentText(str2);

      str1 = localGroupCommentInfo.getRemark();

      ((GradientDrawable)this.firstBox.getBackground()).setColor(i);
      this.firstLabel.setText(str1);
      this.firstLabel.setTextColor(this.textColor);
      // Shows the high price after 日 and a space, e.g. "日 5%" for a high price of "5%".
      this.firstDate.setText(String.format("日 %s", new Object[] { str3 }));
      this.firstValue.setText(str2);
    }
    else
    {
      // Placeholder: the colour is looked up for "0%", the label is cleared, and both the date and
      // value show "- -%", so a short page never keeps text from the previous refresh.
      String str2 = "0%";
      String str3 = "- -%";

      i = PriceColors.colorByPercentText(str2);

      ((GradientDrawable)this.firstBox.getBackground()).setColor(i);
      this.firstLabel.setText("");
      this.firstLabel.setTextColor(this.textColor);
      this.firstDate.setText(String.format("日 %s", new Object[] { str3 }));
      this.firstValue.setText("- -%");
    }

    // Same steps as the first slot, applied to the second box's views.
    j = this.pageIndex * 3 + 1;

    if (BuyClubDataStore.getInstance().getHotHeadItemCount() > j)
    {
      GroupCommentInfo localGroupCommentInfo = BuyClubDataStore.getInstance().getHotHeadItem(j);
      String str2 = localGroupCommentInfo.getPriceLow();
      String str3 = localGroupCommentInfo.getPriceHigh();

      i = PriceColors.colorByPercentText(str2);

      str1 = localGroupCommentInfo.getRemark();

      ((GradientDrawable)this.secondBox.getBackground()).setColor(i);
      this.secondLabel.setText(str1);
      this.secondLabel.setTextColor(this.textColor);
      this.secondDate.setText(String.format("日 %s", new Object[] { str3 }));
      this.secondValue.setText(str2);
    }
    else
    {
      String str2 = "0%";
      String str3 = "- -%";

      i = PriceColors.colorByPercentText(str2);

      ((GradientDrawable)this.secondBox.getBackground()).setColor(i);
      this.secondLabel.setText("");
      this.secondLabel.setTextColor(this.textColor);
      this.secondDate.setText(String.format("日 %s", new Object[] { str3 }));
      this.secondValue.setText("- -%");
    }

    // Third slot, the last index of this page's group.
    j = this.pageIndex * 3 + 2;

    if (BuyClubDataStore.getInstance().getHotHeadItemCount() > j)
    {
      GroupCommentInfo localGroupCommentInfo = BuyClubDataStore.getInstance().getHotHeadItem(j);
      String str2 = localGroupCommentInfo.getPriceLow();
      String str3 = localGroupCommentInfo.getPriceHigh();

      i = PriceColors.colorByPercentText(str2);

      str1 = localGroupCommentInfo.getRemark();

      ((GradientDrawable)this.thirdBox.getBackground()).setColor(i);
      this.thirdLabel.setText(str1);
      this.thirdLabel.setTextColor(this.textColor);
      this.thirdDate.setText(String.format("日 %s", new Object[] { str3 }));
      this.thirdValue.setText(str2);
    }
    else
    {
      String str2 = "0%";
      String str3 = "- -%";

      i = PriceColors.colorByPercentText(str2);

      ((GradientDrawable)this.thirdBox.getBackground()).setColor(i);
      this.thirdLabel.setText("");
      this.thirdLabel.setTextColor(this.textColor);
      this.thirdDate.setText(String.format("日 %s", new Object[] { str3 }));
      this.thirdValue.setText("- -%");
    }
  }

  /**
   * The labels may still be null if the theme changes before initPage, hence the checks; the
   * stored textColor is then applied when refreshItems runs.
   */
  public Theme onChangeTheme(int paramInt)
  {
    Theme localTheme = super.onChangeTheme(paramInt);

    AppLog.debug("BuyClubHotHeadPage->onChangeTheme");

    this.textColor = localTheme.getTextColor();
    if (this.firstLabel != null) this.firstLabel.setTextColor(this.textColor);
    if (this.secondLabel != null) this.secondLabel.setTextColor(this.textColor);
    if (this.thirdLabel != null) this.thirdLabel.setTextColor(this.textColor);

    return localTheme;
  }
}
