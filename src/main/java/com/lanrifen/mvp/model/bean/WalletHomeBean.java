package com.lanrifen.mvp.model.bean;

/**
 * 钱包首页
 */
public class WalletHomeBean {

    public long ableApplyMoney; //可提现
    public long totleReceiptMoney; //总收入
    public long waitSettlementMoney; //待结算金额


    /**
     * outFalseRecord may be null when there is no withdrawal record.
     */
    public OutFalseRecordBean outFalseRecord;

    public static class OutFalseRecordBean {
        public long memberId; //员工ID
        public long applyId; //提现流水号
        public long applyMoney; //申请金额
        public String applyWayCode; //转出方式
        public String applyRemark; //审核备注
        public int wrStatus; //状态
    }
}
