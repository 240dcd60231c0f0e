/*
 * Connects a game script layer to an overseas SDK reached through SDKManager. The host Activity
 * forwards its lifecycle and system callbacks here. The script side calls features by name through
 * dispatchFunc, passing a JSON string of arguments. Each handler parses that JSON into an SDK
 * object with lenient defaults, calls the SDK with the Activity in mAct, and reports outcomes
 * through android2Cocos under a fixed callback name, usually with a JSON payload built by a
 * matching *ToJson helper. Bind results and deep links reach the script only through listeners
 * attached in onCreate, not through the call that started them.
 */
package com.ew.cocos.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ew.cocos.open.BaseSdk;
import com.ew.cocos.open.EventParams;
import com.supersdkintl.open.Callback;
import com.supersdkintl.open.CommunityInfo;
import com.supersdkintl.open.ErrorInfo;
import com.supersdkintl.open.ProductInfo;
import com.supersdkintl.open.ReviewListener;
import com.supersdkintl.open.SuperCallback;
import com.supersdkintl.open.UserBindInfo;
import com.supersdkintl.openapi.BindConfig;
import com.supersdkintl.openapi.ChangeLanguageCallback;
import com.supersdkintl.openapi.CustomerServiceMsgConfig;
import com.supersdkintl.openapi.CustomerServiceOrderConfig;
import com.supersdkintl.openapi.DataInfo;
import com.supersdkintl.openapi.ExitCallback;
import com.supersdkintl.openapi.GameInfo;
import com.supersdkintl.openapi.ImageData;
import com.supersdkintl.openapi.InitCallback;
import com.supersdkintl.openapi.InitConfig;
import com.supersdkintl.openapi.InitData;
import com.supersdkintl.openapi.LoginCallbackV2;
import com.supersdkintl.openapi.OrderInfo;
import com.supersdkintl.openapi.PaymentCallbackV2;
import com.supersdkintl.openapi.PreRegistrationRewardCallback;
import com.supersdkintl.openapi.QueryProductCallback;
import com.supersdkintl.openapi.RewardVideoCallback;
import com.supersdkintl.openapi.RewardVideoData;
import com.supersdkintl.openapi.RewardVideoInfo;
import com.supersdkintl.openapi.RoleInfo;
import com.supersdkintl.openapi.SDKManager;
import com.supersdkintl.openapi.SelectImageConfig;
import com.supersdkintl.openapi.ShareCallback;
import com.supersdkintl.openapi.ShareConfig;
import com.supersdkintl.openapi.SurveyCallback;
import com.supersdkintl.openapi.SurveyData;
import com.supersdkintl.openapi.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 海外的接口实现
 */
public class EwSdkOverseaImpl extends BaseSdk {

    /**
     * Lazily created shared instance. It is volatile so that a thread reading it outside the lock
     * in getInstance sees a fully built object.
     */
    private static volatile EwSdkOverseaImpl instance;

    /**
     * Tag used by every log call in this class.
     */
    protected String getTag() {
        return "Super_EwSdkOverseaImpl";
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        // The base class runs its own setup first, then the SDK receives the Activity, and only
        // then are the bind and deep-link listeners attached.
        super.onCreate(context, savedInstanceState);
        // The cast needs context to be an Activity; any other Context throws ClassCastException
        // here and in each forwarder below that takes a Context.
        SDKManager.getInstance().onCreate((Activity) context);
        // Runs on every onCreate, so a recreated Activity attaches the bind and deep-link
        // listeners again.
        registerCallbacks();
    }

    /**
     * This and the following forwarders, down to onConfigurationChanged, pass the host callback
     * straight to SDKManager with nothing added and report nothing to the script.
     */
    public void onSaveInstanceState(Context context, Bundle outState) {
        SDKManager.getInstance().onSaveInstanceState((Activity) context, outState);
    }

    public void onStart(Context context) {
        SDKManager.getInstance().onStart((Activity) context);
    }

    public void onRestart(Context context) {
        SDKManager.getInstance().onRestart((Activity) context);
    }

    public void onResume(Context context) {
        SDKManager.getInstance().onResume((Activity) context);
    }

    public void onPause(Context context) {
        SDKManager.getInstance().onPause((Activity) context);
    }

    public void onStop(Context context) {
        SDKManager.getInstance().onStop((Activity) context);
    }

    public void onDestroy(Context context) {
        SDKManager.getInstance().onDestroy((Activity) context);
    }

