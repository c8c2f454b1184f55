/*
 * Wraps OkGo GET and POST calls and screens each JSON response by its "status" field before
 * handing it to the caller's httpCallBack. Every call stores its context and callback in instance
 * fields, which the success and error helpers read, so one instance always answers with its most
 * recent callback. A status of -1 opens LoginActivity and finishes the caller, so context must be
 * an Activity. POST also clears the stored token and toasts the server's "info" for other
 * statuses, while network failures toast the response message.
 */
package com.pelsaren.qczzhsy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.pelsaren.qczzhsy.dao.SPHelper;
import com.pelsaren.qczzhsy.ui.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OkGoHttpUtils {

    private Context mContext;
    private String TAG = "OkGoHttpUtils";
    private httpCallBack mHCallBack;

    /**
     * action is always true in the shown code, because only requestSuccess invokes the callback
     * and errors never reach it.
     */
    public interface httpCallBack {
        void doCallBack(boolean action, Response<String> response);
    }

    /**
     * GET forwards every status except -1 to the callback, whereas POST forwards only status 1.
     */
    public void doHttpGet( Context context ,final String url, HttpParams params, httpCallBack httpcallBack) {
        mContext = context;
        mHCallBack = httpcallBack;
        OkGo.<String>get(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e( TAG, "doHttpGet url : " + url + "  response："+response.body() );
                            try {
                                JSONObject jsonObj = new JSONObject(response.body());
                                int status = jsonObj.getInt("status");
                                if (status == -1) {
                                    // If context is not an Activity, for example an application
                                    // context, this cast throws ClassCastException.
                                    Activity activity = ((Activity) context);
                                    activity.startActivity(new Intent(activity, LoginActivity.class));
                                    activity.finish();
                                }else{
                                    requestSuccess(response);
                                }
                            } catch (JSONException e) {
                                // A non-JSON body or a missing status is only logged, and the
                                // callback is never called.
                                e.printStackTrace();
                            }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        requestError(response);
                    }
                });
    }

    public void doHttpPost(  Context context , String url, HttpParams params, httpCallBack httpcallBack) {
        // params carry the login token, so only the url is logged
        Log.e( TAG, "doHttpPost++++  url: "+ url );
        mContext = context;
        mHCallBack = httpcallBack;
        // Every POST gains system=android and is_api=1. The caller's HttpParams object is modified
        // in place and keeps these entries.
        params.put( "system", "android" );

        params.put("is_api",1);
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response.body());
                            int status = jsonObj.getInt("status");
                            // For example, {"status":1,...} reaches the callback,
                            // {"status":0,"info":"x"} shows "x" as a toast, and {"status":-1} logs
                            // the user out.
                            if (status == 1) {
                                requestSuccess(response);
                            } else if (status == -1) {
                                // Empties the string stored under key_str_token before
                                // redirecting, so the next screen starts without a session.
                                SPHelper.putString(context, "key_str_token", "");
                                Activity activity = ((Activity) context);
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                                activity.finish();
                            } else {
                                // For any other status the callback is never invoked, so the
                                // calling screen gets no signal beyond this toast.
                                Toast.makeText(mContext, jsonObj.getString("info"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // onError covers transport failures. requestError shows response.message()
                        // as a toast and does not notify the caller.
                        requestError(response);
                    }
                });
    }

    private void requestSuccess(Response<String> response) {
        mHCallBack.doCallBack(true, response);
    }

    private void requestError(Response<String> response) {
        Log.e(TAG, "requestError 出错啦");
        Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
    }
}
