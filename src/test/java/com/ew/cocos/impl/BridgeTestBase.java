/*
 * Base for the bridge tests: before each test it clears the SDK singleton, records every answer
 * the script side receives, and starts ExampleActivity. call and quiet send one script message,
 * clear old answers and logs first, and assert how many answers came back. sdkLog and nextStarted
 * read what the SDK logged or which Intent it launched.
 */
package com.ew.cocos.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cocos.lib.JsbBridge;
import com.ew.cocos.example.ExampleActivity;
import com.supersdkintl.openapi.SDKManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the example host Activity with a fresh SDK stand-in and records what reaches the script.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTestBase {

    /**
     * Base64 of a JSON object with packetId 1001; initAnswersWithTheAppSent expects that packetId
     * back as channelId "1001".
     */
    static final String SECRET = Base64.encodeToString("{\"packetId\":\"1001\",\"signKey\":\"key\"}".getBytes());

    static final String INIT = "{\"appId\":\"app-7\",\"appSecretKey\":\"" + SECRET + "\"}";

    /** Each answer as {name, payload}. */
    final List<String[]> answers = new ArrayList<>();

    ActivityController<ExampleActivity> controller;

    @Before
    public void startHost() throws Exception {
        // Sets SDKManager's static "instance" field to null through reflection, so no login, bind
        // or ad state carries over from an earlier test.
        Field instance = SDKManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Registered before setup so any answer sent while the Activity starts is also recorded.
        JsbBridge.setScriptListener((name, payload) -> answers.add(new String[]{name, payload}));
        controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        // Drops the log lines written during startup so sdkLog only shows what the test itself
        // caused.
        ShadowLog.clear();
    }

    /** Sends one script call and returns the payload of its only answer, or fails. */
    String call(String funcName, String json, String expectedCallback) {
        answers.clear();
        ShadowLog.clear();
        JsbBridge.sendToNative(funcName, json);
        // Exactly one answer is required; a call that answers twice or not at all fails, with the
        // function name as the message.
        assertEquals(funcName, 1, answers.size());
        assertEquals(expectedCallback, answers.get(0)[0]);
        return answers.get(0)[1];
    }

    JSONObject callJson(String funcName, String json, String expectedCallback) throws Exception {
        return new JSONObject(call(funcName, json, expectedCallback));
    }

    /** Sends one script call that answers nothing and returns what the SDK stand-in logged. */
    String quiet(String funcName, String json) {
        answers.clear();
        ShadowLog.clear();
        JsbBridge.sendToNative(funcName, json);
        // quiet is for calls whose only visible effect is a log line or a started Activity, so any
        // answer fails the test.
        assertTrue(funcName, answers.isEmpty());
        return sdkLog();
    }

    static String sdkLog() {
        // Joins the messages with newlines; gives "" when nothing was logged under the SDKManager
        // tag.
        return ShadowLog.getLogsForTag("SDKManager").stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    Intent nextStarted() {
        // Takes the next started Intent off the shadow's queue, so each call returns a different
        // Intent, and null once none are left.
        return shadowOf(controller.get()).getNextStartedActivity();
    }
}
