/*
 * Drives the settings screen. It shows the app version and a version check, links to the home and
 * weibo pages and the about page, copies a WeChat id, toggles activity push notifications, lists a
 * remote MoMo feed, and lists stored downloads. onCreate reads two boolean extras, then calls
 * initDownloadState, initView and initData in that order. That order matters because initView
 * attaches gameAdapter, which initDownloadState creates, and initData fills views that initView
 * looks up. The activity registers with DownloadEventHub to get refresh events, and unregisters
 * when it is destroyed.
 */
package com.briratec.bmjh.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.StatService;
import com.briratec.bmjh.BaseActivity;
import com.briratec.bmjh.R;
import com.briratec.bmjh.adapter.GameAdapter;
import com.briratec.bmjh.adapter.MomoAdapter;
import com.briratec.bmjh.download.DownloadData;
import com.briratec.bmjh.download.DownloadEventHub;
import com.briratec.bmjh.download.DownloadListener;
import com.briratec.bmjh.download.DownloadService;
import com.briratec.bmjh.model.GameModel;
import com.briratec.bmjh.model.MomoModel;
import com.briratec.bmjh.model.VersionInfo;
import com.briratec.bmjh.util.ApkInstaller;
import com.briratec.bmjh.util.AppConfig;
import com.briratec.bmjh.util.DeviceInfo;
import com.briratec.bmjh.util.VersionChecker;
import com.briratec.bmjh.view.SlideSwitch;
import com.briratec.bmjh.view.SwitchChangedListener;

import java.util.ArrayList;
import java.util.List;

