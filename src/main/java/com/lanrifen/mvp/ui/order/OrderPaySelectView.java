/*
 * Pay-method picker shown in the order list's bottom sheet. It shows the amount due, offers an
 * Alipay row and a WeChat row, and reports taps on the close button and the chosen channel to an
 * OnPaySelectListener. setChannels must run before the pay button is used, because it stores the
 * channel objects that the pay button hands to the listener according to payType.
 */
package com.lanrifen.mvp.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.PayChannelsBean.ChannelsBean;
import com.lanrifen.util.NumberUtils;

import java.util.List;

/**
 * 订单支付 选择支付
 */
public class OrderPaySelectView extends RelativeLayout {

    private ImageView alipayCheckIcon;
    private ImageView wechatCheckIcon;
    private TextView realPayText;

    /**
     * Starts at 1, so Alipay is the selection until the WeChat row is tapped.
     */
    private int payType = 1;//支付方式 1:支付宝 2:微信支付

    private OnPaySelectListener actionListener;
    private RelativeLayout alipayLayout;
    private RelativeLayout wechatLayout;
    private ChannelsBean alipayChannel;
    private ChannelsBean wechatChannel;
    private List<ChannelsBean> channels;

    public interface OnPaySelectListener {
        void onCloseClick();

        void onChannelSelected(ChannelsBean channel);
    }

    public OrderPaySelectView(Context context) {
        this(context, null);
    }

    public OrderPaySelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderPaySelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this view must happen first, because the lookups below find ids in the
        // dialog_order_pay layout.
        inflate(context, R.layout.dialog_order_pay, this);

        alipayCheckIcon = findViewById(R.id.cb_ali_pay_select);
        wechatCheckIcon = findViewById(R.id.cb_wechat_pay_select);
        realPayText = findViewById(R.id.tv_real_pay);
        alipayLayout = findViewById(R.id.rl_alipay);
        wechatLayout = findViewById(R.id.rl_wechat);

        findViewById(R.id.fl_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the close button does nothing.
                if (actionListener != null)
                    actionListener.onCloseClick();
            }
        });


        findViewById(R.id.rl_alipay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row swaps the two check icons and sets payType; nothing is reported
                // until the pay button is tapped.
                alipayCheckIcon.setImageResource(R.drawable.submit_order_red);
                wechatCheckIcon.setImageResource(R.drawable.submit_order_circle);
                payType = 1;
            }
        });


        findViewById(R.id.rl_wechat).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alipayCheckIcon.setImageResource(R.drawable.submit_order_circle);
                wechatCheckIcon.setImageResource(R.drawable.submit_order_red);
                payType = 2;
            }
        });

        findViewById(R.id.tv_go_pay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // Hands over the channel that setChannels stored for the selected type.
                    if (payType == 2) {
                        actionListener.onChannelSelected(wechatChannel);
                    } else if (payType == 1) {
                        actionListener.onChannelSelected(alipayChannel);
                    }
                }
            }
        });

    }

    public void setActionListener(OnPaySelectListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * 设置支付渠道数据
     *
     * @param realPay  实付金额
     * @param channels 支持的支付渠道
     */
    public void setChannels(long realPay, List<ChannelsBean> channels) {
        this.channels = channels;
        // A zero or negative amount leaves the text unchanged; otherwise the value goes through
        // NumberUtils.formatCents into the rmb_s string.
        if (realPay > 0)
            //实付
            realPayText.setText(getContext().getResources().getString(R.string.rmb_s, NumberUtils.formatCents(realPay)));
        // A null or empty list hides both rows, so the sheet offers no method to pick.
        if (channels == null || channels.size() == 0) {
            //若无支持的支付渠道
            alipayLayout.setVisibility(GONE);
            wechatLayout.setVisibility(GONE);
        } else {
            // Each matching entry shows its row and is stored; for a repeated code, the last entry
            // wins.
            for (ChannelsBean channel : channels) {
                // Matched by channelCode, as the pay result is. A null code would throw here.
                if (channel.channelCode.equals("WXPAY_APP")) {
                    wechatLayout.setVisibility(VISIBLE);
                    wechatChannel = channel;
                } else if (channel.channelCode.equals("ALIPAY_APP")) {
                    alipayLayout.setVisibility(VISIBLE);
                    alipayChannel = channel;
                }
            }
        }

    }
}
