/* Stand-in for the Rh SDK's PayParams (outside code that cannot be had here): a plain holder for what the game passes to RhPlatform.pay. */
package com.rhsdk;

public class PayParams {
	private float price;
	private int count;
	private double amount;
	private int coinNum;
	private String productId;
	private String productName;
	private String productDesc;
	private String roleId;
	private String roleName;
	private int roleLevel;
	private String vip;
	private String serverId;
	private String serverName;
	private String cpOrderId;
	private String extension;

	public float getPrice() { return price; }
	public void setPrice(float price) { this.price = price; }

	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }

	public double getAmount() { return amount; }
	public void setAmount(double amount) { this.amount = amount; }

	public int getCoinNum() { return coinNum; }
	public void setCoinNum(int coinNum) { this.coinNum = coinNum; }

	public String getProductId() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }

	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }

	public String getProductDesc() { return productDesc; }
	public void setProductDesc(String productDesc) { this.productDesc = productDesc; }

	public String getRoleId() { return roleId; }
	public void setRoleId(String roleId) { this.roleId = roleId; }

	public String getRoleName() { return roleName; }
	public void setRoleName(String roleName) { this.roleName = roleName; }

	public int getRoleLevel() { return roleLevel; }
	public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }

	public String getVip() { return vip; }
	public void setVip(String vip) { this.vip = vip; }

	public String getServerId() { return serverId; }
	public void setServerId(String serverId) { this.serverId = serverId; }

	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }

	public String getCpOrderId() { return cpOrderId; }
	public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }

	public String getExtension() { return extension; }
	public void setExtension(String extension) { this.extension = extension; }

	@Override
	public String toString() {
		return "PayParams{cpOrderId=" + cpOrderId + ", productId=" + productId + ", price=" + price
				+ ", count=" + count + ", amount=" + amount + ", coinNum=" + coinNum
				+ ", roleId=" + roleId + ", serverId=" + serverId + "}";
	}
}
