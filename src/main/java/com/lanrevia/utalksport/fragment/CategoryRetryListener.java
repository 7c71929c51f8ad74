/*
 * Retry handler on the category progress bar. It hides the tapped view and starts a new
 * CategoryLoadTask, but only when no categories have been loaded yet.
 */
package com.lanrevia.utalksport.fragment;

import android.view.View;

class CategoryRetryListener implements View.OnClickListener {

    final CategoryFragment fragment;

    CategoryRetryListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        view.setVisibility(View.GONE);
        if (fragment.categories.size() == 0) {
            fragment.new CategoryLoadTask(null, fragment.progressBar).execute("");
        }
    }
}
