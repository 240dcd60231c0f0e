/*
 * Checks the inputs each feature refuses, answering the failure callback for that feature, and the
 * defaults that invalid or missing JSON falls back to. It also calls BaseSdk's conversion helpers
 * directly on the SDK singleton to pin down how types, nulls and nesting are carried from JSON to
 * Map to Bundle.
 */
package com.ew.cocos.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The mistakes each feature answers with failure, and the parsing rules and branches that the
 * features rest on.
 */
public class RulesTest extends BridgeTestBase {

    /**
     * The failure payload must be a JSON object with an int errorCode; getInt throws otherwise and
     * fails the test.
     */
    private int errorCode(String funcName, String json, String expectedCallback) throws Exception {
        return callJson(funcName, json, expectedCallback).getInt("errorCode");
    }

    @Test
    public void mistakesAnswerFailure() throws Exception {
        // Login without an earlier init fails.
        errorCode("login", "", "CallbackOnLoginFailed");
        // An appSecretKey that is not Base64 JSON makes init fail.
        errorCode("init", "{\"appId\":\"app-7\",\"appSecretKey\":\"not base64 json\"}", "CallbackOnInitFailed");
        // Invalid JSON still produces a failure answer, whose errorMsg ends with ": " because no
        // productId was read.
        assertTrue(callJson("pay", "not json", "CallbackOnPaymentFailed").getString("errorMsg").endsWith(": "));
        // The product list must be a JSON array; an object wrapping the ids is refused.
        errorCode("getProductList", "{\"ids\":[\"gem_1\"]}", "CallbackOnQueryFailed");
        errorCode("share", "{}", "CallbackOnShareFailed");
        // Language code 99 is refused, while 2 is accepted in FeaturesTest.
        errorCode("changeLanguage", "{\"language\":99}", "CallbackOnChangeLanguageFailed");
        errorCode("showRewardedAd", "{\"adUnitId\":\"never-loaded\"}", "CallbackOnRewardedAdPlayFailed");
        errorCode("loadSurveyPage", "not json", "CallbackOnSurveyLoadFailed");
        // Asking for bind info without a login gives errorCode -1.
        assertEquals(-1, errorCode("getBindInfo", "", "CallbackOnGetBindInfoFailed"));
        // An empty content field refuses the order.
        errorCode("submitCustomerServiceOrder", "{\"content\":\"\"}", "CallbackOnSubmitCustomerServiceOrderFailed");
    }

    @Test
    public void pickerCanceledAnswersFailure() throws Exception {
        quiet("selectImage", "{}");
        ShadowActivity activity = shadowOf(controller.get());
        // A canceled picker with no data must answer SelectImageFailed with an errorMsg.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("CallbackOnSelectImageFailed", answers.get(0)[0]);
        assertTrue(new JSONObject(answers.get(0)[1]).has("errorMsg"));
    }

    @Test
    public void invalidJsonStillReachesTheSdkEmpty() {
        // The event name is empty, so two spaces sit between logEvent and the empty Bundle.
        assertEquals("logEvent  Bundle[{}]", quiet("logEvent", "not json"));
        assertEquals("reportBDCustomEvent  {}", quiet("reportBDCustomEvent", "not json"));
        assertEquals("logParams {}", quiet("logParams", "not json"));
        assertEquals("logParams {}", quiet("logParams", "{}"));
        // The role cannot be read, so the SDK gets null.
        assertEquals("enterUserCenter null", quiet("enterUserCenter", "not json"));
        // With no fields, eventType defaults to 0, the role to null and extend to an empty string.
        assertEquals("reportGameInfo 0 null ", quiet("reportGameInfo", "{}"));
    }

    @Test
    public void emptyUrlOnlyWarns() {
        // An empty URL and unreadable JSON both give no answer, no SDK log and no Intent; the only
        // trace is a warning under the implementation's log tag.
        assertEquals("", quiet("openUrl", "{\"url\":\"\"}"));
        assertEquals("", quiet("openUrl", "not json"));
        assertNull(nextStarted());
        assertTrue(ShadowLog.getLogsForTag("Super_EwSdkOverseaImpl").stream().anyMatch(item -> item.msg.contains("url is empty")));
    }

