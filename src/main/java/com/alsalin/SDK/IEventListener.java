package com.alsalin.SDK;

/**
 * Callbacks from the SDK wrappers to the game. FBHelper passes its sdkName, "facebook", as the
 * channel id.
 */
public interface IEventListener
{
    /**
     * 登陆回调
     *
     * @method onLogin
     * @param[in] loginChannelID 登陆来源的渠道id
     * @param[in] isSuccess 登陆是否成功
     * @param[in] userID 登陆获取的userid或者openid
     * @param[in] userName 用户名称
     * @param[in] token token
     *
     * <pre>
     * 若登陆成功，则userID为玩家的openid或userid，userName不为null，且可以进行游戏,若失败，userID为null，玩家仍处于未登录状态。
     * </pre>
     */
    void onLogin(String loginChannelID, boolean isSuccess,String userID, String userName,String token);

    /**
     * 登出（注销或断线）
     * @method onLogout
     * @param[in] loginChannelID 登陆来源的渠道id
     */
    void onLogout(String loginChannelID);

    /**
     * 分享回调
     * @method onShare
     * @param[in] shareKind 分享的来源
     * @param[in] isShareSuccess 分享是否成功（true成功，false失败）
     * @param[in] saveData 分享来源对应的返回值
     */
    void onShare(String shareKind , boolean isShareSuccess , String saveData);

    /**
     * 支付回调
     * @method onPay
     */
    void onPay(int code, String orderId, String packageName, String productId, int productIndex,
            String purchaseTime, String token, String purchaseSignature, String purchaseOriginalJson,
            String productPrice, String currency);

    /**
     * Called when a pay or rebuy ends without onPay, so the caller can release its pending
     * callback.
     */
    void destroyPayLuaCallBack();

}
