/*
 * Builds the job filter dialog from a ScreenGlxModel: newInstance stores the option list and the
 * current job in the arguments and keeps the result handler in a static field. onCreate reads the
 * arguments, onViewCreated binds the views, builds the dropdown popup and fills the field, and the
 * arrow toggles the popup while ScreenDialogItemClickListener copies a picked option into the
 * field. An empty current job is shown as the literal that IllustratedHandler maps to no filter,
 * so confirming it unchanged clears the filter.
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
import com.briratec.bmjh.activity.IllustratedBmjhActivity;
import com.briratec.bmjh.adapter.PopupAdapter;
import com.briratec.bmjh.model.ScreenGlxModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for choosing the job filter. Confirm posts what 4 with the field text under JOB_KEY to
 * the handler passed to newInstance, or after a restore to the new activity's handler.
 */
public class ScreenDialog extends DialogFragment implements View.OnClickListener {
    private View rootView;
    /**
     * This field is static, so the handler from the most recent newInstance call or restore is
     * used by every instance.
     */
    private static Handler resultHandler;
    private Context context;
    private RelativeLayout jobLayout;
    /**
     * Package-visible, as are the popup, options and arrow below, so ScreenDialogItemClickListener
     * and ScreenDialogDismissListener can reach them.
     */
    EditText jobEdit;
    ListPopupWindow jobPopup;
    List<String> jobOptions;
    private PopupAdapter jobAdapter;
    ImageView jobArrow;
    /**
     * Job passed as jb to newInstance; null or empty shows the no-filter option in the field.
     */
    private CharSequence jobValue;
    private Button confirmButton, closeButton;

    /**
     * screenGlxModel must be non-null because getJob() is called on it directly; its job list
     * becomes the popup's options.
     */
    public static ScreenDialog newInstance(ScreenGlxModel screenGlxModel, Handler handler, String jb) {
        ScreenDialog fragment = new ScreenDialog();
        resultHandler = handler;
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("job", screenGlxModel.getJob());
        bundle.putCharSequence("jb", jb);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindViews() {
        jobLayout = (RelativeLayout) rootView.findViewById(R.id.rl_screen_glx_job);
        jobEdit = (EditText) rootView.findViewById(R.id.edit_screen_glx_job);
        jobArrow = (ImageView) rootView.findViewById(R.id.iv_screen_glx_job_arrow);
        confirmButton = (Button) rootView.findViewById(R.id.btn_screen_glx);
        closeButton = (Button) rootView.findViewById(R.id.btn_screen_glx_close);
        jobArrow.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Needs context from onCreate and jobOptions from the arguments; the popup gets no anchor
     * until the arrow is first clicked.
     */
    private void initPopups() {
        jobPopup = new ListPopupWindow(context);
        jobPopup.setModal(true);
        jobAdapter = new PopupAdapter(jobOptions, context);
        jobPopup.setAdapter(jobAdapter);
        jobPopup.setOnDismissListener(new ScreenDialogDismissListener(this));
        jobPopup.setOnItemClickListener(new ScreenDialogItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        Message msg;
        switch (v.getId()) {
            case R.id.iv_screen_glx_job_arrow:
                if (jobPopup.isShowing()) {
                    jobPopup.dismiss();
                    jobArrow.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    // Anchor and width are set at click time, so the popup matches the job row as
                    // it is laid out then.
                    jobPopup.setAnchorView(jobLayout);
                    jobPopup.setContentWidth(jobLayout.getWidth());
                    jobPopup.show();
                    jobArrow.setImageResource(R.drawable.ic_arrow_up);
                }
                break;
            case R.id.btn_screen_glx:
                // The field text is sent as typed or picked; the receiver turns the no-filter
                // literal into an empty job.
                msg = new Message();
                msg.what = 4;
                msg.getData().putString(IllustratedBmjhActivity.JOB_KEY, jobEdit.getText().toString());
                resultHandler.sendMessage(msg);
                dismiss();
                break;
            case R.id.btn_screen_glx_close:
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
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        context = getActivity();
        // Default empty list, replaced by the argument list when arguments exist;
        // getStringArrayList returns null if the key is missing.
        jobOptions = new ArrayList<String>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            jobOptions = bundle.getStringArrayList("job");
            jobValue = bundle.getCharSequence("jb");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated once and cached; detaching it from an earlier parent lets the same view be
            // returned when the dialog's view is rebuilt.
            rootView = inflater.inflate(R.layout.dialog_screen_glx, null, false);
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
        bindViews();
        initPopups();
        // TextUtils.isEmpty treats null and empty alike, so a jb of null or "" both show the
        // no-filter option.
        jobEdit.setText(TextUtils.isEmpty(jobValue) ? "不限定" : jobValue);
    }
}
