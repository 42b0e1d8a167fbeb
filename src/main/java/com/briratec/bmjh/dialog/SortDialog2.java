/*
 * Shows a sort dialog with three sort buttons and a close button. newInstance stores the handler
 * in a static field and puts the starting orders in the arguments, which onCreate reads back. Each
 * sort button sends one Message to that handler and then closes the dialog. In that Message, what
 * names the sort field by an IllustratedBmjhActivity constant and obj holds the order string
 * "desc". The close button only dismisses.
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
import com.briratec.bmjh.activity.WeaponActivity;

public class SortDialog2 extends DialogFragment implements View.OnClickListener {

    private View rootView;
    /**
     * This is static, so every instance posts to the handler from the most recent newInstance
     * call or restore.
     */
    private static Handler resultHandler;

    private Button sortHpButton;
    private Button sortAtkButton;
    private Button sortSpeedButton;
    private Button sortCloseButton;

    /**
     * Orders read from the arguments. onClick overwrites the chosen one with "desc" before sending
     * it.
     */
    private String hpOrder;
    private String atkOrder;
    private String speedOrder;


    /**
     * hps, ak and def are stored under their own names as keys, and onCreate reads def into
     * speedOrder.
     */
    public static SortDialog2 newInstance(Handler handler, String hps, String ak, String def, String aps) {

        SortDialog2 dialog = new SortDialog2();
        resultHandler = handler;

        Bundle bundle = new Bundle();
        bundle.putString("hps", hps);
        bundle.putString("ak", ak);
        bundle.putString("def", def);

        dialog.setArguments(bundle);

        return dialog;

    }

    @Override
    public void onClick(View v) {

        Message msg;

        switch (v.getId()) {
            case R.id.btn_sort_hp:

                hpOrder = "desc";
                // A new Message is built per click because a sent Message belongs to the handler's
                // queue and must not be reused.
                msg = new Message();
                // The receiver tells the sort fields apart by what alone, since obj is "desc" in
                // every branch here.
                msg.what = IllustratedBmjhActivity.TYPE_DEFAULT;
                msg.obj = hpOrder;
                resultHandler.sendMessage(msg);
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
            default:
                break;
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored with a new activity: its handler replaces the one newInstance kept.
            resultHandler = ((WeaponActivity) getActivity()).getHandler();
        }

        setCancelable(true);

        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        Bundle bundle = getArguments();

        if (bundle != null){

            // Arguments are kept across recreation, so these values are read again on restore.
            hpOrder = bundle.getString("hps");
            atkOrder = bundle.getString("ak");
            speedOrder = bundle.getString("def");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuse the inflated view, detaching it from any previous parent
        if (rootView == null) {
            // Passing the container with attachToRoot false still leaves the view unattached, so
            // it can be returned.
            rootView = inflater.inflate(R.layout.dialog_sort, container, false);

        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so a reused view that is still attached elsewhere could
        // not be returned as it is.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;

    }

    @Override
    public void onPause() {

        super.onPause();

        // Reports this fragment's pause to the statistics service. It pairs with the onResume call
        // below.
        StatService.onPause(this);

    }

    @Override
    public void onResume() {

        super.onResume();

        StatService.onResume(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Lookups go through rootView, the same view passed in as view because onCreateView
        // returned it.
        sortHpButton = (Button) rootView.findViewById(R.id.btn_sort_hp);
        sortAtkButton = (Button) rootView.findViewById(R.id.btn_sort_atk);
        sortSpeedButton = (Button) rootView.findViewById(R.id.btn_sort_speed);
        sortCloseButton = (Button) rootView.findViewById(R.id.btn_sort_close);

        // All four buttons share this fragment as their listener, and onClick tells them apart by
        // view id.
        sortHpButton.setOnClickListener(this);
        sortAtkButton.setOnClickListener(this);
        sortSpeedButton.setOnClickListener(this);
        sortCloseButton.setOnClickListener(this);

    }

}
