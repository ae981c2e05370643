/*
 * Ids, nicknames, invitation code and header image of a user and of their referrer, with the ref
 * fields holding the referrer's data. Both ids are boxed Longs, so they can be null.
 */
package com.lanrifen.mvp.model.bean;

public class ContractInfo {

    public String headerImage;
    public String invitationCode;
    public Long referrerId;
    public String refHeaderImage;
    public String refInvitationCode;
    public String refMobile;
    public String refNickName;
    public String refPlateFormName;
    public Long userId;
    public String userNickName;
    public String userPlateFormNickName;
}
