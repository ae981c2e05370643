/*
 * Wires a ProductDetailFragment to the views in its inflated layout through ButterKnife's Unbinder
 * contract, and later releases those references. The constructor looks up each view by resource id
 * under the given source view, checks its type and stores it in a field of the fragment. Fifteen
 * of those views also get a debounced click listener that forwards to the fragment's single
 * onClick(View) method, and this binding keeps its own reference to each of them. unbind()
 * reverses both steps: it nulls every field it set on the fragment, detaches the fifteen
 * listeners, and may succeed only once per instance.
 */
package com.lanrifen.mvp.ui.product.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lanrifen.R;
import com.lanrifen.mvp.ui.widget.ItemListView;
import com.lanrifen.widget.CustomeScrollView;

/**
 * One instance serves one fragment view hierarchy. Its lifetime runs from the constructor until
 * the single call to unbind().
 */
public class ProductDetailFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, and the flag for whether unbind() has run: it is non-null from
   * construction until unbind() clears it, and unbind() refuses to run when it is already null.
   */
  private ProductDetailFragment target;

  /**
   * The fifteen view fields below hold each view that received a click listener, so unbind() can
   * remove the listener without another id lookup. Each is assigned exactly once in the
   * constructor, and every one must be non-null by the time unbind() calls setOnClickListener on
   * it.
   */
  private View viewLlGoodDetailCollect;

  private View viewTvGoodDetailBuy;

  private View viewTvGoodDetailShopCart;

  private View viewLlGoodDetailService;

  private View viewTvCustomerService;

  private View viewLlAddCart;

  private View viewRlDiscountCoupon;

  private View viewLlBuyVip;

  private View viewLlGoodsTypeGiftNoMember;

  private View viewLlShareVip;

  private View viewShareTypeGift;

  private View viewRlVipCustomer;

  private View viewBuyTypeGift;

  private View viewRlChooseSku;

  private View viewRlSlideTop;

  /**
   * Runs on the main thread because it reads and mutates views. Every lookup is "required", so a
   * layout lacking any listed id, or holding a view of another class under it, makes construction
   * fail. The fragment is then left partly bound, with only the fields set before the failing
   * line.
   */
  @UiThread
  public ProductDetailFragment_ViewBinding(final ProductDetailFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so the same object can be cast into the
    // fragment field, saved in this binding and given a listener.
    View view;
    // findRequiredViewAsType finds the id under source and casts the view in one call. The quoted
    // description is only used to build the error message when the view is missing or has the
    // wrong class.
    target.vpRecommend = Utils.findRequiredViewAsType(source, R.id.vp_recommend, "field 'vpRecommend'", ConvenientBanner.class);
    target.ivGoodDetaiCollectUnselect = Utils.findRequiredViewAsType(source, R.id.iv_good_detai_collect_unselect, "field 'ivGoodDetaiCollectUnselect'", ImageView.class);
    target.ivGoodDetaiCollectSelect = Utils.findRequiredViewAsType(source, R.id.iv_good_detai_collect_select, "field 'ivGoodDetaiCollectSelect'", ImageView.class);
    // Pattern for clickable views: find the untyped view first, since the description names both
    // the field and the onClick method, then cast it for the fragment field in a separate step.
    view = Utils.findRequiredView(source, R.id.ll_good_detail_collect, "field 'llGoodDetailCollect' and method 'onClick'");
    target.llGoodDetailCollect = Utils.castView(view, R.id.ll_good_detail_collect, "field 'llGoodDetailCollect'", LinearLayout.class);
    viewLlGoodDetailCollect = view;
    // The anonymous listener captures the final target parameter, so the fragment stays reachable
    // from this view until unbind() removes the listener. DebouncingOnClickListener drops clicks
    // that arrive before it re-enables itself after handling the previous one, and only then calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view funnels into the same fragment method with the clicked view as its
        // argument. The fragment must therefore tell the fifteen sources apart itself, for example
        // by v.getId().
        target.onClick(v);
      }
    });
    // Same find, cast, save and listen sequence as above. The order of these statements does not
    // depend on the order of the views in the layout.
    view = Utils.findRequiredView(source, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart' and method 'onClick'");
    target.tvGoodDetailShopCart = Utils.castView(view, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart'", TextView.class);
    viewTvGoodDetailShopCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy' and method 'onClick'");
    target.tvGoodDetailBuy = Utils.castView(view, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy'", TextView.class);
    viewTvGoodDetailBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain field bindings with no listener. These views are never saved in this binding, so
    // unbind() only nulls the fragment field for them.
    target.llGoodDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_good_detail_bottom, "field 'llGoodDetailBottom'", RelativeLayout.class);
    target.lvConfigText = Utils.findRequiredViewAsType(source, R.id.lv_config_text, "field 'lvConfigText'", ItemListView.class);
    target.recycleviewIv = Utils.findRequiredViewAsType(source, R.id.recycleview_iv, "field 'recycleviewIv'", RecyclerView.class);
    // The fragment field named banner is filled from R.id.vp_main. The field name and the id
    // differ, so a layout change to vp_main affects this field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'banner'", ViewPager.class);
    target.llDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.ll_discount_coupon, "field 'llDiscountCoupon'", LinearLayout.class);
    // The description string carries the field name rl_discount_coupon exactly as declared on the
    // fragment, underscore style included, so error messages name the real field.
    view = Utils.findRequiredView(source, R.id.rl_discount_coupon, "field 'rl_discount_coupon' and method 'onClick'");
    target.rl_discount_coupon = Utils.castView(view, R.id.rl_discount_coupon, "field 'rl_discount_coupon'", RelativeLayout.class);
    viewRlDiscountCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCoupon1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon1, "field 'tvCoupon1'", TextView.class);
    target.tvCoupon2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon2, "field 'tvCoupon2'", TextView.class);
    target.tvCoupon3 = Utils.findRequiredViewAsType(source, R.id.tv_coupon3, "field 'tvCoupon3'", TextView.class);
    target.tvSkuSpecsTitles = Utils.findRequiredViewAsType(source, R.id.tv_skuSpecsTitles, "field 'tvSkuSpecsTitles'", TextView.class);
    target.tvServiceTitles = Utils.findRequiredViewAsType(source, R.id.tv_serviceTitles, "field 'tvServiceTitles'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSellingPoint = Utils.findRequiredViewAsType(source, R.id.tv_sellingPoint, "field 'tvSellingPoint'", TextView.class);
    target.retailPrice = Utils.findRequiredViewAsType(source, R.id.retailPrice, "field 'retailPrice'", TextView.class);
    target.tvSalesNum = Utils.findRequiredViewAsType(source, R.id.tv_salesNum, "field 'tvSalesNum'", TextView.class);
    // The required cast is RelativeLayout even though the id starts with ll. castView fails if the
    // layout declares a LinearLayout here.
    view = Utils.findRequiredView(source, R.id.ll_good_detail_service, "field 'llGoodDetailService' and method 'onClick'");
    target.llGoodDetailService = Utils.castView(view, R.id.ll_good_detail_service, "field 'llGoodDetailService'", RelativeLayout.class);
    viewLlGoodDetailService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_sku, "field 'rlChooseSku' and method 'onClick'");
    target.rlChooseSku = Utils.castView(view, R.id.rl_choose_sku, "field 'rlChooseSku'", RelativeLayout.class);
    viewRlChooseSku = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Counter and badge text views bound without listeners. Whatever text they show is set by the
    // fragment after binding.
    target.cartCount = Utils.findRequiredViewAsType(source, R.id.cart_count, "field 'cartCount'", TextView.class);
    target.tv_unread_message_count = Utils.findRequiredViewAsType(source, R.id.tv_unread_message_count, "field 'tv_unread_message_count'", TextView.class);
    target.sc_root = Utils.findRequiredViewAsType(source, R.id.sc_root, "field 'sc_root'", CustomeScrollView.class);
    target.tvPageIndicator = Utils.findRequiredViewAsType(source, R.id.tv_page_indicator, "field 'tvPageIndicator'", TextView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.rlActivityTimer = Utils.findRequiredViewAsType(source, R.id.rl_activity_timer, "field 'rlActivityTimer'", RelativeLayout.class);
    target.tvActivityTag = Utils.findRequiredViewAsType(source, R.id.tv_activity_tag, "field 'tvActivityTag'", TextView.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'tvSold'", TextView.class);
    // Another clickable view routed to onClick, saved as viewLlAddCart so unbind() can detach it.
    view = Utils.findRequiredView(source, R.id.ll_add_cart, "field 'llAddCart' and method 'onClick'");
    target.llAddCart = Utils.castView(view, R.id.ll_add_cart, "field 'llAddCart'", LinearLayout.class);
    viewLlAddCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlCustomer = Utils.findRequiredViewAsType(source, R.id.rl_customer, "field 'rlCustomer'", RelativeLayout.class);
    target.tvHintTimer = Utils.findRequiredViewAsType(source, R.id.tv_hint_timer, "field 'tvHintTimer'", TextView.class);
    target.tvLitter = Utils.findRequiredViewAsType(source, R.id.tv_litter, "field 'tvLitter'", TextView.class);
    target.tvLitter2 = Utils.findRequiredViewAsType(source, R.id.tv_litter2, "field 'tvLitter2'", TextView.class);
    target.tvBrokerage = Utils.findRequiredViewAsType(source, R.id.tv_brokerage, "field 'tvBrokerage'", TextView.class);
    // Despite its tv prefix, tvVipCustomer is required to be an ImageView. A TextView under
    // R.id.tv_vip_customer would make castView throw.
    target.tvVipCustomer = Utils.findRequiredViewAsType(source, R.id.tv_vip_customer, "field 'tvVipCustomer'", ImageView.class);
    target.tvBrokerageTxt = Utils.findRequiredViewAsType(source, R.id.tv_brokerage_txt, "field 'tvBrokerageTxt'", TextView.class);
    target.tvRetailPriceTxt = Utils.findRequiredViewAsType(source, R.id.tv_retailPrice_txt, "field 'tvRetailPriceTxt'", TextView.class);
    target.llHintTimer = Utils.findRequiredViewAsType(source, R.id.ll_hint_timer, "field 'llHintTimer'", LinearLayout.class);
    // The gift buy and share views are clickable, while their container llGoodsTypeGift just below
    // is bound as a plain field with no listener.
    view = Utils.findRequiredView(source, R.id.buy_type_gift, "field 'buyTypeGift' and method 'onClick'");
    target.buyTypeGift = Utils.castView(view, R.id.buy_type_gift, "field 'buyTypeGift'", TextView.class);
    viewBuyTypeGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_type_gift, "field 'shareTypeGift' and method 'onClick'");
    target.shareTypeGift = Utils.castView(view, R.id.share_type_gift, "field 'shareTypeGift'", TextView.class);
    viewShareTypeGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llGoodsTypeGift = Utils.findRequiredViewAsType(source, R.id.ll_goods_type_gift, "field 'llGoodsTypeGift'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_goods_type_gift_no_member, "field 'llGoodsTypeGiftNoMember' and method 'onClick'");
    target.llGoodsTypeGiftNoMember = Utils.castView(view, R.id.ll_goods_type_gift_no_member, "field 'llGoodsTypeGiftNoMember'", LinearLayout.class);
    viewLlGoodsTypeGiftNoMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.buyTypeGiftNoMember = Utils.findRequiredViewAsType(source, R.id.buy_type_gift_no_member, "field 'buyTypeGiftNoMember'", TextView.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.tvBuyVip = Utils.findRequiredViewAsType(source, R.id.tv_buy_vip, "field 'tvBuyVip'", TextView.class);
    target.tvShareVip = Utils.findRequiredViewAsType(source, R.id.tv_share_vip, "field 'tvShareVip'", TextView.class);
    target.llNormalVip = Utils.findRequiredViewAsType(source, R.id.ll_normal_vip, "field 'llNormalVip'", LinearLayout.class);
    target.tv_status_activity = Utils.findRequiredViewAsType(source, R.id.tv_status_activity, "field 'tv_status_activity'", TextView.class);
    // From here on the clickable views are interleaved with plain ones. Adding a new clickable
    // view needs a new saved field, a listener here and two matching lines in unbind().
    view = Utils.findRequiredView(source, R.id.rl_slide_top, "field 'rlSlideTop' and method 'onClick'");
    target.rlSlideTop = Utils.castView(view, R.id.rl_slide_top, "field 'rlSlideTop'", RelativeLayout.class);
    viewRlSlideTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_vip, "field 'llBuyVip' and method 'onClick'");
    target.llBuyVip = Utils.castView(view, R.id.ll_buy_vip, "field 'llBuyVip'", LinearLayout.class);
    viewLlBuyVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_vip, "field 'llShareVip' and method 'onClick'");
    target.llShareVip = Utils.castView(view, R.id.ll_share_vip, "field 'llShareVip'", LinearLayout.class);
    viewLlShareVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBuyTop = Utils.findRequiredViewAsType(source, R.id.tv_buy_top, "field 'tvBuyTop'", TextView.class);
    target.tv_super_day = Utils.findRequiredViewAsType(source, R.id.tv_super_day, "field 'tv_super_day'", TextView.class);
    // The customer service view is bound in the same way, and its debounced click also goes to
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "field 'tvCustomerService' and method 'onClick'");
    target.tvCustomerService = Utils.castView(view, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    viewTvCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMins = Utils.findRequiredViewAsType(source, R.id.tv_mins, "field 'tvMins'", TextView.class);
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tvSeconds'", TextView.class);
    target.tv_no_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_no_vip_price, "field 'tv_no_vip_price'", TextView.class);
    // Last binding. Once the constructor returns, all sixty-two fragment fields and all fifteen
    // saved views are set.
    view = Utils.findRequiredView(source, R.id.rl_vip_customer, "field 'rl_vip_customer' and method 'onClick'");
    target.rl_vip_customer = Utils.castView(view, R.id.rl_vip_customer, "field 'rl_vip_customer'", RelativeLayout.class);
    viewRlVipCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first because the field itself is nulled below, before the fragment's view
    // fields are cleared.
    ProductDetailFragment target = this.target;
    // A second call finds target already null and throws, so double unbinding surfaces as an
    // IllegalStateException rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before the rest of the work means that, even if a later step throws, this
    // binding never tries again.
    this.target = null;

    // Clears every fragment field the constructor assigned, listener-bearing or not. After this,
    // fragment code that touches these views sees null.
    target.vpRecommend = null;
    target.ivGoodDetaiCollectUnselect = null;
    target.ivGoodDetaiCollectSelect = null;
    target.llGoodDetailCollect = null;
    target.tvGoodDetailShopCart = null;
    target.tvGoodDetailBuy = null;
    target.llGoodDetailBottom = null;
    target.lvConfigText = null;
    target.recycleviewIv = null;
    target.banner = null;
    target.llDiscountCoupon = null;
    target.rl_discount_coupon = null;
    target.tvCoupon1 = null;
    target.tvCoupon2 = null;
    target.tvCoupon3 = null;
    target.tvSkuSpecsTitles = null;
    target.tvServiceTitles = null;
    target.tvTitle = null;
    target.tvSellingPoint = null;
    target.retailPrice = null;
    target.tvSalesNum = null;
    target.llGoodDetailService = null;
    target.rlChooseSku = null;
    target.cartCount = null;
    target.tv_unread_message_count = null;
    target.sc_root = null;
    target.tvPageIndicator = null;
    target.llRecommend = null;
    target.rlActivityTimer = null;
    target.tvActivityTag = null;
    target.tvSold = null;
    target.llAddCart = null;
    target.rlCustomer = null;
    target.tvHintTimer = null;
    target.tvLitter = null;
    target.tvLitter2 = null;
    target.tvBrokerage = null;
    target.tvVipCustomer = null;
    target.tvBrokerageTxt = null;
    target.tvRetailPriceTxt = null;
    target.llHintTimer = null;
    target.buyTypeGift = null;
    target.shareTypeGift = null;
    target.llGoodsTypeGift = null;
    target.llGoodsTypeGiftNoMember = null;
    target.buyTypeGiftNoMember = null;
    target.llNormal = null;
    target.tvBuyVip = null;
    target.tvShareVip = null;
    target.llNormalVip = null;
    target.tv_status_activity = null;
    target.rlSlideTop = null;
    target.llBuyVip = null;
    target.llShareVip = null;
    target.tvBuyTop = null;
    target.tv_super_day = null;
    target.tvCustomerService = null;
    target.tvHour = null;
    target.tvMins = null;
    target.tvSeconds = null;
    target.tv_no_vip_price = null;
    target.rl_vip_customer = null;

    // Removing each listener drops the view's reference to the anonymous listener and so to the
    // fragment it captured. Nulling the saved field then drops this binding's reference to the
    // view. Each saved view is handled with the same two steps.
    viewLlGoodDetailCollect.setOnClickListener(null);
    viewLlGoodDetailCollect = null;
    viewTvGoodDetailShopCart.setOnClickListener(null);
    viewTvGoodDetailShopCart = null;
    viewTvGoodDetailBuy.setOnClickListener(null);
    viewTvGoodDetailBuy = null;
    viewRlDiscountCoupon.setOnClickListener(null);
    viewRlDiscountCoupon = null;
    viewLlGoodDetailService.setOnClickListener(null);
    viewLlGoodDetailService = null;
    viewRlChooseSku.setOnClickListener(null);
    viewRlChooseSku = null;
    viewLlAddCart.setOnClickListener(null);
    viewLlAddCart = null;
    viewBuyTypeGift.setOnClickListener(null);
    viewBuyTypeGift = null;
    viewShareTypeGift.setOnClickListener(null);
    viewShareTypeGift = null;
    viewLlGoodsTypeGiftNoMember.setOnClickListener(null);
    viewLlGoodsTypeGiftNoMember = null;
    viewRlSlideTop.setOnClickListener(null);
    viewRlSlideTop = null;
    viewLlBuyVip.setOnClickListener(null);
    viewLlBuyVip = null;
    viewLlShareVip.setOnClickListener(null);
    viewLlShareVip = null;
    viewTvCustomerService.setOnClickListener(null);
    viewTvCustomerService = null;
    // Last of the fifteen pairs. A view saved in the constructor but missing here would keep its
    // listener, and through it the fragment, reachable from the view.
    viewRlVipCustomer.setOnClickListener(null);
    viewRlVipCustomer = null;
  }
}
