/*
 * Shows a full-width dropdown with three filter rows (all, direct line, other) and reports the
 * tapped row to a FilterSelectListener as an int code: 2, 1 or 0. Each row's click handler first
 * restyles the rows so only the chosen one is highlighted, then sends the code, then dismisses.
 * The overridden dismiss sends onDismissed, so a selection reaches the listener as onTypeSelected
 * followed by onDismissed. showPopup places any popup under an anchor view, with a separate
 * placement path on API 24 and above.
 */
package com.lanrifen.mvp.ui.member;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrifen.R;

public class MemberFriendsSelectPopup extends PopupWindow {

    private TextView allText;
    private TextView directLineText;
    private TextView otherText;

    private ImageView allCheck;
    private ImageView directLineCheck;
    private ImageView otherCheck;

    /**
     * Stays null until setListener is called; every callback checks for null first, so the popup
     * works without a listener.
     */
    private FilterSelectListener listener;
    /**
     * Kept so the select methods can resolve color resources after construction.
     */
    private Activity activity;
    public void setListener(FilterSelectListener popupListener) {
        this.listener = popupListener;
    }

    /**
     * onTypeSelected receives 2 for all, 1 for direct line and 0 for other; onDismissed fires from
     * dismiss(), including after each selection.
     */
    public interface FilterSelectListener {
        void onDismissed();
        void onTypeSelected(int type);
    }


    /**
     * Below API 24 the popup drops down from the anchor; from 24 on it is placed at the anchor's
     * screen y plus its height, at x 0. For example, an anchor whose top is at y 300 with height
     * 120 puts the popup's top at 420.
     */
    public void showPopup(final PopupWindow popupWindow, View view) {
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(view);
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1] + view.getHeight());

        }
    }

    public MemberFriendsSelectPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        // The activity field is assigned before initViews runs, and the select methods read that
        // field when a row is tapped.
        initViews(activity);

    }

    private void initViews(final Activity activity) {
        // Inflated without a parent, so the popup's width is set explicitly further down rather
        // than taken from the layout root.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_member_friends_select, null);
        allText = view.findViewById(R.id.tv_type_all);
        directLineText = view.findViewById(R.id.tv_type_direct_line);
        otherText = view.findViewById(R.id.tv_type_other);

        allCheck = view.findViewById(R.id.iv_all_select);
        directLineCheck = view.findViewById(R.id.iv_direct_line_select);
        otherCheck = view.findViewById(R.id.iv_other_select);

        this.setAnimationStyle(R.style.AnimTools);

        view.findViewById(R.id.ll_type_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restyling happens before the listener call, so the rows already show the new
                // choice if the listener reads or reopens the popup.
                selectAll();
                if (listener != null) {
                    listener.onTypeSelected(2);
                }
                dismiss();
            }
        });

        view.findViewById(R.id.ll_type_direct_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDirectLine();
                if (listener != null) {
                    listener.onTypeSelected(1);
                }
                dismiss();
            }
        });

        view.findViewById(R.id.ll_type_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOther();
                if (listener != null) {
                    listener.onTypeSelected(0);
                }
                dismiss();
            }
        });




        // Focusable plus outside-touchable with a background drawable lets touches outside the
        // content close the popup through dismiss().
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable());
        this.setClippingEnabled(true);
    }

    /**
     * Every dismissal path notifies the listener before the window closes, including outside
     * touches and the dismiss() that ends each row click.
     */
    @Override
    public void dismiss() {

        if (listener != null) {
            listener.onDismissed();
        }

        super.dismiss();
    }

    /**
     * The three select methods share one pattern: the chosen row gets main_color text and a
     * visible check, the other two get gray_1 text and a GONE check. Exactly one row therefore
     * looks selected. They are public, so a caller can restore the current choice before showing
     * the popup.
     */
    public void selectAll() {
        allText.setTextColor(activity.getResources().getColor(R.color.main_color));
        allCheck.setVisibility(View.VISIBLE);

        directLineText.setTextColor(activity.getResources().getColor(R.color.gray_1));
        directLineCheck.setVisibility(View.GONE);

        otherText.setTextColor(activity.getResources().getColor(R.color.gray_1));
        otherCheck.setVisibility(View.GONE);
    }

    public void selectDirectLine() {
        allText.setTextColor(activity.getResources().getColor(R.color.gray_1));
        allCheck.setVisibility(View.GONE);

        directLineText.setTextColor(activity.getResources().getColor(R.color.main_color));
        directLineCheck.setVisibility(View.VISIBLE);

        otherText.setTextColor(activity.getResources().getColor(R.color.gray_1));
        otherCheck.setVisibility(View.GONE);
    }

    public void selectOther() {
        allText.setTextColor(activity.getResources().getColor(R.color.gray_1));
        allCheck.setVisibility(View.GONE);

        directLineText.setTextColor(activity.getResources().getColor(R.color.gray_1));
        directLineCheck.setVisibility(View.GONE);

        otherText.setTextColor(activity.getResources().getColor(R.color.main_color));
        otherCheck.setVisibility(View.VISIBLE);
    }
}