    @Test
    public void parseDefaultsDifferForInvalidAndMissing() throws Exception {
        // Language: invalid JSON gives 1, a known code; a missing key gives 0, refused.
        call("changeLanguage", "not json", "CallbackOnChangeLanguageSuccess");
        // A numeric string "2" is accepted like the number 2.
        call("changeLanguage", "{\"language\":\"2\"}", "CallbackOnChangeLanguageSuccess");
        // With no language key the code is 0, which is refused.
        call("changeLanguage", "{}", "CallbackOnChangeLanguageFailed");
        // Review dialog: invalid JSON gives true, a missing key false.
        call("enterStoreReview", "", "CallbackOnClickReview");
        assertEquals("enterStoreReview true", sdkLog());
        call("enterStoreReview", "{}", "CallbackOnClickReview");
        assertEquals("enterStoreReview false", sdkLog());
        // Pre-registration: with no "orderInfo" the SDK gets no order.
        assertTrue(callJson("requestPreRegistrationReward", "{}", "CallbackOnRequestPreRegistrationRewardFailed")
                .getString("errorMsg").endsWith("no order"));
    }

    @Test
    public void bindFailuresStillAnswerThroughTheListener() throws Exception {
        // Binding without a login still answers through the success callback, with bindStatus
        // false.
        assertEquals("{\"bindStatus\":false,\"platformType\":2}", call("bindAccount", "{\"platformType\":2}", "CallbackOnBindAccountSuccess"));
        call("init", INIT, "CallbackOnInitSuccess");
        call("login", "", "CallbackOnLoginSuccess");
        // Unreadable JSON gives platformType -1, and the status stays "0".
        assertEquals("{\"bindStatus\":false,\"platformType\":-1}", call("bindAccount", "not json", "CallbackOnBindAccountSuccess"));
        assertEquals("0", call("getBindAccountStatus", "", "CallbackOnGetBindAccountStatusSuccess"));
    }

    @Test
    public void productIdsBecomeText() throws Exception {
        // A numeric id becomes the text "101" in the answer.
        assertEquals("101", new JSONArray(call("getProductList", "[101]", "CallbackOnQuerySuccess"))
                .getJSONObject(0).getString("productId"));
    }

    @Test
    public void eventParamsKeepTypesAndNesting() {
        EwSdkOverseaImpl sdk = EwSdkOverseaImpl.getInstance();
        Map<String, Object> params = sdk.createEventParams(
                "{\"eventName\":\"e\",\"params\":{\"s\":\"x\",\"i\":1,\"l\":12345678901,\"d\":1.5,\"b\":true,\"n\":null,"
                        + "\"o\":{\"k\":\"v\"},\"a\":[1,\"y\"]}}").getParams();
        // The JSON array becomes a List that keeps element types: Integer 1 and String "y".
        assertEquals(Arrays.asList(1, "y"), params.get("a"));
        // JSON null is kept in the map as a key with a null value.
        assertTrue(params.containsKey("n") && params.get("n") == null);
        Bundle bundle = sdk.mapToBundle(params);
        assertEquals("x", bundle.getString("s"));
        assertEquals(1, bundle.getInt("i"));
        // 12345678901 is larger than the int maximum 2147483647, so org.json reads it as a Long
        // and mapToBundle stores it with putLong.
        assertEquals(12345678901L, bundle.getLong("l"));
        assertEquals(1.5, bundle.getDouble("d"), 0);
        assertTrue(bundle.getBoolean("b"));
        assertEquals("v", bundle.getBundle("o").getString("k"));
        // mapToBundle has no branch for lists, so the list is stored as its text "[1, y]".
        assertEquals("[1, y]", bundle.getString("a"));
        // mapToBundle skips null values, so "n" is absent from the Bundle.
        assertFalse(bundle.containsKey("n"));
        // A null input fails to parse and gives an empty event name.
        assertEquals("", sdk.createEventParams(null).getEventName());
        // Without a "params" key, jsonToMap gets null and returns an empty map.
        assertTrue(sdk.createEventParams("{\"eventName\":\"e\"}").getParams().isEmpty());
    }

    @Test
    public void emptyInputsGiveEmptyResults() throws Exception {
        EwSdkOverseaImpl sdk = EwSdkOverseaImpl.getInstance();
        assertTrue(sdk.jsonToMap(null).isEmpty());
        assertTrue(sdk.mapToBundle(null).isEmpty());
        assertEquals("{}", sdk.mapToJsonString(null));
        Map<String, String> map = new HashMap<>();
        map.put("q", "a\"b");
        // The quote inside the value survives mapToJsonString and parses back unchanged.
        assertEquals("a\"b", new JSONObject(sdk.mapToJsonString(map)).getString("q"));
        // When no deep link has arrived, getDeepLinkParams answers "{}".
        assertEquals("{}", call("getDeepLinkParams", "", "CallbackOnGetDeeplinkParamsSuccess"));
    }
}
