/*
 * Wires a TopUpPriceListFragment to the views of its inflated layout. The constructor looks up
 * each required view under source, stores it in the fragment's fields, and attaches debounced
 * click listeners that forward to the fragment's handler methods. Views that carry a listener are
 * also kept in this object's own fields so that unbind can detach those listeners later. The six
 * price buttons are bound twice: once for clicks routed to onClickPriceList, and once gathered
 * into the fragment's vBtnPrices list. Construct this once per view hierarchy, then call unbind
 * exactly once when the views are torn down, because a second call throws.
 */
package th.co.fensalia.android.dtacone.view.fragment.topup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import th.co.fensalia.android.dtacone.R;
import th.co.fensalia.android.dtacone.widget.loading.DtacSwipeRefresh;
import th.co.fensalia.android.dtacone.widget.view.DtacPhoneBookEditText;

public class TopUpPriceListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and nulled by unbind, which treats null
   * here as proof that it has already run.
   */
  public TopUpPriceListFragment target;

  /**
   * Views in fields like this are held only so unbind can remove the listener attached to them.
   * The fragment never receives these references.
   */
  public View viewPriceOther;

  public View viewBuyDolShortCut;

  public View viewTopupConfirm;

  public View viewSimRCount;

  /**
   * Price buttons 1 to 6 are held here for listener removal. The same Button instances also end up
   * in the fragment's vBtnPrices list.
   */
  public View viewPrice1;

  public View viewPrice2;

  public View viewPrice3;

  public View viewPrice4;

  public View viewPrice5;

  public View viewPrice6;

  public View viewRootLayout;

  /**
   * Every lookup uses ButterKnife's required-view helpers. These throw an IllegalStateException
   * naming the quoted field or method if the id is absent from source or the view has the wrong
   * type. A layout missing any of these ids therefore fails here rather than later with a null
   * field.
   */
  public TopUpPriceListFragment_ViewBinding(final TopUpPriceListFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs a listener, so its value changes after
    // every lookup below.
    View view;
    target.vTelephoneView = Utils.findRequiredViewAsType(source, R.id.id_telephone, "field 'vTelephoneView'", DtacPhoneBookEditText.class);
    // Found first as a plain View because this view serves both a field and a click method. It is
    // cast to TextView for the field and kept untyped in viewSimRCount for unbind.
    view = Utils.findRequiredView(source, R.id.id_txt_sim_r_count, "field 'vTvSimRCount' and method 'onClickSimRCount'");
    target.vTvSimRCount = Utils.castView(view, R.id.id_txt_sim_r_count, "field 'vTvSimRCount'", TextView.class);
    viewSimRCount = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before doClick runs. The
    // anonymous listener captures target, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes a View, so the clicked view is passed through without the cast used
        // for the price buttons below.
        target.onClickSimRCount(v);
      }
    });
    target.vTvBalance = Utils.findRequiredViewAsType(source, R.id.id_txt_balance_data, "field 'vTvBalance'", TextView.class);
    target.vTvLastUpdate = Utils.findRequiredViewAsType(source, R.id.id_txt_last_update, "field 'vTvLastUpdate'", TextView.class);
    target.vTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.id_phone_number, "field 'vTvPhoneNumber'", TextView.class);
    target.vSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.id_swipe_refresh, "field 'vSwipeRefresh'", DtacSwipeRefresh.class);
    target.priceListContainer = Utils.findRequiredViewAsType(source, R.id.id_price_list, "field 'priceListContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_btn_price_other, "field 'vBtnPriceOther' and method 'onClickOtherPrice'");
    target.vBtnPriceOther = Utils.castView(view, R.id.id_btn_price_other, "field 'vBtnPriceOther'", Button.class);
    viewPriceOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam checks that the clicked view is a Button before the call and throws
        // IllegalStateException otherwise, because onClickOtherPrice takes a Button.
        target.onClickOtherPrice(Utils.<Button>castParam(v, "doClick", 0, "onClickOtherPrice", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_buy_dol_short_cut, "field 'btnBuyDolShortCut' and method 'onClickBuyDolShortCut'");
    target.btnBuyDolShortCut = Utils.castView(view, R.id.id_btn_buy_dol_short_cut, "field 'btnBuyDolShortCut'", ImageButton.class);
    viewBuyDolShortCut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClickBuyDolShortCut takes no arguments, so the clicked view is discarded.
        target.onClickBuyDolShortCut();
      }
    });
    target.layoutRootOffer = Utils.findRequiredViewAsType(source, R.id.id_layout_root_offer, "field 'layoutRootOffer'", LinearLayout.class);
    target.layoutPromotion = Utils.findRequiredViewAsType(source, R.id.id_layout_promotion, "field 'layoutPromotion'", RelativeLayout.class);
    target.layoutOffer = Utils.findRequiredViewAsType(source, R.id.id_layout_offer, "field 'layoutOffer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.id_txt_title, "field 'tvTitle'", TextView.class);
    target.tvOfferTitle = Utils.findRequiredViewAsType(source, R.id.id_txt_offer_title, "field 'tvOfferTitle'", TextView.class);
    target.tvOfferTopupValue = Utils.findRequiredViewAsType(source, R.id.id_txt_offer_topup_value, "field 'tvOfferTopupValue'", TextView.class);
    target.layoutOfferStvValue = Utils.findRequiredViewAsType(source, R.id.id_layout_offer_stv_value, "field 'layoutOfferStvValue'", LinearLayout.class);
    target.tvOfferStvValue = Utils.findRequiredViewAsType(source, R.id.id_txt_offer_stv_value, "field 'tvOfferStvValue'", TextView.class);
    target.tvOfferStvPeriod = Utils.findRequiredViewAsType(source, R.id.id_txt_offer_stv_period, "field 'tvOfferStvPeriod'", TextView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.id_txt_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.tvDetailSubTitle1 = Utils.findRequiredViewAsType(source, R.id.id_txt_detail_sub_title_1, "field 'tvDetailSubTitle1'", TextView.class);
    target.tvDetailOldSubValue1 = Utils.findRequiredViewAsType(source, R.id.id_txt_detail_old_sub_value_1, "field 'tvDetailOldSubValue1'", TextView.class);
    target.tvDetailSubValue1 = Utils.findRequiredViewAsType(source, R.id.id_txt_detail_sub_value_1, "field 'tvDetailSubValue1'", TextView.class);
    target.tvDetailSubTitle2 = Utils.findRequiredViewAsType(source, R.id.id_txt_detail_sub_title_2, "field 'tvDetailSubTitle2'", TextView.class);
    target.tvDetailSubValue2 = Utils.findRequiredViewAsType(source, R.id.id_txt_detail_sub_value_2, "field 'tvDetailSubValue2'", TextView.class);
    target.layoutPriceTopup = Utils.findRequiredViewAsType(source, R.id.id_layout_price_topup, "field 'layoutPriceTopup'", RelativeLayout.class);
    target.tvDetailBuyTopupTitle = Utils.findRequiredViewAsType(source, R.id.id_txt_detail_buy_topup_title, "field 'tvDetailBuyTopupTitle'", TextView.class);
    target.layoutPriceStv = Utils.findRequiredViewAsType(source, R.id.id_layout_price_stv, "field 'layoutPriceStv'", RelativeLayout.class);
    target.tvDetailBuyStvTitle = Utils.findRequiredViewAsType(source, R.id.id_txt_detail_buy_stv_title, "field 'tvDetailBuyStvTitle'", TextView.class);
    target.tvDetailPriceStv = Utils.findRequiredViewAsType(source, R.id.id_txt_detail_price_stv, "field 'tvDetailPriceStv'", TextView.class);
    // This button has no field on the fragment, only a click method, so it is found as a plain
    // View and never cast.
    view = Utils.findRequiredView(source, R.id.id_btn_confirm_topup, "method 'onClickTopupConfirm'");
    viewTopupConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTopupConfirm(v);
      }
    });
    // All six price buttons share the one handler onClickPriceList. The clicked Button passed in
    // is the only thing that tells them apart.
    view = Utils.findRequiredView(source, R.id.id_btn_price_1, "method 'onClickPriceList'");
    viewPrice1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPriceList(Utils.<Button>castParam(v, "doClick", 0, "onClickPriceList", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_price_2, "method 'onClickPriceList'");
    viewPrice2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPriceList(Utils.<Button>castParam(v, "doClick", 0, "onClickPriceList", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_price_3, "method 'onClickPriceList'");
    viewPrice3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPriceList(Utils.<Button>castParam(v, "doClick", 0, "onClickPriceList", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_price_4, "method 'onClickPriceList'");
    viewPrice4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPriceList(Utils.<Button>castParam(v, "doClick", 0, "onClickPriceList", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_price_5, "method 'onClickPriceList'");
    viewPrice5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPriceList(Utils.<Button>castParam(v, "doClick", 0, "onClickPriceList", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_price_6, "method 'onClickPriceList'");
    viewPrice6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPriceList(Utils.<Button>castParam(v, "doClick", 0, "onClickPriceList", 0, Button.class));
      }
    });
    // Registered as an OnClickListener, so onTouchPerformHideKeyboard fires for clicks the root
    // layout itself receives, not for every touch on its children.
    view = Utils.findRequiredView(source, R.id.id_topup_root_layout, "method 'onTouchPerformHideKeyboard'");
    viewRootLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTouchPerformHideKeyboard();
      }
    });
    // These lookups return the same six views bound above. listFilteringNull drops nulls, but
    // required lookups throw instead of returning null, so the list holds all six in id order:
    // vBtnPrices.get(0) is id_btn_price_1 and get(5) is id_btn_price_6.
    target.vBtnPrices = Utils.listFilteringNull(
        Utils.<Button>findRequiredViewAsType(source, R.id.id_btn_price_1, "field 'vBtnPrices'", Button.class),
        Utils.<Button>findRequiredViewAsType(source, R.id.id_btn_price_2, "field 'vBtnPrices'", Button.class),
        Utils.<Button>findRequiredViewAsType(source, R.id.id_btn_price_3, "field 'vBtnPrices'", Button.class),
        Utils.<Button>findRequiredViewAsType(source, R.id.id_btn_price_4, "field 'vBtnPrices'", Button.class),
        Utils.<Button>findRequiredViewAsType(source, R.id.id_btn_price_5, "field 'vBtnPrices'", Button.class),
        Utils.<Button>findRequiredViewAsType(source, R.id.id_btn_price_6, "field 'vBtnPrices'", Button.class));
  }

  /**
   * Reverses the constructor: it clears the fragment's view fields, then detaches each listener
   * and drops the held view. Each anonymous listener captures the fragment, so a view that
   * outlives this binding would otherwise keep the fragment reachable and could still call its
   * handlers.
   */
  @Override
  public void unbind() {
    TopUpPriceListFragment target = this.target;
    // A null target means unbind already ran. Throwing here stops a second pass from calling
    // setOnClickListener on view fields that the first pass nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTelephoneView = null;
    target.vTvSimRCount = null;
    target.vTvBalance = null;
    target.vTvLastUpdate = null;
    target.vTvPhoneNumber = null;
    target.vSwipeRefresh = null;
    target.priceListContainer = null;
    target.vBtnPriceOther = null;
    target.btnBuyDolShortCut = null;
    target.layoutRootOffer = null;
    target.layoutPromotion = null;
    target.layoutOffer = null;
    target.tvTitle = null;
    target.tvOfferTitle = null;
    target.tvOfferTopupValue = null;
    target.layoutOfferStvValue = null;
    target.tvOfferStvValue = null;
    target.tvOfferStvPeriod = null;
    target.tvDetailTitle = null;
    target.tvDetailSubTitle1 = null;
    target.tvDetailOldSubValue1 = null;
    target.tvDetailSubValue1 = null;
    target.tvDetailSubTitle2 = null;
    target.tvDetailSubValue2 = null;
    target.layoutPriceTopup = null;
    target.tvDetailBuyTopupTitle = null;
    target.layoutPriceStv = null;
    target.tvDetailBuyStvTitle = null;
    target.tvDetailPriceStv = null;
    // Only the list is dropped here. The buttons themselves are released through viewPrice1 to
    // viewPrice6 below.
    target.vBtnPrices = null;

    // The listener is removed while the reference still reaches the view. Setting it to null
    // replaces the debounced listener, so a late click cannot reach the fragment.
    viewSimRCount.setOnClickListener(null);
    viewSimRCount = null;
    viewPriceOther.setOnClickListener(null);
    viewPriceOther = null;
    viewBuyDolShortCut.setOnClickListener(null);
    viewBuyDolShortCut = null;
    viewTopupConfirm.setOnClickListener(null);
    viewTopupConfirm = null;
    viewPrice1.setOnClickListener(null);
    viewPrice1 = null;
    viewPrice2.setOnClickListener(null);
    viewPrice2 = null;
    viewPrice3.setOnClickListener(null);
    viewPrice3 = null;
    viewPrice4.setOnClickListener(null);
    viewPrice4 = null;
    viewPrice5.setOnClickListener(null);
    viewPrice5 = null;
    viewPrice6.setOnClickListener(null);
    viewPrice6 = null;
    viewRootLayout.setOnClickListener(null);
    viewRootLayout = null;
  }
}
