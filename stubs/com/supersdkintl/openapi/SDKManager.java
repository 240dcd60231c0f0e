/*
 * Stand-in for the overseas SDK's entry point (see README). Sign-in, billing, ads, analytics and
 * the store can't be had here: this keeps their state in memory, answers from what it was given,
 * and logs each call that has no callback under the tag "SDKManager". Billing answers unpaid.
 */
package com.supersdkintl.openapi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.supersdkintl.open.Callback;
import com.supersdkintl.open.CommunityInfo;
import com.supersdkintl.open.ErrorInfo;
import com.supersdkintl.open.ProductInfo;
import com.supersdkintl.open.ReviewListener;
import com.supersdkintl.open.SuperCallback;
import com.supersdkintl.open.UserBindInfo;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public class SDKManager {

    private static final String TAG = "SDKManager";

    private static final int ERROR_PARAMS = 1;
    private static final int ERROR_NOT_INIT = 2;
    private static final int ERROR_NOT_LOGGED_IN = 3;
    private static final int ERROR_UNPAID = 4;
    private static final int ERROR_UNAVAILABLE = 5;
    private static final int ERROR_CANCELED = 6;

    private static final int REQUEST_SELECT_IMAGE = 0x5e1;

    /**
     * Language codes 1 and up, in this order.
     */
    private static final String[] LANGUAGES = {"en", "zh-Hant", "zh-Hans", "ja", "ko", "th", "vi", "id", "es", "pt", "de", "fr", "ru"};

    /**
     * Account types 1 to 10, as in UserBindInfo.
     */
    private static final int BIND_TYPES = 10;

    private static volatile SDKManager instance;

    private final SecureRandom random = new SecureRandom();
    private final Set<Integer> boundTypes = new HashSet<>();
    private final Set<String> loadedAdUnits = new HashSet<>();
    private final Map<String, String> deepLinkParams = new HashMap<>();
    private Activity activity;
    private InitConfig initConfig;
    private InitData initData;
    private UserData user;
    private LoginCallbackV2 loginCallback;
    private BindCallback bindCallback;
    private DeepLinkCallback deepLinkCallback;
    private String adId;
    private String oaid;
    private String firebaseToken;
    private SelectImageConfig imageConfig;
    private Callback<ImageData> imageCallback;

    public static SDKManager getInstance() {
        if (instance == null) {
            synchronized (SDKManager.class) {
                if (instance == null) {
                    instance = new SDKManager();
                }
            }
        }
        return instance;
    }

    private static void log(String message) {
        Log.i(TAG, message);
    }

    // Host lifecycle

    public void onCreate(Activity activity) {
        this.activity = activity;
        readDeepLink(activity.getIntent());
        log("onCreate " + activity.getClass().getSimpleName());
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        log("onSaveInstanceState " + outState);
    }

    public void onStart(Activity activity) {
        log("onStart");
    }

    public void onRestart(Activity activity) {
        log("onRestart");
    }

    public void onResume(Activity activity) {
        log("onResume");
    }

    public void onPause(Activity activity) {
        log("onPause");
    }

    public void onStop(Activity activity) {
        log("onStop");
    }

    public void onDestroy(Activity activity) {
        log("onDestroy");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent " + intent.getData());
        Uri uri = readDeepLink(intent);
        if (uri != null && deepLinkCallback != null) {
            deepLinkCallback.onDeepLink(uri.getHost(), new JSONObject(deepLinkParams).toString());
        }
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        log("onWindowFocusChanged " + hasFocus);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode + " " + data);
        if (requestCode != REQUEST_SELECT_IMAGE || imageCallback == null) {
            return;
        }
        Callback<ImageData> callback = imageCallback;
        imageCallback = null;
        Uri uri = data == null ? null : data.getData();
        if (resultCode != Activity.RESULT_OK || uri == null) {
            callback.onFail(new ErrorInfo(ERROR_CANCELED, "image selection canceled"));
            return;
        }
        Bitmap bitmap = null;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.w(TAG, "selectImage: " + e);
        }
        if (bitmap == null) {
            callback.onFail(new ErrorInfo(ERROR_PARAMS, "not a picture: " + uri));
        } else {
            callback.onSuccess(new ImageData(imageConfig.isWithUrl() ? uri.toString() : "", bitmap));
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode + " " + String.join(",", permissions));
    }

    public void onBackPressed(Activity activity) {
        log("onBackPressed");
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        log("onConfigurationChanged " + newConfig.orientation);
    }

    // Init, sign-in and account

    public void init(Activity activity, InitConfig config, InitCallback callback) {
        if (TextUtils.isEmpty(config.getAppId()) || TextUtils.isEmpty(config.getSignKey())
                || TextUtils.isEmpty(config.getPacketId())) {
            callback.onInitFailed(new ErrorInfo(ERROR_PARAMS, "init needs appId, signKey and packetId"));
            return;
        }
        String appId = config.getAppId();
        String country = Locale.getDefault().getCountry();
        String site = "https://sdk.example.com/" + Uri.encode(appId);
        initConfig = config;
        initData = new InitData(appId, country, config.getPacketId(), site + "/game", 0, country,
                site + "/privacy", site + "/agreement");
        callback.onInitSuccess(initData);
    }

    public void login(Activity activity, LoginCallbackV2 callback) {
        if (initConfig == null) {
            callback.onLoginFailed(new ErrorInfo(ERROR_NOT_INIT, "login before init"));
            return;
        }
        loginCallback = callback;
        boolean switching = user != null;
        boundTypes.clear();
        String openId = UUID.randomUUID().toString();
        byte[] tokenBytes = new byte[16];
        random.nextBytes(tokenBytes);
        String token = hex(tokenBytes);
        long timestamp = System.currentTimeMillis() / 1000;
        String sign = md5Hex(openId + token + timestamp + initConfig.getSignKey());
        String country = Locale.getDefault().getCountry();
        user = new UserData(openId, token, timestamp, sign, initData.getAreaId(), false, "", 0, country, country);
        if (switching) {
            callback.onSwitchAccountSuccess(user);
        } else {
            callback.onLoginSuccess(user);
        }
    }

    public void logout(Activity activity) {
        log("logout " + (user == null ? "(signed out)" : user.getOpenId()));
        user = null;
        boundTypes.clear();
        if (loginCallback != null) {
            loginCallback.onLogout();
        }
    }

    public boolean isSwitchAccountSupported(Activity activity) {
        return initConfig != null;
    }

    public boolean isUserCenterSupported(Activity activity) {
        return initConfig != null;
    }

    public void enterUserCenter(Activity activity, RoleInfo roleInfo) {
        log("enterUserCenter " + role(roleInfo));
    }

    public void exit(Activity activity, ExitCallback callback) {
        callback.onShowExitDialog();
    }

    public void releaseSDK(Activity activity) {
        log("releaseSDK");
        initConfig = null;
        initData = null;
        user = null;
        boundTypes.clear();
    }

    public void registerBindCallback(BindCallback callback) {
        bindCallback = callback;
    }

    public void bindAccount(Activity activity, BindConfig config) {
        int type = config.getBindType();
        boolean bound = user != null && type >= 1 && type <= BIND_TYPES;
        if (bound) {
            boundTypes.add(type);
        }
        Bundle result = new Bundle();
        result.putBoolean("status", bound);
        result.putInt("bindType", type);
        if (bindCallback != null) {
            bindCallback.onBindResult(result);
        }
    }

    public boolean getBindAccountStatus() {
        return !boundTypes.isEmpty();
    }

    public void getBindInfo(Activity activity, SuperCallback<UserBindInfo> callback) {
        if (user == null) {
            callback.onFail("not signed in");
            return;
        }
        List<Integer> enabled = new ArrayList<>();
        for (int type = 1; type <= BIND_TYPES; type++) {
            enabled.add(type);
        }
        callback.onSuccess(new UserBindInfo(new HashSet<>(boundTypes), enabled));
    }

    // Billing and store

    public void pay(Activity activity, OrderInfo orderInfo, PaymentCallbackV2 callback) {
        callback.onPaymentFailed(new ErrorInfo(ERROR_UNPAID, "billing unavailable, not paid: " + orderInfo.getProductId()));
    }

    public void getProductList(Activity activity, List<String> productIds, QueryProductCallback callback) {
        if (productIds == null || productIds.isEmpty()) {
            callback.onQueryFailed(new ErrorInfo(ERROR_PARAMS, "no product ids"));
            return;
        }
        List<ProductInfo> products = new ArrayList<>();
        for (String productId : productIds) {
            products.add(new ProductInfo(productId));
        }
        callback.onQuerySuccess(products);
    }

    public void requestPreRegistrationReward(Activity activity, OrderInfo orderInfo, boolean showLoading,
                                             PreRegistrationRewardCallback callback) {
        callback.onRequestPreRegistrationRewardFailed(new ErrorInfo(ERROR_UNAVAILABLE, "no pre-registration reward: "
                + (orderInfo == null ? "no order" : orderInfo.getProductId())));
    }

    public void enterStoreReview(Activity activity, boolean showReviewDialog, ReviewListener listener) {
        log("enterStoreReview " + showReviewDialog);
        view(activity, "market://details?id=" + activity.getPackageName());
        listener.onClickReview();
    }

    // Share, pages and language

    public void share(Activity activity, ShareConfig config, ShareCallback callback) {
        List<String> parts = new ArrayList<>();
        for (String part : new String[]{config.getShareTitle(), config.getShareDescribe(), config.getShareUrl(), config.getShareImageUrl()}) {
            if (!TextUtils.isEmpty(part)) {
                parts.add(part);
            }
        }
        if (parts.isEmpty()) {
            callback.onShareFailed(new ErrorInfo(ERROR_PARAMS, "nothing to share"));
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, config.getShareTitle())
                .putExtra(Intent.EXTRA_TEXT, String.join("\n", parts));
        activity.startActivity(Intent.createChooser(send, config.getShareTitle()));
        callback.onShareSuccess();
    }

    public void openUrl(Activity activity, String url, boolean inApp) {
        log("openUrl " + url + " inApp=" + inApp);
        view(activity, url);
    }

    public void enterCommunity(Activity activity, CommunityInfo info) {
        log("enterCommunity platform=" + info.getPlatform() + " url=" + info.getUrl() + " extend=" + info.getExtend());
        view(activity, info.getUrl());
    }

    public void showPrivacyContent() {
        log("showPrivacyContent " + getPrivacyUrl());
        view(activity, getPrivacyUrl());
    }

    public void showUserAgreementContent() {
        log("showUserAgreementContent " + getUserAgreementUrl());
        view(activity, getUserAgreementUrl());
    }

    public String getPrivacyUrl() {
        return initData == null ? "" : initData.getPrivacyUrl();
    }

    public String getUserAgreementUrl() {
        return initData == null ? "" : initData.getUserAgreementUrl();
    }

    public void changeLanguage(Activity activity, int language, ChangeLanguageCallback callback) {
        if (language < 1 || language > LANGUAGES.length) {
            callback.onChangeLanguageFailed(new ErrorInfo(ERROR_PARAMS, "unknown language " + language));
            return;
        }
        log("changeLanguage " + LANGUAGES[language - 1]);
        callback.onChangeLanguageSuccess();
    }

    // Ads and survey

    public void loadRewardedAd(Activity activity, RewardVideoInfo info, RewardVideoCallback callback) {
        if (TextUtils.isEmpty(info.getAdUnitId())) {
            callback.onRewardedAdLoadFailed(new ErrorInfo(ERROR_PARAMS, "no adUnitId"));
            return;
        }
        loadedAdUnits.add(info.getAdUnitId());
        callback.onRewardedAdLoaded();
    }

    public void showRewardedAd(Activity activity, RewardVideoInfo info, RewardVideoCallback callback) {
        if (!loadedAdUnits.remove(info.getAdUnitId())) {
            callback.onRewardedAdPlayFailed(new ErrorInfo(ERROR_UNAVAILABLE, "ad not loaded: " + info.getAdUnitId()));
            return;
        }
        callback.onRewardedAdPlayFinished(new RewardVideoData(info.getAdUnitId(), info.getAdSceneTag()));
    }

    public void loadSurveyPage(Activity activity, RoleInfo roleInfo, SurveyCallback callback) {
        if (roleInfo == null) {
            callback.onSurveyFailed(new ErrorInfo(ERROR_PARAMS, "no role"));
            return;
        }
        callback.onSurveySuccess(new SurveyData(!TextUtils.isEmpty(roleInfo.getRoleId())));
    }

    public void showSurveyPage(Activity activity, RoleInfo roleInfo) {
        log("showSurveyPage " + role(roleInfo));
    }

    // Analytics

    public void logEvent(String eventName, Bundle params) {
        log("logEvent " + eventName + " " + params);
    }

    public void logAppsFlyerEvent(String eventName, Bundle params) {
        log("logAppsFlyerEvent " + eventName + " " + params);
    }

    public void logFireBaseEvent(String eventName, Bundle params) {
        log("logFireBaseEvent " + eventName + " " + params);
    }

    public void logFacebookEvent(String eventName, Bundle params) {
        log("logFacebookEvent " + eventName + " " + params);
    }

    public void logTikTokEvent(String eventName, Bundle params) {
        log("logTikTokEvent " + eventName + " " + params);
    }

    public void reportBDCustomEvent(Activity activity, String eventName, Map<String, Object> params) {
        log("reportBDCustomEvent " + eventName + " " + params);
    }

    public void reportGameInfo(Activity activity, GameInfo gameInfo) {
        log("reportGameInfo " + gameInfo.getEventType() + " " + role(gameInfo.getRoleInfo()) + " " + gameInfo.getExtend());
    }

    public void logMessage(String message) {
        log("logMessage " + message);
    }

    public void logParams(Map<String, Object> params) {
        log("logParams " + params);
    }

    // Device and app data

    public DataInfo getDataInfo() {
        String appId = initConfig == null ? "" : initConfig.getAppId();
        String channelId = initConfig == null ? "" : initConfig.getPacketId();
        return new DataInfo(appId, channelId, "", "", "", getOAID(), "android");
    }

    public synchronized String getAdId() {
        if (adId == null) {
            adId = UUID.randomUUID().toString();
        }
        return adId;
    }

    public synchronized String getOAID() {
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
        }
        return oaid;
    }

    public synchronized String getFirebaseToken() {
        if (firebaseToken == null) {
            byte[] bytes = new byte[32];
            random.nextBytes(bytes);
            firebaseToken = hex(bytes);
        }
        return firebaseToken;
    }

    // Deep links

    public void registerDeepLinkCallback(DeepLinkCallback callback) {
        deepLinkCallback = callback;
    }

    public Map<String, String> getDeepLinkParams() {
        return new HashMap<>(deepLinkParams);
    }

    private Uri readDeepLink(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri != null && uri.isHierarchical()) {
            deepLinkParams.clear();
            for (String name : uri.getQueryParameterNames()) {
                deepLinkParams.put(name, uri.getQueryParameter(name));
            }
            return uri;
        }
        return null;
    }

    // Image picker and customer service

    public void selectImage(Activity activity, SelectImageConfig config, Callback<ImageData> callback) {
        imageConfig = config;
        imageCallback = callback;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(pick, REQUEST_SELECT_IMAGE);
    }

    public void enterCustomerServices(Activity activity, RoleInfo roleInfo) {
        log("enterCustomerServices " + role(roleInfo));
    }

    public void submitCustomerServiceOrder(CustomerServiceOrderConfig config, Callback<Void> callback) {
        if (TextUtils.isEmpty(config.getContent())) {
            callback.onFail(new ErrorInfo(ERROR_PARAMS, "empty content"));
            return;
        }
        log("submitCustomerServiceOrder " + config.getContent() + " " + config.getImageUrls());
        callback.onSuccess(null);
    }

    public void startCustomerServiceMsgHeartbeat(CustomerServiceMsgConfig config) {
        log("startCustomerServiceMsgHeartbeat " + config.getIntervalSeconds());
    }

    public void stopCustomerServiceMsgHeartbeat() {
        log("stopCustomerServiceMsgHeartbeat");
    }

    // Helpers

    private static void view(Activity activity, String url) {
        if (activity != null && !TextUtils.isEmpty(url)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    private static String role(RoleInfo roleInfo) {
        return roleInfo == null ? "null" : "role " + roleInfo.getRoleId() + "@" + roleInfo.getServerId();
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static String md5Hex(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
