package com.ew.cocos.impl;

import java.nio.charset.StandardCharsets;

/**
 * Base64 text for the script side, over android.util.Base64.
 */
public final class Base64 {

    private Base64() {
    }

    public static String encodeToString(byte[] input) {
        return android.util.Base64.encodeToString(input, android.util.Base64.NO_WRAP);
    }

    /**
     * Decodes Base64 text to a UTF-8 string. Text that is not Base64 throws
     * IllegalArgumentException.
     */
    public static String decodeString(String input) {
        return new String(android.util.Base64.decode(input, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
