// Stand-in for the channel's sign-in and billing SDK.
package com.pgame.sdkall.entity;

public class QYPayInfo {

    private String callBackStr;
    private String cpOrderId;
    private String gameGold;
    private int moreCharge;
    private String noticeUrl;
    private int payType;
    private String productName;
    private int rate;
    private String roleId;
    private String roleName;
    private int money;
    private String exStr;

    public void setCallBackStr(String callBackStr) { this.callBackStr = callBackStr; }
    public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }
    public void setGameGold(String gameGold) { this.gameGold = gameGold; }
    public void setMoreCharge(int moreCharge) { this.moreCharge = moreCharge; }
    public void setNoticeUrl(String noticeUrl) { this.noticeUrl = noticeUrl; }
    public void setPayType(int payType) { this.payType = payType; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setRate(int rate) { this.rate = rate; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setMoney(int money) { this.money = money; }
    public void setExStr(String exStr) { this.exStr = exStr; }

    @Override
    public String toString() {
        return "cpOrderId=" + cpOrderId + " callBackStr=" + callBackStr + " exStr=" + exStr + " noticeUrl=" + noticeUrl
                + " productName=" + productName + " gameGold=" + gameGold + " money=" + money + " payType=" + payType
                + " moreCharge=" + moreCharge + " rate=" + rate + " roleId=" + roleId + " roleName=" + roleName;
    }
}
