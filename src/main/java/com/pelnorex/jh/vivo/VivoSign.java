/*
 * Turns an OrderBean, and the RoleInfoBean it carries, into a VivoPayInfo for the vivo pay call,
 * signed with values from Config. createPayInfo does the work and calls md5 twice: once on the app
 * key, then on the whole parameter string.
 */
package com.pelnorex.jh.vivo;

import android.text.TextUtils;

import com.pelnorex.jh.vivo.bean.OrderBean;
import com.pelnorex.jh.vivo.bean.RoleInfoBean;
import com.vivo.unionsdk.open.VivoPayInfo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class VivoSign {

    // 生成支付参数：非空参数按名字排序，以 name=value&... 拼接，末尾接上 AppKey 的 MD5，整串再取 MD5 作为签名
    public static VivoPayInfo createPayInfo(String uid, OrderBean order) {
        // A null order or a null roleInfoBean throws NullPointerException while the array below is
        // built, before any hashing.
        RoleInfoBean role = order.roleInfoBean;
        // Flat name/value array read two entries at a time; its order does not matter because the
        // TreeMap below sorts by name.
        String[] pairs = {
                "appId", Config.APP_ID,
                "cpOrderNumber", order.cpOrderNumber,
                "extInfo", order.extInfo,
                "notifyUrl", order.notifyUrl,
                "orderAmount", order.orderAmount,
                "productDesc", order.productDesc,
                "productName", order.productName,
                "balance", role.balance,
                "vip", role.vip,
                "level", role.level,
                "party", role.party,
                "roleId", role.roleId,
                "roleName", role.roleName,
                "serverName", role.serverName,
        };
        Map<String, String> params = new TreeMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            // isEmpty treats null and "" alike, so either drops the key from the signed string and
            // from params; e.g. an empty vip leaves no vip= entry at all.
            if (!TextUtils.isEmpty(pairs[i + 1])) {
                params.put(pairs[i], pairs[i + 1]);
            }
        }
        StringBuilder source = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Every pair ends with '&', so the last one runs straight into the key hash, e.g.
            // ...serverName=一区& followed by 32 hex digits.
            source.append(param.getKey()).append('=').append(param.getValue()).append('&');
        }
        source.append(md5(Config.APP_KEY));
        return new VivoPayInfo(params, uid, md5(source.toString()));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the 16 digest bytes as unsigned, and %032x pads with leading zeros,
            // so the result is always 32 lowercase hex digits, even when the top byte is 0.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so the checked exception is rethrown unchecked
            // instead of being declared.
            throw new IllegalStateException(e);
        }
    }
}
