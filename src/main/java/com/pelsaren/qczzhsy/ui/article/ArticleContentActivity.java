/*
 * Displays one article. It reads the "id" extra and posts it, with the stored token, to the
 * article endpoint through OkGoHttpUtils. It then shows the returned title in the header and
 * renders the HTML content in a WebView. initView wires the views and starts the request, initData
 * does nothing, and the status bar is styled before super.onCreate runs.
 */
package com.pelsaren.qczzhsy.ui.article;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.dao.SPHelper;
import com.pelsaren.qczzhsy.model.ContentBean;
import com.pelsaren.qczzhsy.utils.EmptyUtils;
import com.pelsaren.qczzhsy.utils.OkGoHttpUtils;
import com.pelsaren.qczzhsy.utils.UrlContstants;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleContentActivity extends AppCompatActivity {

    private LinearLayout back_view;
    private TextView titleTxt;
    private WebView webView;
    private ContentBean contentBean;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initImmersionBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        initView();
        initData();
    }

    protected void initImmersionBar() {
        // Gives the status bar a white background with dark font and fits the layout to system
        // windows, so content is not drawn beneath the bar.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
    }

    public void initView() {
        titleTxt = findViewById(R.id.title_txt);
        webView = findViewById(R.id.webView);
        back_view = findViewById(R.id.back_view);

        back_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The id is the article cid. LaunchActivity passes "25" or "26".
        id = getIntent().getStringExtra("id");

        // The request starts from initView, so it is already running before initData is called.
        getData();
    }

    private void getData() {

        HttpParams httpParams = new HttpParams();
        // Only token and cid are set here. OkGoHttpUtils adds system and is_api before posting.
        httpParams.put("token", SPHelper.getToken(this));
        httpParams.put("cid", id);
        new OkGoHttpUtils().doHttpPost(this, UrlContstants.BASE_URL + "Api/Article/getArtileById", httpParams, new OkGoHttpUtils.httpCallBack() {
            @Override
            public void doCallBack(boolean action, Response<String> response) {
                // OkGoHttpUtils calls doCallBack only for status 1, and the body is parsed a
                // second time here to reach the payload.
                try {
                    JSONObject jsonObj = new JSONObject(response.body());
                    if (jsonObj.getInt("status") == 1) {
                        Gson gson = new Gson();
                        // The expected shape is {"status":1,"data":{"info":{...}}}. If data or
                        // info is missing, a JSONException is thrown and caught below, and the
                        // page stays blank.
                        contentBean = gson.fromJson(jsonObj.getJSONObject("data").getJSONObject("info").toString(), ContentBean.class);
                        titleTxt.setText(contentBean.title);
                        if (!EmptyUtils.isEmpty(contentBean.content)) {
                            // JavaScript is enabled only when there is content to show, because
                            // the prepended script needs it to resize images.
                            webView.getSettings().setJavaScriptEnabled(true);
                            // The script runs on window.onload and sets every img to 100% width
                            // with auto height, so wide images shrink to the WebView width. The
                            // article HTML follows it unchanged and is decoded as UTF-8.
                            webView.loadData("<script type='text/javascript'> window.onload = function(){var $img = document.getElementsByTagName('img');for(var p in  $img){$img[p].style.width = '100%'; $img[p].style.height ='auto'}}</script>" + contentBean.content, "text/html;charset=UTF-8", "UTF-8");
                        }
                    } else {
                        Toast.makeText(ArticleContentActivity.this, jsonObj.getString("info"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // Malformed JSON is only logged, so the user sees an empty page with no
                    // message.
                    e.printStackTrace();
                }
            }
        });
    }

    public void initData() {
    }

}
