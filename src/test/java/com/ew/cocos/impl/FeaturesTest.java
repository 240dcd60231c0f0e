/*
 * Runs each script feature end to end: a JSON message goes through the bridge into
 * ExampleActivity's SDK, and the test checks the callback name, the payload, the SDK log line or
 * the Intent that was started. Tests that need a session call init and then login first, through
 * signIn. Tests that expect an answer use call or callJson; tests that expect only a log line or
 * an Intent use quiet. Host lifecycle relaying is checked separately by driving the controller
 * through each callback.
 */
package com.ew.cocos.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import com.cocos.lib.JsbBridge;
import com.ew.cocos.example.ExampleActivity;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * One test for each feature the script can call, and for the host lifecycle, run through the
 * example host and the bridge.
 */
public class FeaturesTest extends BridgeTestBase {

    /**
     * Role with roleId r1 on server s1; the SDK logs a role it receives as "role r1@s1".
     */
    private static final String ROLE = "{\"roleId\":\"r1\",\"roleName\":\"Ann\",\"serverId\":\"s1\",\"roleLevel\":12}";

    /**
     * login is only accepted after init; RulesTest shows that login alone answers
     * CallbackOnLoginFailed.
     */
    private JSONObject signIn() throws Exception {
        call("init", INIT, "CallbackOnInitSuccess");
        return callJson("login", "", "CallbackOnLoginSuccess");
    }

    @Test
    public void hostLifecycleReachesTheSdk() {
        ExampleActivity activity = controller.get();
        // Drives save, pause and stop, then restart, start, resume and a new Intent, so every
        // lifecycle relay in ExampleActivity runs at least once.
        controller.saveInstanceState(new Bundle()).pause().stop();
        controller.restart();
        controller.start().resume().newIntent(new Intent());
        activity.onWindowFocusChanged(true);
        // The shadow calls the protected onActivityResult; the SDK should log request code 1.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(2, new String[]{"p"}, new int[]{0});
        activity.onConfigurationChanged(new Configuration());
        activity.onBackPressed();
        controller.pause().stop().destroy();
        // Checks each substring anywhere in the joined log, so this test covers which callbacks
        // arrive but not their order.
        String log = sdkLog();
        for (String callback : new String[]{"onSaveInstanceState", "onPause", "onStop", "onRestart", "onStart", "onResume",
                "onNewIntent", "onWindowFocusChanged true", "onActivityResult 1", "onRequestPermissionsResult 2",
                "onConfigurationChanged", "onBackPressed", "onDestroy"}) {
            assertTrue(callback, log.contains(callback));
        }
    }

    @Test
    public void dispatchIgnoresEmptyAndUnknownNames() {
        // A null name, an empty name and an unknown name must each be dropped, with no answer and
        // no SDK log.
        JsbBridge.sendToNative(null, "{}");
        JsbBridge.sendToNative("", "{}");
        JsbBridge.sendToNative("noSuchFunction", "{}");
        assertTrue(answers.isEmpty());
        assertEquals("", sdkLog());
    }

    @Test
    public void initAnswersWithTheAppSent() throws Exception {
        // The answer repeats the appId from INIT and takes channelId from the packetId inside the
        // decoded secret.
        JSONObject data = callJson("init", INIT, "CallbackOnInitSuccess");
        assertEquals("app-7", data.getString("appId"));
        assertEquals("1001", data.getString("channelId"));
        for (String key : new String[]{"areaId", "gameUrl", "auditType", "userIPArea", "privacyUrl", "userAgreementUrl"}) {
            assertTrue(key, data.has(key));
        }
    }

    @Test
    public void signInSwitchAndSignOut() throws Exception {
        JSONObject user = signIn();
        for (String key : new String[]{"openId", "token", "timestamp", "sign", "areaId", "isAuth", "birthday", "gender",
                "regCountryCode", "loginCountryCode"}) {
            assertTrue(key, user.has(key));
        }
        // A second login during a session answers CallbackOnSwitchAccountSuccess instead of
        // LoginSuccess, and it must give a new openId.
        JSONObject other = callJson("login", "", "CallbackOnSwitchAccountSuccess");
        assertFalse(user.getString("openId").equals(other.getString("openId")));
        // Logout answers with an empty string, not null.
        assertEquals("", call("logout", "", "CallbackOnLogout"));
    }

