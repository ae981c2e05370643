/*
 * Drives the daily hot sale list with three row kinds: title rows (type 1) show tomorrow's time,
 * and goods rows show today's goods (type 2) or tomorrow's goods (type 3). Both goods kinds go
 * through convertGoods. It fills the name, buyer quote, image and up to three description tags,
 * then the action button and price block. What these show depends on the row type, the mode given
 * to the constructor, and whether the stored user's type is 1. Tomorrow rows open a dialog that,
 * once calendar permission is granted, writes an event at startTime through addCalendarReminder.
 */
package com.lanrifen.mvp.ui.home.adapter;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.GoodsDTOBean;
import com.lanrifen.mvp.model.bean.TodayExplosionMapBean;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.mvp.ui.widget.RoundedCornersTransform;
import com.lanrifen.util.CalendarHelper;
import com.lanrifen.util.DensityUtils;
import com.lanrifen.util.NumberUtils;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.widget.NormalDialog;

import java.util.List;

import io.reactivex.functions.Consumer;

public class HomeTodayExplosionAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Set once in the constructor and read only for today rows. Mode 1 shows the soon-start label;
     * mode 2 shows the sold count and opens product detail; other values change neither.
     */
    private int mode;
    /**
     * Passed as both the begin and the end time of the calendar event that addCalendarReminder
     * writes.
     */
    private long startTime;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast expects TodayExplosionMapBean items; anything else throws ClassCastException.
        convertItem(helper, (TodayExplosionMapBean) item);
    }

    public HomeTodayExplosionAdapter(List<TodayExplosionMapBean> data, int mode, long startTime) {
        super(data);
        this.mode = mode;
        this.startTime = startTime;
        // Each bean's own item type selects one of these three layouts; convertItem switches on
        // the same numbers to pick which part of the bean to bind.
        addItemType(2, R.layout.item_today_explosion_today);
        addItemType(1, R.layout.item_today_explosion_title);
        addItemType(3, R.layout.item_today_explosion_tomorrow);
    }

    protected void convertItem(BaseViewHolder helper, TodayExplosionMapBean item) {
        // A view type other than 1, 2 or 3 falls through the switch and leaves the row unbound.
        switch (helper.getItemViewType()) {
            case 2:
                convertGoods(helper, item.getTodayHotGoodsDTO(), 2);
                break;
            case 3:
                convertGoods(helper, item.getTomorrowGoodsDTO(), 3);
                break;
            case 1:
                // Title rows show only tomorrow's time text; they bind no goods.
                helper.setText(R.id.tv_message, item.getTomorrowTime());
                break;
        }
    }

    private void convertGoods(BaseViewHolder helper, GoodsDTOBean item, int type) {
        ImageView ivGoods = (ImageView) helper.getView(R.id.iv_goods);
        TextView tvBuysay = (TextView) helper.getView(R.id.tv_buysay);
        TextView tvName = (TextView) helper.getView(R.id.tv_goods_name);
        TextView tvDesc1 = (TextView) helper.getView(R.id.tv_desc1);
        TextView tvDesc2 = (TextView) helper.getView(R.id.tv_desc2);
        TextView tvDesc3 = (TextView) helper.getView(R.id.tv_desc3);
        RelativeLayout rlNotice = (RelativeLayout) helper.getView(R.id.rl_notice);
        TextView tvBuy = (TextView) helper.getView(R.id.tv_buy);
        TextView tvBuyNum = (TextView) helper.getView(R.id.tv_buy_num);
        TextView tvSoonStart = (TextView) helper.getView(R.id.tv_soon_start);

        tvBuysay.setText(item.getBuyerSayContent());
        tvName.setText(item.getGoodsName());
        // All three description views are hidden first and then shown again below according to the
        // size of the description list, so a recycled row never keeps stale tags.
        tvDesc1.setVisibility(View.GONE);
        tvDesc2.setVisibility(View.GONE);
        tvDesc3.setVisibility(View.GONE);

        //加载图片
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, DensityUtils.dp2px(mContext, 4.0F));
        transform.setRoundedCorners(true, true, false, false);
        // The image gets a 4dp radius converted to pixels, with the corners chosen by
        // setRoundedCorners.
        Glide.with(mContext).load(item.getGoodsUrl()).transform(transform).into(ivGoods);

        // Tomorrow rows always show the reminder button and skip the mode handling and the
        // extension block that today rows get.
        if (type == 3) {
            rlNotice.setBackgroundResource(R.drawable.shape_rectangle_blue_radius20);
            tvBuy.setVisibility(View.GONE);
            tvBuyNum.setVisibility(View.GONE);
            tvSoonStart.setVisibility(View.VISIBLE);
            tvSoonStart.setText("提醒我");
            rlNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    NormalDialog dialog = new NormalDialog.NormalDialogBuilder(mContext)
                            .setMessage("是否添加提醒到日历中")
                            .setPositiveButton("提醒我", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    // A missing stored user, a missing inner user, or a user type
                                    // other than 1 gets the ordinary reminder text; user type 1
                                    // gets the VIP text. The same three-part check decides the
                                    // extension block and the price block below.
                                    if (SharedPrefs.getUser() == null
                                            || SharedPrefs.getUser().getUser() == null
                                            || SharedPrefs.getUser().getUser().getUserType() != 1) {
                                        addCalendarReminder(item.getOrdinaryToastMessage(), item.getGoodsName());
                                    } else {
                                        addCalendarReminder(item.getVipToastMessage(), item.getGoodsName());
                                    }
                                }
                            }).setNegativeButton("不提醒", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    dialog.show();
                }
            });
        } else {
            // Today rows use the mode: mode 1 replaces the buy controls with the soon-start label;
            // mode 2 shows them and makes the button open product detail.
            if (mode == 1) {
                rlNotice.setBackgroundResource(R.drawable.shape_rectangle_orange_radius20);
                tvBuy.setVisibility(View.GONE);
                tvBuyNum.setVisibility(View.GONE);
                tvSoonStart.setVisibility(View.VISIBLE);
            } else if (mode == 2) {
                rlNotice.setBackgroundResource(R.drawable.shape_rectangle_pink_radius20);
                tvBuy.setVisibility(View.VISIBLE);
                tvBuyNum.setVisibility(View.VISIBLE);
                tvSoonStart.setVisibility(View.GONE);
                // For example, a hot sale count of 120 is shown as "爆卖120件".
                tvBuyNum.setText("爆卖" + item.getHotSaleNum() + "件");
                rlNotice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ProductDetailActivity.class);
                        intent.putExtra("goodsId", "" + item.getGoodsSpuId());
                        mContext.startActivity(intent);
                    }
                });
            }

            RelativeLayout layoutExtension = (RelativeLayout) helper.getView(R.id.ll_extension);
            // The extension block is shown only for user type 1; every other case hides it.
            if (SharedPrefs.getUser() == null || SharedPrefs.getUser().getUser() == null
                    || SharedPrefs.getUser().getUser().getUserType() != 1) {
                layoutExtension.setVisibility(View.GONE);
            } else {
                layoutExtension.setVisibility(View.VISIBLE);
                TextView tvExtension = (TextView) helper.getView(R.id.tv_extension);
                TextView tvSeeMore = (TextView) helper.getView(R.id.tv_see_more);

                // The prefix label is styled through HTML, and the share content is appended raw,
                // so any HTML in it is interpreted as well.
                String shareContent = "<font color='#303030' font-family='price_medium'>推广素材：</font>" + item.getShareContent();
                tvExtension.setText(Html.fromHtml(shareContent));
                TextPaint tp = tvSeeMore.getPaint();
                // setFlags replaces the paint's entire flag set with the underline flag alone.
                tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvSeeMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ProductDetailActivity.class);
                        intent.putExtra("goodsId", "" + item.getGoodsSpuId());
                        intent.putExtra("productTag", "share");
                        mContext.startActivity(intent);
                    }
                });
            }

        }

        // Up to three tags are shown in list order. A list of 5 shows the first three, a list of 2
        // shows two, and a null or empty list leaves all three hidden.
        List<String> desc = item.getGoodsDesc();
        if (desc != null && desc.size() > 0) {

            if (desc.size() == 1) {
                tvDesc1.setVisibility(View.VISIBLE);
                tvDesc1.setText(desc.get(0));
            } else if (desc.size() == 2) {
                tvDesc1.setVisibility(View.VISIBLE);
                tvDesc2.setVisibility(View.VISIBLE);
                tvDesc1.setText(desc.get(0));
                tvDesc2.setText(desc.get(1));
            } else if (desc.size() >= 3) {
                tvDesc1.setVisibility(View.VISIBLE);
                tvDesc2.setVisibility(View.VISIBLE);
                tvDesc3.setVisibility(View.VISIBLE);
                tvDesc1.setText(desc.get(0));
                tvDesc2.setText(desc.get(1));
                tvDesc3.setText(desc.get(2));
            }

        }

        TextView tvBoom = (TextView) helper.getView(R.id.tv_boom);
        TextView tvCurrPrice = (TextView) helper.getView(R.id.tv_curr_price);
        TextView tvOriPrice = (TextView) helper.getView(R.id.tv_ori_price);
        TextView tvBoom2 = (TextView) helper.getView(R.id.tv_boom2);
        TextView tvCurrPirce2 = (TextView) helper.getView(R.id.tv_curr_price2);
        TextView tvEarnPirce = (TextView) helper.getView(R.id.tv_earn_price);

        // Users who are not type 1 see the hot price and, when it differs, the retail price struck
        // through. Type 1 users see the hot price together with the amount they can earn.
        if (SharedPrefs.getUser() == null || SharedPrefs.getUser().getUser() == null || SharedPrefs.getUser().getUser().getUserType() != 1) {
            tvBoom2.setVisibility(View.GONE);
            tvCurrPirce2.setVisibility(View.GONE);
            tvEarnPirce.setVisibility(View.GONE);

            tvBoom.setVisibility(View.VISIBLE);
            tvCurrPrice.setVisibility(View.VISIBLE);
            tvOriPrice.setVisibility(View.VISIBLE);
            // 现价
            tvCurrPrice.setText(NumberUtils.centsToYuan(item.getHotPrice()));
            if (item.getHotPrice() != item.getRetailPrice()) {
                tvOriPrice.setVisibility(View.VISIBLE);
                tvOriPrice.setText(mContext.getResources().getString(R.string.rmb) + NumberUtils.centsToYuan(item.getRetailPrice()));
                TextPaint tp = tvOriPrice.getPaint();
                // setFlags leaves the strike-through as the only flag on this paint.
                tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tvOriPrice.setVisibility(View.GONE);
            }
        } else {
            tvBoom2.setVisibility(View.VISIBLE);
            tvCurrPirce2.setVisibility(View.VISIBLE);
            // The earn text is "/赚", then the currency string resource, then the deduct money
            // passed through NumberUtils.centsToYuan.
            tvEarnPirce.setVisibility(View.VISIBLE);
            // 现价
            tvCurrPirce2.setText(NumberUtils.centsToYuan(item.getHotPrice()));
            // 可赚金额
            tvEarnPirce.setText("/赚" + mContext.getResources().getString(R.string.rmb) + NumberUtils.centsToYuan(item.getDeductMoney()));

            tvBoom.setVisibility(View.GONE);
            tvCurrPrice.setVisibility(View.GONE);
            tvOriPrice.setVisibility(View.GONE);
        }

    }

    /**
     * The permission request needs the context to be a FragmentActivity, otherwise the cast throws.
     * One result arrives per permission; the event is written once, on the write permission's.
     * A denied permission does nothing and gives the user no feedback.
     */
    private void addCalendarReminder(String title, String goodsName) {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mContext);
        rxPermissions.requestEach(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Only the write permission's grant triggers the event, so the event is
                        // written at most once even though both permissions report results.
                        if (permission.granted && Manifest.permission.WRITE_CALENDAR.equals(permission.name)) {
                            boolean b = CalendarHelper.addCalendarEvent(mContext,
                                    title,
                                    goodsName, startTime, startTime);
                            // addCalendarEvent returns whether the event was stored, and that
                            // result alone picks which toast is shown.
                            if (b) {
                                Toast.makeText(mContext, "成功添加提醒到日历中", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "设置失败", Toast.LENGTH_SHORT).show();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                        } else {
                            // Denied permission with ask never again
                        }
                    }
                });
    }
}
