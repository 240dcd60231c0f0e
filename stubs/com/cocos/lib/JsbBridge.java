/*
 * Stand-in for the Cocos Creator engine's native bridge (see README): the real one passes text
 * between Java and the game script. Here the script side is a listener that receives what is
 * sent to the script, and sendToNative hands a message to the native callback as the script does.
 */
package com.cocos.lib;

public class JsbBridge {

    public interface ICallback {
        void onScript(String arg0, String arg1);
    }

    private static ICallback callback;

    private static ICallback scriptListener;

    /**
     * The native side: receives what the script sends.
     */
    public static void setCallback(ICallback cb) {
        callback = cb;
    }

    public static void sendToScript(String arg0, String arg1) {
        if (scriptListener != null) {
            scriptListener.onScript(arg0, arg1);
        }
    }

    public static void sendToScript(String arg0) {
        sendToScript(arg0, null);
    }

    /**
     * The script side: receives what native code sends to the script.
     */
    public static void setScriptListener(ICallback listener) {
        scriptListener = listener;
    }

    /**
     * The script's call into native code; nothing happens before a callback is set.
     */
    public static void sendToNative(String arg0, String arg1) {
        if (callback != null) {
            callback.onScript(arg0, arg1);
        }
    }
}