    public void onNewIntent(Context context, Intent intent) {
        SDKManager.getInstance().onNewIntent((Activity) context, intent);
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        SDKManager.getInstance().onWindowFocusChanged(activity, hasFocus);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        SDKManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        SDKManager.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onBackPressed(Activity activity) {
        SDKManager.getInstance().onBackPressed(activity);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        SDKManager.getInstance().onConfigurationChanged(activity, newConfig);
    }

    /**
     * Single entry point from the script side. funcName selects a handler and jsonParams is passed
     * on unparsed, each handler doing its own parsing. Several handlers never read jsonParams, and
     * any name not listed reaches default and is ignored without a log line.
     */
    public void dispatchFunc(String funcName, String jsonParams) {
        // The empty check must come first because a switch on a null String throws
        // NullPointerException. Both null and "" only log a warning.
        if (TextUtils.isEmpty(funcName)) {
            Log.w(getTag(), "dispatchFunc: funcName is empty");
            return;
        }
        switch (funcName) {
            case "getDataInfo":
                sendDataInfo();
                break;
            case "getADID":
                sendAdId();
                break;
            case "getOAID":
                sendOaid();
                break;
            case "init":
                doInit(jsonParams);
                break;
            case "login":
                doLogin();
                break;
            case "pay":
                doPay(jsonParams);
                break;
            case "share":
                doShare(jsonParams);
                break;
            case "exit":
                doExit();
                break;
            case "releaseSDK":
                doReleaseSDK();
                break;
            case "logEvent":
                doLogEvent(jsonParams);
                break;
            case "logout":
                doLogout();
                break;
            case "enterUserCenter":
                doEnterUserCenter(jsonParams);
                break;
            case "enterCommunity":
                doEnterCommunity(jsonParams);
                break;
            case "changeLanguage":
                doChangeLanguage(jsonParams);
                break;
            case "isSwitchAccountSupported":
                sendSwitchAccountSupported();
                break;
            case "isUserCenterSupported":
                sendUserCenterSupported();
                break;
            case "openUrl":
                doOpenUrl(jsonParams);
                break;
            case "showPrivacyContent":
                doShowPrivacyContent(jsonParams);
                break;
            case "showUserAgreementContent":
                doShowUserAgreementContent(jsonParams);
                break;
            case "getPrivacyUrl":
                sendPrivacyUrl(jsonParams);
                break;
            case "getUserAgreementUrl":
                sendUserAgreementUrl(jsonParams);
                break;
            case "loadRewardedAd":
                doLoadRewardedAd(jsonParams);
                break;
            case "showRewardedAd":
                doShowRewardedAd(jsonParams);
                break;
            case "logAppsFlyerEvent":
                doLogAppsFlyerEvent(jsonParams);
                break;
            case "logFireBaseEvent":
                doLogFireBaseEvent(jsonParams);
                break;
            case "logFacebookEvent":
                doLogFacebookEvent(jsonParams);
                break;
            case "logTikTokEvent":
                doLogTikTokEvent(jsonParams);
                break;
            case "loadSurveyPage":
                doLoadSurveyPage(jsonParams);
                break;
            case "showSurveyPage":
                doShowSurveyPage(jsonParams);
                break;
            case "requestPreRegistrationReward":
                doRequestPreRegistrationReward(jsonParams);
                break;
            case "getBindAccountStatus":
                sendBindAccountStatus(jsonParams);
                break;
            case "bindAccount":
                doBindAccount(jsonParams);
                break;
            case "getDeepLinkParams":
                sendDeepLinkParams();
                break;
            case "getFirebaseToken":
                sendFirebaseToken();
                break;
            case "reportGameInfo":
                doReportGameInfo(jsonParams);
                break;
            // The script-facing name differs from the handler name. reportCustomEvent passes the
            // params as a Map, whereas the logEvent handlers convert them to a Bundle.
            case "reportBDCustomEvent":
                reportCustomEvent(jsonParams);
                break;
            case "selectImage":
                doSelectImage(jsonParams);
                break;
            case "submitCustomerServiceOrder":
                doSubmitCustomerServiceOrder(jsonParams);
                break;
            case "startCustomerServiceMsgHeartbeat":
                doStartCustomerServiceMsgHeartbeat(jsonParams);
                break;
            case "stopCustomerServiceMsgHeartbeat":
                doStopCustomerServiceMsgHeartbeat(jsonParams);
                break;
            case "enterCustomerServices":
                doEnterCustomerServices(jsonParams);
                break;
            case "logMessage":
                doLogMessage(jsonParams);
                break;
            case "logParams":
                doLogParams(jsonParams);
                break;
            case "enterStoreReview":
                doEnterStoreReview(jsonParams);
                break;
            case "getBindInfo":
                doGetBindInfo(jsonParams);
                break;
            case "getProductList":
                doGetProductList(jsonParams);
                break;
            // Unknown function names end here silently, so a misspelled name from the script gets
            // no callback at all.
            default:
                break;
        }
    }

    /**
     * Double-checked locking. The first null check keeps later calls lock-free. The second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static EwSdkOverseaImpl getInstance() {
        if (instance == null) {
            synchronized (EwSdkOverseaImpl.class) {
                if (instance == null) {
                    instance = new EwSdkOverseaImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Private so getInstance is the only way to obtain an object.
     */
    private EwSdkOverseaImpl() {
    }

    /**
     * Both listeners outlive any single call. A bind result from doBindAccount arrives here as a
     * Bundle and is always sent as CallbackOnBindAccountSuccess, whatever its status; the
     * bindStatus field inside carries the outcome. Deep links are sent as CallbackOnDeepLink.
     */
    private void registerCallbacks() {
        SDKManager.getInstance().registerBindCallback(resultBundle ->
                android2Cocos("CallbackOnBindAccountSuccess", bindResultToJson(resultBundle)));
        SDKManager.getInstance().registerDeepLinkCallback((funcName, params) ->
                android2Cocos("CallbackOnDeepLink", deepLinkResultToJson(funcName, params)));
    }

    /**
     * Pull-style counterpart to the deep-link listener. It reads the params the SDK currently
     * holds and serializes the map with mapToJsonString.
     */
    private void sendDeepLinkParams() {
        android2Cocos("CallbackOnGetDeeplinkParamsSuccess",
                mapToJsonString(SDKManager.getInstance().getDeepLinkParams()));
    }

    /**
     * The token string from SDKManager is sent as the payload itself, with no JSON wrapping.
     */
    private void sendFirebaseToken() {
        android2Cocos("CallbackOnGetFirebaseTokenSuccess",
                SDKManager.getInstance().getFirebaseToken());
    }

    /**
     * The URL comes straight from SDKManager; jsonParams is not read. The same URL is also sent in
     * the init payload.
     */
    private void sendPrivacyUrl(String jsonParams) {
        android2Cocos("CallbackOnGetPrivacyUrlSuccess",
                SDKManager.getInstance().getPrivacyUrl());
    }

    private void sendUserAgreementUrl(String jsonParams) {
        android2Cocos("CallbackOnGetUserAgreementUrlSuccess",
                SDKManager.getInstance().getUserAgreementUrl());
    }

    /**
     * Boolean results go to the script as the strings "1" or "0", the same encoding used by the
     * two supported-feature checks.
     */
    private void sendBindAccountStatus(String jsonParams) {
        boolean status = SDKManager.getInstance().getBindAccountStatus();
        android2Cocos("CallbackOnGetBindAccountStatusSuccess", status ? "1" : "0");
    }

    /**
     * Like sendOaid below, this sends the raw identifier string without JSON wrapping.
     */
    private void sendAdId() {
        android2Cocos("CallbackOnGetADIDSuccess", SDKManager.getInstance().getAdId());
    }

    private void sendOaid() {
        android2Cocos("CallbackOnGetOAIDSuccess", SDKManager.getInstance().getOAID());
    }

    /**
     * SDKManager.init is called even when parsing failed, in which case InitConfig carries empty
     * strings. Success sends the initDataToJson payload; failure sends the shared error shape.
     */
    private void doInit(String jsonParams) {
        InitConfig initConfig = parseInitConfig(jsonParams);
        SDKManager.getInstance().init(mAct, initConfig, new InitCallback() {
            @Override
            public void onInitSuccess(InitData data) {
                android2Cocos("CallbackOnInitSuccess", initDataToJson(data));
            }

            @Override
            public void onInitFailed(ErrorInfo info) {
                android2Cocos("CallbackOnInitFailed", errorToJson(info));
            }
        });
    }

    /**
     * Builds the shared {errorCode, errorMsg} shape used by every failure callback. A null
     * ErrorInfo makes the first getter throw, the broad catch absorbs it, and the payload becomes
     * "{}".
     */
    private String errorToJson(ErrorInfo info) {
        JSONObject result = new JSONObject();
        try {
            result.put("errorCode", info.getErrorCode());
            result.put("errorMsg", info.getErrorMsg());
        } catch (Exception e) {
            Log.w(getTag(), "createErrorResult: jsonParams create failed");
        }
        return result.toString();
    }

    /**
     * Expects {"appId": ..., "appSecretKey": ...}, where the secret is Base64 text of a second
     * JSON object holding packetId and signKey. Fields start empty and keep any value read before
     * a failure. For example, if appId parses but the secret does not decode to JSON, InitConfig
     * gets the appId with an empty signKey and packetId.
     */
    private InitConfig parseInitConfig(String jsonParams) {
        String appId = "";
        String packetId = "";
        String signKey = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            appId = jsonObject.optString("appId");
            // Decoding and re-parsing the nested secret happen inside the same try, so a bad
            // secret cannot stop the SDK call; it only leaves the two keys empty.
            String appSecretKey = Base64.decodeString(jsonObject.optString("appSecretKey"));
            JSONObject secretJson = new JSONObject(appSecretKey);
            packetId = secretJson.optString("packetId");
            signKey = secretJson.optString("signKey");
        } catch (Exception e) {
            Log.w(getTag(), "createInitConfig: jsonParams parse failed");
        }
        // The constructor takes appId, signKey and packetId in that order, which is not the order
        // in which they are read above.
        return new InitConfig(appId, signKey, packetId);
    }

