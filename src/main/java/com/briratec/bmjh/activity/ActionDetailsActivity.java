/*
 * Shows a web page in a WebView. The page URL template comes from the EXTRA_URL intent extra and
 * is filled with the device id and version name. The title's left image and the back key first
 * step back through the WebView history and only then leave toward MainActivity. The error
 * layout's refresh text reloads the page. onCreate registers the activity, then runs initView
 * before initData, because initData configures and loads the webView that initView finds.
 */
package com.briratec.bmjh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.briratec.bmjh.BaseActivity;
import com.briratec.bmjh.R;
import com.briratec.bmjh.util.DeviceInfo;
import com.briratec.bmjh.view.TitleBar;

public class ActionDetailsActivity extends BaseActivity implements
        View.OnClickListener {
    private WebView webView;
    private String url;
    /**
     * Key of the intent extra that holds the URL template; callers put the template under this
     * name.
     */
    public static String EXTRA_URL = "detail_url";
    /**
     * errorLayout and titleText are package-private, so other classes in this package can reach
     * them.
     */
    RelativeLayout errorLayout;
    private TextView refreshButton;
    private ImageView backButton;
    TextView titleText;
    private TitleBar titleBar;

    @Override
    protected void initView() {
        titleBar = (TitleBar) findViewById(R.id.view_action_details_title);

        backButton = (ImageView) titleBar.findViewById(R.id.iv_title_bar_left);
        titleText = (TextView) titleBar.findViewById(R.id.tv_title_bar_center);

        errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
        refreshButton = (TextView) findViewById(R.id.tv_error_refresh);
        webView = (WebView) findViewById(R.id.wv_action_details);

        backButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // If the extra is absent, url is null and the String.format call below throws.
        url = getIntent().getStringExtra(EXTRA_URL);

        WebSettings settings = webView.getSettings();
        // JavaScript is switched on before the first load, so scripts on that page already run.
        settings.setJavaScriptEnabled(true);
        // WebClient is given this activity, so it can act on the activity's fields.
        webView.setWebViewClient(new WebClient(this));

        // The URL is used as a format string: its first %s gets the device id and its second the
        // version name. For example, "…?id=%s&v=%s" with id "abc" and version "1.2" becomes
        // "…?id=abc&v=1.2". Any other unescaped % in the URL makes String.format throw.
        String formattedUrl = String.format(url, DeviceInfo.getDeviceId(),
                DeviceInfo.getVersionName());
        webView.loadUrl(formattedUrl);
        ActionWebChromeClient webChromeClient = new ActionWebChromeClient(this);
        webView.setWebChromeClient(webChromeClient);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_bar_left:
                // The first press walks back through pages already visited in the WebView. Only
                // when there is no earlier page does the screen itself leave.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // If MainActivity is registered with AppManager, finishing returns to it.
                    // Otherwise MainActivity is started and this activity stays below it.
                    if (AppManager.getInstance().containsActivity(MainActivity.class)) {
                        finish();
                    } else {
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_error_refresh:
                // Repeats the load of the WebView's current page.
                webView.reload();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_details);
        AppManager.getInstance().addActivity(this);
        initView();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same back logic as the title button, applied to the down event of back; every back
        // event is consumed.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (AppManager.getInstance().containsActivity(MainActivity.class)) {
                    finish();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
