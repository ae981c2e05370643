/*
 * Binds the top section of the home page: a horizontal strip of classification entries and a
 * looping image banner with a page counter. bindHeader stores the banner and counter views in
 * fields and fills the strip from getMarketingBannerList. It then passes getTopBannerList to
 * setupBanner, which reads those fields, so they must be set first. Clicks on the strip and on the
 * banner images both open their BannerBean through BannerJumper.openBannerTarget.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lanrifen.R;
import com.lanrifen.banner.BannerJumper;
import com.lanrifen.mvp.model.bean.BannerBean;
import com.lanrifen.mvp.model.bean.HomeIndexMapBean;
import com.lanrifen.util.DensityUtils;

import java.util.List;

public class HomeMainHeaderProvider extends BaseItemProvider<HomeIndexMapBean, BaseViewHolder> {

    /**
     * These fields are assigned in bindHeader and read by setupBanner and the page listener, so
     * they refer to the views of the most recent bind.
     */
    private ConvenientBanner banner;
    private TextView pageIndicator;

    @Override
    public int viewType() {
        // Returns 1, the value HomeMainAdapter.resolveViewType gives for items whose type is 1.
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.layout_home_main_top;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeIndexMapBean data, int position) {
        bindHeader(helper, data, position);
    }

    public void bindHeader(BaseViewHolder helper, HomeIndexMapBean item, int position) {
        banner = helper.getView(R.id.convenientBanner);
        pageIndicator = helper.getView(R.id.tv_page_indicator);

        RecyclerView recyclerView = helper.getView(R.id.recycleview_classification);

        final List<BannerBean> bannerBeans = item.getMarketingBannerList();

        // A new horizontal layout manager and adapter are set on every bind, replacing whatever
        // the recycled view held.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        HomeMainClassificationAdapter classificationAdapter = new HomeMainClassificationAdapter(R.layout.item_home_classification, bannerBeans);
        recyclerView.setAdapter(classificationAdapter);
        classificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The lookup uses the clicked position in the same list the adapter was built
                // from, so index and bean stay in step.
                BannerBean bannerBean = bannerBeans.get(position);
                BannerJumper.openBannerTarget(mContext, bannerBean);
            }
        });

        List<BannerBean> banners = item.getTopBannerList();
        setupBanner(banners);
    }

    private void setupBanner(final List<BannerBean> banners) {
        // A null or empty list hides both the banner and the counter and returns before setPages
        // is called.
        if (banners == null || banners.size() == 0) {
            banner.setVisibility(View.GONE);
            pageIndicator.setVisibility(View.GONE);
            return;
        }
        // These views are shown again explicitly because an earlier empty bind may have hidden
        // them on a recycled view.
        banner.setVisibility(View.VISIBLE);
        pageIndicator.setVisibility(View.VISIBLE);
        // The counter starts on the first page, so three banners show 1/3.
        pageIndicator.setText("1/" + banners.size());

        // setPages takes a holder factory plus the data; the factory supplies the page layout and
        // wraps each page view in a LocalImageHolderView.
        banner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return createImageHolder(itemView);
                    }

                    public LocalImageHolderView createImageHolder(View itemView) {
                        return new LocalImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_home_main_banner;
                    }
                }, banners)
                .setCanLoop(true)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }

                    // index is zero-based, so with three banners index 2 shows 3/3.
                    @Override
                    public void onPageSelected(int index) {
                        if (banners != null && banners.size() > 0) {
                            pageIndicator.setText((index + 1) + "/" + banners.size());
                        }
                    }
                });
    }

    /**
     * Declared as an inner class so it can use the provider's mContext when loading and opening
     * banners.
     */
    public class LocalImageHolderView extends Holder<BannerBean> {

        private ImageView bannerImage;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            // bannerImage is assigned only here, so bindBanner depends on initView having run
            // before updateUI. FIT_XY stretches the image to fill the view whatever its aspect
            // ratio.
            bannerImage = itemView.findViewById(R.id.iv_banner);
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(final BannerBean data) {
            bindBanner(data);
        }

        public void bindBanner(final BannerBean bean) {
            Glide.with(mContext)
                    .load(bean.getBannerUrl())
                    .transform(new RoundedCorners(DensityUtils.dp2px(mContext, 4.0F)))
                    .into(bannerImage);

            // The listener is replaced on every update, so it always opens the bean currently
            // shown on this page.
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerJumper.openBannerTarget(mContext, bean);
                }
            });
        }
    }
}
