package com.lljjcoder.style.cityjd;

/**
 * Replacement of the citypicker library's JDCityConfig.
 * Options of {@link JDCityPicker}.
 */
public class JDCityConfig {

    public enum ShowType {
        /** Province and city. */
        PRO_CITY,
        /** Province, city and district. */
        PRO_CITY_DIS
    }

    private ShowType showType = ShowType.PRO_CITY_DIS;

    private JDCityConfig() {
    }

    public ShowType getShowType() {
        return showType;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType == null ? ShowType.PRO_CITY_DIS : showType;
    }

    public static class Builder {

        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
