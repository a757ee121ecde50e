/*
 * Shows the films from maybe_like.json as a three-column grid with 16dp spacing, and opens
 * FilmDetailActivity with the tapped Film. Setup happens in initView, and the click listener is
 * attached in bindEvent to the adapter made there. The grid is reloaded from onResume each time
 * the page becomes visible.
 */
package com.prilania.base.ui.mime.flim;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.BasePresenter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.prilania.base.adapter.MaybeLikeFilmAdapter;
import com.prilania.base.databinding.ActivityMaybeLikeFilmBinding;
import com.prilania.base.entitys.Film;
import com.prilania.base.ui.mime.flim.fra.ClassifyFilmFragment;
import com.prilania.base.utils.DimenUtil;

import java.util.ArrayList;

import today.sheng.honglgj.R;

public class MaybeLikeActivity extends BaseActivity<ActivityMaybeLikeFilmBinding, BasePresenter> implements BaseRecylerAdapter.OnItemClickListener {
    private MaybeLikeFilmAdapter maybeLikeFilmAdapter;
    /**
     * Shared by the grid layout manager and the spacing decoration; both must use the same count,
     * or the gaps will not line up with the columns.
     */
    private int spanCount = 3;

    @Override
    public void bindEvent() {
        // Depends on initView having already created the adapter.
        maybeLikeFilmAdapter.setOnItemClickLitener(this);
    }

    @Override
    public void initView() {
        binding.recycler.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        binding.recycler.addItemDecoration(new GridSpacingItemDecoration(spanCount, DimenUtil.dp2px(mContext, 16f), false));
        maybeLikeFilmAdapter = new MaybeLikeFilmAdapter(mContext, new ArrayList<>(),
                R.layout.item_maybe_like_film);
        binding.recycler.setAdapter(maybeLikeFilmAdapter);
        CoreManager.getInstance().attach(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_maybe_like_film);
    }

    @Override
    public void onClickCallback(View view) {

    }

    @Override
    public void onItemClick(View view, int position, Object o) {
        Intent intent = new Intent(mContext, FilmDetailActivity.class);
        // The clicked item is cast to Film, so the adapter must hold only Film objects.
        intent.putExtra(FilmDetailActivity.EXTRA_FILM, (Film) o);
        startActivity(intent);
    }

    private void refreshData() {
        // Repeats on every resume; the loaded list is handed to the adapter's addAllAndClear.
        ClassifyFilmFragment.loadFilmList(this, "maybe_like.json", list -> maybeLikeFilmAdapter.addAllAndClear(list));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }
}
