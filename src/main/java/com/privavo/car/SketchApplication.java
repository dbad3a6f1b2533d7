/*
 * Replaces the process-wide handler for uncaught exceptions, keeping the previous default handler
 * in a field first. On a crash the new handler formats the throwable's stack trace, hands it to
 * DebugActivity through an alarm-fired PendingIntent as the "error" extra, and then kills the
 * process.
 */
package com.privavo.car;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SketchApplication extends Application {
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    @Override
    public void onCreate() {
        // 获取系统默认的崩溃处理    
        uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置拦截器
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                Intent intent = new Intent(getApplicationContext(), DebugActivity.class);
                // NEW_TASK is needed to start an activity from the application context, and
                // CLEAR_TASK empties any existing task so DebugActivity becomes its root.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                // getStackTrace gives an empty string when ex is null.
                intent.putExtra("error", getStackTrace(ex));
                // FLAG_ONE_SHOT allows this pending intent to be sent only once.
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        getApplicationContext(), 11111, intent,
                        PendingIntent.FLAG_ONE_SHOT);
                AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000, pendingIntent);
                //结束进程
                android.os.Process.killProcess(android.os.Process.myPid());
                //结束虚拟机
                System.exit(2);
                // 留给系统处理
                uncaughtExceptionHandler.uncaughtException(thread, ex);
            }
        });
        super.onCreate();
    }

    /**
     * Returns the trace of ex; printStackTrace already appends each cause in turn.
     */
    private String getStackTrace(Throwable ex) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // A null throwable skips printing, so the writer's buffer stays empty.
        if (ex != null) {
            ex.printStackTrace(printWriter);
        }
        String text = stringWriter.toString();
        printWriter.close();
        return text;
    }
}