    @Test
    public void payIsAnsweredUnpaid() throws Exception {
        // A purchase never succeeds here; the failure's errorMsg must name the requested
        // productId.
        JSONObject error = callJson("pay", "{\"amount\":\"0.99\",\"orderNo\":\"o1\",\"productId\":\"gem_1\",\"productCount\":\"3\","
                + "\"roleInfo\":" + ROLE + "}", "CallbackOnPaymentFailed");
        assertTrue(error.getString("errorMsg").contains("gem_1"));
    }

    @Test
    public void productListDropsEmptyIds() throws Exception {
        // Three ids go in and the empty one is dropped, so two products come back in their
        // original order, with gem_2 at index 1.
        JSONArray products = new JSONArray(call("getProductList", "[\"gem_1\",\"\",\"gem_2\"]", "CallbackOnQuerySuccess"));
        assertEquals(2, products.length());
        assertEquals("gem_2", products.getJSONObject(1).getString("productId"));
        assertTrue(products.getJSONObject(0).has("goodsDescription"));
    }

    @Test
    public void shareOpensTheChooser() {
        // Success is sent with a null payload, and the share must start a system chooser Intent.
        assertNull(call("share", "{\"shareTitle\":\"Join me\",\"shareUrl\":\"https://example.com/g\"}", "CallbackOnShareSuccess"));
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
    }

    @Test
    public void exitAndRelease() throws Exception {
        signIn();
        assertNull(call("exit", "", "CallbackOnShowExitDialog"));
        // releaseSDK answers nothing; after it, isUserCenterSupported answers "0", while the same
        // call right after init answers "1" in userCenter.
        assertTrue(quiet("releaseSDK", "").contains("releaseSDK"));
        assertEquals("0", call("isUserCenterSupported", "", "CallbackOnIsUserCenterSupportedSuccess"));
    }

    @Test
    public void analyticsEventsReachTheSdk() {
        String event = "{\"eventName\":\"level_up\",\"params\":{\"level\":3,\"hero\":\"ann\"}}";
        // Each of the five analytics functions logs "funcName eventName Bundle[{...}]", with the
        // params converted through mapToBundle; level=3 and hero=ann must both appear.
        for (String funcName : new String[]{"logEvent", "logAppsFlyerEvent", "logFireBaseEvent", "logFacebookEvent", "logTikTokEvent"}) {
            String log = quiet(funcName, event);
            assertTrue(log, log.startsWith(funcName + " level_up Bundle[{") && log.contains("level=3") && log.contains("hero=ann"));
        }
        // This event logs its params as a map starting with "{" instead of a Bundle.
        assertTrue(quiet("reportBDCustomEvent", event).startsWith("reportBDCustomEvent level_up {"));
        // eventType 2, the role as r1@s1 and the extend text x appear in that order.
        assertEquals("reportGameInfo 2 role r1@s1 x", quiet("reportGameInfo", "{\"eventType\":2,\"roleInfo\":" + ROLE + ",\"extend\":\"x\"}"));
        // logMessage takes its argument as raw text, not as JSON.
        assertEquals("logMessage raw text", quiet("logMessage", "raw text"));
        assertEquals("logParams {a=1}", quiet("logParams", "{\"params\":{\"a\":1}}"));
    }

    @Test
    public void deviceAndAppData() throws Exception {
        call("init", INIT, "CallbackOnInitSuccess");
        JSONObject data = callJson("getDataInfo", "", "CallbackOnGetDataInfoSuccess");
        assertEquals("app-7", data.getString("appId"));
        // tdUrl is present but empty.
        assertEquals("", data.getString("tdUrl"));
        String adId = call("getADID", "", "CallbackOnGetADIDSuccess");
        // The advertising id must stay the same across two calls.
        assertEquals(adId, call("getADID", "", "CallbackOnGetADIDSuccess"));
        assertFalse(call("getOAID", "", "CallbackOnGetOAIDSuccess").isEmpty());
        assertFalse(call("getFirebaseToken", "", "CallbackOnGetFirebaseTokenSuccess").isEmpty());
    }