    /**
     * Init success payload. privacyUrl and userAgreementUrl are copied here once, while the
     * getPrivacyUrl and getUserAgreementUrl functions read them again from SDKManager on demand.
     */
    private String initDataToJson(InitData data) {
        JSONObject result = new JSONObject();
        try {
            result.put("appId", data.getAppId());
            result.put("areaId", data.getAreaId());
            result.put("channelId", data.getChannelId());
            result.put("gameUrl", data.getGameUrl());
            // 审核开关
            result.put("auditType", data.getAuditType());
            // ip地区
            result.put("userIPArea", data.getUserIPArea());
            result.put("privacyUrl", data.getPrivacyUrl());
            result.put("userAgreementUrl", data.getUserAgreementUrl());
        } catch (Exception e) {
            Log.w(getTag(), "createInitResult: jsonParams create failed");
        }
        return result.toString();
    }

    /**
     * One listener handles five outcomes. Cancel and logout send an empty-string payload. An
     * account switch sends the new user in the same shape as a login.
     */
    private void doLogin() {
        SDKManager.getInstance().login(mAct, new LoginCallbackV2() {
            @Override
            public void onLoginSuccess(UserData data) {
                android2Cocos("CallbackOnLoginSuccess", userDataToJson(data));
            }

            @Override
            public void onLoginCancel() {
                android2Cocos("CallbackOnLoginCanceled", "");
            }

            @Override
            public void onLoginFailed(ErrorInfo info) {
                android2Cocos("CallbackOnLoginFailed", errorToJson(info));
            }

            @Override
            public void onLogout() {
                // doLogout passes no listener of its own, so this is the only place in the class
                // that reports a logout to the script.
                android2Cocos("CallbackOnLogout", "");
            }

            @Override
            public void onSwitchAccountSuccess(UserData data) {
                android2Cocos("CallbackOnSwitchAccountSuccess", userDataToJson(data));
            }
        });
    }

    /**
     * 将登录结果转为json字符串
     *
     * @param userData 登录结果
     * @return json字符串
     */
    private String userDataToJson(UserData userData) {
        // Shared by login success and account switch. token, timestamp and sign are passed through
        // unchanged. Because of the broad catch, a null UserData yields "{}".
        JSONObject result = new JSONObject();
        try {
            result.put("openId", userData.getOpenId());
            result.put("token", userData.getToken());
            result.put("timestamp", userData.getTimestamp());
            result.put("sign", userData.getSign());
            result.put("areaId", userData.getAreaId());
            result.put("isAuth", userData.isAuth());
            result.put("birthday", userData.getBirthday());
            result.put("gender", userData.getGender());
            result.put("regCountryCode", userData.getRegCountryCode());
            result.put("loginCountryCode", userData.getLoginCountryCode());
        } catch (Exception e) {
            Log.w(getTag(), "createUserData: jsonParams create failed");
        }
        return result.toString();
    }

    /**
     * parseOrderInfo never returns null, so pay always receives an OrderInfo, possibly with every
     * field at its default. Completed and canceled send only the callback name; failure adds the
     * error JSON.
     */
    private void doPay(String jsonParams) {
        OrderInfo orderInfo = parseOrderInfo(jsonParams);
        SDKManager.getInstance().pay(mAct, orderInfo, new PaymentCallbackV2() {
            @Override
            public void onPaymentCompleted() {
                android2Cocos("CallbackOnPaymentCompleted");
            }

            @Override
            public void onPaymentCanceled() {
                android2Cocos("CallbackOnPaymentCanceled");
            }

            @Override
            public void onPaymentFailed(ErrorInfo error) {
                android2Cocos("CallbackOnPaymentFailed", errorToJson(error));
            }
        });
    }

    /**
     * Treats the whole jsonParams as the role object. By contrast, the order, game info and
     * customer-service order parsers read the role from a nested "roleInfo" key. Returns null when
     * the text is not JSON, and that null is handed on to the SDK by its callers.
     */
    private RoleInfo parseRoleInfo(String jsonParams) {
        try {
            return roleInfoFromJson(new JSONObject(jsonParams));
        } catch (Exception e) {
            Log.w(getTag(), "createRoleInfo err: jsonParams parse failed");
        }
        return null;
    }

