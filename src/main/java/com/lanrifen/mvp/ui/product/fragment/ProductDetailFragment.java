/*
 * Shows one product's detail page. On lazy load it asks the injected CartPresenter for the product
 * and, for logged-in users, the cart count; the presenter answers through the GoodsContract view
 * methods, mainly showProductDetail. showProductDetail stores the bean in productDetail, rebuilds
 * the banner, coupons, recommendations, detail images and SKU data, then shows or hides views by
 * user type, goods type, activity sign and shelf status. The countdown runnable and the
 * scroll-stop checks share one handler, and activityStatus and skuData are read later by the SKU
 * dialog. That dialog's confirm callback either posts an add-to-cart body or requests a book key
 * for checkout, depending on the stored action.
 */
package com.lanrifen.mvp.ui.product.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.TypefaceSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.wuhenzhizao.sku.bean.Sku;
import com.wuhenzhizao.sku.bean.SkuAttribute;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.lanrifen.R;
import com.lanrifen.base.BaseFragment;
import com.lanrifen.chat.ConsultLauncher;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.contract2.GoodsContract;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.event.CouponReceiveEvent;
import com.lanrifen.mvp.model.event.UserLevelChangedEvent;
import com.lanrifen.mvp.model.bean.AddGoodsBean;
import com.lanrifen.mvp.model.bean.BookKeyBean;
import com.lanrifen.mvp.model.bean.DiscountCouponListBean;
import com.lanrifen.mvp.model.bean.ListBannerBean;
import com.lanrifen.mvp.model.bean.ProductDetailBean;
import com.lanrifen.mvp.model.bean.ResidueCouponBean;
import com.lanrifen.mvp.model.bean.TotalCountBean;
import com.lanrifen.mvp.model.bean.param.CreateBookKeyParam;
import com.lanrifen.mvp.presenter3.CartPresenter;
import com.lanrifen.mvp.ui.LoginActivity;
import com.lanrifen.mvp.ui.adapter.ItemRecommendAdapter;
import com.lanrifen.mvp.ui.order.CartActivity;
import com.lanrifen.mvp.ui.order.SubmitOrderActivity;
import com.lanrifen.mvp.ui.product.ProductSkuData;
import com.lanrifen.mvp.ui.product.ProductSkuDialog;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.mvp.ui.product.adapter.PropertyAdapter;
import com.lanrifen.mvp.ui.widget.BottomStyleDialog;
import com.lanrifen.mvp.ui.widget.BottomStyleServiceDialog;
import com.lanrifen.mvp.ui.widget.ItemListView;
import com.lanrifen.mvp.ui.widget.RoundBackgroundSpan;
import com.lanrifen.util.DensityUtils;
import com.lanrifen.util.NumberUtils;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.util.TimeUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.widget.BottomShareDialog;
import com.lanrifen.widget.CustomeScrollView;
import com.lanrifen.widget.ResponseObserver;
import com.lanrifen.widget.TxVideoPlayerController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ProductDetailFragment extends BaseFragment<CartPresenter> implements View.OnClickListener, ViewPager.OnPageChangeListener, GoodsContract.GoodsContractView {
    /**
     * Holds the most recent slide animation of the customer-service button. Each start or restore
     * replaces the reference without cancelling the animation it held before.
     */
    private ObjectAnimator translationAnimator; // 属性动画
    @BindView(R.id.cart_count)
    TextView cartCount;
    @BindView(R.id.vp_recommend)
    ConvenientBanner vpRecommend;
    @BindView(R.id.tv_serviceTitles)
    TextView tvServiceTitles;
    @BindView(R.id.tv_skuSpecsTitles)
    TextView tvSkuSpecsTitles;
    @BindView(R.id.vp_main)
    ViewPager banner;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.iv_good_detai_collect_select)
    ImageView ivGoodDetaiCollectSelect;
    @BindView(R.id.iv_good_detai_collect_unselect)
    ImageView ivGoodDetaiCollectUnselect;
    @BindView(R.id.ll_add_cart)
    LinearLayout llAddCart;
    @BindView(R.id.ll_good_detail_collect)
    LinearLayout llGoodDetailCollect;
    @BindView(R.id.ll_buy_vip)
    LinearLayout llBuyVip;
    @BindView(R.id.ll_share_vip)
    LinearLayout llShareVip;
    @BindView(R.id.recycleview_iv)
    RecyclerView recycleviewIv;
    @BindView(R.id.lv_config_text)
    ItemListView lvConfigText;
    @BindView(R.id.sc_root)
    CustomeScrollView sc_root;
    @BindView(R.id.tv_sellingPoint)
    TextView tvSellingPoint;
    @BindView(R.id.tv_salesNum)
    TextView tvSalesNum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_unread_message_count)
    TextView tv_unread_message_count;
    @BindView(R.id.rl_customer)
    RelativeLayout rlCustomer;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.rl_slide_top)
    RelativeLayout rlSlideTop;
    private ImageView[] indicatorDots;
    /**
     * A new adapter is created on every initBanner. It reads bannerList directly, so that list
     * must be filled before setAdapter is called.
     */
    private BannerPagerAdapter bannerAdapter;
    @BindView(R.id.tv_page_indicator)
    TextView tvPageIndicator;
    /**
     * Read and written only by setUserVisibleHint, which uses it to decide whether to restart the
     * banner video when the page becomes visible again.
     */
    private boolean videoPlaying = false;
    private NiceVideoPlayer videoPlayer;
    private int blueBackgroundRes = R.drawable.radiu_blue;
    private int grayBackgroundRes = R.drawable.radiu_gray;
    /**
     * Used by the scroll listener. It records that the video was playing while visible, so the
     * video can be restarted when it scrolls back into view.
     */
    private boolean videoAutoPlay = false;
    /**
     * Real index into bannerList (pager position modulo list size), set in onPageSelected. The
     * scroll listener handles video pausing and the back-to-top button only while this is 0.
     */
    private int currentPage = 0;
    /**
     * Set by onScrollStart and cleared by onScrollEnd, so the button slides out once per scroll
     * gesture rather than on every start callback.
     */
    private boolean scrolling = false; // 记录滚动状态
    /**
     * Scroll offset seen at the previous 5 ms check. ScrollHandler compares it with the current
     * offset; an unchanged value means scrolling has stopped.
     */
    private int lastScrollY = 0;
    @BindView(R.id.rl_vip_customer)
    RelativeLayout rl_vip_customer;
    /**
     * The message 'what' that the touch listener posts and that ScrollHandler matches on and
     * re-posts.
     */
    private int scrollCheckWhat = -9983761; // 用于标识滚动检测消息
    @BindView(R.id.buy_type_gift)
    TextView buyTypeGift;
    @BindView(R.id.share_type_gift)
    TextView shareTypeGift;
    @BindView(R.id.tv_brokerage)
    TextView tvBrokerage;
    @BindView(R.id.tv_brokerage_txt)
    TextView tvBrokerageTxt;
    @BindView(R.id.tv_buy_vip)
    TextView tvBuyVip;
    @BindView(R.id.tv_buy_top)
    TextView tvBuyTop;
    @BindView(R.id.tv_vip_customer)
    ImageView tvVipCustomer;
    @BindView(R.id.tv_share_vip)
    TextView tvShareVip;
    @BindView(R.id.rl_discount_coupon)
    RelativeLayout rl_discount_coupon;
    @BindView(R.id.ll_discount_coupon)
    LinearLayout llDiscountCoupon;
    @BindView(R.id.tv_coupon1)
    TextView tvCoupon1;
    @BindView(R.id.tv_coupon2)
    TextView tvCoupon2;
    @BindView(R.id.tv_coupon3)
    TextView tvCoupon3;
    @BindView(R.id.rl_activity_timer)
    RelativeLayout rlActivityTimer;
    @BindView(R.id.tv_activity_tag)
    TextView tvActivityTag;
    @BindView(R.id.tv_hint_timer)
    TextView tvHintTimer;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_mins)
    TextView tvMins;
    @BindView(R.id.tv_seconds)
    TextView tvSeconds;
    @BindView(R.id.tv_litter)
    TextView tvLitter;
    @BindView(R.id.tv_litter2)
    TextView tvLitter2;
    @BindView(R.id.ll_hint_timer)
    LinearLayout llHintTimer;
    @BindView(R.id.tv_super_day)
    TextView tv_super_day;
    @BindView(R.id.tv_status_activity)
    TextView tv_status_activity;
    @BindView(R.id.rl_choose_sku)
    RelativeLayout rlChooseSku;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_good_detail_service)
    RelativeLayout llGoodDetailService;
    @BindView(R.id.tv_sold)
    TextView tvSold;
    @BindView(R.id.ll_good_detail_bottom)
    RelativeLayout llGoodDetailBottom;
    @BindView(R.id.ll_goods_type_gift)
    LinearLayout llGoodsTypeGift;
    @BindView(R.id.ll_goods_type_gift_no_member)
    LinearLayout llGoodsTypeGiftNoMember;
    @BindView(R.id.buy_type_gift_no_member)
    TextView buyTypeGiftNoMember;
    @BindView(R.id.tv_good_detail_shop_cart)
    TextView tvGoodDetailShopCart;
    @BindView(R.id.tv_good_detail_buy)
    TextView tvGoodDetailBuy;
    @BindView(R.id.ll_normal_vip)
    LinearLayout llNormalVip;
    @BindView(R.id.retailPrice)
    TextView retailPrice;
    @BindView(R.id.tv_retailPrice_txt)
    TextView tvRetailPriceTxt;
    @BindView(R.id.tv_no_vip_price)
    TextView tv_no_vip_price;
    /**
     * Retail price in cents, as returned by getRetailPrice, stored on each product load.
     */
    private long retailPriceValue = 0;
    /**
     * One handler carries both the countdownRunnable ticks and the scroll-stop messages, so
     * onDestroyView's removeCallbacksAndMessages(null) stops both.
     */
    private Handler handler = new ScrollHandler((ProductDetailActivity) activity);
    /**
     * The same list object backs LargeImageAdapter. initDetailList clears and refills it instead
     * of replacing it.
     */
    private List<String> detailImageUrls = new ArrayList();
    /**
     * Banner entries in display order: the video first when one exists (flag true), then each
     * banner image (flag false). initBanner clears and rebuilds it.
     */
    ArrayList<ListBannerBean> bannerList = new ArrayList<>();
    /**
     * Created on the first service click with that product's service items. Later clicks reuse it
     * and only show it again.
     */
    BottomStyleServiceDialog serviceDialog;
    /**
     * Built once in showSkuDialog. While it exists, countdownRunnable also pushes each tick's time
     * text into it.
     */
    private ProductSkuDialog skuDialog;
    /**
     * Created on the first coupon list response with that list. Later responses only show it
     * again, and showResidueCoupon expects it to exist.
     */
    BottomStyleDialog couponDialog = null;
    /**
     * Rebuilt by buildSkuData on every product load. Null until the first load, so the buy and
     * cart clicks do nothing before then.
     */
    ProductSkuData skuData;
    /**
     * "0" when logged out, otherwise the stored user's type as a string. "0" selects the
     * non-member layout and any other value selects the member layout.
     */
    String userType;
    String videoPicUrl;
    String goodsId;
    /**
     * Set in the activity branches of showProductDetail: "1" before the start, "2" while running,
     * "3" after the end, "4" when activity stock is gone. It stays empty when no branch sets it,
     * and ProductSkuDialog receives whatever value it holds when the dialog is created.
     */
    String activityStatus = "";
    ProductDetailBean productDetail;
    private ScrollListener scrollListener;
    private ProductLoadedListener productLoadedListener;
    /**
     * Milliseconds left until the activity start or end. It is set before the first post, and each
     * tick subtracts 1000.
     */
    private long countdownMillis;
    /**
     * Each run shows the time left, pushes it to the SKU dialog, subtracts one second and posts
     * itself again after 1000 ms while the value stays non-negative. Example: at 1,500 ms the run
     * shows the time, drops to 500 and reposts; the next run sees 500 < 1000, shows 00:00:00 and
     * stops.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownMillis < 1000) {
                tvHour.setText("00");
                tvMins.setText("00");
                tvSeconds.setText("00");
                return;
            }

            // One day is 86,400 s, so the integer division gives 0 below 24 hours. Example:
            // 3,600,000 ms → 3600 / 86400 = 0 → this branch.
            if (countdownMillis / 1000 / (60 * 60 * 24) < 1) { // 如果是1天以内
                tv_super_day.setVisibility(View.GONE); // 隐藏超过一天才显示的天数
                llHintTimer.setVisibility(View.VISIBLE);
                // Hours, minutes and seconds come from TimeUtils applied to the full remaining
                // time.
                long hour = TimeUtils.toHours(countdownMillis);
                long mins = TimeUtils.toMinutes(countdownMillis);
                long seconds = TimeUtils.toSeconds(countdownMillis);

                // If any time view is gone, the run returns without posting again, which ends the
                // countdown.
                if (tvHour == null || tvMins == null || tvSeconds == null) {
                    return;
                }

                // Pads each field to two digits: 7 shows as "07" and 12 as "12".
                if (hour < 10) tvHour.setText("0" + hour + "");
                else tvHour.setText(hour + "");
                if (mins < 10) tvMins.setText("0" + mins + "");
                else tvMins.setText(mins + "");
                if (seconds < 10) tvSeconds.setText("0" + seconds + "");
                else tvSeconds.setText(seconds + "");

                // In the under-a-day branch the dialog gets an empty day string and the texts just
                // set on the three views.
                if (skuDialog!=null){
                    skuDialog.updateCountdown("",tvHour.getText().toString(),tvMins.getText().toString(),tvSeconds.getText().toString());
                }
                // The subtraction happens after display, so the first tick shows the full initial
                // value.
                countdownMillis -= 1000;
                if (countdownMillis >= 0) {
                    handler.postDelayed(countdownRunnable, 1000);
                }
            } else { // 超过1天
                tv_super_day.setVisibility(View.VISIBLE); // 显示超过一天才显示的天数
                llHintTimer.setVisibility(View.GONE);
                long days = TimeUtils.toDays(countdownMillis);
                // Whole days (days × 86,400,000 ms) are removed before converting to hours, so
                // this hour value excludes the days shown separately.
                long hour = TimeUtils.toHours(countdownMillis - TimeUtils.toDays(countdownMillis) * 24 * 60 * 60 * 1000);
                long mins = TimeUtils.toMinutes(countdownMillis);
                long seconds = TimeUtils.toSeconds(countdownMillis);

                if (tvHour == null || tvMins == null || tvSeconds == null) {
                    return;
                }

                String hourStr;
                String minsStr;
                String secondsStr;
                String daysStr;
                if (hour < 10) hourStr = "0" + hour + "";
                else hourStr = hour + "";
                if (mins < 10) minsStr = "0" + mins + "";
                else minsStr = mins + "";
                if (seconds < 10) secondsStr = "0" + seconds + "";
                else secondsStr = seconds + "";
                // The day count is padded like the other fields: 3 shows as "03".
                if (TimeUtils.toDays(countdownMillis)< 10) daysStr = "0" + TimeUtils.toDays(countdownMillis) + "";
                else daysStr = TimeUtils.toDays(countdownMillis) + "";
                if (skuDialog!=null){
                    skuDialog.updateCountdown(daysStr,tvHour.getText().toString(),tvMins.getText().toString(),tvSeconds.getText().toString());
                }
                // Beyond one day the whole countdown is shown as a single string in tv_super_day,
                // and the separate hour, minute and second row is hidden.
                tv_super_day.setText(daysStr + "天" + hourStr + "小时" + minsStr + "分" + secondsStr + "秒"); // 显示天数

                // Same step and repost rule as the under-a-day branch.
                countdownMillis -= 1000;
                if (countdownMillis >= 0) {
                    handler.postDelayed(countdownRunnable, 1000);
                }
            }
        }
    };
    /**
     * "buy" or "add". It is set by showSkuDialog on every open, and the dialog's callback reads it
     * at confirm time because the callback is created only once.
     */
    String action;

    /**
     * Receives the product's spu info after a load. For activity goods showProductDetail calls it
     * twice per load, so implementations should tolerate repeats.
     */
    public interface ProductLoadedListener {
        void onProductLoaded(ProductDetailBean.SpuInfoBean product);
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setProductLoadedListener(ProductLoadedListener listener) {
        this.productLoadedListener = listener;
    }

    /**
     * Receives every scroll offset of sc_root after the fragment's own video and back-to-top
     * handling.
     */
    public interface ScrollListener {
        void onScrolled(int position);
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_detail;
    }

    /**
     * The order matters: subscriptions come first so no event is missed, goodsId must be read from
     * the host ProductDetailActivity before loadProductData puts it in the body, and the cast
     * requires that host.
     */
    @Override
    protected void onLazyLoad() {
        showLoading();

        subscribeRefreshEvent();
        subscribeIdEvent();
        goodsId = ((ProductDetailActivity) getActivity()).getGoodsId();
        registerUnreadListener();
        loadProductData();
    }

    /**
     * Sends {"goodsId": goodsId} as a JSON body; the reply arrives in showProductDetail. Also
     * called on a user-level change, so the whole page can be rebuilt.
     */
    private void loadProductData() {
        HashMap map = new HashMap();
        map.put("goodsId", goodsId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        presenter.getProductDetail(body);
        // Logged-out users get no cart count request and, because the scroll listeners are
        // installed in loadVipData, no back-to-top button or scroll-driven video pausing.
        if (UserManager.getInstance().isLoggedIn()) {// 登录后才调用购物车数量接口
            loadVipData();
        }
    }

    /**
     * Posts an empty JSON object to getTotalCount, whose result arrives in showTotalCount, then
     * installs sc_root's touch and scroll listeners. Each call replaces the previously set
     * listeners.
     */
    private void loadVipData() {
        HashMap map = new HashMap();
        goodsId = ((ProductDetailActivity) getActivity()).getGoodsId();
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        presenter.getTotalCount(body);

        // On finger lift, a scroll-stop check is posted 5 ms later. Returning false leaves the
        // touch to the scroll view, so scrolling and flinging still work.
        sc_root.setOnTouchListener(new View.OnTouchListener() { // 监听触屏
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 手指离开屏幕后开始检测是否停止滚动
                    handler.sendMessageDelayed(handler.obtainMessage(scrollCheckWhat, v), 5);
                }
                return false;
            }
        });
        sc_root.setOnScrollListener(new CustomeScrollView.ScrollListener() {
            @Override
            public void onScrollPosition(int y) {
                // This work runs only on the first banner page and once product data exists.
                // getLocalVisibleRect returns false once the pager is entirely scrolled off
                // screen.
                if (currentPage == 0 && productDetail != null && productDetail.getSpuInfo() != null) {// 轮播图在第一页时
                    String video = productDetail.getSpuInfo().getVideo();
                    Rect rect = new Rect();
                    boolean isvisible = banner.getLocalVisibleRect(rect);
                    Log.d("limeng", isvisible + "");
                    if (!TextUtils.isEmpty(video)) { // 有视频
                        // The video, when present, is always the first banner entry, so the first
                        // child of the pager is taken as the player when it is one.
                        videoPlayer = banner.getChildAt(0) instanceof NiceVideoPlayer ? (NiceVideoPlayer) banner.getChildAt(0) : null;
                        if (videoPlayer != null) {
                            // While the pager is visible, a playing video marks it for auto play,
                            // and a completed one clears the mark so a finished video is not
                            // restarted.
                            if (isvisible) { // 能看到视频时恢复播放
                                if (videoPlayer.isPlaying()) {
                                    videoAutoPlay = true;
                                }
                                if (videoPlayer.isCompleted()) {
                                    videoAutoPlay = false;
                                }
                                if (videoAutoPlay) {
                                    videoPlayer.restart();
                                }
                            } else { // 看不到时暂停
                                // Off screen, a playing video is paused but the auto play mark is
                                // kept, so it resumes when scrolled back.
                                if (videoPlayer.isPlaying()) {
                                    videoPlayer.pause();
                                }
                            }
                        }
                    }

                    // The back-to-top button appears once the scroll offset passes one screen
                    // height in pixels. Example: on a 1920-px-tall display it shows at y = 1921
                    // and hides again at 1920 or less.
                    WindowManager wm = getActivity().getWindowManager();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(outMetrics);
                    if (y > outMetrics.heightPixels) {
                        rlSlideTop.setVisibility(View.VISIBLE);
                    } else {
                        rlSlideTop.setVisibility(View.GONE);
                    }
                }

                // Forwarded on every scroll, whatever the banner page.
                if (scrollListener != null) {
                    scrollListener.onScrolled(y);
                }
            }

            @Override
            public void onScrollEnd() {
                // Clearing the flag lets the next gesture slide the button out again.
                scrolling = false;
            }

            @Override
            public void onScrollStart() {
                // The button moves right by half its width plus 12 dp from where it is. Example:
                // width 121 px and 12 dp = 36 px at density 3 → 121 / 2 = 60 (integer division) +
                // 36 = 96 px further right.
                if (!scrolling) {
                    // 记录滚动状态
                    scrolling = true;
                    // 获取当前位置（用于动画的起点）
                    float startX = rl_vip_customer.getTranslationX();
                    // 目标位置：右移按钮自身宽度的一半再加上边距
                    float targetX = startX + rl_vip_customer.getWidth() / 2 + DensityUtils.dp2px(getContext(), 12.0F);
                    // 创建属性动画
                    translationAnimator = ObjectAnimator.ofFloat(rl_vip_customer, "translationX", startX, targetX);
                    // The 200 ms duration matches the restore animation.
                    translationAnimator.setDuration(200); // 动画时长
                    // 启动动画
                    translationAnimator.start();
                }
            }
        });
    }

    /**
     * Animates the button from its current translation back to 0 over 200 ms. ScrollHandler calls
     * it once the scroll offset stops changing. Nothing happens if the view is not bound.
     */
    private void restoreVipButtonPosition(Object sc_root) {// 恢复位置
        if (rl_vip_customer != null) {
            // 获取当前位置（用于动画的起点）
            float startX = rl_vip_customer.getTranslationX();
            // 目标位置：恢复到原始位置（X=0）
            float targetX = 0;
            // 创建属性动画
            translationAnimator = ObjectAnimator.ofFloat(rl_vip_customer, "translationX", startX, targetX);
            translationAnimator.setDuration(200); // 动画时长
            // 启动动画
            translationAnimator.start();
        }
    }

    /**
     * Fills up to the first three coupon names into the three slots and ignores any further
     * coupons. An empty list, or missing marketing or coupon info, hides the coupon row; this
     * method only ever sets slots to visible and leaves unused slots as they were.
     */
    private void showCoupons(ProductDetailBean bean) {
        if (bean != null && bean.getGoodsMarketing() != null && bean.getGoodsMarketing().getCouponsInfo() != null) {
            if (bean.getGoodsMarketing().getCouponsInfo().size() < 1) {
                rl_discount_coupon.setVisibility(View.GONE);
            }
            if (bean.getGoodsMarketing().getCouponsInfo().size() == 1) {
                tvCoupon1.setText(bean.getGoodsMarketing().getCouponsInfo().get(0).getCouponName());
                tvCoupon1.setVisibility(View.VISIBLE);
            } else if (bean.getGoodsMarketing().getCouponsInfo().size() == 2) {
                tvCoupon1.setText(bean.getGoodsMarketing().getCouponsInfo().get(0).getCouponName());
                tvCoupon2.setText(bean.getGoodsMarketing().getCouponsInfo().get(1).getCouponName());
                tvCoupon1.setVisibility(View.VISIBLE);
                tvCoupon2.setVisibility(View.VISIBLE);
            } else if (bean.getGoodsMarketing().getCouponsInfo().size() > 2) {
                // With three or more coupons only indices 0 to 2 are shown.
                tvCoupon1.setText(bean.getGoodsMarketing().getCouponsInfo().get(0).getCouponName());
                tvCoupon2.setText(bean.getGoodsMarketing().getCouponsInfo().get(1).getCouponName());
                tvCoupon3.setText(bean.getGoodsMarketing().getCouponsInfo().get(2).getCouponName());
                tvCoupon1.setVisibility(View.VISIBLE);
                tvCoupon2.setVisibility(View.VISIBLE);
                tvCoupon3.setVisibility(View.VISIBLE);
            }
        } else {
            rl_discount_coupon.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the banner from the current productDetail, then rebuilds the recommendations and
     * detail list. Because all three are redone here, every reload refreshes them together. The
     * banner list must not be empty, since later code divides positions by its size.
     */
    private void initBanner() {
        String video = productDetail.getSpuInfo().getVideo();
        videoPicUrl = productDetail.getSpuInfo().getVideoPic();
        // The list is cleared first so a reload does not append a second copy of the entries.
        bannerList.clear();
        // A non-empty video URL becomes the first entry with flag true; instantiateItem turns that
        // flag into a video player.
        if (video != null && !video.equals("")) {//如果有视频
            ListBannerBean listBannerBean = new ListBannerBean();
            listBannerBean.setUrl(video);
            listBannerBean.setFlag(true);
            bannerList.add(listBannerBean);
        }

        List<String> goodsBanners = productDetail.getSpuInfo().getGoodsBanner();
        for (int i = 0; i < goodsBanners.size(); i++) {
            ListBannerBean ListBannerBean = new ListBannerBean();
            ListBannerBean.setUrl(goodsBanners.get(i));
            ListBannerBean.setFlag(false);
            bannerList.add(ListBannerBean);
        }

        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(15, 15);//指示器圆点
        margin.rightMargin = 20;//给指示器圆点设置距离
        // One array slot is allocated per banner entry.
        indicatorDots = new ImageView[bannerList.size()];
        bannerAdapter = new BannerPagerAdapter();
        banner.setAdapter(bannerAdapter);
        // Starting far from zero lets the user swipe backwards right away, while the position
        // still maps to entry 0. Example: with 4 entries the pager starts at 4000, and 4000 % 4 =
        // 0, so the indicator reads "1/4".
        banner.setCurrentItem(bannerList.size() * 1000);

        // 初始化页码显示
        tvPageIndicator.setText("1/" + bannerList.size());

        // The listener is set after the initial setCurrentItem, so the first page's indicator is
        // written directly above.
        banner.setOnPageChangeListener(this);
        initRecommend();
        initDetailList();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Maps the virtual position back to the list. Example: with 4 entries, position 4005 →
        // index 1 → indicator "2/4".
        currentPage = position % bannerList.size();
        if (bannerList != null && bannerList.size() > 0) {
            tvPageIndicator.setText((position % bannerList.size() + 1) + "/" + bannerList.size());
        }
        String video = productDetail.getSpuInfo().getVideo();
        if (video != null) {
            video.equals("");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /*
     * 轮播图适配器
     */
    private class BannerPagerAdapter extends PagerAdapter {
        /**
         * Tracks the most recent primary page that is a video player; image pages leave it
         * unchanged.
         */
        private NiceVideoPlayer currentVideoPlayer;

        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages give an endless loop; an empty list reports 0 pages so
            // nothing is created.
            return bannerList == null || bannerList.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages leaving the pager's range are removed from the container, so only nearby pages
            // hold views.
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only video pages update the tracked player; the super call keeps the default
            // PagerAdapter behaviour.
            if (object instanceof NiceVideoPlayer) {
                this.currentVideoPlayer = (NiceVideoPlayer) object;
            }
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each virtual position maps back to a list index. Each call builds a new view and
            // adds it to the container before returning it, as PagerAdapter requires.
            int newposition = position % bannerList.size();
            if (bannerList.get(newposition).isFlag()) {//如果是视频
                NiceVideoPlayer videoPlayer = new NiceVideoPlayer(getActivity());
                // The player type value and the black placeholder are used as given; the
                // controller's cover image is loaded from videoPicUrl.
                videoPlayer.setPlayerType(111);
                videoPlayer.setUp(bannerList.get(newposition).getUrl(), null);
                TxVideoPlayerController controller = new TxVideoPlayerController(getActivity());
                controller.setTitle("");
                controller.setImage(R.color.black);
                Glide.with(getActivity()).load(videoPicUrl).placeholder(R.color.black).into(controller.imageView());
                videoPlayer.setController(controller);
                container.addView(videoPlayer);
                return videoPlayer;
            } else {
                ImageView imageView = new ImageView(getActivity());
                // Image pages scale with FIT_CENTER, so whole banner images stay visible without
                // cropping.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(getActivity()).load(bannerList.get(newposition).getUrl()).into(imageView);
                container.addView(imageView);
                return imageView;
            }
        }
    }

    @Override
    protected void initViews() {
        // Injection sets presenter. It has to run before onLazyLoad, which sends the first request
        // through it.
        getFragmentComponent().injectProductDetailFragment(this);
    }

    @Override
    public void showProductDetail(ProductDetailBean bean) {
        // Stored first because initBanner, buildSkuData and the click handlers all read the field
        // rather than the parameter.
        productDetail = bean;
        // Removes any countdown from a previous load so a reload does not run two tick loops at
        // once.
        handler.removeCallbacks(countdownRunnable);
        initBanner();
        showCoupons(bean);
        if (productLoadedListener != null && productDetail != null) {
            productLoadedListener.onProductLoaded(productDetail.getSpuInfo());
        }
        tvSkuSpecsTitles.setText(bean.getSpuInfo().getSkuSpecsTitles());
        tvServiceTitles.setText(bean.getSpuInfo().getServiceTitles());
        tvSellingPoint.setText(bean.getSpuInfo().getSellingPoint());
        // The sales line shows the spu sale count followed by the piece unit.
        tvSalesNum.setText("已售" + bean.getSpuInfo().getSaleNum() + "件");
        // userType is recomputed on each load, so a user-level event that calls loadProductData
        // can switch between the member and non-member layouts.
        if (UserManager.getInstance().isLoggedIn()) {
            userType = String.valueOf(SharedPrefs.getUser().getUser().getUserType());
        } else {
            userType = "0";
        }
        // The price is kept in cents and shown converted to yuan.
        String rp = NumberUtils.centsToYuan(bean.getSpuInfo().getRetailPrice());
        retailPrice.setText(rp);
        retailPriceValue = bean.getSpuInfo().getRetailPrice();
        // SKU data is built before any layout branch, so the buy and cart buttons have data as
        // soon as loading is hidden.
        buildSkuData();
        hideLoading();
        // Layout is chosen in three levels: user type ("0" or not), goods type ("0" normal,
        // otherwise gift), then activity sign (positive means activity goods).
        if (userType.equals("0")) {// 普通用户
            if (productDetail.getSpuInfo().getGoodsType().equals("0")) {// 普通
                rl_vip_customer.setVisibility(View.GONE);
                tvBrokerage.setVisibility(View.GONE);
                tvBrokerageTxt.setVisibility(View.GONE);
                rlCustomer.setVisibility(View.VISIBLE);
                llAddCart.setVisibility(View.GONE);
                llNormal.setVisibility(View.VISIBLE);
                llNormalVip.setVisibility(View.GONE);
                // Activity goods show the line-through price struck out. Activity type 7 shows it
                // in white.
                if (productDetail.getSpuInfo().getActivitySign() > 0) { // 活动商品
                    tv_no_vip_price.setVisibility(View.VISIBLE);
                    tv_no_vip_price.setText("¥" + NumberUtils.centsToYuan(productDetail.getSpuInfo().getLineThroughPrice()));
                    tv_no_vip_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    if (productDetail.getGoodsMarketing() != null && productDetail.getGoodsMarketing().getActivityType() == 7) {
                        tv_no_vip_price.setTextColor(getActivity().getResources().getColor(R.color.white));
                    }
                    // Heights are raw pixels: 170 for the activity timer bar and 90 for the plain
                    // bar.
                    ViewGroup.LayoutParams layoutParams = rlActivityTimer.getLayoutParams();
                    layoutParams.height = 170;
                    rlActivityTimer.setLayoutParams(layoutParams);
                    tvActivityTag.setVisibility(View.VISIBLE);
                    rlActivityTimer.setVisibility(View.VISIBLE);
                    // The title is rebuilt as badge plus title text. Clearing it first keeps
                    // badges from a previous load from piling up.
                    tvTitle.setText("");
                    // Activity types 3 and 7 each get their own image badge and background. Any
                    // other type shows its activity tag text as a rounded label.
                    if (productDetail.getGoodsMarketing().getActivityType() == 3) { // 限时
                        tvActivityTag.setBackground(getActivity().getDrawable(R.drawable.details_img_limitedtime));
                        rlActivityTimer.setBackground(getActivity().getDrawable(R.drawable.details_bg_rush));
                        tvHintTimer.setTextColor(getResources().getColor(R.color.white));
                        tvLitter.setTextColor(getResources().getColor(R.color.white));
                        tvLitter2.setTextColor(getResources().getColor(R.color.white));
                        // Spannable字符串，用于存储整个内容
                        SpannableString spanTitle = new SpannableString(" ");
                        // The single space carries an ImageSpan, so the badge draws inline at the
                        // start of the title. The drawable needs bounds set to its intrinsic size,
                        // or it would draw with empty bounds.
                        Drawable drawable = getResources().getDrawable(R.drawable.details_img_limitedtime);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        spanTitle.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // 在之前的内容基础上追加新的内容
                        tvTitle.append(spanTitle);
                    } else if (productDetail.getGoodsMarketing().getActivityType() == 7) { //  今日好货
                        tv_status_activity.setTextColor(getActivity().getResources().getColor(R.color.red));
                        tvLitter.setTextColor(getActivity().getResources().getColor(R.color.red));
                        tvLitter2.setTextColor(getActivity().getResources().getColor(R.color.red));
                        tvHintTimer.setTextColor(getActivity().getResources().getColor(R.color.red));
                        tvActivityTag.setBackground(getActivity().getDrawable(R.drawable.details_img_today));
                        rlActivityTimer.setBackground(getActivity().getDrawable(R.drawable.details_bg_fiery));
                        // Spannable字符串，用于存储整个内容
                        SpannableString spanTitle = new SpannableString(" ");
                        Drawable drawable = getResources().getDrawable(R.drawable.details_img_today);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        spanTitle.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // 在之前的内容基础上追加新的内容
                        tvTitle.append(spanTitle);
                    } else { // 其他营销活动
                        tvActivityTag.setText(productDetail.getGoodsMarketing().getActivityTag());
                        tvActivityTag.setTextColor(getActivity().getResources().getColor(R.color.white));
                        tvActivityTag.setBackground(getActivity().getDrawable(R.drawable.details_img_singleproduct));
                        rlActivityTimer.setBackground(getActivity().getDrawable(R.drawable.details_bg_promotion));
                        // Spannable字符串，用于存储整个内容
                        SpannableString spanTitle = new SpannableString(productDetail.getGoodsMarketing().getActivityTag());
                        //为部分字设置切割圆角边框
                        spanTitle.setSpan(new RoundBackgroundSpan(getActivity().getResources().getColor(R.color.new_pink), getActivity().getResources().getColor(R.color.white), 11, getActivity()), 0, spanTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The tag text gets three spans over its full length: the rounded
                        // background, white text, and a monospace face.
                        spanTitle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, spanTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置颜色
                        spanTitle.setSpan(new TypefaceSpan("monospace"), 0, spanTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体
                        // 在之前的内容基础上追加新的内容
                        tvTitle.append(spanTitle);
                    }
                    // The product title follows the badge in the same monospace face as the tag.
                    SpannableString spanTitle2 = new SpannableString(bean.getSpuInfo().getTitle());
                    spanTitle2.setSpan(new TypefaceSpan("monospace"), 0, spanTitle2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体

                    // The title is appended after the activity badge, so the badge comes first on
                    // the line. The text is cleared before the badge, so a reload starts afresh.
                    tvTitle.append(spanTitle2);

                    // A second notification in the activity path, made after the title with its
                    // badge has been built.
                    if (productLoadedListener != null && productDetail != null) {
                        productLoadedListener.onProductLoaded(productDetail.getSpuInfo());
                    }
                    // Time checks run end first, then start. Example: start 1000, end 5000, now
                    // 3000 → "2" with countdownMillis 2000. If now equals the start time exactly,
                    // neither inner branch matches, so no status is set and no countdown starts.
                    if (productDetail.getGoodsMarketing().getActivityTotalStock() > 0) {// 有库存
                        if (System.currentTimeMillis() > productDetail.getGoodsMarketing().getEndTime()) { // 活动过期
                            tv_status_activity.setVisibility(View.VISIBLE);
                            tv_status_activity.setText("已结束");
                            activityStatus = "3"; // 已结束
                        } else {
                            // Before the start, the countdown targets the start time and the hint
                            // text reads as time until start.
                            if (System.currentTimeMillis() < productDetail.getGoodsMarketing().getStartTime()) { // 活动未开始
                                tvHintTimer.setVisibility(View.VISIBLE);
                                llHintTimer.setVisibility(View.VISIBLE);
                                tvHintTimer.setText("距开始仅剩");
                                activityStatus = "1"; // 未开始
                                countdownMillis = productDetail.getGoodsMarketing().getStartTime() - System.currentTimeMillis();
                                // post runs the first tick straight away; it then posts itself
                                // again every second.
                                handler.post(countdownRunnable);
                            } else if (System.currentTimeMillis() > productDetail.getGoodsMarketing().getStartTime() && System.currentTimeMillis() < productDetail.getGoodsMarketing().getEndTime()) { // 活动进行中
                                tvHintTimer.setVisibility(View.VISIBLE);
                                llHintTimer.setVisibility(View.VISIBLE);
                                tvHintTimer.setText("距结束仅剩");
                                activityStatus = "2"; // 进行中
                                countdownMillis = productDetail.getGoodsMarketing().getEndTime() - System.currentTimeMillis();
                                handler.post(countdownRunnable);
                            }
                        }
                    } else {
                        // An activity stock of zero or less shows the sold-out label and skips any
                        // countdown.
                        tv_status_activity.setVisibility(View.VISIBLE);
                        tv_status_activity.setText("已抢光");
                        activityStatus = "4"; // 已抢光
                    }
                } else { // 无活动 普通状态
                    // Goods without an activity use a shorter bar and pink price, brokerage and
                    // title styling.
                    ViewGroup.LayoutParams layoutParams = rlActivityTimer.getLayoutParams();
                    layoutParams.height = 90;
                    rlActivityTimer.setLayoutParams(layoutParams);
                    retailPrice.setTextColor(getResources().getColor(R.color.new_pink));
                    tvRetailPriceTxt.setTextColor(getResources().getColor(R.color.new_pink));

                    tvTitle.setText(bean.getSpuInfo().getTitle());
                    tvHintTimer.setVisibility(View.GONE);
                    llHintTimer.setVisibility(View.GONE);
                    tvBrokerageTxt.setTextColor(getActivity().getResources().getColor(R.color.new_pink));
                    tvBrokerage.setTextColor(getActivity().getResources().getColor(R.color.new_pink));
                }
            } else {// 礼品 不显示购物车
                // Non-member gift layout: the cart and collect entries are hidden and only the
                // gift purchase bar is shown.
                llGoodDetailCollect.setVisibility(View.GONE);
                llAddCart.setVisibility(View.GONE);
                llNormalVip.setVisibility(View.GONE);
                rlCustomer.setVisibility(View.VISIBLE);
                rl_vip_customer.setVisibility(View.GONE);
                llGoodsTypeGiftNoMember.setVisibility(View.VISIBLE);
                llGoodsTypeGift.setVisibility(View.GONE);
                llNormal.setVisibility(View.GONE);
                tvRetailPriceTxt.setTextColor(getActivity().getResources().getColor(R.color.new_pink));
                retailPrice.setTextColor(getActivity().getResources().getColor(R.color.new_pink));
                tvTitle.setText(bean.getSpuInfo().getTitle());
            }
            // Status "1" counts as on shelf. Inside it, only a total spu stock of exactly 0
            // switches the page to its sold-out state.
            if (productDetail.getSpuInfo().getStatus().equals("1")) {// 上架
                if (productDetail.getSpuInfo().getSpuTotalStock() == 0) {// 售罄
                    tvSold.setVisibility(View.VISIBLE);
                    tvSold.setText("该商品已售罄～");
                    // Sold out disables the coupon, SKU and service rows and the bottom buttons,
                    // and grays the buttons with the sold drawables.
                    rl_discount_coupon.setClickable(false);
                    rlChooseSku.setClickable(false);
                    llGoodDetailService.setClickable(false);
                    llAddCart.setClickable(false);
                    tvGoodDetailShopCart.setBackground(getActivity().getDrawable(R.drawable.sold_left));//底色
                    tvGoodDetailBuy.setBackground(getActivity().getDrawable(R.drawable.sold_right));
                    tvGoodDetailShopCart.setClickable(false);
                    tvGoodDetailBuy.setClickable(false);
                    tvGoodDetailShopCart.setTextColor(getResources().getColor(R.color.sold_txt));
                    tvGoodDetailBuy.setTextColor(getResources().getColor(R.color.white));
                    buyTypeGiftNoMember.setBackground(getActivity().getDrawable(R.drawable.goods_type_buy_normal_bg));
                    buyTypeGiftNoMember.setClickable(false);
                }
            } else {// 下架 不显示底部
                // Any status other than "1" hides the bottom bar, replaces the price with a
                // no-quote text and disables the rows. The notice height here is 142 px; the
                // member branch uses 180 px.
                ViewGroup.LayoutParams layoutParams = tvSold.getLayoutParams();
                layoutParams.height = 142;
                tvSold.setLayoutParams(layoutParams);
                tvSold.setVisibility(View.VISIBLE);
                tvSold.setText("该商品已下架～");
                tvSold.setAlpha(0.5f);
                llGoodDetailBottom.setVisibility(View.GONE);
                retailPrice.setText("暂无报价");
                rl_discount_coupon.setClickable(false);
                rlChooseSku.setClickable(false);
                llGoodDetailService.setClickable(false);
            }
        } else {// 会员
            // Member layout: brokerage, "save" and "earn" amounts all come from deductMoney
            // converted from cents, and the member customer-service button replaces the plain one.
            tvBrokerage.setVisibility(View.VISIBLE);
            tvBrokerageTxt.setVisibility(View.VISIBLE);
            rlCustomer.setVisibility(View.GONE);
            rl_vip_customer.setVisibility(View.VISIBLE);
            tv_no_vip_price.setVisibility(View.GONE);
            tvBrokerage.setText("¥" + NumberUtils.centsToYuan(productDetail.getSpuInfo().getDeductMoney()));
            llAddCart.setVisibility(View.VISIBLE);
            tvBuyVip.setText("省" + NumberUtils.centsToYuan(productDetail.getSpuInfo().getDeductMoney()) + "元");
            llNormalVip.setVisibility(View.VISIBLE);
            llNormal.setVisibility(View.GONE);
            tvShareVip.setText("赚" + NumberUtils.centsToYuan(productDetail.getSpuInfo().getDeductMoney()) + "元");
            if (productDetail.getSpuInfo().getGoodsType().equals("0")) {// 普通
                // The member activity branch repeats the non-member one, apart from the struck-out
                // price; a change to either usually needs the same change in the other.
                if (productDetail.getSpuInfo().getActivitySign() > 0) { // 活动商品
                    ViewGroup.LayoutParams layoutParams = rlActivityTimer.getLayoutParams();
                    layoutParams.height = 170;
                    rlActivityTimer.setLayoutParams(layoutParams);
                    tvActivityTag.setVisibility(View.VISIBLE);
                    rlActivityTimer.setVisibility(View.VISIBLE);
                    tvTitle.setText("");
                    if (productDetail.getGoodsMarketing().getActivityType() == 3) {//限时
                        tvActivityTag.setBackground(getActivity().getDrawable(R.drawable.details_img_limitedtime));
                        rlActivityTimer.setBackground(getActivity().getDrawable(R.drawable.details_bg_rush));
                        tvHintTimer.setTextColor(getResources().getColor(R.color.white));
                        tvLitter.setTextColor(getResources().getColor(R.color.white));
                        tvLitter2.setTextColor(getResources().getColor(R.color.white));
                        // Spannable字符串，用于存储整个内容
                        SpannableString spanTitle = new SpannableString(" ");
                        Drawable drawable = getResources().getDrawable(R.drawable.details_img_limitedtime);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        spanTitle.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // 在之前的内容基础上追加新的内容
                        tvTitle.append(spanTitle);
                    } else if (productDetail.getGoodsMarketing().getActivityType() == 7) {//今日好货
                        tv_status_activity.setTextColor(getActivity().getResources().getColor(R.color.red));
                        tvLitter.setTextColor(getActivity().getResources().getColor(R.color.red));
                        tvLitter2.setTextColor(getActivity().getResources().getColor(R.color.red));
                        tvHintTimer.setTextColor(getActivity().getResources().getColor(R.color.red));
                        tvActivityTag.setBackground(getActivity().getDrawable(R.drawable.details_img_today));
                        rlActivityTimer.setBackground(getActivity().getDrawable(R.drawable.details_bg_fiery));
                        // Spannable字符串，用于存储整个内容
                        SpannableString spanTitle = new SpannableString(" ");
                        Drawable drawable = getResources().getDrawable(R.drawable.details_img_today);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        spanTitle.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // 在之前的内容基础上追加新的内容
                        tvTitle.append(spanTitle);
                    } else {// 其他营销活动
                        tvActivityTag.setText(productDetail.getGoodsMarketing().getActivityTag());
                        tvActivityTag.setTextColor(getActivity().getResources().getColor(R.color.white));
                        tvActivityTag.setBackground(getActivity().getDrawable(R.drawable.details_img_singleproduct));
                        rlActivityTimer.setBackground(getActivity().getDrawable(R.drawable.details_bg_promotion));
                        // Spannable字符串，用于存储整个内容
                        SpannableString spanTitle = new SpannableString(productDetail.getGoodsMarketing().getActivityTag());
                        //为部分字设置切割圆角边框
                        spanTitle.setSpan(new RoundBackgroundSpan(getActivity().getResources().getColor(R.color.new_pink), getActivity().getResources().getColor(R.color.white), 11, getActivity()), 0, spanTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanTitle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, spanTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置颜色
                        spanTitle.setSpan(new TypefaceSpan("monospace"), 0, spanTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体
                        // 在之前的内容基础上追加新的内容
                        tvTitle.append(spanTitle);
                    }
                    SpannableString spanTitle2 = new SpannableString(bean.getSpuInfo().getTitle());
                    spanTitle2.setSpan(new TypefaceSpan("monospace"), 0, spanTitle2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置字体

                    tvTitle.append(spanTitle2);

                    if (productLoadedListener != null && productDetail != null) {
                        productLoadedListener.onProductLoaded(productDetail.getSpuInfo());
                    }
                    // Same start and end rules, status codes and countdown as the non-member
                    // branch.
                    if (productDetail.getGoodsMarketing().getActivityTotalStock() > 0) {// 有库存
                        if (System.currentTimeMillis() > productDetail.getGoodsMarketing().getEndTime()) { //活动过期
                            tv_status_activity.setVisibility(View.VISIBLE);
                            tv_status_activity.setText("已结束");
                            activityStatus = "3"; // 已结束
                        } else {
                            if (System.currentTimeMillis() < productDetail.getGoodsMarketing().getStartTime()) {//活动未开始
                                tvHintTimer.setVisibility(View.VISIBLE);
                                llHintTimer.setVisibility(View.VISIBLE);
                                tvHintTimer.setText("距开始仅剩");
                                activityStatus = "1"; // 未开始
                                countdownMillis = productDetail.getGoodsMarketing().getStartTime() - System.currentTimeMillis();
                                handler.post(countdownRunnable);
                            } else if (System.currentTimeMillis() > productDetail.getGoodsMarketing().getStartTime() && System.currentTimeMillis() < productDetail.getGoodsMarketing().getEndTime()) {//活动进行中
                                tvHintTimer.setVisibility(View.VISIBLE);
                                llHintTimer.setVisibility(View.VISIBLE);
                                tvHintTimer.setText("距结束仅剩");
                                activityStatus = "2"; // 进行中
                                countdownMillis = productDetail.getGoodsMarketing().getEndTime() - System.currentTimeMillis();
                                handler.post(countdownRunnable);
                            }
                        }
                    } else {
                        tv_status_activity.setVisibility(View.VISIBLE);
                        tv_status_activity.setText("已抢光");
                        activityStatus = "4"; // 已抢光
                    }
                } else { // 无活动 普通状态
                    // Same plain styling as the non-member branch without an activity.
                    ViewGroup.LayoutParams layoutParams = rlActivityTimer.getLayoutParams();
                    layoutParams.height = 90;
                    rlActivityTimer.setLayoutParams(layoutParams);
                    retailPrice.setTextColor(getResources().getColor(R.color.new_pink));
                    tvRetailPriceTxt.setTextColor(getResources().getColor(R.color.new_pink));
                    tvTitle.setText(bean.getSpuInfo().getTitle());
                    tvHintTimer.setVisibility(View.GONE);
                    llHintTimer.setVisibility(View.GONE);
                    tvBrokerageTxt.setTextColor(getActivity().getResources().getColor(R.color.new_pink));
                    tvBrokerage.setTextColor(getActivity().getResources().getColor(R.color.new_pink));
                }
            } else {// 礼品
                // Member gift layout shows the buy-and-share gift bar instead of the non-member
                // gift bar.
                llGoodDetailCollect.setVisibility(View.GONE);
                llAddCart.setVisibility(View.GONE);
                llNormalVip.setVisibility(View.GONE);
                rlCustomer.setVisibility(View.VISIBLE);
                rl_vip_customer.setVisibility(View.GONE);
                llGoodsTypeGiftNoMember.setVisibility(View.GONE);
                llGoodsTypeGift.setVisibility(View.VISIBLE);
                llNormal.setVisibility(View.GONE);
                tvRetailPriceTxt.setTextColor(getActivity().getResources().getColor(R.color.new_pink));
                retailPrice.setTextColor(getActivity().getResources().getColor(R.color.new_pink));
                tvTitle.setText(bean.getSpuInfo().getTitle());
            }
            // Status "1" is on shelf here as well; a zero spu stock triggers the sold-out state.
            if (productDetail.getSpuInfo().getStatus().equals("1")) {// 上架
                if (productDetail.getSpuInfo().getSpuTotalStock() == 0) {// 售罄
                    // Members also lose the VIP buy and share bars and both gift buttons when sold
                    // out.
                    llBuyVip.setClickable(false);
                    llShareVip.setClickable(false);
                    tvSold.setVisibility(View.VISIBLE);
                    tvSold.setText("该商品已售罄～");
                    rl_discount_coupon.setClickable(false);
                    rlChooseSku.setClickable(false);
                    llGoodDetailService.setClickable(false);
                    llAddCart.setClickable(false);
                    llBuyVip.setBackground(getActivity().getDrawable(R.drawable.sold_left));//底色
                    llShareVip.setBackground(getActivity().getDrawable(R.drawable.sold_right));
                    tvBuyVip.setClickable(false);
                    tvShareVip.setClickable(false);
                    tvBuyVip.setTextColor(getResources().getColor(R.color.sold_txt));
                    tvBuyTop.setTextColor(getResources().getColor(R.color.sold_txt));
                    tvShareVip.setTextColor(getResources().getColor(R.color.white));
                    llGoodsTypeGiftNoMember.setClickable(false);
                    buyTypeGift.setBackground(getActivity().getDrawable(R.drawable.sold_left));
                    shareTypeGift.setBackground(getActivity().getDrawable(R.drawable.sold_right));
                    buyTypeGift.setClickable(false);
                    shareTypeGift.setClickable(false);
                    buyTypeGift.setTextColor(getResources().getColor(R.color.sold_txt));
                    shareTypeGift.setTextColor(getResources().getColor(R.color.white));
                }
            } else {// 下架 不显示底部
                // Off shelf for members uses a 180 px notice height and otherwise matches the
                // non-member handling.
                ViewGroup.LayoutParams layoutParams = tvSold.getLayoutParams();
                layoutParams.height = 180;
                tvSold.setLayoutParams(layoutParams);
                tvSold.setVisibility(View.VISIBLE);
                tvSold.setText("该商品已下架～");
                tvSold.setAlpha(0.5f);
                llGoodDetailBottom.setVisibility(View.GONE);
                retailPrice.setText("暂无报价");
                rl_discount_coupon.setClickable(false);
                rlChooseSku.setClickable(false);
                llGoodDetailService.setClickable(false);
            }
        }
    }

    @Override
    public void showCouponList(DiscountCouponListBean bean) {
        // The coupon list from the presenter feeds the dialog only when the dialog is first built.
        List<DiscountCouponListBean.ListBean> coupons = bean.getList();
        if (couponDialog == null) {
            couponDialog = new BottomStyleDialog(getActivity(), coupons);
        }
        // Checking isShowing keeps a repeated response from showing the dialog twice.
        if (!couponDialog.isShowing()) {
            couponDialog.show();
        }
    }

    @Override
    public void showAddResult(AddGoodsBean bean) {
        int quantity = bean.getData().getQuantity();
        // The badge shows the cart's total count after the add and is hidden when that total is 0.
        if (bean.getData().getTotalCount() != 0) {
            cartCount.setVisibility(View.VISIBLE);
            cartCount.setText(bean.getData().getTotalCount() + "");
        } else {
            cartCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBookKey(BookKeyBean bean) {
        // Checkout opens only when a non-null book key comes back; otherwise the response is
        // ignored.
        if (bean != null && bean.bookKey != null) {
            SubmitOrderActivity.start2(getActivity(), bean.bookKey);
        }
    }

    @Override
    public void showTotalCount(TotalCountBean bean) {
        // A count of 0 hides the badge instead of showing "0".
        if (bean.getTotalCount() != 0) {
            cartCount.setText(bean.getTotalCount() + "");
            cartCount.setVisibility(View.VISIBLE);
        } else {
            cartCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void showResidueCoupon(ResidueCouponBean bean) {
        // The remaining count from the response is passed to the coupon dialog, so couponDialog
        // must already exist from showCouponList.
        ToastUtils.showLong("领取成功！");
        couponDialog.onCountdownTick(bean.getLeftTimes());
    }

    @Override
    @OnClick({R.id.rl_vip_customer, R.id.ll_good_detail_collect, R.id.rl_choose_sku, R.id.ll_add_cart,
            R.id.tv_good_detail_buy, R.id.tv_good_detail_shop_cart, R.id.tv_customer_service,
            R.id.ll_good_detail_service, R.id.rl_discount_coupon, R.id.rl_slide_top,
            R.id.buy_type_gift, R.id.ll_buy_vip, R.id.ll_share_vip, R.id.share_type_gift, R.id.ll_goods_type_gift_no_member})
    public void onClick(View view) {
        // Purchase entries open the SKU dialog in "buy" mode and cart entries in "add" mode. All
        // of them do nothing until skuData has been built.
        switch (view.getId()) {
            case R.id.rl_choose_sku:
                if (skuData != null) {
                    showSkuDialog("buy", skuData);
                }
                break;
            case R.id.ll_add_cart:
                if (skuData != null) {
                    showSkuDialog("add", skuData);
                }
                break;
            case R.id.tv_good_detail_buy:
                if (skuData != null) {
                    showSkuDialog("buy", skuData);
                }
                break;
            case R.id.buy_type_gift:
                if (skuData != null) {
                    showSkuDialog("buy", skuData);
                }
                break;
            case R.id.ll_goods_type_gift_no_member:
                if (skuData != null) {
                    showSkuDialog("buy", skuData);
                }
                break;
            case R.id.ll_buy_vip:
                if (skuData != null) {
                    showSkuDialog("buy", skuData);
                }
                break;
            case R.id.tv_good_detail_shop_cart:
                if (skuData != null) {
                    showSkuDialog("add", skuData);
                }
                break;
            // This entry opens the cart for logged-in users and the login screen otherwise.
            case R.id.ll_good_detail_collect:// 购物车
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), CartActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.rl_discount_coupon:
                // goodsId must be a numeric string, or Integer.valueOf throws
                // NumberFormatException.
                presenter.getDiscountCoupons(Integer.valueOf(goodsId));
                break;
            case R.id.tv_customer_service:
                // Customer service needs a login. A logged-out user is sent to the login screen,
                // and the consult is not opened.
                if (!UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Before the product data arrives, the click is ignored.
                if (productDetail == null || productDetail.getSpuInfo() == null) {
                    return;
                }
                ProductDetailBean.SpuInfoBean spuInfo = productDetail.getSpuInfo();
                // During an activity, the sales price is sent to customer service. Otherwise the
                // retail price is sent. Either way it is converted from cents to yuan.
                long price = spuInfo.getActivitySign() > 0 ? spuInfo.getSalesPrice() : spuInfo.getRetailPrice();
                // The product card sent to the consult session is built from the spu info. The
                // price note uses the price chosen above, prefixed with the yuan sign.
                ProductDetail.Builder builder = new ProductDetail.Builder()
                        .setDesc(spuInfo.getSellingPoint()) // 商品简介。
                        .setPicture(spuInfo.getMainUrl()) // 商品图片的URL。
                        .setTitle(spuInfo.getTitle()) // 商品标题。
                        .setUrl(spuInfo.getShareUrl()) // 商品页面的URL。
                        .setNote("￥" + NumberUtils.centsToYuan(price)) // 商品价格
                        .setShow(1) // 发送商品消息的展现样式
                        .setAlwaysSend(true); // 每次咨询会话建立后都发送此商品链接
                ProductDetail detail = builder.build();
                ConsultLauncher.openConsultService(getActivity(), null, null, detail);
                break;
            case R.id.share_type_gift:
                if (productDetail == null || productDetail.getSpuInfo() == null) {
                    return;
                }
                // Both share entries build the same dialog from the spu's title, share text, share
                // URL and icon.
                BottomShareDialog dialog = new BottomShareDialog(getActivity(),
                        (productDetail.getSpuInfo().getTitle()),
                        (productDetail.getSpuInfo().getShareDesc()),
                        (productDetail.getSpuInfo().getShareUrl()),
                        (productDetail.getSpuInfo().getShareIconUrl()));
                dialog.show();
                // Mode and texts are set after show(); the earnings text uses deductMoney
                // converted from cents.
                dialog.setShareMode(3);
                dialog.setContentText("只要你的好友通过你的连接购买此商品，你就能赚到" + NumberUtils.centsToYuan(productDetail.getSpuInfo().getDeductMoney()) + "元利润");
                dialog.setTitleText("赚" + NumberUtils.centsToYuan(productDetail.getSpuInfo().getDeductMoney()) + "元");
                break;
            case R.id.ll_share_vip:
                if (productDetail == null || productDetail.getSpuInfo() == null) {
                    return;
                }
                BottomShareDialog dialog2 = new BottomShareDialog(getActivity(),
                        (productDetail.getSpuInfo().getTitle()),
                        (productDetail.getSpuInfo().getShareDesc()),
                        (productDetail.getSpuInfo().getShareUrl()),
                        (productDetail.getSpuInfo().getShareIconUrl()));
                dialog2.show();
                dialog2.setShareMode(3);
                dialog2.setContentText("只要你的好友通过你的连接购买此商品，你就能赚到" + NumberUtils.centsToYuan(productDetail.getSpuInfo().getDeductMoney()) + "元利润");
                dialog2.setTitleText("赚" + NumberUtils.centsToYuan(productDetail.getSpuInfo().getDeductMoney()) + "元");
                break;
            case R.id.rl_vip_customer:
                /*
                 * 联系客服
                 */
                if (!UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (productDetail == null || productDetail.getSpuInfo() == null) {
                    return;
                }
                // Same consult flow as tv_customer_service, from the member button.
                ProductDetailBean.SpuInfoBean spuInfo2 = productDetail.getSpuInfo();
                long price2 = spuInfo2.getActivitySign() > 0 ? spuInfo2.getSalesPrice() : spuInfo2.getRetailPrice();
                ProductDetail.Builder builder2 = new ProductDetail.Builder()
                        .setDesc(spuInfo2.getSellingPoint()) // 商品简介。
                        .setPicture(spuInfo2.getMainUrl()) // 商品图片的URL。
                        .setTitle(spuInfo2.getTitle()) // 商品标题。
                        .setUrl(spuInfo2.getShareUrl()) // 商品页面的URL。
                        .setNote("￥" + NumberUtils.centsToYuan(price2)) // 商品价格
                        .setShow(1) // 发送商品消息的展现样式
                        .setAlwaysSend(true); // 每次咨询会话建立后都发送此商品链接
                ProductDetail productDetail2 = builder2.build();
                ConsultLauncher.openConsultService(getActivity(), null, null, productDetail2);
                break;
            case R.id.ll_good_detail_service:// 服务
                // Does nothing until the product has loaded. After that, the dialog keeps the
                // service items of the first product it was built with.
                if (productDetail != null) {
                    List<ProductDetailBean.SpuInfoBean.ServiceItemsBean> serviceImages = productDetail.getSpuInfo().getServiceItems();
                    if (serviceDialog == null) {
                        serviceDialog = new BottomStyleServiceDialog(getActivity(), serviceImages);
                    }
                    if (!serviceDialog.isShowing()) {
                        serviceDialog.show();
                    }
                }
                break;
            case R.id.rl_slide_top:
                // fullScroll with FOCUS_UP scrolls sc_root to its top.
                sc_root.fullScroll(View.FOCUS_UP);
                break;
            default:
                break;
        }
    }

    /*
     * 构造商品的sku数据
     */
    private void buildSkuData() {
        // Returns without changing skuData when no product is loaded.
        if (productDetail == null) {
            return;
        }
        List<ProductDetailBean.SpuInfoBean.SpecsBean> specs = productDetail.getSpuInfo().getSpecs();
        List<ProductDetailBean.SpuInfoBean.SkusMapBean> skusMap = productDetail.getSpuInfo().getSkusMap();

        // A new object on each load; an existing SKU dialog keeps the instance it was built with.
        skuData = new ProductSkuData();

        skuData.setGoodsId(productDetail.getSpuInfo().getGoodsId() + "");// 商品id
        skuData.setTitle(productDetail.getSpuInfo().getTitle());// 商品标题

        skuData.setStatus(productDetail.getSpuInfo().getStatus());// 在售状态：1-上架
        skuData.setMainImage(productDetail.getSpuInfo().getMainUrl());
        skuData.setRetailPrice(productDetail.getSpuInfo().getRetailPrice());
        skuData.setSalesPrice(productDetail.getSpuInfo().getSalesPrice());
        skuData.setPriceUnit("元");// 价格单位
        skuData.setStockUnit("件");// 库存单位
        skuData.setActivitySign(productDetail.getSpuInfo().getActivitySign());
        // Any goods type other than "0" is treated as a gift ("1").
        if (productDetail.getSpuInfo().getGoodsType().equals("0")) {
            skuData.setGoodsType("0");// 普通
        } else {
            skuData.setGoodsType("1");// 礼品
        }

        // The sale count is cast to int before storing.
        skuData.setSaleNum((int) productDetail.getSpuInfo().getSaleNum());//已售数量

        // Total stock comes from spu stock when the activity sign is 0 and from activity stock
        // when it is positive. A negative sign leaves it unset here and in the loop.
        if (productDetail.getSpuInfo().getActivitySign() == 0) { // 设置库存
            skuData.setTotalStock((int) productDetail.getSpuInfo().getSpuTotalStock());// 总库存
        } else if (productDetail.getSpuInfo().getActivitySign() > 0) {
            skuData.setTotalStock((int) productDetail.getSpuInfo().getActivityTotalStock());// 总库存
        }

        // 规格标签
        ArrayList<String> labels = new ArrayList();
        // The label list is set empty.
        skuData.setLabels(labels);

        // 生成sku列表
        ArrayList<Sku> skus = new ArrayList<>(); // 这个是生成的sku列表
        // Each skusMap entry becomes one Sku. Its ids are turned into strings here, which the buy
        // path later parses back with Long.parseLong.
        for (int i = 0; i < skusMap.size(); i++) {
            Sku sku = new Sku();
            sku.setId(skusMap.get(i).getId() + "");
            sku.setGoodsId(skusMap.get(i).getGoodsId() + "");
            sku.setMainImage(skusMap.get(i).getPicUrl());
            // Without an activity, stock is the SKU quantity. With one, stock and purchase limit
            // come from the activity fields. Both cases set origin price from cost price and
            // selling price from retail price.
            if (productDetail.getSpuInfo().getActivitySign() == 0) {
                sku.setStockQuantity((int) skusMap.get(i).getSkuQuantity());// 根据SpuInfo有无活动签 设置库存数量
                skuData.setTotalStock((int) productDetail.getSpuInfo().getSpuTotalStock());// 总库存
                sku.setOriginPrice(skusMap.get(i).getCostPrice());
                sku.setSellingPrice(skusMap.get(i).getRetailPrice());
            } else if (productDetail.getSpuInfo().getActivitySign() > 0) {
                sku.setStockQuantity((int) skusMap.get(i).getActivityStock());// 根据SpuInfo有无活动签 设置库存数量
                sku.setActivityLimitQuantity((int) skusMap.get(i).getActivityLimitQuantity());// 根据SpuInfo有无活动签 设置限购数量
                skuData.setTotalStock((int) productDetail.getSpuInfo().getActivityTotalStock());// 总库存
                sku.setOriginPrice(skusMap.get(i).getCostPrice());
                sku.setSellingPrice(skusMap.get(i).getRetailPrice());
            }
            // Each spec pair becomes one attribute, for example key "color" with value "red".
            ArrayList<SkuAttribute> attributes = new ArrayList<>();
            for (int j = 0; j < skusMap.get(i).getSpecList().size(); j++) {
                SkuAttribute attribute = new SkuAttribute();
                attribute.setKey(skusMap.get(i).getSpecList().get(j).getSpecName());
                attribute.setValue(skusMap.get(i).getSpecList().get(j).getSpecValName());
                attributes.add(attribute);
            }
            sku.setAttributes(attributes);
            skus.add(sku);
        }
        // The list is set even when empty; showSkuDialog refuses only a null list.
        skuData.setSkus(skus);
    }

    /*
     * 展示属性dialog
     */
    private void showSkuDialog(String arg, ProductSkuData skuData) {
        // The action is updated before the dialog check, so the one-time callback always sees the
        // latest mode.
        action = arg;
        // The dialog is built once, with the skuData and activityStatus current at that moment.
        // Later calls only show it again.
        if (skuDialog == null) { // 只进行一次data放入
            if (skuData.getSkus() == null) { // 没有sku时不显示dialog
                return;
            }
            // The activity status lets the dialog reflect the activity state, and
            // countdownRunnable keeps its timer updated.
            skuDialog = new ProductSkuDialog(getActivity(), skuData, activityStatus);
            skuDialog.setCallback(new ProductSkuDialog.Callback() {
                @Override
                public void onConfirm(Sku sku, int quantity) {
                    // A confirm without login goes to the login screen and sends nothing.
                    if (UserManager.getInstance().isLoggedIn()) {
                        if (action.equals("add")) {
                            HashMap map = new HashMap();
                            map.put("goodsId", sku.getGoodsId());
                            // The add body carries goodsId, the seller as supplierId, skuId, the
                            // selling price and the quantity; the reply arrives in showAddResult.
                            map.put("supplierId", productDetail.getSpuInfo().getSellerId()); // 卖家id
                            map.put("skuId", sku.getId());
                            map.put("price", sku.getSellingPrice());
                            map.put("quantity", quantity);
                            JSONObject jsonObject = new JSONObject(map);
                            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
                            presenter.addToCart(body);
                        } else if (action.equals("buy")) {
                            // Buying sends a single-item book key request with from "GOODS",
                            // serialized by Gson; the reply arrives in showBookKey.
                            CreateBookKeyParam.BookKeyParam bookKeyParam = new CreateBookKeyParam.BookKeyParam();
                            bookKeyParam.goodsId = Long.parseLong(sku.getGoodsId());
                            bookKeyParam.skuId = Long.parseLong(sku.getId());
                            bookKeyParam.quantity = quantity;
                            List<CreateBookKeyParam.BookKeyParam> items = new ArrayList();
                            items.add(bookKeyParam);
                            CreateBookKeyParam bookKeyParam2 = new CreateBookKeyParam();
                            bookKeyParam2.from = ("GOODS");
                            bookKeyParam2.items = (items);
                            String jsonStr = new Gson().toJson(bookKeyParam2);
                            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);
                            presenter.getBookKey(body);
                        }
                    } else {
                        // A logged-out confirm sends the user to log in and drops the chosen SKU.
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
            });
        }

        // Checking isShowing keeps a double tap from showing the dialog twice.
        if (!skuDialog.isShowing()) {
            skuDialog.show();
        }
    }

    /**
     * Fills the property list and the detail image list. The RecyclerView has nested scrolling off
     * so it moves with sc_root instead of scrolling on its own.
     */
    private void initDetailList() {
        List<ProductDetailBean.SpuInfoBean.PropertiesBean> properties = productDetail.getSpuInfo().getProperties();
        lvConfigText.setFocusable(false);
        // A null property list leaves the property view without an adapter.
        if (properties != null) {
            lvConfigText.setAdapter(new PropertyAdapter(getActivity(), properties));
        }
        recycleviewIv.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleviewIv.setHasFixedSize(true);
        recycleviewIv.setNestedScrollingEnabled(false); //关闭 RecyclerView的滚动事件。

        List<ProductDetailBean.SpuInfoBean.LargeImgBean> goodsDetails = productDetail.getSpuInfo().getGoodsDetail();
        List<ProductDetailBean.SpuInfoBean.LargeImgBean> commonImages = productDetail.getCommonImages();
        if (commonImages != null && commonImages.size() > 0) {
            // Common images are appended directly into the list returned by getGoodsDetail, so the
            // detail images come first and the shared images follow.
            goodsDetails.addAll(commonImages);
        }
        // The URL list is cleared before refilling so a reload does not duplicate images.
        detailImageUrls.clear();
        for (int i = 0; i < goodsDetails.size(); i++) {
            detailImageUrls.add(goodsDetails.get(i).getUrl());
        }
        LargeImageAdapter adapter = new LargeImageAdapter(R.layout.recycleview_iv, detailImageUrls);
        recycleviewIv.setAdapter(adapter);
        // sc_root receives the RecyclerView, its adapter and the full image list.
        sc_root.setListView(recycleviewIv);
        sc_root.setAdapter(adapter);
        sc_root.setMlist(goodsDetails); // 所有的图片
        adapter.notifyDataSetChanged();
    }

    public void initRecommend() {
        // Recommendations are shown in pages of three; with exactly one page looping is turned
        // off, so a single page cannot be swiped around.
        List<List<ProductDetailBean.BestGoodsBean>> bestGoodsLists = splitIntoGroups(productDetail.getBestGoods());
        vpRecommend.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new ItemRecommendAdapter(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_recommend;
            }
        }, bestGoodsLists).setCanLoop(bestGoodsLists.size() != 1);
    }

    /*
     * 相关商品 每3个分为一组
     */
    public static List<List<ProductDetailBean.BestGoodsBean>> splitIntoGroups(List<ProductDetailBean.BestGoodsBean> initialList) {
        // Splits the list into consecutive groups of three, with the last group holding the
        // remainder. An empty list gives no groups.
        List<List<ProductDetailBean.BestGoodsBean>> result = new ArrayList<>();
        // The group count is n / 3 rounded up. Example: 7 items → 7 / 3 = 2, remainder 1 → 3
        // groups.
        int count = initialList.size() / 3;
        if (initialList.size() % 3 != 0) {
            count = initialList.size() / 3 + 1;
        }
        for (int i = 0; i < count; i++) {
            List<ProductDetailBean.BestGoodsBean> group = new ArrayList<>();
            // The bound drops to 1 once the index reaches the list size, which ends the last group
            // early. Example: n = 7, i = 2: j = 0 adds index 6; at j = 1 the index 7 equals the
            // size, the bound becomes 1 and the loop stops, giving [6].
            for (int j = 0; j < (i * 3 + j == initialList.size() ? 1 : 3); j++) {
                group.add(initialList.get(i * 3 + j));
            }
            result.add(group);
        }
        return result;
    }

    /**
     * 订阅刷新事件
     */
    private void subscribeRefreshEvent() {
        // A UserLevelChangedEvent reloads the product and, when logged in, the cart count, so the
        // layout follows the new user type. The subscription is registered with addDisposable.
        addDisposable(RxBus.getDefault().toObservable(UserLevelChangedEvent.class)
                .compose(RxUtils.schedulers())
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onNext(Object object) {
                        UserLevelChangedEvent event = (UserLevelChangedEvent) object;
                        onUserLevelChanged(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error ends this subscription, so a new one is created to keep
                        // receiving level changes.
                        subscribeRefreshEvent(); // 重新订阅
                    }

                    public void onUserLevelChanged(UserLevelChangedEvent event) {
                        // Reloading resets the page from scratch through showProductDetail.
                        loadProductData();
                    }
                }));
    }

    /**
     * 订阅领券事件
     */
    public void subscribeIdEvent() {
        // Each CouponReceiveEvent requests the remaining coupon count for the event's time value;
        // the reply arrives in showResidueCoupon.
        addDisposable(RxBus.getDefault().toObservable(CouponReceiveEvent.class)
                .compose(RxUtils.schedulers())
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onNext(Object object) {
                        CouponReceiveEvent event = (CouponReceiveEvent) object;
                        onUserLevelChanged(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the refresh subscription, an error here does not resubscribe, so
                        // coupon events stop after an error.
                        super.onError(e);
                    }

                    public void onUserLevelChanged(CouponReceiveEvent event) {
                        // The event's time value is sent to the presenter as given.
                        presenter.getResidueCoupon(event.getTimeMillis());
                    }
                }));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the player held by the player manager each time the fragment stops.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * Shows one detail image per URL string, with a placeholder until the image loads.
     */
    public class LargeImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public LargeImageAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Each row's image is loaded by loadImage, which subclasses can override.
            loadImage(helper, item);
        }

        protected void loadImage(BaseViewHolder helper, String item) {
            // The adapter's context is cast to Activity for Glide, so the adapter needs an
            // Activity context.
            Glide.with((Activity) context).load(item).
                    placeholder(R.drawable.brand_img_bannersite).into((ImageView) helper.getView(R.id.iv_item));
        }
    }

    @Override
    public boolean isDataReady() {
        return super.isDataReady();
    }

    /**
     * Kept so the same instance can be unregistered later.
     */
    private UnreadCountChangeListener unreadListener;

    private void registerUnreadListener() {
        // A listener from an earlier call is removed (false) before the new one is created, so
        // repeated lazy loads do not stack listeners.
        if (unreadListener != null) {
            Unicorn.addUnreadCountChangeListener(unreadListener, false);
        }
        // The badge shows counts above 0 and hides otherwise. It skips the update once the view is
        // no longer bound.
        unreadListener = new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int count) {
                if (tv_unread_message_count == null) {
                    return;
                }
                if (count > 0) {
                    tv_unread_message_count.setVisibility(View.VISIBLE);
                    tv_unread_message_count.setText(String.valueOf(count));
                } else {
                    tv_unread_message_count.setVisibility(View.GONE);
                }
            }
        };
        // true registers the listener with the Unicorn SDK.
        Unicorn.addUnreadCountChangeListener(unreadListener, true);
    }

    /**
     * Polls every 5 ms after a touch ends until the scroll offset stops changing, then slides the
     * customer-service button back. Example: checks seeing y = 300, 340, 340 restore the button on
     * the third check.
     */
    private class ScrollHandler extends Handler { // 检测滚动是否停止
        WeakReference<ProductDetailActivity> activityRef;

        public ScrollHandler(ProductDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The scrolled view travels in msg.obj, so one handler works for whichever view
            // posted.
            View v = (View) msg.obj;
            // Other message types, such as posted countdown runnables, are not handled here.
            if (msg.what == scrollCheckWhat) {
                int currentScrollY = v.getScrollY();
                // 判断是否停止滚动
                if (lastScrollY == currentScrollY) {
                    // Two equal readings 5 ms apart count as stopped.
                    restoreVipButtonPosition(v);
                } else {
                    // 仍在滚动，继续监测
                    sendMessageDelayed(obtainMessage(scrollCheckWhat, v), 5);
                    // The offset is recorded after the next check is posted; that check compares
                    // against it.
                    lastScrollY = v.getScrollY();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing everything drops both pending countdown ticks and scroll checks, so neither
        // touches views after they are destroyed.
        handler.removeCallbacksAndMessages(null);
        // The player was taken from the pager's first child; releasing it and clearing the field
        // stops playback with the view.
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Removes the unread listener from the SDK and clears the field, so registerUnreadListener
        // starts fresh if called again.
        if (unreadListener != null) {
            Unicorn.addUnreadCountChangeListener(unreadListener, false);
            unreadListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Acts only when a product with a video is loaded and the pager's first child is a video
        // player.
        if (productDetail != null && productDetail.getSpuInfo().getVideo() != null) {
            String video = productDetail.getSpuInfo().getVideo();
            if (video != null && !video.equals("") && banner != null && banner.getChildAt(0) instanceof NiceVideoPlayer) {
                // Reuses a player found earlier, otherwise takes the pager's first child.
                if (videoPlayer == null) {
                    videoPlayer = (NiceVideoPlayer) banner.getChildAt(0);
                }
                if (isVisibleToUser) {
                    if (videoPlayer.isPlaying()) {
                        videoPlaying = true;
                    }
                    // In this branch the second check overrides the first, so videoPlaying ends up
                    // being the opposite of isCompleted() whatever isPlaying() returned.
                    if (videoPlayer.isCompleted()) {
                        videoPlaying = false;
                    } else {
                        videoPlaying = true;
                    }
                    if (videoPlaying) {
                        videoPlayer.restart();
                    }
                } else {
                    // When hidden, a playing video is paused.
                    if (videoPlayer.isPlaying()) {
                        videoPlayer.pause();
                    }
                }
            }
        }
        // The base call runs after the video handling, so the base class sees the new hint last.
        super.setUserVisibleHint(isVisibleToUser);
    }

}
