/*
 * Shows a filter dialog with three fields, job, cost and rare, and each field is filled by picking
 * from a dropdown list. newInstance packs the option lists and current values into the fragment
 * arguments, and onCreate unpacks them. onViewCreated then binds the views, builds one
 * ListPopupWindow per field and pre-fills each field. Arrow taps toggle the matching popup, while
 * the listener classes in this package write picked items into the fields and reset the arrows
 * through package-visible fields. Confirm sends the three field texts as one Message to the static
 * handler and closes the dialog.
 */
package com.briratec.bmjh.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.briratec.bmjh.R;
import com.briratec.bmjh.adapter.PopupAdapter;
import com.briratec.bmjh.activity.WeaponActivity;
import com.briratec.bmjh.model.ScreenWeeaponModel;

import java.util.ArrayList;
import java.util.List;

public class ScreenWeaponDialog extends DialogFragment implements View.OnClickListener {

    private View rootView;
    /**
     * This is static, so every instance posts to the handler from the most recent newInstance
     * call or restore.
     */
    private static Handler resultHandler;
    private Context context;

    private RelativeLayout costLayout;
    private RelativeLayout jobLayout;
    private RelativeLayout rareLayout;
    /**
     * Package-visible, as are the arrows, option lists and popups below, so the listener classes
     * in this package can read and update them.
     */
    EditText costEdit;
    EditText jobEdit;
    EditText rareEdit;
    ImageView costArrow;
    ImageView jobArrow;
    ImageView rareArrow;
    private Button confirmButton;
    private Button closeButton;

    private PopupAdapter costAdapter;
    private PopupAdapter jobAdapter;
    private PopupAdapter rareAdapter;

    /**
     * Each list is the same object handed to its popup adapter, so a popup item position is used
     * directly as an index into it.
     */
    List<String> jobOptions;
    List<String> costOptions;
    List<String> rareOptions;

    ListPopupWindow costPopup;
    ListPopupWindow jobPopup;
    ListPopupWindow rarePopup;

    /**
     * Values passed to newInstance, used only to pre-fill the fields. A null or empty value shows
     * the default text instead.
     */
    private String jobValue;
    private String costValue;
    private String rareValue;

