/*
 * Opens PhotoDetailActivity for a tapped photo. The ContentItem is passed as the "News_model"
 * extra, and the new screen enters with an in-from-middle animation.
 */
package com.lanrevia.utalksport.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.activity.PhotoDetailActivity;
import com.lanrevia.utalksport.model.ContentItem;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    final PhotoListFragment fragment;

    PhotoItemClickListener(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // photos is indexed by the row id rather than the position, so this relies on the
        // adapter's item ids being indexes into photos.
        ContentItem item = fragment.photos.get((int) id);
        Intent intent = new Intent(fragment.getActivity(), PhotoDetailActivity.class);
        intent.putExtra("News_model", item);
        fragment.startActivity(intent);
        // The transition is set right after startActivity because it applies only to the activity
        // start that comes just before it.
        fragment.getActivity().overridePendingTransition(R.anim.in_from_middle, R.anim.donot_move);
    }
}
