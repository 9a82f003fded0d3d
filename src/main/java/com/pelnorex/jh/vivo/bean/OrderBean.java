/*
 * Immutable holder of one order's string fields plus the role data that VivoSign signs with them.
 * No value is checked, so null or empty fields go on to createPayInfo, which leaves them out of
 * the signature.
 */
package com.pelnorex.jh.vivo.bean;

// 游戏下单的订单信息
public class OrderBean {
    public final String cpOrderNumber;
    public final String extInfo;
    public final String notifyUrl;
    /**
     * Kept as text and signed exactly as given, so "600" and "600.0" give different signatures.
     */
    public final String orderAmount;
    public final String productName;
    public final String productDesc;
    public final RoleInfoBean roleInfoBean;

    public OrderBean(String cpOrderNumber, String extInfo, String notifyUrl, String orderAmount, String productName, String productDesc, RoleInfoBean roleInfoBean) {
        this.cpOrderNumber = cpOrderNumber;
        this.extInfo = extInfo;
        this.notifyUrl = notifyUrl;
        this.orderAmount = orderAmount;
        this.productName = productName;
        this.productDesc = productDesc;
        this.roleInfoBean = roleInfoBean;
    }
}
