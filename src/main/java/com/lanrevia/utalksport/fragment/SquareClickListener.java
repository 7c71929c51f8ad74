package com.lanrevia.utalksport.fragment;

import android.content.Intent;
import android.view.View;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.activity.SquareTopicActivity;

class SquareClickListener
	implements android.view.View.OnClickListener
{

    final SquareFragment fragment;

    SquareClickListener(SquareFragment squarefragment)
    {
        fragment = squarefragment;
    }

    @Override
	public void onClick(View view)
    {
        // The topic view opens the topic screen. Any other id goes to onTabSelected, which acts
        // only on the left and right select buttons.
        switch (view.getId())
        {
        case R.id.main_square_topic_view:
            Intent intent = new Intent(fragment.getActivity(), SquareTopicActivity.class);
            fragment.startActivity(intent);
            break;
        default:
            fragment.onTabSelected(view.getId());
            break;
        }
    }
}
