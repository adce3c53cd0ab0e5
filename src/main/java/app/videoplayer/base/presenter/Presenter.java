package app.videoplayer.base.presenter;

import android.os.Handler;
import android.os.Looper;

import com.easyder.wrapper.core.model.BaseVo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

import app.config.request.RequestHeaderBuilder;
import app.http.client.HttpClient;
import app.videoplayer.core.http.error.ApiError;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Requests on behalf of one screen (the view). Each reply {"code", "msg", "data"} comes back on the
 * main thread: code 200 fills "data" into the asked VO class (a plain value goes to its dataStr, an array to its setDataList)
 * for view.showContentView(url, vo);
 * any other code goes to view.onError(ApiError), and some codes also call a hook of the subclass:
 * 401 login(), 403 setShielding(), 426 showVersionUpdateV2(), 428 bindingPhone(),
 * 451 showRealDialog(msg). A transport failure is code -1, an unreadable reply -2.
 */
public abstract class Presenter {
    public static final int CODE_OK = 200, CODE_LOGIN = 401, CODE_SHIELDED = 403, CODE_VERSION = 426,
            CODE_BIND_PHONE = 428, CODE_REAL_NAME = 451;
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** What a screen offers its presenter. */
    public interface MvpView {
        void showContentView(String url, BaseVo vo);

        void onError(ApiError error);

        void showLoadingView();

        void onStopLoading();
    }

    private MvpView view;
    private boolean needDialog = true;
    private int loading;

    public void attachView(MvpView view) {
        this.view = view;
        setClientType();
    }

    public void detachView() {
        view = null;
        loading = 0;
    }

    public MvpView getView() {
        return view;
    }

    /** Whether the following requests show the loading dialog (on by default). */
    public void setNeedDialog(boolean needDialog) {
        this.needDialog = needDialog;
    }

    /** A GET of the path, with the common headers. */
    public void getData(String url, Class<? extends BaseVo> voClass) {
        request(url, HttpClient.getInstance().get(url, new RequestHeaderBuilder().build()), voClass);
    }

    /** A POST of the form (url-encoded, multipart when it holds a File); params may be null. */
    public void postData(String url, Map<String, String> headers, Map<String, Serializable> params,
                         Class<? extends BaseVo> voClass) {
        request(url, HttpClient.getInstance().post(url, headers, params), voClass);
    }

    private void request(String url, Call call, Class<? extends BaseVo> voClass) {
        boolean dialog = needDialog && view != null;
        if (dialog && loading++ == 0) view.showLoadingView();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(url, dialog, null, new ApiError(-1, "网络异常，请稍后重试", url));
            }

            @Override
            public void onResponse(Call call, Response response) {
                BaseVo vo = null;
                ApiError error;
                try (ResponseBody body = response.body()) {
                    JsonObject root = JsonParser.parseString(body.string()).getAsJsonObject();
                    int code = root.has("code") ? root.get("code").getAsInt() : response.code();
                    JsonElement msg = root.get("msg");
                    error = new ApiError(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString(), url);
                    if (code == CODE_OK) {
                        JsonElement data = root.get("data");
                        if (data != null && data.isJsonObject()) {
                            vo = GSON.fromJson(data, voClass);
                        } else {
                            vo = voClass.newInstance();
                            if (data != null && data.isJsonPrimitive()) voClass.getField("dataStr").set(vo, data.getAsString());
                            if (data != null && data.isJsonArray() && vo.elementType() != null) {
                                vo.setDataList(GSON.fromJson(data, TypeToken.getParameterized(List.class, vo.elementType()).getType()));
                            }
                        }
                    }
                } catch (Exception e) {
                    error = new ApiError(-2, "数据解析失败", url);
                }
                deliver(url, dialog, vo, error);
            }
        });
    }

    private void deliver(String url, boolean dialog, BaseVo vo, ApiError error) {
        MAIN.post(() -> {
            if (view == null) return;
            if (dialog && loading > 0 && --loading == 0) view.onStopLoading();
            if (vo != null) {
                view.showContentView(url, vo);
                return;
            }
            view.onError(error);
            switch (error.getCode()) {
                case CODE_LOGIN: login(); break;
                case CODE_SHIELDED: setShielding(); break;
                case CODE_VERSION: showVersionUpdateV2(); break;
                case CODE_BIND_PHONE: bindingPhone(); break;
                case CODE_REAL_NAME: showRealDialog(error.getMessage()); break;
                default: break;
            }
        });
    }

    /** Called when a view attaches, to set up client specifics. */
    public abstract void setClientType();

    public abstract void bindingPhone();

    public abstract void login();

    public abstract void loginOut();

    public abstract void setShielding();

    public abstract void showRealDialog(String msg);

    public void showVersionUpdateV2() {
    }
}
