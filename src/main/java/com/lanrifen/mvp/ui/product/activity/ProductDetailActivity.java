/*
 * Shows a product detail screen as a ViewPager holding a detail fragment and a share-material
 * fragment, under a header whose icons, tab strip and divider react to how far the detail page has
 * scrolled. initViews reads the intent extras, subscribes to account changes on the RxBus and
 * calls initContent. initContent builds the fragments, wires the header buttons and reads the
 * stored user type: type "0" gets a one-title pager, and every other type gets two titles and the
 * text share button. The detail fragment reports its scroll offset through onScrolled and its SPU
 * info through onProductLoaded. scrollOffset and userType are shared by these callbacks and the
 * page-change listener.
 */
package com.lanrifen.mvp.ui.product.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gxz.PagerSlidingTabStrip;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.lanrifen.R;
import com.lanrifen.base.BaseActivity;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.contract2.GoodsView;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.event.AccountChangedEvent;
import com.lanrifen.mvp.model.bean.ProductDetailBean;
import com.lanrifen.mvp.presenter3.CartBasePresenterImpl;
import com.lanrifen.mvp.ui.LoginActivity;
import com.lanrifen.mvp.ui.product.adapter.ItemTitlePagerAdapter;
import com.lanrifen.mvp.ui.product.fragment.ProductDetailFragment;
import com.lanrifen.mvp.ui.product.fragment.ProductShareFragmrnt;
import com.lanrifen.mvp.ui.widget.NoScrollViewPager;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.util.StatusBarUtils;
import com.lanrifen.widget.BottomShareDialog;
import com.lanrifen.widget.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity<CartBasePresenterImpl> implements GoodsView, ProductDetailFragment.ProductLoadedListener, ProductDetailFragment.ScrollListener {

    @BindView(R.id.vp_content)
    NoScrollViewPager vpContent;
    @BindView(R.id.psts_tabs)
    PagerSlidingTabStrip pstsTabs;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_hints)
    ImageView tv_hints;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_share_text)
    ImageView ivShareText;

    /**
     * Pages in pager order, with the detail fragment at index 0 and the share fragment at index 1;
     * initContent appends both on each call, and the pager adapter shows only as many pages as it
     * has titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ProductDetailFragment detailFragment;
    private ProductShareFragmrnt shareFragment;
    /**
     * Read from the "goodsId" intent extra in initContent and returned by getGoodsId; null when
     * the extra is absent.
     */
    public String goodsId;
    /**
     * Last offset from onScrolled, stored before any clamping; the page-change listener uses it to
     * restore the header when returning to page 0.
     */
    private int scrollOffset;
    /**
     * Null until the detail fragment calls onProductLoaded; while it is null the share button
     * shows only a toast.
     */
    private ProductDetailBean.SpuInfoBean spuInfo;
    /**
     * Stored user type as text: "0", which is also the fallback when no user is stored, shows the
     * detail page alone, while "1" allows jumping to the share-material page.
     */
    private String userType = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    /**
     * Each AccountChangedEvent from the RxBus re-runs initContent, so the user type, pager and
     * header buttons are rebuilt when the account changes; the subscription is handed to
     * addDisposable.
     */
    public void subscribeLoginEvent() {
        this.addDisposable(RxBus.getDefault().toObservable(AccountChangedEvent.class)
                .compose(RxUtils.schedulers())
                .subscribeWith(new ResponseObserver() {
                    @Override
                    public void onNext(Object o) {
                        onLoginEvent((AccountChangedEvent) o);
                    }

                    public void onLoginEvent(AccountChangedEvent event) {
                        initContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));

    }

    String productTag;

    @Override
    protected void initViews() {
        productTag = getIntent().getStringExtra("productTag");
        subscribeLoginEvent();
        initContent();

    }


    private void initContent() {

        StatusBarUtils.setupStatusBar(activity);
        detailFragment = new ProductDetailFragment();
        shareFragment = new ProductShareFragmrnt();
        fragments.add(detailFragment);
        fragments.add(shareFragment);


        goodsId = getIntent().getStringExtra("goodsId");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // spuInfo arrives through onProductLoaded, so a tap before the product loads shows
                // a toast instead of opening the dialog.
                if (spuInfo == null) {
                    ToastUtils.show2("分享数据不全，不能分享");
                    return;
                }
                // Sharing needs a logged-in user; otherwise the tap opens LoginActivity and no
                // dialog is shown.
                if (UserManager.getInstance().isLoggedIn()) {

                    new BottomShareDialog(ProductDetailActivity.this, spuInfo.getTitle(), spuInfo.getShareDesc(), spuInfo.getShareUrl(), spuInfo.getShareIconUrl()).show();
                } else {
                    Intent intent = new Intent(ProductDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        ivShareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type "1" has a second page to jump to, so for other types the tap does
                // nothing.
                if(userType.equals("1")){
                    vpContent.setCurrentItem(1);
                }
            }
        });
        // getUser is called up to three times. userType falls back to "0" when no user
        // is stored.
        if (SharedPrefs.getUser() != null && SharedPrefs.getUser().getUser() != null) {
            userType = String.valueOf(SharedPrefs.getUser().getUser().getUserType());
        } else {
            userType = "0";
        }

        // The title array sets the page count: type "0" gets one title and so only the detail
        // page, with the tab strip hidden; every other type gets both pages, and the text share
        // icon replaces the plain share icon.
        if (userType.equals("0")) {
            vpContent.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragments, new String[]{"商品详情"}));
            vpContent.setOffscreenPageLimit(1);
            pstsTabs.setIndicatorHeight(0);
            pstsTabs.setVisibility(View.GONE);
            pstsTabs.setSelectedTextColor(getResources().getColor(R.color.color_303030));
            pstsTabs.setViewPager(vpContent);

        } else {
            vpContent.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragments, new String[]{"商品详情", "发圈素材"}));
            vpContent.setOffscreenPageLimit(2);
            pstsTabs.setVisibility(View.GONE);
            pstsTabs.setViewPager(vpContent);
            ivShareText.setVisibility(View.VISIBLE);
            iv_share.setVisibility(View.GONE);
            ivShareText.setImageResource(R.drawable.details_img_vipmaterial);

        }

        detailFragment.setScrollListener(this);
        detailFragment.setProductLoadedListener(this);
        // Any non-null productTag opens a type "1" user on the share-material page; type "0" has
        // only one page, so the tag has no effect there.
        if (productTag != null&&userType.equals("1")) {
            vpContent.setCurrentItem(1);
        }
        pstsTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // On the share-material page the header is fully opaque: the tab strip shows, the
                // hint image is at full alpha, and the share button for the current user type is
                // hidden.
                if (i == 1) {
                    pstsTabs.setVisibility(View.VISIBLE);
                    pstsTabs.setAlpha(1f);
                    tv_hints.setAlpha(255);
                    pstsTabs.setTextColor(Color.argb(255, 0, 0, 0));
                    pstsTabs.setSelectedTextColor(Color.argb(255, 255, 70, 145));
                    if(userType.equals("0")) {
                        iv_share.setVisibility(View.GONE);
                    }else {
                        ivShareText.setVisibility(View.GONE);
                    }
                } else {
                    if(userType.equals("0")) {
                        iv_share.setVisibility(View.VISIBLE);
                    }else {
                        ivShareText.setVisibility(View.VISIBLE);
                    }
                    // Back on the detail page the header is restored from the last scroll offset.
                    // Above 30 the dark share icon and the tabs show with alpha equal to the
                    // offset, so scrollOffset 120 gives alpha 120 of 255. At 30 or below the light
                    // icon returns at full alpha and the tabs hide.
                    if (scrollOffset > 30) {
                        iv_share.setImageResource(R.drawable.details_icon_shareblack);
                        pstsTabs.setVisibility(View.VISIBLE);
                        iv_share.setAlpha(scrollOffset);
                        ivShareText.setAlpha(scrollOffset);


                    } else if (scrollOffset <= 30) {
                        pstsTabs.setVisibility(View.GONE);
                        iv_share.setImageResource(R.drawable.details_icon_share);
                        iv_share.setAlpha(255);
                        ivShareText.setAlpha(255);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The hint image starts transparent; onScrolled fades it in once the offset passes 30.
        tv_hints.setAlpha(0);
    }

    public String getGoodsId() {
        return goodsId;
    }


    @OnClick(R.id.psts_tabs)
    public void onViewClicked(View view) {
        view.getId();
    }

    /**
     * Fades the header from the light style to the dark one as the detail page scrolls. Past 30
     * the dark back and share icons take alpha equal to the offset, while the text share icon
     * fades the opposite way, so offset 100 gives 100 and 155. Below 30 everything returns to full
     * alpha and the tabs hide. Exactly 30 matches neither branch and leaves the header unchanged.
     * Past 100 the divider line appears.
     */
    @Override
    public void onScrolled(int offset) {
        scrollOffset = offset;
        if (offset > 30) {
            ivBack.setImageResource(R.drawable.details_icon_comebackb);
            iv_share.setImageResource(R.drawable.details_icon_shareblack);
            // ImageView.setAlpha(int) and Color.argb take 0 to 255, hence the cap; scrollOffset
            // keeps the raw value.
            if (offset >= 255) {
                offset = 255;
            }
            iv_share.setAlpha(offset);
            ivShareText.setAlpha(255-offset);
            ivBack.setAlpha(offset);
            // Type "0" tints only the selected title; other types tint both the normal and the
            // selected title colors with the same alpha.
            if ("0".equals(userType)) {
                pstsTabs.setSelectedTextColor(Color.argb(offset, 0, 0, 0));
            } else {
                pstsTabs.setTextColor(Color.argb(offset, 0, 0, 0));
                pstsTabs.setSelectedTextColor(Color.argb(offset, 255, 70, 145));
            }
            pstsTabs.setVisibility(View.VISIBLE);
            tv_hints.setAlpha(offset);

        } else if (offset < 30) {
            ivBack.setImageResource(R.drawable.details_icon_comeback);
            iv_share.setImageResource(R.drawable.details_icon_share);
            iv_share.setAlpha(255);
            ivShareText.setAlpha(255);
            ivBack.setAlpha(255);
            pstsTabs.setVisibility(View.GONE);
            tv_hints.setAlpha(0);
        }
        if (offset > 100) {
            viewLine.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);


        }

    }


    @Override
    public void onProductLoaded(ProductDetailBean.SpuInfoBean spuInfo) {
        // Kept for the share button, which reads its title, share description, share URL and icon
        // URL.
        this.spuInfo = spuInfo;
    }


    @Override
    protected void initPresenterData() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onBackPressedSupport() {
        // the video player consumes the back press if it handles it
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressedSupport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
