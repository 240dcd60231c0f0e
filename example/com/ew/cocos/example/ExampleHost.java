package com.ew.cocos.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cocos.lib.JsbBridge;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The example host: starts ExampleActivity under Robolectric and plays the script named by
 * -Dscript. Each line is "funcName json" sent through the bridge; "#" starts a comment;
 * "@newIntent uri" delivers a new Intent with that link, and "@activityResult [file]" answers the
 * picker with that picture file (none: canceled). Prints "-> " for what is sent, "<- " for each answer
 * and the SDK stand-in's log lines.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    @Test
    public void run() throws Exception {
        JsbBridge.setScriptListener((name, payload) -> {
            printLog();
            System.out.println("<- " + name + (payload == null ? "" : " " + payload));
        });
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        printLog();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "example/script.txt")), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\s+", 2);
            String arg = parts.length > 1 ? parts[1] : "";
            System.out.println("-> " + line);
            if (parts[0].equals("@newIntent")) {
                controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)));
            } else if (parts[0].equals("@activityResult")) {
                ShadowActivity activity = shadowOf(controller.get());
                ShadowActivity.IntentForResult request = activity.getNextStartedActivityForResult();
                if (request == null) {
                    System.out.println("   (no activity was started for a result)");
                } else if (arg.isEmpty()) {
                    activity.receiveResult(request.intent, Activity.RESULT_CANCELED, null);
                } else {
                    activity.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(arg).getAbsoluteFile())));
                }
            } else {
                JsbBridge.sendToNative(parts[0], arg);
            }
            printLog();
        }
        controller.pause().stop().destroy();
        printLog();
    }

    private static void printLog() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKManager")) {
            System.out.println("   SDKManager: " + item.msg);
        }
        ShadowLog.clear();
    }
}