    @Test
    public void userCenter() {
        call("init", INIT, "CallbackOnInitSuccess");
        assertEquals("1", call("isUserCenterSupported", "", "CallbackOnIsUserCenterSupportedSuccess"));
        assertEquals("1", call("isSwitchAccountSupported", "", "CallbackOnIsSwitchAccountSupportedSuccess"));
        assertEquals("enterUserCenter role r1@s1", quiet("enterUserCenter", ROLE));
    }

    @Test
    public void communityOpensItsUrl() {
        // The log shows each field as key=value, and the url must also open in a VIEW Intent.
        assertEquals("enterCommunity platform=3 url=https://example.com/c extend=e",
                quiet("enterCommunity", "{\"platform\":3,\"url\":\"https://example.com/c\",\"extend\":\"e\"}"));
        assertEquals(Uri.parse("https://example.com/c"), nextStarted().getData());
    }

    @Test
    public void changeLanguage() {
        // Language code 2 is accepted, and the success answer has a null payload.
        assertNull(call("changeLanguage", "{\"language\":2}", "CallbackOnChangeLanguageSuccess"));
    }

    @Test
    public void webPages() throws Exception {
        JSONObject init = callJson("init", INIT, "CallbackOnInitSuccess");
        // openUrl answers nothing; its log ends with the inApp flag, and the page still opens as
        // an Intent with that URL.
        assertTrue(quiet("openUrl", "{\"url\":\"https://example.com/news\",\"inApp\":true}").endsWith("inApp=true"));
        assertEquals(Uri.parse("https://example.com/news"), nextStarted().getData());
        quiet("showPrivacyContent", "");
        // The privacy and user-agreement pages open the URLs that init returned, and the two
        // getters return the same text.
        assertEquals(Uri.parse(init.getString("privacyUrl")), nextStarted().getData());
        quiet("showUserAgreementContent", "");
        assertEquals(Uri.parse(init.getString("userAgreementUrl")), nextStarted().getData());
        assertEquals(init.getString("privacyUrl"), call("getPrivacyUrl", "", "CallbackOnGetPrivacyUrlSuccess"));
        assertEquals(init.getString("userAgreementUrl"), call("getUserAgreementUrl", "", "CallbackOnGetUserAgreementUrlSuccess"));
    }

    @Test
    public void rewardedAdLoadsThenPlays() throws Exception {
        String ad = "{\"adType\":1,\"adSceneTag\":\"shop\",\"adUnitId\":\"unit-1\"}";
        // An ad must be loaded before it can be shown; showing an id that was never loaded fails
        // in RulesTest.
        call("loadRewardedAd", ad, "CallbackOnRewardedAdLoaded");
        JSONObject played = callJson("showRewardedAd", ad, "CallbackOnRewardedAdPlayFinished");
        assertEquals("unit-1", played.getString("adUnitId"));
        assertEquals("shop", played.getString("adSceneTag"));
    }

    @Test
    public void survey() throws Exception {
        // Loading answers with hasSurvey true, and showing then only logs the role.
        assertTrue(callJson("loadSurveyPage", ROLE, "CallbackOnSurveyLoadSuccess").getBoolean("hasSurvey"));
        assertEquals("showSurveyPage role r1@s1", quiet("showSurveyPage", ROLE));
    }

    @Test
    public void preRegistrationRewardIsNotGranted() throws Exception {
        // The reward is refused, and errorMsg must name the productId from orderInfo.
        JSONObject error = callJson("requestPreRegistrationReward", "{\"orderInfo\":{\"productId\":\"pre_1\"},\"showLoading\":true}",
                "CallbackOnRequestPreRegistrationRewardFailed");
        assertTrue(error.getString("errorMsg").contains("pre_1"));
    }

