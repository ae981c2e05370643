package com.lanrifen.mvp.model.bean;

/**
 * Login result, also cached as JSON in SharedPrefs. loginStatus 3 means a phone number must be
 * bound first (token and ticket are passed on), 4 means logged in.
 */
public class LoginResultBean {

    private String token;
    private String ticket;
    /**
     * Renaming fields leaves JSON already cached in SharedPrefs unreadable for those fields.
     */
    private int loginStatus;
    private User user;

    public String getToken() {
        return token;
    }

    public String getTicket() {
        return ticket;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    /**
     * May be null; getUserType guards against that, so callers of getUser must too.
     */
    public User getUser() {
        return user;
    }

    /**
     * The user's type, read from user (0 when there is no user). Some adapters call this on the
     * login result directly.
     */
    public int getUserType() {
        return user == null ? 0 : user.getUserType();
    }
}