    /**
     * Every field is read with optString, so a missing key becomes "" and a number becomes its
     * text; for example, "roleLevel": 12 becomes "12". A null jsonObject, which optJSONObject
     * returns when "roleInfo" is absent, throws on the first read. The catch turns that into a
     * null result rather than a half-filled RoleInfo.
     */
    private RoleInfo roleInfoFromJson(JSONObject jsonObject) {
        try {
            RoleInfo roleInfo = new RoleInfo();
            // 角色ID
            roleInfo.setRoleId(jsonObject.optString("roleId"));
            // 角色名称
            roleInfo.setRoleName(jsonObject.optString("roleName"));
            // 区服ID
            roleInfo.setServerId(jsonObject.optString("serverId"));
            // 区服名称
            roleInfo.setServerName(jsonObject.optString("serverName"));
            // 角色等级
            roleInfo.setRoleLevel(jsonObject.optString("roleLevel"));
            // 角色VIP等级
            roleInfo.setRoleVipLevel(jsonObject.optString("roleVipLevel"));
            // 角色创建时间
            roleInfo.setRoleCreateTime(jsonObject.optString("roleCreateTime"));
            // 附加属性
            roleInfo.setProperties(jsonObject.optString("properties"));
            // 战力值
            roleInfo.setCombatValue(jsonObject.optString("combatValue"));
            // 游戏版本资源
            roleInfo.setGameResVersion(jsonObject.optString("gameResVersion"));
            return roleInfo;
        } catch (Exception e) {
            Log.w(getTag(), "createRoleInfo err: jsonObject parse failed");
        }
        return null;
    }

