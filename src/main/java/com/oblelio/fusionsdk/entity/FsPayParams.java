/*
 * Holds the purchase fields that JyApiManager posts one by one as form fields named goods_id,
 * goods_name, pay_money and so on.
 */
package com.oblelio.fusionsdk.entity;

/** Filled by the game for PayManagement.fusionSdkPay. */
public class FsPayParams {

    private String goodsId;
    private String goodsName;
    private String goodsDesc;
    /**
     * When left null it is posted as an empty value, as are goodsDesc and the other strings.
     */
    private String cpExt;
    /**
     * A double, so setPayMoney(6) is posted as 6.0; the server in the tests refuses 0 with code
     * 1002.
     */
    private double payMoney;
    private int isSandbox;
    private int exchangeGoldRate;
    private int goodsCount;

    public String getGoodsId() { return goodsId; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public String getGoodsDesc() { return goodsDesc; }
    public void setGoodsDesc(String goodsDesc) { this.goodsDesc = goodsDesc; }
    public String getCpExt() { return cpExt; }
    public void setCpExt(String cpExt) { this.cpExt = cpExt; }
    public double getPayMoney() { return payMoney; }
    public void setPayMoney(double payMoney) { this.payMoney = payMoney; }
    public int getIsSandbox() { return isSandbox; }
    public void setIsSandbox(int isSandbox) { this.isSandbox = isSandbox; }
    public int getExchangeGoldRate() { return exchangeGoldRate; }
    public void setExchangeGoldRate(int exchangeGoldRate) { this.exchangeGoldRate = exchangeGoldRate; }
    public int getGoodsCount() { return goodsCount; }
    public void setGoodsCount(int goodsCount) { this.goodsCount = goodsCount; }
}