    /**
     * The lists go into arguments rather than fields because fragment arguments are kept when the
     * fragment is recreated. Cost options and the cost value travel under EXTRA_TYPE and "types",
     * so cost shares the type key.
     */
    public static ScreenWeaponDialog newInstance(ScreenWeeaponModel data, Handler handler, String job, String cost, String rare) {

        ScreenWeaponDialog dialog = new ScreenWeaponDialog();

        resultHandler = handler;

        Bundle bundle = new Bundle();

        bundle.putStringArrayList(WeaponActivity.EXTRA_JOB, data.getJob());
        bundle.putStringArrayList(WeaponActivity.EXTRA_TYPE, data.getType());
        bundle.putStringArrayList(WeaponActivity.EXTRA_RARE, data.getRare());

        bundle.putString("jb", job);
        bundle.putString("types", cost);
        bundle.putString("rares", rare);

        dialog.setArguments(bundle);

        return dialog;

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_screen_glx_job_arrow:

                if (jobPopup.isShowing()) {
                    jobPopup.dismiss();
                    jobArrow.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    // Anchor and width are set on every open because the row's width is known only
                    // after layout, and getWidth returns 0 before then.
                    jobPopup.setAnchorView(jobLayout);
                    jobPopup.setContentWidth(jobLayout.getWidth());
                    jobPopup.show();
                    jobArrow.setImageResource(R.drawable.ic_arrow_up);
                }


                break;

            case R.id.iv_screen_glx_rare_arrow:

                if (rarePopup.isShowing()) {
                    rarePopup.dismiss();
                    rareArrow.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    rarePopup.setAnchorView(rareLayout);
                    rarePopup.setContentWidth(rareLayout.getWidth());
                    rarePopup.show();
                    rareArrow.setImageResource(R.drawable.ic_arrow_up);
                }

                break;

            case R.id.iv_screen_glx_cost_arrow:

                if (costPopup.isShowing()) {
                    costPopup.dismiss();
                    costArrow.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    costPopup.setAnchorView(costLayout);
                    costPopup.setContentWidth(costLayout.getWidth());
                    costPopup.show();
                    costArrow.setImageResource(R.drawable.ic_arrow_up);
                }

                break;

            case R.id.btn_screen_glx:

                // Field texts are sent as they are, so an untouched field sends the default text
                // rather than an empty string. The handler must match what 4 and read cost under
                // EXTRA_TYPE.
                Message msg = new Message();

                msg.what = 4;
                msg.getData().putString(WeaponActivity.EXTRA_JOB, jobEdit.getText().toString());
                msg.getData().putString(WeaponActivity.EXTRA_RARE, rareEdit.getText().toString());
                msg.getData().putString(WeaponActivity.EXTRA_TYPE, costEdit.getText().toString());

                resultHandler.sendMessage(msg);

                dismiss();

                break;

            case R.id.btn_screen_glx_close:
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
        context = getActivity();
        // Start with empty lists so the adapters still get a non-null list when no arguments were
        // set.
        jobOptions = new ArrayList<>();
        costOptions = new ArrayList<>();
        rareOptions = new ArrayList<>();


        Bundle bundle = getArguments();

        if (bundle != null) {

            jobOptions = bundle.getStringArrayList(WeaponActivity.EXTRA_JOB);
            costOptions = bundle.getStringArrayList(WeaponActivity.EXTRA_TYPE);
            rareOptions = bundle.getStringArrayList(WeaponActivity.EXTRA_RARE);

            jobValue = bundle.getString("jb");
            costValue = bundle.getString("types");
            rareValue = bundle.getString("rares");

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuse the inflated view, detaching it from any previous parent
        if (rootView == null) {
            // A null root means the XML root's layout params are not resolved against any
            // container.
            rootView = inflater.inflate(R.layout.dialog_screen_weapon, null, false);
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

        // Views must be bound and popups built before pre-filling. Both steps finish on the main
        // thread before any arrow tap can reach onClick, which needs the popups.
        bindViews();

        initPopups();

        // Example: a null or "" costValue shows the default text, while "100" is shown as it is.
        costEdit.setText(TextUtils.isEmpty(costValue) ? "不限定" : costValue);
        jobEdit.setText(TextUtils.isEmpty(jobValue) ? "不限定" : jobValue);
        rareEdit.setText(TextUtils.isEmpty(rareValue) ? "不限定" : rareValue);

    }

    private void bindViews() {
        costLayout = (RelativeLayout) rootView.findViewById(R.id.rl_screen_glx_cost);
        jobLayout = (RelativeLayout) rootView.findViewById(R.id.rl_screen_glx_job);
        rareLayout = (RelativeLayout) rootView.findViewById(R.id.rl_screen_glx_rare);

        costEdit = (EditText) rootView.findViewById(R.id.edit_screen_glx_cost);
        jobEdit = (EditText) rootView.findViewById(R.id.edit_screen_glx_job);
        rareEdit = (EditText) rootView.findViewById(R.id.edit_screen_glx_rare);

        costArrow = (ImageView) rootView.findViewById(R.id.iv_screen_glx_cost_arrow);
        jobArrow = (ImageView) rootView.findViewById(R.id.iv_screen_glx_job_arrow);
        rareArrow = (ImageView) rootView.findViewById(R.id.iv_screen_glx_rare_arrow);

        confirmButton = (Button) rootView.findViewById(R.id.btn_screen_glx);
        closeButton = (Button) rootView.findViewById(R.id.btn_screen_glx_close);

        costArrow.setOnClickListener(this);
        jobArrow.setOnClickListener(this);
        rareArrow.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

    }

    private void initPopups() {

        costPopup = new ListPopupWindow(context);
        jobPopup = new ListPopupWindow(context);
        rarePopup = new ListPopupWindow(context);

        // Modal popups take touch focus, so a touch outside the popup closes it and fires its
        // dismiss listener.
        costPopup.setModal(true);
        jobPopup.setModal(true);
        rarePopup.setModal(true);

        jobAdapter = new PopupAdapter(jobOptions, context);
        rareAdapter = new PopupAdapter(rareOptions, context);
        costAdapter = new PopupAdapter(costOptions, context);

        costPopup.setAdapter(costAdapter);
        jobPopup.setAdapter(jobAdapter);
        rarePopup.setAdapter(rareAdapter);

        // The dismiss listeners reset the arrow however the popup closes, which covers item picks
        // and outside touches that never pass through onClick.
        costPopup.setOnDismissListener(new CostDismissListener(this));
        jobPopup.setOnDismissListener(new JobDismissListener(this));
        rarePopup.setOnDismissListener(new RareDismissListener(this));

        jobPopup.setOnItemClickListener(new JobItemClickListener(this));
        rarePopup.setOnItemClickListener(new RareItemClickListener(this));
        costPopup.setOnItemClickListener(new CostItemClickListener(this));

    }

}
