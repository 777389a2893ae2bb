/*
 * Order details handed to an adapter's pay. The six-argument constructor sets the main fields and
 * setters fill the rest; any number left unset stays 0.
 */
package com.oblelio.fusionsdk.entity;

public class FsOrderInfo {

    /**
     * Kept as a double. The qianyou adapter charges only whole units, so 6.5 reaches the channel
     * as 6, and 0.5 is refused.
     */
    private double payMoney;
    private String goodsName;
    private String goodsDesc;
    private String goodsId;
    /**
     * In the tests the bill number B1 fills the channel's order id, callback string and extra
     * string alike.
     */
    private String fsBillNo;
    private String fsNotifyUrl;
    private String cpExt;
    private int isSandbox;
    private int exchangeGoldRate;
    private int goodsCount;

    public FsOrderInfo() {
    }

    public FsOrderInfo(double payMoney, String goodsName, String goodsDesc, String goodsId, String fsBillNo, String fsNotifyUrl) {
        this.payMoney = payMoney;
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.goodsId = goodsId;
        this.fsBillNo = fsBillNo;
        this.fsNotifyUrl = fsNotifyUrl;
    }

    public double getPayMoney() { return payMoney; }
    public String getGoodsName() { return goodsName; }
    public String getFsBillNo() { return fsBillNo; }
    public String getFsNotifyUrl() { return fsNotifyUrl; }
    public void setCpExt(String cpExt) { this.cpExt = cpExt; }
    public void setIsSandbox(int isSandbox) { this.isSandbox = isSandbox; }
    public int getExchangeGoldRate() { return exchangeGoldRate; }
    public void setExchangeGoldRate(int exchangeGoldRate) { this.exchangeGoldRate = exchangeGoldRate; }
    public void setGoodsCount(int goodsCount) { this.goodsCount = goodsCount; }
}
