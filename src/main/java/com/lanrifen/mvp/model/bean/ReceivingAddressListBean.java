/*
 * Reads the address list reply from its own success, errorCode and message fields rather than
 * through a shared envelope, and only message and data have getters. data.list holds the
 * addresses, each with receiver, phone, province, city and district as name and code pairs, a
 * detail text and a default mark.
 */
package com.lanrifen.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Bare reply listing the user's receiving addresses.
 */
public class ReceivingAddressListBean {

    private boolean success;
    private int errorCode;
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The list can hold several addresses; the one with isDefault 1 is the default.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable, because an entry is passed to the edit screen as an intent extra.
         */
        public static class ListBean implements Serializable {
            /**
             * All fields are String or int, so the entry serializes without further types. Any new
             * field of another type must be Serializable too, or passing the entry as an extra
             * fails.
             */
            private int id;
            private String receiverName;
            private String mobilePhone;
            /**
             * Each of province, city and district has both a name and a code.
             */
            private String provinceName;
            private String provinceCode;
            private String cityName;
            private String cityCode;
            private String districtName;
            private String districtCode;
            private String detail;
            /**
             * 1 marks the default address.
             */
            private int isDefault;

            public int getId() {
                return id;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public String getProvinceCode() {
                return provinceCode;
            }

            public String getCityName() {
                return cityName;
            }

            public String getCityCode() {
                return cityCode;
            }

            public String getDistrictName() {
                return districtName;
            }

            public String getDistrictCode() {
                return districtCode;
            }

            public String getDetail() {
                return detail;
            }

            public int getIsDefault() {
                return isDefault;
            }
        }
    }
}
