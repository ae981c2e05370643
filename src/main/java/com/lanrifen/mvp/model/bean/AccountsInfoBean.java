package com.lanrifen.mvp.model.bean;

/**
 * Reply of the accounts-info request. No caller reads any field of it yet.
 */
public class AccountsInfoBean {
}
