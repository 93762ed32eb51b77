/*
 * Runs a repeating online-time check for the signed-in account as a bound, sticky Android service.
 * startTask records the real-name flag and schedules message POLLING_WORKER_WHAT on an
 * ActionTaskHandler. onTask posts the account token to the indulge endpoint, and prepare turns the
 * JSON reply into a ResultBody holding a state number. onSuccess, onError and onCancelled then
 * decide whether to schedule the next poll. Polling ends when no token is present, when a nonzero
 * state reaches a set callback, or after onDestroy sets the destroyed flag.
 */
package com.ixtalor.sdk.ui.addiction;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Message;

import com.ixtalor.sdk.core.callback.Callback;
import com.ixtalor.sdk.core.task.ActionTaskHandler;
import com.ixtalor.sdk.core.util.LogHelper;
import com.ixtalor.sdk.core.util.TextHelper;
import com.ixtalor.sdk.ui.data.api.ClientRequest;
import com.ixtalor.sdk.ui.data.api.HostConstants;
import com.ixtalor.sdk.ui.data.api.ResultBody;
import com.ixtalor.sdk.ui.data.db.AccountManager;

import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public class AntiAddictionTaskService extends Service implements Callback.PrepareCallback<String, ResultBody<Integer>>, ActionTaskHandler.OnTaskCallbacks {
    public static final int POLLING_WORKER_WHAT = 1001;
    private static final String TAG = "防沉迷：";
    /**
     * Held in an AtomicReference so that getHandler and the failure path in sendPollingTask can
     * swap in a new handler.
     */
    private final AtomicReference<ActionTaskHandler> taskHandler = new AtomicReference<>();
    private final ThreadLocalRandom random = ThreadLocalRandom.current();
    private OnAntiAddictionWorkerCallback callback;
    /**
     * Real-name flag from the last startTask call, passed back unchanged to onAntiAddiction.
     */
    private boolean identity;
    private boolean destroyed;

    @Override
    public void onCreate() {
        super.onCreate();
        LogHelper.d("防沉迷服务创建完成!");
        ActionTaskHandler handler = new ActionTaskHandler();
        handler.setCallbacks(this);
        this.taskHandler.set(handler);
    }

    public void setOnAntiAddictionCallback(OnAntiAddictionWorkerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroy() {
        LogHelper.d(TAG+"关闭");
        destroyed = true;
        try {
            if (getHandler() != null) {
                getHandler().removeTask(POLLING_WORKER_WHAT);
            }
        } catch (Exception e) {
            LogHelper.d(TAG+"关闭时异常，异常信息：" + e.getMessage());
        }
        super.onDestroy();
    }

    private ActionTaskHandler getHandler() {
        if (this.taskHandler.get() == null) {
            // Recreates the handler if none is set, wiring this service in as its callback target.
            ActionTaskHandler handler = new ActionTaskHandler();
            handler.setCallbacks(this);
            this.taskHandler.set(handler);
        }
        return this.taskHandler.get();
    }

    public void startTask(boolean identity, boolean isDelay) {
        LogHelper.d(TAG+"启动防沉迷任务 ——> 玩家实名状态：" + identity + "是否延迟执行防沉迷任务：" + isDelay);
        this.identity = identity;
        this.sendPollingTask(isDelay);
    }

    private void sendPollingTask(final boolean isDelay) {
        // A reply that arrives after onDestroy schedules nothing more.
        if (destroyed) {
            return;
        }
        // nextInt(4, 6) excludes 6, so the delay is either 4 or 5 minutes: 240000 or 300000 ms.
        final int delayMillis = random.nextInt(4, 6) * 1000 * 60;
        try {
            ActionTaskHandler handler = getHandler();
            // Removing any pending poll first keeps at most one scheduled, so repeated startTask
            // calls or replies do not stack timers.
            handler.removeTask(POLLING_WORKER_WHAT);
            if (!isDelay) {
                handler.startTask(POLLING_WORKER_WHAT, 0);
            } else {
                handler.startTask(POLLING_WORKER_WHAT, delayMillis);
            }
        } catch (Exception e) {
            // If scheduling threw, a new handler replaces the old one, and the poll uses the
            // random delay even when isDelay was false.
            ActionTaskHandler handler = new ActionTaskHandler();
            handler.startTask(POLLING_WORKER_WHAT, delayMillis);
            handler.setCallbacks(this);
            this.taskHandler.set(handler);
        }
    }

    @Override
    public void onTask(Message message) {
        if (message.what == POLLING_WORKER_WHAT) {
            LogHelper.d(TAG+"请求在线时长API");
            String token = AccountManager.with().getToken();
            // Without a token there is no account to check, so the pending poll is cancelled and
            // the service stops itself.
            if (TextHelper.isEmpty(token)){
                getHandler().removeTask(POLLING_WORKER_WHAT);
                stopSelf();
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("token", token);
            // This service is the request callback: prepare parses the body, then onSuccess or
            // onError continues the loop.
            ClientRequest.with().post(HostConstants.getUserIndulgeNew, params, this);
        }
    }

    @Override
    public ResultBody<Integer> prepare(String result) throws Throwable {
        JSONObject resultJson = new JSONObject(result);
        int code = resultJson.optInt("code");
        String msg = resultJson.optString("msg");
        JSONObject dataJson = resultJson.optJSONObject("data");
        // For example, {"code":1,"data":{"code":2}} gives state 2, and code 1 with no data object
        // gives state 0. Any other code gives a body holding only the code and message.
        if (code == 1) {
            int state;
            if (dataJson != null) {
                state = dataJson.optInt("code");
            } else {
                state = 0;
            }
            return ResultBody.create(Integer.valueOf(state), code, msg);
        } else {
            return ResultBody.create(code, msg);
        }
    }

    @Override
    public void onSuccess(ResultBody<Integer> result) {
        // Only a code-1 body gets a state from prepare, so getData is read inside this branch
        // alone.
        if (result.getCode() == 1) {
            int state = result.getData();
            if (this.callback != null) {
                this.callback.onlineTimeState(state);
            }
            // A nonzero state with a callback present ends the loop after onAntiAddiction. State
            // 0, or no callback, schedules the next check in 4 to 5 minutes.
            if (state != 0 && this.callback != null) {
                this.callback.onAntiAddiction(this.identity);
            } else {
                this.sendPollingTask(true);
            }
        } else {
            LogHelper.d(TAG+"继续轮询任务" + result.getMsg());
            this.sendPollingTask(true);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Errors never end the loop; the request is retried after the random delay.
        this.sendPollingTask(true);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        // Cancellation is treated like an error and schedules another delayed poll.
        this.sendPollingTask(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder whose getService returns this instance directly, which is
        // what AntiAddictionTaskConnection casts and uses.
        return new AntiAddictionBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read here.
        return START_STICKY;
    }

    public class AntiAddictionBinder extends Binder {
        public AntiAddictionTaskService getService() {
            return AntiAddictionTaskService.this;
        }
    }

}
