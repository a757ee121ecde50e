/*
 * Lists the films from latest.json in a single column with 16dp gaps and opens FilmDetailActivity
 * for a tapped card. The adapter is built in initView and gets its click listener in bindEvent.
 * Its items are loaded from onResume, so the list is reloaded each time the page comes back,
 * including on return from a detail page.
 */
package com.prilania.base.ui.mime.flim;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.BasePresenter;
import com.prilania.base.adapter.CardFilmAdapter;
import com.prilania.base.databinding.ActivityLatestFilmBinding;
import com.prilania.base.entitys.Film;
import com.prilania.base.ui.mime.flim.fra.ClassifyFilmFragment;
import com.prilania.base.utils.DimenUtil;

import io.github.xxmd.LinearGapDecoration;

import java.util.ArrayList;

import today.sheng.honglgj.R;

public class LatestActivity extends BaseActivity<ActivityLatestFilmBinding, BasePresenter> implements BaseRecylerAdapter.OnItemClickListener {
    private CardFilmAdapter cardFilmAdapter;

    @Override
    public void bindEvent() {
        // Needs the adapter created in initView; called earlier, it would hit a null field.
        cardFilmAdapter.setOnItemClickLitener(this);
    }

    @Override
    public void initView() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recycler.addItemDecoration(new LinearGapDecoration(DimenUtil.dp2px(mContext, 16f)));
        cardFilmAdapter = new CardFilmAdapter(mContext, new ArrayList<>(),
                R.layout.item_card_film);
        binding.recycler.setAdapter(cardFilmAdapter);
        CoreManager.getInstance().attach(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_latest_film);
    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void onItemClick(View view, int position, Object o) {
        Intent intent = new Intent(mContext, FilmDetailActivity.class);
        // The item must be a Film, since that is the type the detail page reads back from
        // EXTRA_FILM.
        intent.putExtra(FilmDetailActivity.EXTRA_FILM, (Film) o);
        startActivity(intent);
    }

    private void refreshData() {
        // Called from onResume, so this load repeats on every return to the page; the list from
        // the callback is passed to the adapter's addAllAndClear.
        ClassifyFilmFragment.loadFilmList(this, "latest.json", list -> cardFilmAdapter.addAllAndClear(list));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }
}
