/*
 * Offers three sort choices for IllustratedBmjhActivity, hp, atk and speed, each sent as the fixed
 * order desc. newInstance stores a tag and three order strings in the arguments, onCreate reads
 * them back, and onViewCreated wires the four buttons to onClick. The receiving handler takes obj
 * as the new order string and reloads from page 1.
 */
package com.briratec.bmjh.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.briratec.bmjh.R;
import com.briratec.bmjh.activity.IllustratedBmjhActivity;

/**
 * Sort dialog. Each sort button posts one message to the handler passed to newInstance (after a
 * restore, the new activity's) and then closes the dialog.
 */
public class SortDialog extends DialogFragment implements View.OnClickListener {
    private Button sortHpButton, sortAtkButton, sortSpeedButton, sortCloseButton;
    private View rootView;
    /**
     * This field is static, so the handler from the most recent newInstance call or restore is
     * shared by every instance.
     */
    private static Handler resultHandler;

    private String tag;
    private String hpOrder, atkOrder, speedOrder;

    /**
     * The arguments hps, ak and def become hpOrder, atkOrder and speedOrder in onCreate.
     */
    public static SortDialog newInstance(Handler handler, String hps, String ak, String def, String tag) {
        SortDialog fragment = new SortDialog();
        resultHandler = handler;
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putString("hps", hps);
        bundle.putString("ak", ak);
        bundle.putString("def", def);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        Message msg;
        switch (v.getId()) {
            case R.id.btn_sort_hp:
                // Every sort choice is descending; obj carries the String that IllustratedHandler
                // stores as the new order.
                hpOrder = "desc";
                msg = new Message();
                msg.what = IllustratedBmjhActivity.TYPE_DEFAULT;
                msg.obj = hpOrder;
                resultHandler.sendMessage(msg);
                // sendMessage only queues the message, so it is handled on the handler's looper
                // after this click returns and the dialog closes.
                dismiss();
                break;
            case R.id.btn_sort_atk:
                atkOrder = "desc";
                msg = new Message();
                msg.what = IllustratedBmjhActivity.TYPE_ONE;
                msg.obj = atkOrder;
                resultHandler.sendMessage(msg);
                dismiss();
                break;
            case R.id.btn_sort_speed:
                speedOrder = "desc";
                msg = new Message();
                msg.what = IllustratedBmjhActivity.TYPE_TWO;
                msg.obj = speedOrder;
                resultHandler.sendMessage(msg);
                dismiss();
                break;
            case R.id.btn_sort_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored with a new activity: its handler replaces the one newInstance kept.
            resultHandler = ((IllustratedBmjhActivity) getActivity()).getHandler();
        }
        setCancelable(true);
        // setStyle is called in onCreate, before the dialog is created, as DialogFragment
        // requires.
        setStyle(STYLE_NO_TITLE, 0);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave all four fields null.
            tag = bundle.getString("tag");
            hpOrder = bundle.getString("hps");
            atkOrder = bundle.getString("ak");
            speedOrder = bundle.getString("def");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflation passes the container for layout params without attaching; the cached view
            // is detached from any old parent so it can be returned again.
            rootView = inflater.inflate(R.layout.dialog_sort, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are found on the cached rootView, so a rebuilt view registers listeners on the
        // same buttons again.
        sortHpButton = (Button) rootView.findViewById(R.id.btn_sort_hp);
        sortAtkButton = (Button) rootView.findViewById(R.id.btn_sort_atk);
        sortSpeedButton = (Button) rootView.findViewById(R.id.btn_sort_speed);
        sortCloseButton = (Button) rootView.findViewById(R.id.btn_sort_close);

        sortHpButton.setOnClickListener(this);
        sortAtkButton.setOnClickListener(this);
        sortSpeedButton.setOnClickListener(this);
        sortCloseButton.setOnClickListener(this);
    }
}