/*
 * Description :设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, DownloadListener, SwitchChangedListener {

    /**
     * 传给下载列表适配器的参数
     */
    private boolean downloadEnabled = false;
    /**
     * 为真时在初始化数据后通知回调
     */
    private boolean autoUpdate;

    /**
     * 标题栏
     */
    private View titleBar;

    private ImageView backIcon;
    private TextView titleText;//title bar
    private LinearLayout appVersionLayout;
    private TextView appVersionText;
    private LinearLayout homeLayout;
    private LinearLayout weixinLayout;
    private LinearLayout weiboLayout;
    private LinearLayout aboutLayout;
    /**
     * Optional listener. initData notifies it only when autoUpdate is set and it is already
     * assigned at that point.
     */
    StateListener callback = null;
    private ListView momoListView;
    /**
     * 下载列表
     */
    ListView downloadListView;
    MomoAdapter momoAdapter;
    ArrayList<MomoModel> momoList;
    /**
     * Copied models built from DownloadService entries; each is placed at the front, and a model
     * already present by equals is skipped.
     */
    MomoModel currentMomo;

    private List<GameModel> gameList;
    private GameAdapter gameAdapter;
    private TextView pushStatusText;
    private SlideSwitch pushSwitch;

    private List<GameModel> downloadedGames;

    /**
     * 列表分割线
     */
    View divider;

    /**
     * Given to GameAdapter and VersionChecker, so both can post back to this activity on the main
     * thread.
     */
    private Handler handler = new SettingHandler(this);

    private void initDownloadState() {
        // Registering here lets download events arrive as soon as the adapter exists.
        DownloadEventHub.getInstance().register(this);
        gameList = new ArrayList<GameModel>();
        downloadedGames = new ArrayList<GameModel>();
        // Built with downloadEnabled, so the "flag" extra has to be read before this method runs,
        // as onCreate does.
        gameAdapter = new GameAdapter(SettingActivity.this, gameList, handler, downloadEnabled);
    }

    /**
     * 获取墨墨列表
     */
    private void loadMomoData() {
        AppConfig.getMomoList(new MomoCallback(SettingActivity.this));
    }

    private void refreshPushStatus() {
        // A false push flag means pushes are on. onSwitchChanged stores false when it starts
        // pushing and true when it stops, so the switch is set to the opposite of the flag.
        if (!DeviceInfo.getPushFlag()) {
            pushSwitch.setStatus(true);
            pushStatusText.setText("接收活动推送提醒");
        } else {
            pushSwitch.setStatus(false);
            pushStatusText.setText("关闭活动提醒推送");
        }
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.view_setting_title);
        backIcon = (ImageView) titleBar.findViewById(R.id.iv_title_bar_left);
        titleText = (TextView) findViewById(R.id.tv_title_bar_center);
        titleText.setText(getString(R.string.setting));

        appVersionText = (TextView) findViewById(R.id.tv_setting_app_version);
        appVersionLayout = (LinearLayout) findViewById(R.id.ll_setting_app_version);
        homeLayout = (LinearLayout) findViewById(R.id.ll_setting_home_itmo);
        weixinLayout = (LinearLayout) findViewById(R.id.ll_setting_weixin_itmo);
        weiboLayout = (LinearLayout) findViewById(R.id.ll_setting_weibo_itmo);
        aboutLayout = (LinearLayout) findViewById(R.id.ll_setting_about_itmo);
        momoListView = (ListView) findViewById(R.id.xlv_setting_list);
        divider = findViewById(R.id.listView_divider);
        downloadListView = (ListView) findViewById(R.id.down_game_list);
        pushStatusText = (TextView) findViewById(R.id.tv_setting_activity_push);
        pushSwitch = (SlideSwitch) findViewById(R.id.slideSwitch1);
        // Empty labels remove the text shown on the slider.
        pushSwitch.setLabels("", "");//关闭滑块上面默认显示的文字

        pushSwitch.setOnSwitchChangedListener(this);

        backIcon.setOnClickListener(this);
        appVersionLayout.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);

        // If reading the package info throws, the stack trace is printed and the version text
        // stays as the layout set it.
        try {
            appVersionText.setText("当前版本 " + ApkInstaller.getPackageInfo(this).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // gameAdapter must already exist; initDownloadState creates it before initView runs.
        downloadListView.setAdapter(gameAdapter);
        /**
         * 刷新推送开关状态
         */
        refreshPushStatus();
    }


    @Override
    public void onEvent(int type, Object... objs) {
        // Only event type 100 whose first argument is "action_update_all_data" refreshes the
        // lists. An adapter is refreshed only when its list exists and has at least one item.
        if (type == 100 && objs.length > 0 && objs[0].equals("action_update_all_data")) {
            if (momoList != null && momoList.size() > 0) {
                momoAdapter.notifyDataSetChanged();
            }
            if (gameList != null && gameList.size() > 0) {
                gameAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setCallback(StateListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSwitchChanged(SlideSwitch slideSwitch, int status) {
        // Status 1 turns pushes on and status 0 turns them off. Any other value changes nothing
        // but is still logged.
        switch (status) {
            case 1:
                /**
                 * 恢复推送
                 */
                PushManager.startWork(this,
                        0,
                        DeviceInfo.getString(this, "api_key"));

                // Storing false marks pushes as enabled, which refreshPushStatus reads as switch
                // on.
                DeviceInfo.setPushFlag(false);
                pushStatusText.setText("接收活动推送提醒");
                pushSwitch.setStatus(true);
                break;
            case 0:
                /**
                 * 停止推送
                 */
                PushManager.stopWork(this);

                // Storing true marks pushes as stopped, so on the next visit refreshPushStatus
                // shows the switch off.
                DeviceInfo.setPushFlag(true);
                pushStatusText.setText("关闭活动提醒推送");
                pushSwitch.setStatus(false);
                break;
        }
        Log.d("onSwitchChanged", " status=" + status);
    }

    @Override
    protected void initData() {
        DownloadEventHub.getInstance().register(this);

        momoList = new ArrayList<MomoModel>();
        momoAdapter = new MomoAdapter(SettingActivity.this, momoList);

        momoListView.setAdapter(momoAdapter);

        loadMomoData();

        /**
         * 加载下载列表
         */
        List<DownloadData> downloadDatas = DownloadService.getInstance().getDownloadList(1);

        if (downloadDatas != null && downloadDatas.size() > 0) {
            divider.setVisibility(View.VISIBLE);

            for (DownloadData data : downloadDatas) {
                GameModel model = new GameModel();

                model.setId(data.getDownloadId());
                model.setName(data.getDownloadName());
                model.setIcon(data.getDownloadImagePath());
                model.setPackages(data.getDownloadPackage());
                model.setSize(data.getDownloadSize());
                model.setUrl(data.getDownloadPath());
                model.setVersionName(data.getDownloadVersionName());
                // Every entry built here gets the route value 1.
                model.setDownloadRoute(1);

                if (!downloadedGames.contains(model)) {
                    // Inserting at the front reverses the order, so entries A, B, C end up as C,
                    // B, A.
                    downloadedGames.add(0, model);
                }
            }

            // gameList starts empty from initDownloadState, so the first pass always copies
            // downloadedGames into it at the front. It is skipped only when every entry is already
            // present.
            if (!gameList.containsAll(downloadedGames)) {
                gameList.addAll(0, downloadedGames);
            }

        }

        /**
         * flags参数为真时通知回调
         */
        if (autoUpdate && callback != null) {
            // Fires only when the "flags" extra was true and a listener has already been assigned.
            callback.onStateChanged(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_setting_app_version: {
                //App新版本更新检测
                showProgressDialog("版本检测中...");
                VersionChecker versionChecker = new VersionChecker(this, new VersionInfo(this), handler);
                // Marks the check as requested from this screen rather than started on its own.
                versionChecker.setManual(true);
                versionChecker.check();
                break;
            }
            case R.id.ll_setting_home_itmo: {
                //进入官网界面
                Intent homeIntent = new Intent(this, WebViewActivity.class);
                homeIntent.putExtra(WebViewActivity.EXTRA_DETAIL_URL, "http://m.gamesite.example/");
                homeIntent.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.home));
                startActivity(homeIntent);
                break;
            }
            case R.id.ll_setting_weixin_itmo: {
                //复制微信号到粘贴板
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip has no label; only the plain text is copied.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, "studio_wechat"));
                Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.ll_setting_weibo_itmo: {
                //进入微博界面
                Intent weiboIntent = new Intent(this, WebViewActivity.class);
                weiboIntent.putExtra(WebViewActivity.EXTRA_DETAIL_URL, "http://weibo.com/u/0000000000");
                weiboIntent.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.weibo));
                startActivity(weiboIntent);
                break;
            }
            case R.id.ll_setting_about_itmo: {
                //进入关于我们页面
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            }
            case R.id.iv_title_bar_left: {
                //返回
                finish();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        AppManager.getInstance().addActivity(this);

        /**
         * 获取Intent传递过来的参数
         */

        downloadEnabled = getIntent().getBooleanExtra("flag", downloadEnabled);
        autoUpdate = getIntent().getBooleanExtra("flags", false);
        initDownloadState();
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no download event reaches this activity once it
        // is torn down.
        DownloadEventHub.getInstance().unregister(this);
        super.onDestroy();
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
