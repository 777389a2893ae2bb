// Stand-in for the channel's sign-in and billing SDK.
package com.pgame.sdkall.entity;

public class RoleInfos {

    private int infoType;
    private String roleId;
    private String roleLevel;
    private String serverId;
    private String roleName;
    private String serverName;
    private String createRoleTime;
    private int balance;
    private String partyName;
    private String roleUpLevelTime;
    private String vip;

    public void setInfoType(int infoType) { this.infoType = infoType; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setCreateRoleTime(String createRoleTime) { this.createRoleTime = createRoleTime; }
    public void setBalance(int balance) { this.balance = balance; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public void setRoleUpLevelTime(String roleUpLevelTime) { this.roleUpLevelTime = roleUpLevelTime; }
    public String getVip() { return vip; }
    public void setVip(String vip) { this.vip = vip; }

    @Override
    public String toString() {
        return "infoType=" + infoType + " roleId=" + roleId + " roleName=" + roleName + " roleLevel=" + roleLevel
                + " vip=" + vip + " serverId=" + serverId + " serverName=" + serverName + " balance=" + balance
                + " partyName=" + partyName + " createRoleTime=" + createRoleTime + " roleUpLevelTime=" + roleUpLevelTime;
    }
}
