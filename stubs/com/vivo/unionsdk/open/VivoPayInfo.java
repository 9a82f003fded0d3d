// 替身：vivo 联运 SDK 的支付参数，带上订单和角色参数、用户 uid 和签名
package com.vivo.unionsdk.open;

import java.util.Map;

public class VivoPayInfo {
    final Map<String, String> params;
    final String uid;
    final String vivoSignature;

    public VivoPayInfo(Map<String, String> params, String uid, String vivoSignature) {
        this.params = params;
        this.uid = uid;
        this.vivoSignature = vivoSignature;
    }
}
