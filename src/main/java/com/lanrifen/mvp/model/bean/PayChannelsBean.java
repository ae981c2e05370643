/*
 * Lists the payment channels on offer, each with a code, a display name and a provider string.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

public class PayChannelsBean {

    public List<ChannelsBean> channels;

    public static class ChannelsBean {
        public String channelCode;
        public String channelName;
        public String provider;
    }
}
