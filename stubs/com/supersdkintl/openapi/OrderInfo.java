/* Stand-in for the overseas SDK (see README): an order for billing. */
package com.supersdkintl.openapi;

public class OrderInfo {

    private String amount = "";

    private String orderNo = "";

    private String productId = "";

    private String productName = "";

    private String sign = "";

    private String extend = "";

    private long productCount;

    private RoleInfo roleInfo;

    private String currency = "";

    private int taskNum;

    private String extstr = "";

    private String localPrice = "";

    private String localCurrency = "";

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setProductCount(long productCount) {
        this.productCount = productCount;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public void setExtstr(String extstr) {
        this.extstr = extstr;
    }

    public void setLocalPrice(String localPrice) {
        this.localPrice = localPrice;
    }

    public void setLocalCurrency(String localCurrency) {
        this.localCurrency = localCurrency;
    }
}
