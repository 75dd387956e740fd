/*
 * Starts an activity of the given class from any context, with the new-task flag added.
 */
package com.zenvovio.kone.utils;

import android.content.Context;
import android.content.Intent;

public class Utils {
    // Callers pass the application context, so the activity is started in a new task.
    public static void next_activity(Context context, Class<?> activity) {
        Intent intent = new Intent(context, activity);
        // Without this flag, starting an activity from a context that is not an activity throws an
        // AndroidRuntimeException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