    @Test
    public void bindAccountThroughTheListener() throws Exception {
        signIn();
        // Before any bind the status is "0"; a successful bind of type 2 changes it to "1".
        assertEquals("0", call("getBindAccountStatus", "", "CallbackOnGetBindAccountStatusSuccess"));
        assertEquals("{\"bindStatus\":true,\"platformType\":2}", call("bindAccount", "{\"platformType\":2}", "CallbackOnBindAccountSuccess"));
        assertEquals("1", call("getBindAccountStatus", "", "CallbackOnGetBindAccountStatusSuccess"));
        JSONObject info = callJson("getBindInfo", "", "CallbackOnGetBindInfoSuccess");
        // Type 2 marks boundGoogle, while other bound flags stay false.
        assertTrue(info.getBoolean("boundGoogle"));
        assertFalse(info.getBoolean("boundFacebook") || info.getBoolean("boundHonor"));
        // The answer holds 11 keys in all: enabledTypeList plus 10 others.
        assertEquals(10, info.length() - 1);
        assertEquals(1, info.getJSONArray("enabledTypeList").getInt(0));
    }

    @Test
    public void deepLinkThroughTheListenerAndOnRequest() throws Exception {
        answers.clear();
        // A VIEW link delivered to the running Activity is answered at once, without any script
        // call.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("game://reward?code=abc")));
        assertEquals(1, answers.size());
        // The link's host "reward" becomes funcName, and its query is sent as JSON text inside the
        // params string, so the quotes are escaped twice.
        assertArrayEquals(new String[]{"CallbackOnDeepLink", "{\"funcName\":\"reward\",\"params\":\"{\\\"code\\\":\\\"abc\\\"}\"}"},
                answers.get(0));
        // The same query stays readable afterwards through getDeepLinkParams.
        assertEquals("abc", callJson("getDeepLinkParams", "", "CallbackOnGetDeeplinkParamsSuccess").getString("code"));
    }

    @Test
    public void selectImageAnswersThePicture() throws Exception {
        // selectImage answers nothing until the picker returns; it must start an
        // ACTION_GET_CONTENT Intent for a result.
        quiet("selectImage", "{\"quality\":80,\"withUrl\":true}");
        ShadowActivity activity = shadowOf(controller.get());
        ShadowActivity.IntentForResult request = activity.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        Uri picture = Uri.fromFile(new File("example/picture.png").getAbsoluteFile());
        activity.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals("CallbackOnSelectImageSuccess", answers.get(0)[0]);
        JSONObject image = new JSONObject(answers.get(0)[1]);
        // With withUrl true, the answer carries the picked file's URI unchanged.
        assertEquals(picture.toString(), image.getString("url"));
        byte[] jpeg = android.util.Base64.decode(image.getString("image"), android.util.Base64.DEFAULT);
        // The image is sent as Base64 JPEG; the first two bytes, FF D8, are the JPEG
        // start-of-image marker.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    @Test
    public void customerService() {
        assertEquals("enterCustomerServices role r1@s1", quiet("enterCustomerServices", ROLE));
        // Unlike the product list, the empty image URL is kept: the log shows "[a, ]".
        assertNull(call("submitCustomerServiceOrder", "{\"content\":\"help\",\"imageUrls\":[\"a\",\"\"],\"roleInfo\":" + ROLE + "}",
                "CallbackOnSubmitCustomerServiceOrderSuccess"));
        assertEquals("submitCustomerServiceOrder help [a, ]", sdkLog());
        // The interval is logged as given, 30.
        assertEquals("startCustomerServiceMsgHeartbeat 30", quiet("startCustomerServiceMsgHeartbeat", "{\"intervalSeconds\":30}"));
        assertEquals("stopCustomerServiceMsgHeartbeat", quiet("stopCustomerServiceMsgHeartbeat", ""));
    }

    @Test
    public void storeReview() {
        assertNull(call("enterStoreReview", "{\"showReviewDialog\":true}", "CallbackOnClickReview"));
        assertTrue(nextStarted().getData().toString().startsWith("market://details?id="));
    }
}
