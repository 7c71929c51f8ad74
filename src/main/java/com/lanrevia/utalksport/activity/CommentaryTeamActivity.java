/*
 * Lists the commentary team in a ListView without dividers, backed by TeamListAdapter. The entries
 * are built locally rather than loaded. fillCommentators adds a fixed set of people, and
 * createCommentator packs each one into a ScheduleEntry. The adapter is notified once, after all
 * entries are in.
 */
package com.lanrevia.utalksport.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.adapter.TeamListAdapter;
import com.lanrevia.utalksport.model.ScheduleEntry;
import com.lanrevia.utalksport.service.PageLoadTask;
import com.lanrevia.utalksport.service.PageType;

import java.util.ArrayList;
import java.util.List;

public class CommentaryTeamActivity extends BaseActivity {

    private BaseAdapter adapter;
    private List<ScheduleEntry> commentators;

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_commentary_team);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        topBar.leftButton
                .setBackgroundResource(R.drawable.activity_top_return_bydown_style);
        // The same drawable id is also stored as the button's tag, so any code that reads the tag
        // can tell which return style was set.
        topBar.leftButton.setTag(R.drawable.activity_top_return_bydown_style);
        topBar.functionButton.setVisibility(View.GONE);
        topBar.titleView.setText("解说团队");
        // The adapter receives this same list object, so entries added to it later show up after
        // notifyDataSetChanged without building a new adapter.
        if (commentators == null) {
            commentators = new ArrayList<ScheduleEntry>();
        }
        adapter = new TeamListAdapter(getBaseContext(), commentators);
        ListView listView = (ListView) findViewById(R.id.data_list);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        // Clearing before filling stops the entries from doubling if initView runs again on the
        // same list.
        if (commentators.size() > 0) {
            commentators.clear();
        }
        fillCommentators(commentators);
        // A single notify after all the adds refreshes the list once.
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds eleven entries in the order they appear on screen. Each entry passes a display name, a
     * one-line biography and a portrait drawable id, so reordering these calls reorders the list.
     */
    private void fillCommentators(List<ScheduleEntry> commentators) {
        commentators
                .add(createCommentator(
                        "王明",
                        "talkSPORT电台专职中文解说，talkSPORT英超前瞻节目主持人。英国《华闻周刊》专栏作家，毕业于利物浦大学，现居伦敦。",
                        R.drawable.host_he_yu));
        commentators
                .add(createCommentator(
                        "陈刚",
                        "英国伯明翰大学运动科学博士，英足总持证教练俱乐部成员，阿斯顿维拉青训队教练，talkSPORT中文足球评论员和解说嘉宾。",
                        R.drawable.host_jia_shun_hao));
        commentators.add(createCommentator("赵阳",
                "谢菲尔德大学新闻系客座讲师，talkSPORT电台中文解说员。", R.drawable.host_li_ning));
        commentators
                .add(createCommentator(
                        "孙磊",
                        "卡斯商学院在读学生，talkSPORT评论员，弗格森自传官方中文翻译团队成员。",
                        R.drawable.host_zhang_shuo));
        commentators
                .add(createCommentator(
                        "郑涛",
                        "英国拉夫堡大学体育管理硕士，英足一级足球教练，talkSPORT英超联赛中文解说嘉宾。现就职于阿斯顿维拉足球俱乐部市场部负责亚洲市场开发。",
                        R.drawable.host_he_rong_tian));
        commentators
                .add(createCommentator(
                        "冯亮",
                        "talkSPORT广播电台国际部中文解说员，已经解说超过500场各项足球比赛。",
                        R.drawable.host_liu_huan));
        commentators.add(createCommentator("林峰",
                "TalkSPORT中文部英超联赛兼职解说员，英国《华闻周刊》专栏作家",
                R.drawable.host_shi_zheng));
        commentators
                .add(createCommentator(
                        "唐凯",
                        "talkSPORT足球解说员，英格兰足总二级足球教练、中国足协二级足球裁判和ITEC运动理疗师，北莱斯特郡联赛-Genesis FC 队员。",
                        R.drawable.host_cai_hui_qiang));
        commentators
                .add(createCommentator(
                        "宋平",
                        "就读英国曼彻斯特大学，曾参与组织大曼彻斯特区华人足球联赛，担任国际米兰中文官网编辑，首位采访国米新任主席托希尔的中国记者。",
                        R.drawable.host_zhan_xiao));
        commentators.add(createCommentator("许文",
                "英国曼彻斯特大学硕士，曾是北京BTV三高足球队94级成员，有3年的足球解说经验，talkSPORT英超联赛中文足球评论员。",
                R.drawable.host_xia_ding));
        commentators
                .add(createCommentator(
                        "韩松",
                        "英国华威大学工程学博士。talkSPORT国际部足球解说员。sports data球探。",
                        R.drawable.host_wu_wei_fou));
    }

    /**
     * The drawable id is stored as text in the avatar field, and the description in the last.
     */
    private ScheduleEntry createCommentator(String name, String desc, int portraitId) {
        // The first, third and fifth fields are null. For example, a portrait id of 42 is stored
        // as the string "42", and it has to be parsed back to an int before it can be used as a
        // resource.
        return new ScheduleEntry(null, name, null, String.valueOf(portraitId),
                null, desc);
    }

    /**
     * Both overrides simply defer to PageLoadTask, so this loader behaves exactly like the base
     * task with the page type and progress bar it is given.
     */
    class CommentaryLoader extends PageLoadTask {

        public CommentaryLoader(PageType pageType, ProgressBar progressBar) {
            super(pageType, progressBar);
        }

        @Override
        protected String fetchPage(String... args) {
            return super.fetchPage(args);
        }

        @Override
        protected void handleResult(String result) {
            super.handleResult(result);
        }

    }

}
