/*
 * Handles taps on the two segment buttons of the main activity's tab bar. A tap on the button
 * already selected is ignored. Otherwise the tapped button gets the highlight color and pressed
 * background, and the other gets the plain ones. The chosen id is stored as the activity's
 * selectedButton and in the static tabSelections slot for the current page, then passed to that
 * page's fragment through onTabSelected.
 */
package com.lanrevia.utalksport.activity;

import android.view.View;

import com.lanrevia.utalksport.R;

class MainTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == activity.selectedButton) {
            return;
        }

        // Ids other than the two buttons skip the styling but are still recorded and passed on to
        // the page.
        switch (v.getId()) {
            case R.id.select_button_left:
                activity.tabBar.leftButton.setTextColor(activity.getResources().getColor(R.color.font_greygreen));
                activity.tabBar.leftButton.setBackgroundResource(R.drawable.top_select_button_left_click);

                activity.tabBar.rightButton.setTextColor(activity.getResources().getColor(R.color.font_grey));
                activity.tabBar.rightButton.setBackgroundResource(R.drawable.top_select_button_right);
                break;
            case R.id.select_button_right:
                activity.tabBar.leftButton.setTextColor(activity.getResources().getColor(R.color.font_grey));
                activity.tabBar.leftButton.setBackgroundResource(R.drawable.top_select_button_left);

                activity.tabBar.rightButton.setTextColor(activity.getResources().getColor(R.color.font_greygreen));
                activity.tabBar.rightButton.setBackgroundResource(R.drawable.top_select_button_right_click);
        }

        activity.selectedButton = MainActivity.tabSelections[activity.currentPage] = v.getId();
        activity.pages.get(activity.currentPage).onTabSelected(v.getId());
    }
}
