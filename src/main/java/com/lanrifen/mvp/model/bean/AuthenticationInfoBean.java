/*
 * Carries one real-name record: the name, the id number, two id-card photo references and a status
 * kept as a string, so callers compare it as text, for example "2", rather than as a number.
 */
package com.lanrifen.mvp.model.bean;

/**
 * Real-name authentication record. status is a code string such as "1", "2" or "3".
 */
public class AuthenticationInfoBean {

    private String name;
    private String idCard;
    private String idCardFrontImg;
    private String idCardBackImg;
    private String status;

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardFrontImg() {
        return idCardFrontImg;
    }

    public String getIdCardBackImg() {
        return idCardBackImg;
    }

    public String getStatus() {
        return status;
    }
}
