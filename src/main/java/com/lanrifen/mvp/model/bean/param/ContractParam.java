/*
 * Holds an int pushType plus businessId and receiveId as long values.
 */
package com.lanrifen.mvp.model.bean.param;

public class ContractParam {
    public int pushType;
    public long businessId;
    public long receiveId;
}
