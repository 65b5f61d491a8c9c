/*
 * Builds a RoleInfo from the string values that LanRole holds for the current role. Each call
 * creates a new object, copies the fields across by key, parses four of them into numbers and
 * returns the object.
 */
package com.normerex.platform;

import com.normerex.bean.LanRole;
import com.rhsdk.data.RoleInfo;

public class PlatformRoleInfo {

    /**
     * Reassigned on every get call; an object returned earlier stays with its holder and is not
     * changed by later calls.
     */
    private static RoleInfo roleInfo;

    public static RoleInfo get() {
        roleInfo = new RoleInfo();
        // Integer.valueOf throws NumberFormatException for null or non-numeric text such as
        // "12.5", so roleYb, roleCreateTime and roleServerId must hold whole numbers in int range;
        // for example, "1200" becomes 1200.
        roleInfo.setMoneyNum(Integer.valueOf(LanRole.getInstance().getRoleInfo("roleYb")));
        roleInfo.setRoleCreateTime(Integer.valueOf(LanRole.getInstance().getRoleInfo("roleCreateTime")));
        roleInfo.setRoleID(LanRole.getInstance().getRoleInfo("roleId"));
        roleInfo.setRoleName(LanRole.getInstance().getRoleInfo("roleName"));
        roleInfo.setRoleLevel(LanRole.getInstance().getRoleInfo("roleLevel"));
        roleInfo.setVip(LanRole.getInstance().getRoleInfo("rolevip"));
        roleInfo.setServerID(Integer.valueOf(LanRole.getInstance().getRoleInfo("roleServerId")));
        roleInfo.setServerName(LanRole.getInstance().getRoleInfo("roleServerName"));
        // Parsed as a long, so a value such as 1700000000000 fits here even though it would fail
        // the Integer parses above.
        roleInfo.setRoleLevelUpTime(Long.valueOf(LanRole.getInstance().getRoleInfo("roleLevelUpTime")));
        // Gender is always set to 0, whatever LanRole holds.
        roleInfo.setRoleGender(0);
        roleInfo.setProfessionID(LanRole.getInstance().getRoleInfo("roleProfessionId"));
        roleInfo.setProfessionName(LanRole.getInstance().getRoleInfo("roleProfession"));
        roleInfo.setPower(LanRole.getInstance().getRoleInfo("rolePower"));
        roleInfo.setPartyID(LanRole.getInstance().getRoleInfo("rolePartyId"));
        roleInfo.setPartyName(LanRole.getInstance().getRoleInfo("rolePartyName"));
        roleInfo.setPartyRoleId(LanRole.getInstance().getRoleInfo("rolePartyRoleId"));
        roleInfo.setPartyRoleName(LanRole.getInstance().getRoleInfo("rolePartyRoleName"));
        roleInfo.setFriendList(LanRole.getInstance().getRoleInfo("roleFriendlist"));
        roleInfo.setPartyMasterID(LanRole.getInstance().getRoleInfo("rolePartyMasterID"));
        roleInfo.setPartyMasterName(LanRole.getInstance().getRoleInfo("rolePartyMasterName"));

        return roleInfo;
    }
}