    /**
     * The opt reads do not throw and roleInfoFromJson catches its own errors. Invalid text
     * therefore fails in the JSONObject constructor before any setter runs, leaving an empty
     * OrderInfo. For valid JSON, missing strings become "" and missing productCount and taskNum
     * become 0.
     */
    private OrderInfo parseOrderInfo(String jsonParams) {
        OrderInfo info = new OrderInfo();
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            info.setAmount(jsonObject.optString("amount"));
            info.setOrderNo(jsonObject.optString("orderNo"));
            info.setProductId(jsonObject.optString("productId"));
            info.setProductName(jsonObject.optString("productName"));
            info.setSign(jsonObject.optString("sign"));
            info.setExtend(jsonObject.optString("extend"));
            // optLong also accepts a numeric string, so "productCount": "3" gives 3.
            info.setProductCount(jsonObject.optLong("productCount"));
            // If "roleInfo" is absent or not an object, the order carries a null RoleInfo.
            info.setRoleInfo(roleInfoFromJson(jsonObject.optJSONObject("roleInfo")));
            info.setCurrency(jsonObject.optString("currency"));
            info.setTaskNum(jsonObject.optInt("taskNum"));
            info.setExtstr(jsonObject.optString("extstr"));
            info.setLocalPrice(jsonObject.optString("localPrice"));
            info.setLocalCurrency(jsonObject.optString("localCurrency"));
        } catch (Exception e) {
            Log.w(getTag(), "createOrderInfo: jsonParams parse failed");
        }
        return info;
    }

    /**
     * Fire-and-forget; nothing is reported back to the script.
     */
    private void doReportGameInfo(String jsonParams) {
        GameInfo gameInfo = parseGameInfo(jsonParams);
        SDKManager.getInstance().reportGameInfo(mAct, gameInfo);
    }

    /**
     * A missing "eventType" gives 0, and a missing "roleInfo" gives a null role, as in
     * parseOrderInfo.
     */
    private GameInfo parseGameInfo(String jsonParams) {
        GameInfo gameInfo = new GameInfo();
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            gameInfo.setEventType(jsonObject.optInt("eventType"));
            gameInfo.setRoleInfo(roleInfoFromJson(jsonObject.optJSONObject("roleInfo")));
            gameInfo.setExtend(jsonObject.optString("extend"));
        } catch (Exception e) {
            Log.w(getTag(), "createGameInfo err: jsonParams parse failed");
        }
        return gameInfo;
    }

    /**
     * The event name and params come from createEventParams. Unlike doLogEvent and its siblings,
     * the params reach the SDK as a Map, not a Bundle.
     */
    private void reportCustomEvent(String jsonParams) {
        EventParams eventParams = createEventParams(jsonParams);
        SDKManager.getInstance().reportBDCustomEvent(mAct, eventParams.getEventName(), eventParams.getParams());
    }

    /**
     * Sends "1" or "0". Unlike the bind-status check, this query passes the Activity.
     */
    private void sendSwitchAccountSupported() {
        boolean support = SDKManager.getInstance().isSwitchAccountSupported(mAct);
        android2Cocos("CallbackOnIsSwitchAccountSupportedSuccess", support ? "1" : "0");
    }

    private void sendUserCenterSupported() {
        boolean support = SDKManager.getInstance().isUserCenterSupported(mAct);
        android2Cocos("CallbackOnIsUserCenterSupportedSuccess", support ? "1" : "0");
    }

    /**
     * roleInfo is null when jsonParams is not valid JSON, and it is passed to the SDK as is.
     */
    private void doEnterUserCenter(String jsonParams) {
        RoleInfo roleInfo = parseRoleInfo(jsonParams);
        SDKManager.getInstance().enterUserCenter(mAct, roleInfo);
    }

    private void doLogout() {
        SDKManager.getInstance().logout(mAct);
    }

    /**
     * Two outcomes reach the script, CallbackOnShowExitDialog and CallbackOnExitGame, neither with
     * a payload.
     */
    private void doExit() {
        SDKManager.getInstance().exit(mAct, new ExitCallback() {
            @Override
            public void onShowExitDialog() {
                android2Cocos("CallbackOnShowExitDialog");
            }

            @Override
            public void onExitGame() {
                android2Cocos("CallbackOnExitGame");
            }
        });
    }

    private void doReleaseSDK() {
        SDKManager.getInstance().releaseSDK(mAct);
    }

    /**
     * Only JSONException is caught in dataInfoToJson, so a NullPointerException from a null
     * DataInfo propagates out through dispatchFunc.
     */
    private void sendDataInfo() {
        DataInfo dataInfo = SDKManager.getInstance().getDataInfo();
        android2Cocos("CallbackOnGetDataInfoSuccess", dataInfoToJson(dataInfo));
    }

    private String dataInfoToJson(DataInfo data) {
        JSONObject result = new JSONObject();
        try {
            result.put("appId", data.getAppId());
            result.put("channelId", data.getChannelId());
            result.put("sc", data.getSc());
            result.put("extc", data.getExtc());
            result.put("biz", data.getBiz());
            result.put("did", data.getDid());
            result.put("uaPlatType", data.getUaPlatType());
            // tdUrl is always written as an empty string, whatever DataInfo holds.
            result.put("tdUrl", "");
        } catch (JSONException e) {
            Log.w(getTag(), "createDataInfo: jsonParams create failed");
        }
        return result.toString();
    }

    /**
     * Success and cancel send only the callback name; failure sends the error JSON.
     */
    private void doShare(String jsonParams) {
        ShareConfig config = parseShareConfig(jsonParams);
        SDKManager.getInstance().share(mAct, config, new ShareCallback() {
            @Override
            public void onShareSuccess() {
                android2Cocos("CallbackOnShareSuccess");
            }

            @Override
            public void onShareCanceled() {
                android2Cocos("CallbackOnShareCanceled");
            }

            @Override
            public void onShareFailed(ErrorInfo error) {
                android2Cocos("CallbackOnShareFailed", errorToJson(error));
            }
        });
    }

    /**
     * All fields are strings except shareToPlatform, which defaults to 0 when missing. Invalid
     * JSON leaves a ShareConfig with no fields set.
     */
    private ShareConfig parseShareConfig(String jsonParams) {
        ShareConfig shareConfig = new ShareConfig();
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            shareConfig.setSharePosition(jsonObject.optString("sharePosition"));
            shareConfig.setShareTitle(jsonObject.optString("shareTitle"));
            shareConfig.setShareImageUrl(jsonObject.optString("shareImageUrl"));
            shareConfig.setShareDescribe(jsonObject.optString("shareDescribe"));
            shareConfig.setShareUrl(jsonObject.optString("shareUrl"));
            shareConfig.setShareRoleId(jsonObject.optString("shareRoleId"));
            shareConfig.setShareServerId(jsonObject.optString("shareServerId"));
            shareConfig.setShareToPlatform(jsonObject.optInt("shareToPlatform"));
            shareConfig.setShareContentType(jsonObject.optString("shareContentType"));
            shareConfig.setVideoPath(jsonObject.optString("videoPath"));
            shareConfig.setQuery(jsonObject.optString("query"));
        } catch (Exception e) {
            Log.w(getTag(), "createShareConfig: jsonParams parse failed");
        }
        return shareConfig;
    }

    private void doEnterCustomerServices(String jsonParams) {
        SDKManager.getInstance().enterCustomerServices(mAct, parseRoleInfo(jsonParams));
    }

    /**
     * If jsonParams is not a JSON array, the list is empty but the SDK is still queried with it.
     * Results return as CallbackOnQuerySuccess or CallbackOnQueryFailed.
     */
    private void doGetProductList(String jsonParams) {
        List<String> list = parseProductIdList(jsonParams);
        SDKManager.getInstance().getProductList(mAct, list, new QueryProductCallback() {
            @Override
            public void onQuerySuccess(List<ProductInfo> list) {
                android2Cocos("CallbackOnQuerySuccess", productListToJson(list));
            }

            @Override
            public void onQueryFailed(ErrorInfo error) {
                android2Cocos("CallbackOnQueryFailed", errorToJson(error));
            }
        });
    }

    /**
     * Expects a top-level JSON array, not an object. Text such as {"ids":[...]} throws in the
     * JSONArray constructor and yields an empty list. Empty entries are skipped, so
     * ["gem_1","","gem_2"] gives [gem_1, gem_2]. Numbers become text, so [101] gives ["101"].
     */
    private List<String> parseProductIdList(String jsonParams) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonParams);
            for (int i = 0; i < jsonArray.length(); i++) {
                String productId = jsonArray.optString(i);
                if (!TextUtils.isEmpty(productId)) {
                    list.add(productId);
                }
            }
        } catch (Exception e) {
            Log.w(getTag(), "createProductIdList: jsonParams parse failed");
        }
        return list;
    }

    /**
     * A null list gives "[]". Each ProductInfo becomes one object, with its description stored
     * under the key goodsDescription.
     */
    private String productListToJson(List<ProductInfo> list) {
        JSONArray infoList = new JSONArray();
        if (list != null) {
            list.stream().map(info -> {
                JSONObject item = null;
                try {
                    item = new JSONObject();
                    item.put("productId", info.getProductId());
                    item.put("price", info.getPrice());
                    item.put("currency", info.getCurrency());
                    item.put("displayPrice", info.getDisplayPrice());
                    item.put("localPrice", info.getLocalPrice());
                    item.put("localCurrency", info.getLocalCurrency());
                    item.put("goodsDescription", info.getDescription());
                } catch (Exception e) {
                    Log.w(getTag(), "createProductItem err: " + info);
                    // Returning null marks this item for the nonNull filter below, so one product
                    // that fails to serialize is dropped and the rest of the list is still sent.
                    return null;
                }
                return item;
            }).filter(Objects::nonNull).forEach(infoList::put);
        }
        return infoList.toString();
    }

    /**
     * The three button outcomes are each reported by name only, with no payload.
     */
    private void doEnterStoreReview(String jsonParams) {
        SDKManager.getInstance().enterStoreReview(mAct, parseShowReviewDialog(jsonParams), new ReviewListener() {
            @Override
            public void onClickReview() {
                android2Cocos("CallbackOnClickReview");
            }

            @Override
            public void onClickNextTime() {
                android2Cocos("CallbackOnClickNextTime");
            }

            @Override
            public void onClickRefused() {
                android2Cocos("CallbackOnClickRefused");
            }
        });
    }

    /**
     * Invalid JSON falls back to true, but valid JSON without the key gives false from optBoolean.
     * For example, "" gives true while "{}" gives false.
     */
    private boolean parseShowReviewDialog(String jsonParams) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            return jsonObject.optBoolean("showReviewDialog");
        } catch (JSONException e) {
            Log.w(getTag(), "showReviewDialog: jsonParams parse failed");
        }
        return true;
    }

    private void doEnterCommunity(String jsonParams) {
        SDKManager.getInstance().enterCommunity(mAct, parseCommunityInfo(jsonParams));
    }

    /**
     * A missing "platform" gives 0. Invalid JSON leaves the CommunityInfo with no fields set.
     */
    private CommunityInfo parseCommunityInfo(String jsonParams) {
        CommunityInfo info = new CommunityInfo();
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            info.setPlatform(jsonObject.optInt("platform"));
            info.setUrl(jsonObject.optString("url"));
            info.setExtend(jsonObject.optString("extend"));
        } catch (JSONException e) {
            Log.w(getTag(), "createCommunityInfo: jsonParams parse failed");
        }
        return info;
    }

    /**
     * jsonParams is not read. SuperCallback reports failure with only a message, so it is wrapped
     * in an ErrorInfo with code -1 to give the script the same errorCode/errorMsg shape as other
     * failures.
     */
    private void doGetBindInfo(String jsonParams) {
        SDKManager.getInstance().getBindInfo(mAct, new SuperCallback<UserBindInfo>() {
            @Override
            public void onSuccess(UserBindInfo result) {
                android2Cocos("CallbackOnGetBindInfoSuccess", bindInfoToJson(result));
            }

            @Override
            public void onFail(String errorMessage) {
                android2Cocos("CallbackOnGetBindInfoFailed",
                        errorToJson(new ErrorInfo(-1, errorMessage)));
            }
        });
    }

    /**
     * The ten bound flags are copied as booleans. enabledTypeList is unboxed into a JSON array of
     * ints, so a list of 1 and 3 becomes "enabledTypeList":[1,3].
     */
    private String bindInfoToJson(UserBindInfo info) {
        JSONObject result = new JSONObject();
        try {
            result.put("boundFacebook", info.isBoundFacebook());
            result.put("boundGoogle", info.isBoundGoogle());
            result.put("boundTwitter", info.isBoundTwitter());
            result.put("boundLINE", info.isBoundLINE());
            result.put("boundNaver", info.isBoundNaver());
            result.put("boundApple", info.isBoundApple());
            result.put("boundOneStore", info.isBoundOneStore());
            result.put("boundPlatAccount", info.isBoundPlatAccount());
            result.put("boundHuaWei", info.isBoundHuaWei());
            result.put("boundHonor", info.isBoundHonor());
            JSONArray enabledTypeList = new JSONArray();
            for (Integer type : info.getEnabledTypeList()) {
                enabledTypeList.put(type.intValue());
            }
            result.put("enabledTypeList", enabledTypeList);
        } catch (JSONException e) {
            Log.w(getTag(), "createUserBindInfoResult: jsonParams create failed");
        }
        return result.toString();
    }

    /**
     * Success sends only the callback name; failure sends the error JSON.
     */
    private void doChangeLanguage(String jsonParams) {
        SDKManager.getInstance().changeLanguage(mAct, parseLanguage(jsonParams), new ChangeLanguageCallback() {
            @Override
            public void onChangeLanguageSuccess() {
                android2Cocos("CallbackOnChangeLanguageSuccess");
            }

            @Override
            public void onChangeLanguageFailed(ErrorInfo error) {
                android2Cocos("CallbackOnChangeLanguageFailed", errorToJson(error));
            }
        });
    }

    /**
     * Invalid JSON gives 1, but valid JSON without "language" gives 0 from optInt. optInt also
     * parses numeric strings, so {"language":"2"} gives 2.
     */
    private int parseLanguage(String jsonParams) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            return jsonObject.optInt("language");
        } catch (Exception e) {
            Log.w(getTag(), "getLanguage: jsonParams parse failed");
        }
        return 1;
    }

    /**
     * Like doShowUserAgreementContent below, this ignores jsonParams and passes no Activity.
     */
    private void doShowPrivacyContent(String jsonParams) {
        SDKManager.getInstance().showPrivacyContent();
    }

    private void doShowUserAgreementContent(String jsonParams) {
        SDKManager.getInstance().showUserAgreementContent();
    }

    /**
     * This sends the same five callback names as doShowRewardedAd. The name alone does not tell the
     * script which call an event belongs to; only the play-finished payload carries adUnitId and
     * adSceneTag.
     */
    private void doLoadRewardedAd(String jsonParams) {
        SDKManager.getInstance().loadRewardedAd(mAct, parseRewardVideoInfo(jsonParams), new RewardVideoCallback() {
            @Override
            public void onRewardedAdLoaded() {
                android2Cocos("CallbackOnRewardedAdLoaded");
            }

            @Override
            public void onRewardedAdLoadFailed(ErrorInfo errorInfo) {
                android2Cocos("CallbackOnRewardedAdLoadFailed", errorToJson(errorInfo));
            }

            @Override
            public void onRewardedAdPlayFinished(RewardVideoData data) {
                android2Cocos("CallbackOnRewardedAdPlayFinished", rewardVideoDataToJson(data));
            }

            @Override
            public void onRewardedAdPlayFailed(ErrorInfo errorInfo) {
                android2Cocos("CallbackOnRewardedAdPlayFailed", errorToJson(errorInfo));
            }

            @Override
            public void onRewardedAdSkipped() {
                android2Cocos("CallbackOnRewardedAdSkipped");
            }
        });
    }

    /**
     * A new listener is created on each call, with the same callback mapping as doLoadRewardedAd.
     */
    private void doShowRewardedAd(String jsonParams) {
        SDKManager.getInstance().showRewardedAd(mAct, parseRewardVideoInfo(jsonParams), new RewardVideoCallback() {
            @Override
            public void onRewardedAdLoaded() {
                android2Cocos("CallbackOnRewardedAdLoaded");
            }

            @Override
            public void onRewardedAdLoadFailed(ErrorInfo errorInfo) {
                android2Cocos("CallbackOnRewardedAdLoadFailed", errorToJson(errorInfo));
            }

            @Override
            public void onRewardedAdPlayFinished(RewardVideoData data) {
                android2Cocos("CallbackOnRewardedAdPlayFinished", rewardVideoDataToJson(data));
            }

            @Override
            public void onRewardedAdPlayFailed(ErrorInfo errorInfo) {
                android2Cocos("CallbackOnRewardedAdPlayFailed", errorToJson(errorInfo));
            }

            @Override
            public void onRewardedAdSkipped() {
                android2Cocos("CallbackOnRewardedAdSkipped");
            }
        });
    }

    /**
     * A missing "adType" gives 0 and missing strings give "". Invalid JSON leaves every field
     * unset.
     */
    private RewardVideoInfo parseRewardVideoInfo(String jsonParams) {
        RewardVideoInfo info = new RewardVideoInfo();
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            info.setAdType(jsonObject.optInt("adType"));
            info.setAdSceneTag(jsonObject.optString("adSceneTag"));
            info.setAdUnitId(jsonObject.optString("adUnitId"));
        } catch (Exception e) {
            Log.w(getTag(), "createRewardVideoInfo: jsonParams parse failed");
        }
        return info;
    }

    private String rewardVideoDataToJson(RewardVideoData data) {
        JSONObject result = new JSONObject();
        try {
            result.put("adUnitId", data.getAdUnitId());
            result.put("adSceneTag", data.getAdSceneTag());
        } catch (Exception e) {
            Log.w(getTag(), "createRewardVideoDataResult: jsonParams create failed");
        }
        return result.toString();
    }

    /**
     * createEventParams supplies the name and params map, and mapToBundle converts the map. The
     * four provider-specific methods below follow the same steps and differ only in which
     * SDKManager method receives the event.
     */
    private void doLogEvent(String jsonParams) {
        EventParams eventParams = createEventParams(jsonParams);
        SDKManager.getInstance().logEvent(eventParams.getEventName(), mapToBundle(eventParams.getParams()));
    }

    private void doLogAppsFlyerEvent(String jsonParams) {
        EventParams eventParams = createEventParams(jsonParams);
        SDKManager.getInstance().logAppsFlyerEvent(eventParams.getEventName(), mapToBundle(eventParams.getParams()));
    }

    private void doLogFireBaseEvent(String jsonParams) {
        EventParams eventParams = createEventParams(jsonParams);
        SDKManager.getInstance().logFireBaseEvent(eventParams.getEventName(), mapToBundle(eventParams.getParams()));
    }

    private void doLogFacebookEvent(String jsonParams) {
        EventParams eventParams = createEventParams(jsonParams);
        SDKManager.getInstance().logFacebookEvent(eventParams.getEventName(), mapToBundle(eventParams.getParams()));
    }

    private void doLogTikTokEvent(String jsonParams) {
        EventParams eventParams = createEventParams(jsonParams);
        SDKManager.getInstance().logTikTokEvent(eventParams.getEventName(), mapToBundle(eventParams.getParams()));
    }

    /**
     * The success payload carries only hasSurvey. doShowSurveyPage takes the same role input but
     * reports nothing.
     */
    private void doLoadSurveyPage(String jsonParams) {
        SDKManager.getInstance().loadSurveyPage(mAct, parseRoleInfo(jsonParams), new SurveyCallback() {
            @Override
            public void onSurveySuccess(SurveyData data) {
                android2Cocos("CallbackOnSurveyLoadSuccess", surveyDataToJson(data));
            }

            @Override
            public void onSurveyFailed(ErrorInfo info) {
                android2Cocos("CallbackOnSurveyLoadFailed", errorToJson(info));
            }
        });
    }

    private String surveyDataToJson(SurveyData data) {
        JSONObject result = new JSONObject();
        try {
            result.put("hasSurvey", data.isHasSurvey());
        } catch (Exception e) {
            Log.w(getTag(), "createSurveyDataResult: jsonParams create failed");
        }
        return result.toString();
    }

    private void doShowSurveyPage(String jsonParams) {
        SDKManager.getInstance().showSurveyPage(mAct, parseRoleInfo(jsonParams));
    }

    /**
     * The order sits under a nested "orderInfo" key, and the whole input is optional. With no such
     * key the SDK receives a null order, and with invalid JSON also showLoading false. The SDK is
     * called in every case.
     */
    private void doRequestPreRegistrationReward(String jsonParams) {
        OrderInfo orderInfo = null;
        boolean showLoading = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            JSONObject orderInfoJson = jsonObject.optJSONObject("orderInfo");
            if (orderInfoJson != null) {
                // The nested object is turned back into text because parseOrderInfo takes a
                // string; this reuses the same defaults as pay.
                orderInfo = parseOrderInfo(orderInfoJson.toString());
            }
            showLoading = jsonObject.optBoolean("showLoading");
        } catch (Exception e) {
            Log.w(getTag(), "doRequestPreRegistrationReward: jsonParams parse failed");
        }
        SDKManager.getInstance().requestPreRegistrationReward(mAct, orderInfo, showLoading,
                new PreRegistrationRewardCallback() {
                    @Override
                    public void onRequestPreRegistrationRewardSuccess() {
                        android2Cocos("CallbackOnRequestPreRegistrationRewardSuccess");
                    }

                    @Override
                    public void onRequestPreRegistrationRewardFailed(ErrorInfo errorInfo) {
                        android2Cocos("CallbackOnRequestPreRegistrationRewardFailed", errorToJson(errorInfo));
                    }
                });
    }

    /**
     * showLoading is always true here. No listener is passed; the result returns through the bind
     * listener attached in registerCallbacks.
     */
    private void doBindAccount(String jsonParams) {
        BindConfig bindConfig = new BindConfig();
        bindConfig.setBindType(parseBindPlatformType(jsonParams));
        bindConfig.setShowLoading(true);
        SDKManager.getInstance().bindAccount(mAct, bindConfig);
    }

    /**
     * Invalid JSON gives -1, but valid JSON without "platformType" gives 0 from optInt.
     */
    private int parseBindPlatformType(String jsonParams) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            return jsonObject.optInt("platformType");
        } catch (Exception e) {
            Log.w(getTag(), "getBindPlatformType: jsonParams parse failed");
        }
        return -1;
    }

    /**
     * Renames the Bundle keys "status" and "bindType" to "bindStatus" and "platformType". The
     * Bundle getters return false and 0 for absent keys, so an empty Bundle gives
     * {"bindStatus":false,"platformType":0}.
     */
    private String bindResultToJson(Bundle bundle) {
        JSONObject result = new JSONObject();
        try {
            result.put("bindStatus", bundle.getBoolean("status"));
            result.put("platformType", bundle.getInt("bindType"));
        } catch (JSONException e) {
            Log.w(getTag(), "createBindAccountResult: jsonParams create failed");
        }
        return result.toString();
    }

    /**
     * params stays a string inside the object rather than being nested as JSON. JSONObject.put
     * removes a key whose value is null, so a null funcName or params leaves that key out.
     */
    private String deepLinkResultToJson(String funcName, String params) {
        JSONObject result = new JSONObject();
        try {
            result.put("funcName", funcName);
            result.put("params", params);
        } catch (JSONException e) {
            Log.w(getTag(), "createDeepLinkResult: jsonParams create failed");
        }
        return result.toString();
    }

    /**
     * Success sends the url and encoded image; failure sends the error JSON.
     */
    private void doSelectImage(String jsonParams) {
        SDKManager.getInstance().selectImage(mAct, parseSelectImageConfig(jsonParams), new Callback<ImageData>() {
            @Override
            public void onSuccess(ImageData result) {
                android2Cocos("CallbackOnSelectImageSuccess", imageDataToJson(result));
            }

            @Override
            public void onFail(ErrorInfo errorInfo) {
                android2Cocos("CallbackOnSelectImageFailed", errorToJson(errorInfo));
            }
        });
    }

    private String imageDataToJson(ImageData data) {
        JSONObject json = new JSONObject();
        try {
            json.put("url", data.getUrl());
            // 转换为字节数组
            String image = Base64.encodeToString(ImageData.bitmapToBytes(data.getBitmap(), 100));
            json.put("image", image);
        } catch (JSONException e) {
            Log.w(getTag(), "createImageDataResult: jsonParams create failed");
        }
        return json.toString();
    }

    /**
     * Missing keys give quality 0, showLoading false and withUrl false.
     */
    private SelectImageConfig parseSelectImageConfig(String jsonParams) {
        SelectImageConfig config = new SelectImageConfig();
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            config.setQuality(jsonObject.optInt("quality"));
            config.setShowLoading(jsonObject.optBoolean("showLoading"));
            config.setWithUrl(jsonObject.optBoolean("withUrl"));
        } catch (Exception e) {
            Log.w(getTag(), "createSelectImageConfig: jsonParams parse failed");
        }
        return config;
    }

    /**
     * Unlike most SDK calls here, this one takes no Activity. Success sends only the callback
     * name.
     */
    private void doSubmitCustomerServiceOrder(String jsonParams) {
        SDKManager.getInstance().submitCustomerServiceOrder(parseCustomerServiceOrderConfig(jsonParams), new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                android2Cocos("CallbackOnSubmitCustomerServiceOrderSuccess");
            }

            @Override
            public void onFail(ErrorInfo errorInfo) {
                android2Cocos("CallbackOnSubmitCustomerServiceOrderFailed", errorToJson(errorInfo));
            }
        });
    }

    /**
     * imageUrls is set only when the key holds an array. Its entries are copied without filtering,
     * unlike parseProductIdList, so ["a",""] stays two items. The role is read from a nested
     * "roleInfo" and is null when absent.
     */
    private CustomerServiceOrderConfig parseCustomerServiceOrderConfig(String jsonParams) {
        CustomerServiceOrderConfig config = new CustomerServiceOrderConfig();
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            config.setContent(jsonObject.optString("content"));
            JSONArray jsonArray = jsonObject.optJSONArray("imageUrls");
            if (jsonArray != null) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(jsonArray.optString(i));
                }
                config.setImageUrls(list);
            }
            RoleInfo roleInfo = roleInfoFromJson(jsonObject.optJSONObject("roleInfo"));
            config.setRoleInfo(roleInfo);
        } catch (Exception e) {
            Log.w(getTag(), "createCustomerServiceOrderConfig: jsonParams parse failed");
        }
        return config;
    }

    /**
     * A missing or invalid "intervalSeconds" gives 0, which is passed on to the SDK unchanged.
     */
    private void doStartCustomerServiceMsgHeartbeat(String jsonParams) {
        SDKManager.getInstance().startCustomerServiceMsgHeartbeat(parseCustomerServiceMsgConfig(jsonParams));
    }

    private CustomerServiceMsgConfig parseCustomerServiceMsgConfig(String jsonParams) {
        CustomerServiceMsgConfig config = new CustomerServiceMsgConfig();
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            config.setIntervalSeconds(jsonObject.optInt("intervalSeconds"));
        } catch (Exception e) {
            Log.w(getTag(), "createCustomerServiceConfig: jsonParams parse failed");
        }
        return config;
    }

    /**
     * jsonParams is not read; stopping takes no arguments.
     */
    private void doStopCustomerServiceMsgHeartbeat(String jsonParams) {
        SDKManager.getInstance().stopCustomerServiceMsgHeartbeat();
    }

    /**
     * The raw argument string is passed on unparsed.
     */
    private void doLogMessage(String jsonParams) {
        SDKManager.getInstance().logMessage(jsonParams);
    }

    /**
     * Only the nested "params" object is used, converted with jsonToMap. If parsing fails, an
     * empty map is still sent to logParams.
     */
    private void doLogParams(String jsonParams) {
        Map params = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            JSONObject paramJson = jsonObject.optJSONObject("params");
            params.putAll(jsonToMap(paramJson));
        } catch (Exception e) {
            Log.w(getTag(), "doLogParams: jsonParams parse failed");
        }
        SDKManager.getInstance().logParams(params);
    }

    /**
     * inApp stays true only when the text is not valid JSON; valid JSON without "inApp" gives
     * false, so {"url":"u"} opens with inApp false. An empty or missing url skips the SDK call and
     * only logs a warning.
     */
    private void doOpenUrl(String paramsStr) {
        String url = "";
        boolean inApp = true;
        try {
            // The full argument string is logged at info level before it is parsed.
            Log.i(getTag(), "doOpenUrl: jsonParams -> " + paramsStr);
            JSONObject jsonObject = new JSONObject(paramsStr);
            url = jsonObject.optString("url");
            inApp = jsonObject.optBoolean("inApp");
        } catch (JSONException e) {
            Log.w(getTag(), "doOpenUrl: jsonParams parse failed");
        }

        if (!TextUtils.isEmpty(url)) {
            SDKManager.getInstance().openUrl(mAct, url, inApp);
        } else {
            Log.w(getTag(), "doOpenUrl: url is empty");
        }
    }

}
