/*
 * Builds a picker that shows up to twelve named animation rows from a layout and checks the row
 * matching the stored animation type. Each checkbox, the back button and the confirm button get a
 * listener class that is handed this view. The package-visible selectedIndex is the shared state:
 * the check listeners and syncCheckBoxes read it, so at most one box stays checked. The
 * constructor must inflate the layout before refreshCheckBoxes, which walks the children of
 * rootView.
 */
package com.dravalor.hdwallpaper.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravalor.hdwallpaper.util.AppSettings;
import com.pramcorp.jugkookbtswallpaper.R;

public final class AnimationPickerView extends LinearLayout {
    /**
     * Fixed at twelve, so refreshCheckBoxes expects rootView to have at least twelve children,
     * each holding a check_box view.
     */
    CheckBox[] checkBoxes = new CheckBox[12];
    private String[] animationNames = new String[12];
    Context context;
    AppSettings settings;
    /**
     * Starts as the stored animation type; the row with this index is the one shown checked.
     */
    int selectedIndex;
    private ViewGroup rootView;
    private ImageView backButton;
    private ImageView confirmButton;
    /**
     * 动画选择界面
     *
     * @param context 上下文对象
     */
    public AnimationPickerView(Context context) {
        super(context);
        this.context = context;
        /** Load preferences */
        settings = AppSettings.getInstance();
        selectedIndex = settings.getAnimationType();
        animationNames = context.getResources().getStringArray(R.array.animationName);
        for (int i = 0; i < animationNames.length; i++) {
            if (i == selectedIndex) {
                selectedIndex = i;
            }
        }
        // Must run before any findViewById below, which search the inflated children.
        inflate(context, R.layout.interval_view_layout, this);
        rootView = (ViewGroup) findViewById(R.id.rootview);
        backButton = (ImageView) findViewById(R.id.animation_back);
        confirmButton = (ImageView) findViewById(R.id.animation_confirm);
        backButton.setOnClickListener(new AnimationBackListener(this));
        confirmButton.setOnClickListener(new AnimationConfirmListener(this));
        refreshCheckBoxes();
    }

    /**
     * 多选框刷新
     */
    private void refreshCheckBoxes() {
        for (int i = 0; i < checkBoxes.length; i++) {
            View view = rootView.getChildAt(i);
            checkBoxes[i] = (CheckBox) view.findViewById(R.id.check_box);
            checkBoxes[i].setChecked(i == selectedIndex);
            // Each listener is given its own row index.
            checkBoxes[i].setOnClickListener(new AnimationCheckListener(this, i));
            // The name array may hold fewer than twelve entries; rows past its end keep the text
            // from the layout.
            if (i < animationNames.length) {
                ((TextView) view.findViewById(R.id.name)).setText(animationNames[i]);
            }
        }
    }

    /**
     * 只勾选当前选中的多选框
     */
    static void syncCheckBoxes(AnimationPickerView pickerView) {
        // Relies on checkBoxes having been filled by refreshCheckBoxes in the constructor.
        for (int i = 0; i < pickerView.checkBoxes.length; i++) {
            pickerView.checkBoxes[i].setChecked(i == pickerView.selectedIndex);
        }
    }
}
