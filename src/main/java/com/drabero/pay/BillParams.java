/*
 * Holds one order's fields as plain public fields. toJSON turns the eleven named fields into a
 * JSONObject, or returns null if building it fails. The free-form extra map is not part of that
 * output.
 */
package com.drabero.pay;

import com.drabero.util.XLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BillParams {
    public String orderId;
    public String userId;
    public String itemId;  //商品ID
    public float price;
    public String productDesc;  //商品描述
    public String productName;  //商品名称
    public String extraData;  //透传参数

    public String paySign;  //签名信息
    public String prepayId;  //预支付ID
    public String nonceStr;  //随机串
    public String timeStamp;  //时间戳

    /**
     * Entries here are never copied by toJSON; a caller that needs them must read the map
     * directly.
     */
    public Map<String, String> extra = new HashMap<>();

    /**
     * Each field goes in under its own name. With org.json, a put of a null String removes the
     * key, so unset fields are left out instead of appearing as null. price is widened to double;
     * a NaN or infinite price makes put throw, which is caught, and the method returns null.
     * Callers must check for null.
     */
    public JSONObject toJSON(){
        JSONObject obj = new JSONObject();
        try {
            obj.put("orderId", orderId);
            obj.put("userId", userId);
            obj.put("itemId", itemId);
            obj.put("price", price);
            obj.put("productDesc", productDesc);
            obj.put("productName", productName);
            obj.put("extraData", extraData);

            obj.put("paySign", paySign);
            obj.put("prepayId", prepayId);
            obj.put("nonceStr", nonceStr);
            obj.put("timeStamp", timeStamp);
        } catch (Exception e){
            XLog.e("e: " + e);
            obj = null;
        }
        return obj;
    }
}
