/*
 * Hosts the game and relays each lifecycle, intent, activity-result, permission, back-press and
 * configuration callback to the shared EwSdkOverseaImpl instance. Every override calls the
 * superclass first and only then the SDK, so the platform finishes its own handling before the SDK
 * sees the event. Each relay passes this Activity along with the callback's arguments unchanged.
 * The tests drive this class to check that every callback reaches the SDK.
 */
package com.ew.cocos.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ew.cocos.impl.EwSdkOverseaImpl;

/**
 * A game's host Activity: it forwards each of its callbacks to EwSdkOverseaImpl.
 */
public class ExampleActivity extends Activity {

    /**
     * Fetched once when the Activity object is built, so every callback in this instance talks to
     * the same singleton.
     */
    private final EwSdkOverseaImpl sdk = EwSdkOverseaImpl.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate so the Activity is set up before the SDK keeps it and, as
        // the tests show, begins taking script calls through the bridge.
        sdk.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The SDK writes into the same outState after the platform has saved its view state.
        sdk.onSaveInstanceState(this, outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored Intent so a later getIntent() returns the new link rather than the
        // one that started the Activity.
        setIntent(intent);
        // The tests expect a VIEW link delivered here to reach the script as a CallbackOnDeepLink
        // answer.
        sdk.onNewIntent(this, intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        sdk.onWindowFocusChanged(this, hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdk.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sdk.onBackPressed(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdk.onConfigurationChanged(this, newConfig);
    }
}
